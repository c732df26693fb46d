/*
 * Feeds a RecyclerView with the users on a share list, one share_item row per
 * ShareUserListResult.DataBean, showing each username. The hosting ShareActivity supplies the
 * list, and the adapter reads that activity's userInformation on every bind to decide whether the
 * cancel-share control appears. Each holder remembers the position it was last bound to, so a tap
 * on cancel reports that index through OnCancelClickLister. setAdmin_id should be called before
 * rows are bound, because binding compares the current user's phone with it.
 */
package com.bradavan.socket.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradavan.lib.result.ShareUserListResult;
import com.bradavan.socket.R;
import com.bradavan.socket.activity.ShareActivity;

import java.util.List;

public class ShareAdapter extends RecyclerView.Adapter {

    private List<ShareUserListResult.DataBean> share_list;
    private ShareActivity context;
    private OnCancelClickLister onCancelClickLister;
    /**
     * Compared with the current user's phone on every bind; while it is null, no row shows the
     * cancel control.
     */
    private String admin_id;

    public String getAdmin_id() {
        return admin_id;
    }

    public void setAdmin_id(String admin_id) {
        this.admin_id = admin_id;
    }

    public void setOnCancelClickLister( OnCancelClickLister onCancelClickLister ) {
        this.onCancelClickLister = onCancelClickLister;
    }


    public ShareAdapter( ShareActivity context, List<ShareUserListResult.DataBean> share_list ) {
        this.share_list = share_list;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType ) {
        // Inflating with a null root drops the layout's own root params, so full width and wrapped
        // height are set by hand below.
        View view = LayoutInflater.from( parent.getContext() ).inflate( R.layout.share_item, null );
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT );
        view.setLayoutParams( lp );
        return new FilterHolder( view );
    }


    public interface OnCancelClickLister {
        void onCancelClick( int position );
    }


    class FilterHolder extends RecyclerView.ViewHolder {
        TextView mTvPhone;
        TextView mTvTime;
        TextView mTvCancelShare;
        /**
         * Written on every bind and read by the click listener, so a tap reports the index from
         * this holder's most recent bind.
         */
        public int position;

        public FilterHolder( View itemView ) {
            super( itemView );

            mTvPhone = itemView.findViewById( R.id.mTvPhone );
            mTvTime = itemView.findViewById( R.id.mTvTime );
            mTvCancelShare = itemView.findViewById( R.id.mTvCancelShare );
            mTvCancelShare.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick( View v ) {
                    // With no listener registered, taps on cancel are ignored.
                    if ( onCancelClickLister != null ) {
                        onCancelClickLister.onCancelClick( position );
                    }
                }
            } );
        }
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position ) {
        FilterHolder filterHolder = (FilterHolder) holder;
        filterHolder.position = position;

        String username = share_list.get( position ).getUsername();
        filterHolder.mTvPhone.setText( username );

        String userPhone = context.userInformation.getUserPhone();

        // String.equals returns false for a null admin_id, which hides the control; INVISIBLE
        // still keeps the control's space in the row layout.
        if ( userPhone.equals( admin_id ) ) {
            filterHolder.mTvCancelShare.setVisibility( View.VISIBLE );
        } else {
            filterHolder.mTvCancelShare.setVisibility( View.INVISIBLE );
        }
    }

    @Override
    public int getItemCount() {
        return share_list.size();
    }
}
