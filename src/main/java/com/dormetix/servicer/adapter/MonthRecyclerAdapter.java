/*
 * Shows one row per MonthBean with its month label and, when that bean is flagged expanded, a
 * child panel of four counts taken from its month statistics. Nothing here flips the expand flag.
 * Tapping the month label only reports the position to the registered OnItemClickListener, asking
 * it to hide or expand, so a row changes only after the bean is updated and the adapter is
 * refreshed. mList is the caller's own list object, which setList clears and refills in place.
 */
package com.dormetix.servicer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormetix.servicer.R;
import com.dormetix.servicer.bean.MonthBean;

import java.util.ArrayList;
import java.util.List;

public class MonthRecyclerAdapter extends RecyclerView.Adapter<MonthRecyclerAdapter.ViewHolder>{

    private List<MonthBean> mList=new ArrayList<>();
    private Context mContext;

    /**
     * Keeps the given list by reference rather than copying it, so the field's initial empty list
     * is discarded and later setList calls write into the caller's list.
     */
    public MonthRecyclerAdapter(List<MonthBean> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }

    /**
     * Replaces the contents and redraws every row, while the list object itself stays the same.
     */
    public void setList(List<MonthBean> list){
        // copy first so passing the adapter's own list does not empty it
        List<MonthBean> newList = new ArrayList<>(list);
        mList.clear();
        mList.addAll(newList);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycleview_item_parent, parent, false);
        return new MonthRecyclerAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.mMonthTv.setText(mList.get(position).getMonth());
       // A collapsed row hides the panel, so counts left over from a reused holder's earlier row
       // stay out of sight without being reset.
       if (mList.get(position).isExpand()){
           holder.mChildView.setVisibility(View.VISIBLE);
           // Statistics are read only for expanded beans, so getMonthStatistics has to return
           // non-null whenever isExpand is true.
           holder.mHighEvaluateTv.setText(String.valueOf(mList.get(position).getMonthStatistics().getGoodCount()));
           holder.mLowEvaluateTv.setText(String.valueOf(mList.get(position).getMonthStatistics().getBadCount()));
           holder.mNotEvaluateTv.setText(String.valueOf(mList.get(position).getMonthStatistics().getWaitCount()));
           holder.mTotalRepairTv.setText(String.valueOf(mList.get(position).getMonthStatistics().getServerCount()));
       }else {
           holder.mChildView.setVisibility(View.GONE);
       }

        // The expand flag is read at click time, not bind time, so the callback chosen matches the
        // bean's state when tapped; a listener must be registered before any click.
        holder.mMonthTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mList.get(position).isExpand()) {
                    mOnItemClickListener.onHideChildren(position);
                } else {
                    mOnItemClickListener.onExpandChildren(position);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        // Returns 0 when the adapter was built with a null list.
        return mList==null?0:mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.mMonthTv)
        TextView mMonthTv;
        @BindView(R.id.mTotalRepairTv)
        TextView mTotalRepairTv;
        @BindView(R.id.mHighEvaluateTv)
        TextView mHighEvaluateTv;
        @BindView(R.id.mLowEvaluateTv)
        TextView mLowEvaluateTv;
        @BindView(R.id.mNotEvaluateTv)
        TextView mNotEvaluateTv;
        @BindView(R.id.mChildLayout)
        LinearLayout mChildView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }


    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * onHideChildren is called for a row that is expanded, and onExpandChildren for one that is
     * collapsed, each with the position the tapped row was bound at.
     */
    public interface OnItemClickListener {

        void onHideChildren(int position);

        void onExpandChildren(int position);

    }
}
