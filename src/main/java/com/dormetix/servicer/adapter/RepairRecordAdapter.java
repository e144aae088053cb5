/*
 * Lists repair records, one row each, showing the arrival time, the phone number, the evaluation
 * text, and either a star rating with a label derived from the score or a fixed label for records
 * whose state is "4". The view named view is hidden on the first row and shown on all others.
 * Tapping a row passes its position to the registered OnItemClickListener. mList is the caller's
 * list, and setList refills it in place.
 */
package com.dormetix.servicer.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormetix.servicer.R;
import com.dormetix.servicer.bean.RepairRecord;
import com.dormetix.servicer.util.DateUtil;
import com.dormetix.servicer.widget.StarBar;

import java.util.ArrayList;
import java.util.List;

public class RepairRecordAdapter extends RecyclerView.Adapter<RepairRecordAdapter.ViewHolder> {

    private List<RepairRecord.RecordsBean> mList = new ArrayList<>();
    private Context mContext;

    /**
     * Stores the caller's list by reference, so setList's clear and addAll change that same list.
     */
    public RepairRecordAdapter(List<RepairRecord.RecordsBean> list, Context context) {
        mList = list;
        mContext = context;
    }

    public void setList(List<RepairRecord.RecordsBean> list) {
        // copy first so passing the adapter's own list does not empty it
        List<RepairRecord.RecordsBean> newList = new ArrayList<>(list);
        mList.clear();
        mList.addAll(newList);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RepairRecordAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_repair_record, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull RepairRecordAdapter.ViewHolder holder, int position) {

        // Both branches set visibility because holders are reused; setting it only for position 0
        // would leave it hidden on a recycled later row.
        if (position == 0) {
            holder.view.setVisibility(View.GONE);
        } else {
            holder.view.setVisibility(View.VISIBLE);
        }

        holder.mTimeTv.setText(DateUtil.stampToTime(mList.get(position).getArriveTime()));
        holder.mPhoneTv.setText(mList.get(position).getTelephone());
        // Text is set only for a non-null, non-empty description; else cleared, as holders are reused.
        if (mList.get(position).getEvaluateDescribe() != null && !mList.get(position).getEvaluateDescribe().isEmpty()) {
            holder.mDescribeTv.setText("评价:" + mList.get(position).getEvaluateDescribe());
        } else {
            holder.mDescribeTv.setText("");
        }

        // Putting the constant first means a null state takes the else branch and shows stars
        // instead of throwing.
        if ("4".equals(mList.get(position).getState())) {
            holder.mEvaluateTv.setText("待评价");
            // starBar visibility is set in both branches for the same reuse reason as view above.
            holder.starBar.setVisibility(View.GONE);
        } else {
            holder.starBar.setVisibility(View.VISIBLE);
            holder.starBar.setStarMark(mList.get(position).getScore());
            // Score bands: 1 or 2 take the first label and 4 or 5 the second. Exactly 3 fails both
            // tests and falls to the last branch.
            if (mList.get(position).getScore() <= 2) {
                holder.mEvaluateTv.setText("差评");
            } else if (mList.get(position).getScore() >= 4) {
                holder.mEvaluateTv.setText("好评");
            } else {
                holder.mEvaluateTv.setText("中评");
            }
        }

        // A fresh listener is set on every bind, replacing the one from the holder's previous row,
        // and it captures the position from this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view)
        View view;
        @BindView(R.id.mTimeTv)
        TextView mTimeTv;
        @BindView(R.id.mEvaluateTv)
        TextView mEvaluateTv;
        @BindView(R.id.mPhoneTv)
        TextView mPhoneTv;
        @BindView(R.id.starBar)
        StarBar starBar;
        @BindView(R.id.mDescribeTv)
        TextView mDescribeTv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Receives the position at which the tapped row was bound.
     */
    public interface OnItemClickListener {

        void onItemClickListener(int position);
    }

}
