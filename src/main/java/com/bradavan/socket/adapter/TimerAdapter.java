/*
 * Shows a list of TimerBean entries in a RecyclerView, one timer_item row each, with the action
 * label, a zero-padded HH:MM time, an on/off switch image and the weekday names taken from a
 * bitmask. The caller owns the list and the Context, which is used here only to read the weekday
 * strings. Each row has three tap targets (delete, the switch and the whole row), and each
 * forwards the holder's last bound position to one OnRecyclerListener method. With no listener
 * set, all taps are ignored.
 */
package com.bradavan.socket.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradavan.socket.R;
import com.bradavan.socket.bean.TimerBean;
import com.bradavan.socket.utils.SetFont;

import java.util.List;

public class TimerAdapter extends RecyclerView.Adapter {

    private List<TimerBean> timer_list;
    private Context context;
    /**
     * Single receiver for all three row actions; it may stay null.
     */
    private OnRecyclerListener onRecyclerListener;

    public void setOnRecyclerListener( OnRecyclerListener onRecyclerListener ) {
        this.onRecyclerListener = onRecyclerListener;
    }

    public interface OnRecyclerListener {
        void delete( int position );

        void switchDevice( int position );

        void itemClick( int position );
    }

    public TimerAdapter( Context context, List<TimerBean> timer_list ) {
        this.timer_list = timer_list;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType ) {
        // Inflating with a null root drops the layout's root params, so full width and wrapped
        // height are applied explicitly below.
        View view = LayoutInflater.from( parent.getContext() ).inflate( R.layout.timer_item, null );
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT );
        view.setLayoutParams( lp );
        return new TimerViewHolder( view );
    }


    class TimerViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout mRlTimer;
        TextView mTvTimerStatus;
        TextView mTvDay;
        TextView mTvTime;
        TextView mTvDelete;
        TextView mTvDeviceSwitch;
        /**
         * Set on every bind and read by all three click listeners, so each tap reports the index
         * from this holder's latest bind.
         */
        public int position;

        public TimerViewHolder( View itemView ) {
            super( itemView );
            mRlTimer = itemView.findViewById( R.id.mRlTimer );
            mTvTimerStatus = itemView.findViewById( R.id.mTvTimerStatus );
            mTvDay = itemView.findViewById( R.id.mTvDay );
            mTvTime = itemView.findViewById( R.id.mTvTime );
            mTvDelete = itemView.findViewById( R.id.mTvDelete );
            mTvDeviceSwitch = itemView.findViewById( R.id.mTvDeviceSwitch );

            mTvDelete.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick( View v ) {
                    if ( onRecyclerListener != null ) {
                        onRecyclerListener.delete( position );
                    }
                }
            } );

            mTvDeviceSwitch.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick( View v ) {
                    if ( onRecyclerListener != null ) {
                        onRecyclerListener.switchDevice( position );
                    }
                }
            } );

            mRlTimer.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick( View v ) {
                    if ( onRecyclerListener != null ) {
                        onRecyclerListener.itemClick( position );
                    }
                }
            } );
        }
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position ) {
        TimerViewHolder timerViewHolder = (TimerViewHolder) holder;
        timerViewHolder.position = position;
        // Status 0 shows close_device and 1 shows open_device; any other value leaves the label
        // untouched, so a recycled row keeps its previous text.
        if ( timer_list.get( position ).getStatus() == 0 ) {
            timerViewHolder.mTvTimerStatus.setText( R.string.close_device );
        } else if ( timer_list.get( position ).getStatus() == 1 ) {
            timerViewHolder.mTvTimerStatus.setText( R.string.open_device );
        }

        int hour = timer_list.get( position ).getHour();
        int minute = timer_list.get( position ).getMinute();
        String hStr;
        String mStr;
        // Single digits get a leading zero: hour 7 and minute 5 give "07:05", while hour 13 and
        // minute 30 give "13:30".
        if ( hour < 10 ) {
            hStr = "0" + hour;
        } else {
            hStr = "" + hour;
        }
        if ( minute < 10 ) {
            mStr = "0" + minute;
        } else {
            mStr = "" + minute;
        }
        timerViewHolder.mTvTime.setText( hStr + ":" + mStr );
        // The font is applied again on every bind, after the new text is set.
        SetFont.setFontSing( timerViewHolder.mTvTime );

        // Status_function 0 selects switch_off and 1 selects switch_on; other values keep whatever
        // background the view already had.
        if ( timer_list.get( position ).getStatus_function() == 0 ) {
            timerViewHolder.mTvDeviceSwitch.setBackgroundResource( R.mipmap.switch_off );
        } else if ( timer_list.get( position ).getStatus_function() == 1 ) {
            timerViewHolder.mTvDeviceSwitch.setBackgroundResource( R.mipmap.switch_on );
        }

        StringBuilder sbDay = new StringBuilder();
        int day = timer_list.get( position ).getDay();
        // Bits 1 through 64 stand for Monday through Sunday and are tested in that order, with
        // each later day preceded by a full-width comma; day 5 (bits 1 and 4) gives
        // Monday，Wednesday.
        if ( ( day & 1 ) == 1 ) {
            sbDay.append( context.getResources().getString( R.string.monday ) );
        }
        if ( ( day & 2 ) == 2 ) {
            sbDay.append( "，" ).append( context.getResources().getString( R.string.tuesday ) );
        }
        if ( ( day & 4 ) == 4 ) {
            sbDay.append( "，" ).append( context.getResources().getString( R.string.wednesday ) );
        }
        if ( ( day & 8 ) == 8 ) {
            sbDay.append( "，" ).append( context.getResources().getString( R.string.thursday ) );
        }
        if ( ( day & 16 ) == 16 ) {
            sbDay.append( "，" ).append( context.getResources().getString( R.string.friday ) );
        }
        if ( ( day & 32 ) == 32 ) {
            sbDay.append( "，" ).append( context.getResources().getString( R.string.saturday ) );
        }
        if ( ( day & 64 ) == 64 ) {
            sbDay.append( "，" ).append( context.getResources().getString( R.string.sunday ) );
        }
        String dayStr = sbDay.toString();
        // Only Monday is appended without a comma, so when bit 1 is clear the string starts with a
        // separator that is dropped here: day 6 builds "，Tuesday，Wednesday" and shows
        // "Tuesday，Wednesday". A day of 0 yields an empty label.
        if ( dayStr.startsWith( "，" ) ) {
            dayStr = dayStr.substring( 1, dayStr.length() );
        }
        timerViewHolder.mTvDay.setText( dayStr );
    }

    @Override
    public int getItemCount() {
        return timer_list.size();
    }
}
