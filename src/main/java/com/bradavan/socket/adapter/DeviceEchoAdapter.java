/*
 * Shows the user's devices as device_item rows, like DeviceAdapter but without a switch-state
 * list. Each row shows the device name, an icon for two type codes, and online or offline status
 * read from DeviceManager by MAC. The holder hides the switch and turns off left swipe once when
 * it is built. Row, delete, rename and switch taps still go to the OnRecyclerListener with the
 * row's last bound position.
 */
package com.bradavan.socket.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradavan.dtcloud.DeviceManager;
import com.bradavan.dtcloud.push.DTDeviceState;
import com.bradavan.dtcloud.result.UserDevicesResult;
import com.bradavan.lib.view.SwipeMenuLayout;
import com.bradavan.socket.R;

import java.util.List;

public class DeviceEchoAdapter extends RecyclerView.Adapter {

    private List<UserDevicesResult.DataBean> device_list;
    private Context context;
    /**
     * 監聽事件回調
     */
    private OnRecyclerListener onRecyclerListener;

    /**
     * 设置回调监听
     *
     * @param onRecyclerListener
     */
    public void setOnRecyclerListener(OnRecyclerListener onRecyclerListener) {
        this.onRecyclerListener = onRecyclerListener;
    }

    /**
     * The list is kept, not copied, so later changes to it show up after a redraw.
     */
    public DeviceEchoAdapter(Context context, List<UserDevicesResult.DataBean> device_list) {
        this.device_list = device_list;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root's layout params are set by hand on the next
        // lines.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.device_item, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(lp);
        return new DeviceViewHolder(view);


    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DeviceEchoAdapter.DeviceViewHolder deviceViewHolder = (DeviceEchoAdapter.DeviceViewHolder) holder;
        // The click listeners read this field, so a tap reports the position from this holder's
        // latest bind.
        deviceViewHolder.position = position;
        deviceViewHolder.mTvDeviceName.setText(device_list.get(position).getName());

        // The state is looked up again on every bind, so a redraw shows the current online status.
        DTDeviceState state = DeviceManager.getDevicesState(device_list.get(position).getMac());

        // Only two type codes set an icon here; any other type shows none, not a recycled one.
        if (device_list.get(position).getType().equals("2335")) {
            deviceViewHolder.mIvIcon.setImageResource(R.mipmap.list_chazuo);
        } else if(device_list.get(position).getType().equals("2342")) {
            deviceViewHolder.mIvIcon.setImageResource(R.mipmap.list_lamp);
        } else {
            deviceViewHolder.mIvIcon.setImageDrawable(null);
        }
        // The switch background is updated while offline, but the switch stays INVISIBLE from the
        // holder's constructor, so only the status text is visible.
        if (state.isOnline()){
            deviceViewHolder.mTvDeviceStatus.setText(R.string.online);
        }else {
            deviceViewHolder.mTvDeviceStatus.setText(R.string.offline);
            deviceViewHolder.mTvDeviceSwitch.setBackgroundResource(R.mipmap.switch_off);
        }

    }

    @Override
    public int getItemCount() {
        // The row count is the size of device_list.
        return device_list.size();
    }

    /**
     * 回调接口
     */

    public interface OnRecyclerListener {
        void itemClick(int position);

        void onSwitch(int position);

        void editName(int position);

        void delete(int position);

    }

    /**
     * Looks up the row's views once and sets the row's fixed look and listeners in the
     * constructor, so every recycled holder keeps them.
     */
    class DeviceViewHolder extends RecyclerView.ViewHolder {
        public int position;
        RelativeLayout mRlDeviceItem;
        TextView mTvDeviceStatus;
        TextView mTvDeviceName;
        TextView mTvDelete;
        TextView mTvRename;
        TextView mTvDeviceSwitch;
        ImageView mIvIcon;
        SwipeMenuLayout mSmlMenu;

        public DeviceViewHolder(View itemView) {
            super(itemView);
            mRlDeviceItem = itemView.findViewById(R.id.mRlDeviceItme);
            mTvDeviceStatus = itemView.findViewById(R.id.mTvDeviceStatus);
            mTvDeviceName = itemView.findViewById(R.id.mTvDeviceName);
            mTvDelete = itemView.findViewById(R.id.mTvDelete);
            mTvRename = itemView.findViewById(R.id.mTvRename);
            mTvDeviceSwitch = itemView.findViewById(R.id.mTvDeviceSwitch);
            mIvIcon = itemView.findViewById(R.id.mIvIcon);
            mSmlMenu = itemView.findViewById(R.id.mSmlMenu);

            // Both settings are made only here and onBindViewHolder never changes them, so they
            // hold for every row.
            mSmlMenu.setLeftSwipe(false);
            mTvDeviceSwitch.setVisibility(View.INVISIBLE);

            mRlDeviceItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onRecyclerListener != null) {
                        onRecyclerListener.itemClick(position);
                    }
                }
            });

            // Taps reach the listener only if one is set when the tap happens.
            mTvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onRecyclerListener != null) {
                        onRecyclerListener.delete(position);
                    }
                }
            });

            mTvRename.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onRecyclerListener != null) {
                        onRecyclerListener.editName(position);
                    }
                }
            });
            /***切换状态***/
            mTvDeviceSwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onRecyclerListener != null) {
                        onRecyclerListener.onSwitch(position);
                    }
                }
            });


        }


    }
}
