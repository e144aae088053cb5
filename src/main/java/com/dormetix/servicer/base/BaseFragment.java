package com.dormetix.servicer.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment counterpart of BaseActivity: inflates getLayoutId(), binds the views, then runs
 * initView and loadData. The BaseView methods are left to the subclasses.
 */
public abstract class BaseFragment extends Fragment implements BaseView {

    //宿主activity
    protected Activity activity;
    //当前fragment名称
    protected final String TAG = this.getClass().getSimpleName();

    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected abstract void initView(View view, Bundle savedInstanceState);

    //初始化数据
    protected abstract void loadData();

    //销毁时释放数据
    protected abstract void dismissData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initView(view, savedInstanceState);
        loadData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with onCreateView, where initView and loadData ran.
        dismissData();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
