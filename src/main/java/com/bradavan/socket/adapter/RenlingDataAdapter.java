/*
 * Shows one renling_data_item row per string in data_list and switches every row between two
 * modes. In normal mode each row shows mTvRenling, and in edit mode it shows mCbCheck instead.
 * setEdit changes the flag and redraws all rows. The strings are never written into the rows; only
 * their count is used.
 */
package com.bradavan.socket.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradavan.socket.R;

import java.util.List;

public class RenlingDataAdapter extends RecyclerView.Adapter {

    private List<String> data_list;
    private Context context;
    /**
     * Starts false, so rows show normal mode until setEdit(true) is called.
     */
    private boolean isEdit = false;

    public RenlingDataAdapter(Context context, List<String> data_list) {
        this.data_list = data_list;
        this.context = context;
    }

    public void setEdit(boolean isEdit){
        this.isEdit = isEdit;
        // Rebinds every visible row so each one takes on the new mode.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.renling_data_item, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(lp);
        return new DataViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        DataViewHolder dataViewHolder = (DataViewHolder) holder;
        dataViewHolder.position = position;
        // Each branch sets both views, so a recycled holder never keeps the other mode's
        // visibility.
        if(isEdit){
            dataViewHolder.mTvRenling.setVisibility(View.INVISIBLE);
            dataViewHolder.mCbCheck.setVisibility(View.VISIBLE);
        }else {
            dataViewHolder.mTvRenling.setVisibility(View.VISIBLE);
            dataViewHolder.mCbCheck.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // One row per string, so an empty list shows no rows.
        return data_list.size();
    }

    class DataViewHolder extends RecyclerView.ViewHolder {
        public int position;
        TextView mTvRenling;
        /**
         * Declared as TextView; a CheckBox is a TextView, and only its visibility is used here.
         */
        TextView mCbCheck;

        public DataViewHolder(View itemView) {
            super(itemView);
            mTvRenling = itemView.findViewById(R.id.mTvRenling);
            mCbCheck = itemView.findViewById(R.id.mCbCheck);

        }
    }
}
