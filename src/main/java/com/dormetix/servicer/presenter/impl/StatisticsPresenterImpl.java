/*
 * Fetches dealer statistics for a screen and routes each answer to the right view. Every public
 * method asks one DealerModelImpl for data, passing the context from the BaseView, and receives
 * the reply through an anonymous callback. Successful data goes to the StatisticsView. In the
 * first three methods, a failure message goes to BaseView.showErrorMsg and a lost login goes to
 * BaseView.lossAuthority. Both views are held for the presenter's whole life, so whenever a reply
 * arrives, its callback reaches those same views.
 */
package com.dormetix.servicer.presenter.impl;

import com.dormetix.servicer.base.BaseView;
import com.dormetix.servicer.base.OnArrayHttpCallback;
import com.dormetix.servicer.base.OnObjectHttpCallBack;
import com.dormetix.servicer.bean.MonthStatistics;
import com.dormetix.servicer.bean.StoreDetail;
import com.dormetix.servicer.bean.StoreStatistic;
import com.dormetix.servicer.model.impl.DealerModelImpl;
import com.dormetix.servicer.presenter.StatisticsPresenter;
import com.dormetix.servicer.ui.view.StatisticsView;

import java.util.List;

public class StatisticsPresenterImpl implements StatisticsPresenter {

    private BaseView mBaseView;
    private StatisticsView mStatisticsView;
    /**
     * Created in the constructor and shared by all four requests; each call starts its own request
     * with its own callback.
     */
    private DealerModelImpl mDealerModelImpl;

    public StatisticsPresenterImpl(BaseView baseView, StatisticsView statisticsView) {
        mBaseView = baseView;
        mStatisticsView = statisticsView;
        mDealerModelImpl = new DealerModelImpl();
    }

    /**
     * 获取当前门店统计信息
     *
     * @param id
     */
    @Override
    public void getStoreStatistics(String id) {
        mDealerModelImpl.getStoreStatistics(mBaseView.getCurContext(), id, new OnObjectHttpCallBack<StoreStatistic>() {
            @Override
            public void onSuccessful(StoreStatistic storeStatistic) {
                // A null store statistic is dropped, so the view is only ever called with a real
                // object.
                if (storeStatistic != null) {
                    mStatisticsView.getStoreStatistics(storeStatistic);
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                mBaseView.showErrorMsg(errorMsg);
            }

            @Override
            public void onAuthority() {
                mBaseView.lossAuthority();
            }
        });
    }

    /**
     * 获取当前门店下当前月份的收入统计
     *
     * @param id
     * @param year
     * @param month
     */
    @Override
    public void getMonthStatistics(String id, int year, int month, final int pos) {
        // pos is final so the callback can hand it back unchanged with the result, which lets the
        // view tell which slot a reply belongs to when several months are requested.
        mDealerModelImpl.getMonthStatistics(mBaseView.getCurContext(), id, year, month, new OnObjectHttpCallBack<MonthStatistics>() {
            @Override
            public void onSuccessful(MonthStatistics monthStatistics) {
                if (monthStatistics != null) {
                    mStatisticsView.getMonthStatistics(monthStatistics, pos);
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                mBaseView.showErrorMsg(errorMsg);
            }

            @Override
            public void onAuthority() {
                mBaseView.lossAuthority();
            }
        });
    }

    /**
     * 获取门店列表
     */
    @Override
    public void getStores() {
        mDealerModelImpl.getStoreDetails(mBaseView.getCurContext(), new OnArrayHttpCallback<StoreDetail>() {
            @Override
            public void onSuccessful(List<StoreDetail> list) {
                // The list is handed to the view as received, with no null check, unlike the two
                // single-object results above.
                mStatisticsView.getStores(list);
            }

            @Override
            public void onFailed(String errorMsg) {
                mBaseView.showErrorMsg(errorMsg);
            }

            @Override
            public void onAuthority() {
                mBaseView.lossAuthority();
            }
        });
    }

    /**
     * 获取门店的好评率
     */
    @Override
    public void getGoodEvaluateRate(String storeId) {
        // The rate arrives as a String and reaches the view exactly as the model delivered it,
        // with no parsing or formatting here.
        mDealerModelImpl.getGoodEvaluateRate(mBaseView.getCurContext(), storeId, new OnObjectHttpCallBack<String>() {
            @Override
            public void onSuccessful(String s) {
                mStatisticsView.getHighEvaluateRate(s);
            }

            @Override
            public void onFailed(String s) {
            }

            @Override
            public void onAuthority() {
            }
        });
    }
}
