/*
 * Shows a caller-owned list of repair records in a RecyclerView, one item per record.
 * onCreateViewHolder inflates item_untreated_record and lets ButterKnife fill the holder.
 * onBindViewHolder writes the record at that position into four text views. It also makes a tap on
 * the whole row call the listener given to setOnItemClickListener, passing that position.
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

import java.util.ArrayList;
import java.util.List;

/**
 * Shows untreated repair orders: arrival time, phone, car model and the issue description.
 */
public class UntreatedRecordAdapter extends RecyclerView.Adapter<UntreatedRecordAdapter.ViewHolder> {

    /**
     * The constructor always overwrites this empty list, even with null, and getItemCount counts a
     * null list as zero rows.
     */
    private List<RepairRecord.RecordsBean> mList = new ArrayList<>();
    private Context mContext;

    /**
     * The given list becomes the backing list, so the caller's changes show after a notify.
     */
    public UntreatedRecordAdapter(List<RepairRecord.RecordsBean> list, Context context) {
        mList = list;
        mContext = context;
    }

    @NonNull
    @Override
    public UntreatedRecordAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item itself; parent is passed so
        // the item root's layout params are still read.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_untreated_record, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull UntreatedRecordAdapter.ViewHolder holder, int position) {

        // The divider above the row is hidden only in the first row.
        if (position == 0) {
            holder.view.setVisibility(View.GONE);
        } else {
            holder.view.setVisibility(View.VISIBLE);
        }

        // The stamp from getArriveTime is turned into display text by DateUtil.stampToTime before
        // it reaches the view.
        holder.mTimeTv.setText(DateUtil.stampToTime(mList.get(position).getArriveTime()));
        holder.mPhoneTv.setText(mList.get(position).getTelephone());
        holder.mModelTv.setText(mList.get(position).getCarModel());
        holder.mDescribeTv.setText(mList.get(position).getIssueDescribe());

        // The listener receives the position bound here and must be set before the first tap.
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
        @BindView(R.id.mPhoneTv)
        TextView mPhoneTv;
        @BindView(R.id.mModelTv)
        TextView mModelTv;
        @BindView(R.id.mDescribeTv)
        TextView mDescribeTv;

        public ViewHolder(View view) {
            super(view);
            // Lookups happen once per holder here, not on each bind, so a missing id in the item
            // layout throws when the holder is created.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Null until setOnItemClickListener is called; onBindViewHolder's click listener reads it only
     * when a row is tapped.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {

        void onItemClickListener(int position);
    }

}
