/*
 * Shows server items as toggleable name labels. A selected item is drawn with the theme color
 * background and white text, and an unselected one with a white background and the text color.
 * Unlike the other adapters, a tap flips the bean's selected flag here, reports the position and
 * new state to the listener, then redraws all rows. Several items can be selected at once, since
 * nothing clears the others.
 */
package com.dormetix.servicer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormetix.servicer.R;
import com.dormetix.servicer.bean.ServerItem;

import java.util.ArrayList;
import java.util.List;

public class ServerItemAdapter extends RecyclerView.Adapter<ServerItemAdapter.ViewHolder> {

    private List<ServerItem> mList = new ArrayList<>();
    private Context mContext;

    /**
     * Keeps the caller's list by reference, so setList and the tap handler's setSelected calls act
     * on the caller's objects.
     */
    public ServerItemAdapter(List<ServerItem> list, Context context) {
        mList = list;
        mContext = context;
    }

    public void setList(List<ServerItem> list) {
        // copy first so passing the adapter's own list does not empty it
        List<ServerItem> newList = new ArrayList<>(list);
        mList.clear();
        mList.addAll(newList);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_serveritem, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.mNameTv.setText(mList.get(position).getServerItemName());
        // Both branches set background and text color because a reused holder would otherwise keep
        // the previous item's colors.
        if (mList.get(position).isSelected()){
            holder.mNameTv.setBackgroundColor(mContext.getResources().getColor(R.color.theme));
            holder.mNameTv.setTextColor(mContext.getResources().getColor(R.color.white));
        }else {
            holder.mNameTv.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            holder.mNameTv.setTextColor(mContext.getResources().getColor(R.color.text));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is flipped before the callback, so the listener sees the bean already
                // updated: tapping an unselected item sets it to true and then calls back with
                // true.
                if (mList.get(position).isSelected()){
                    mList.get(position).setSelected(false);
                    mOnItemClickListener.onItemClickListener(position,false);
                }else {
                    mList.get(position).setSelected(true);
                    mOnItemClickListener.onItemClickListener(position,true);
                }
                // Refreshes every row so the tapped row's colors follow its new flag.
                notifyDataSetChanged();
            }
        });


    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mNameTv)
        TextView mNameTv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {

        /**
         * isSelect is the item's selected flag after the tap has flipped it.
         */
        void onItemClickListener(int position,boolean isSelect);
    }

}
