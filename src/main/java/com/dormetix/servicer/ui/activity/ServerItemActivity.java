/*
 * Lets a store pick its service items from a two-column grid and save the choice. The launching
 * intent carries the store id and the current items as a comma-separated string of ids. When the
 * presenter delivers the full list, items whose ids appear in that string are marked selected.
 * mStringMap, keyed by list position, holds the selected ids and is updated by adapter clicks.
 * Saving joins those ids in list order into JSON for editStore, and toReturn posts
 * RefreshStoreEvent before closing.
 */
package com.dormetix.servicer.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dormetix.servicer.R;
import com.dormetix.servicer.adapter.ServerItemAdapter;
import com.dormetix.servicer.base.BaseActivity;
import com.dormetix.servicer.bean.ServerItem;
import com.dormetix.servicer.event.RefreshStoreEvent;
import com.dormetix.servicer.presenter.impl.ServerItemPresenterImpl;
import com.dormetix.servicer.ui.view.ServerItemView;
import com.dormetix.servicer.util.AlertUtil;
import com.dormetix.servicer.util.DialogUtil;
import com.dormetix.servicer.widget.ToastView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class ServerItemActivity extends BaseActivity implements ServerItemView, ServerItemAdapter.OnItemClickListener {

    /**
     * Package-private so the ButterKnife binding in this package can assign it.
     */
    RecyclerView mServerItemRv;

    private ServerItemAdapter mAdapter;

    private ServerItemPresenterImpl mServerItemPresenterImpl;

    private int mStoreId;

    /**
     * Comma-separated ids of the items already chosen, or null when the extra is absent.
     */
    private String mServerItem;

    private List<ServerItem> mServerItemList = new ArrayList<>();

    /**
     * The key is the list position and the value is that item's id as a string, for example
     * {1:"3", 3:"7"}.
     */
    private Map<Integer, String> mStringMap = new HashMap<>();

    @Override
    protected void initVariable() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            mStoreId = bundle.getInt("id");
            mServerItem = bundle.getString("item");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_serveritem);
        ButterKnife.bind(this);
        initRecyclerView();
    }

    @Override
    protected void loadData() {
        mServerItemPresenterImpl = new ServerItemPresenterImpl(this, this);
        mServerItemPresenterImpl.getServerItem();
    }

    @Override
    protected void dismissData() {

    }

    @Override
    public Context getCurContext() {
        return self;
    }

    @Override
    public void showProgress() {
        DialogUtil.showLoadingDialog(self, getResources().getString(R.string.loading));
    }

    @Override
    public void hideProgress() {
        DialogUtil.dismissLoadingDialog();
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastView.ShowText(self, msg);
    }

    @Override
    public void lossAuthority() {
        AlertUtil.AlertLogin(self);
    }

    @Override
    public void getServerItem(List<ServerItem> serverItemList) {
        // Appended to the same list instance the adapter was built with, so notifyDataSetChanged
        // below displays them.
        mServerItemList.addAll(serverItemList);
        //获取原来的服务项目、标记已选项目
        if (mServerItem != null) {
            // Example: "3,7" checked against ids [1, 3, 5, 7] selects positions 1 and 3 and fills
            // the map with {1:"3", 3:"7"}.
            String[] serverItems = mServerItem.split(",");
            for (int i = 0; i < mServerItemList.size(); i++) {
                ServerItem serverItem = mServerItemList.get(i);
                for (int j = 0; j < serverItems.length; j++) {
                    // Parse errors are caught per token, so a blank or non-numeric entry is
                    // skipped without stopping the scan.
                    try {
                        if (serverItem.getId() == Integer.parseInt(serverItems[j])) {
                            mServerItemList.get(i).setSelected(true);
                            mStringMap.put(i, String.valueOf(serverItem.getId()));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void toReturn() {
        RefreshStoreEvent refreshStoreEvent = new RefreshStoreEvent();
        // Posted before finish so that subscribers to RefreshStoreEvent can reload store data.
        EventBus.getDefault().post(refreshStoreEvent);
        finish();
    }

    @Override
    public void onItemClickListener(int position, boolean isChecked) {
        if (isChecked) {
            // Checking an item adds its id under its position, or overwrites the id already there.
            mStringMap.put(position, String.valueOf(mServerItemList.get(position).getId()));
        } else {
            // Unchecking drops only the entry keyed by that position. Comparing the Integer key
            // with the int position unboxes it, so the values are compared.
            Iterator it = mStringMap.keySet().iterator();
            while (it.hasNext()) {
                Integer key = (Integer) it.next();
                if (key == position) {
                    it.remove();
                    mStringMap.remove(key);
                }
            }
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.mSaveTv:
                toChangeServerItem();
                break;
        }
    }

    /**
     * 初始化服务项目列表
     */
    public void initRecyclerView() {
        // Two columns, scrolling vertically.
        GridLayoutManager mLayoutManager = new GridLayoutManager(self, 2, LinearLayoutManager.VERTICAL, false);
        mServerItemRv.setLayoutManager(mLayoutManager);
        // The adapter keeps the same list instance that getServerItem fills, so later additions
        // reach it.
        mAdapter = new ServerItemAdapter(mServerItemList, self);
        mAdapter.setOnItemClickListener(this);
        mServerItemRv.setAdapter(mAdapter);
    }

    /**
     * 修改服务项目
     */
    private void toChangeServerItem() {
        StringBuffer stringBuffer = new StringBuffer();
        // Walking positions in order makes the saved string follow list order rather than HashMap
        // iteration order.
        for (int i = 0; i < mServerItemList.size(); i++) {
            Set<Integer> set = mStringMap.keySet();
            for (Integer key : set) {
                if (key == i) {
                    stringBuffer.append(mStringMap.get(i) + ",");
                }
            }
        }
        // When nothing is selected, no request is sent.
        if (stringBuffer.toString().isEmpty()) {
            return;
        }
        // Drops the trailing comma, so "3,7," becomes "3,7".
        stringBuffer.delete(stringBuffer.length() - 1, stringBuffer.length());
        Log.e(TAG, stringBuffer.toString());
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>();
        map.put("id", mStoreId);
        map.put("serverItem", stringBuffer.toString());
        // Gson turns the map into a JSON object with two members, for example "id" set to the
        // store id and "serverItem" set to "3,7".
        String json = gson.toJson(map);
        Log.e(TAG, json);
        mServerItemPresenterImpl.editStore(json);
    }


}
