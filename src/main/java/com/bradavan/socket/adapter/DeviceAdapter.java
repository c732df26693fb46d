/*
 * Shows the user's devices in a RecyclerView, one device_item row per entry, from two parallel
 * lists. device_list supplies each device's name, MAC and type code, and device_switch_list at the
 * same index supplies its switch state. Each bind also reads the device's live state from
 * DeviceManager by MAC to show online or offline. Row, delete, rename and switch taps go to the
 * OnRecyclerListener with the position the row was last bound to. getItemCount reads only
 * device_list, so the two lists must keep the same length.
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
import com.bradavan.socket.R;

import java.util.List;

public class DeviceAdapter extends RecyclerView.Adapter {

    private List<UserDevicesResult.DataBean> device_list;
    private Context context;
    /**
     * Read by index in onBindViewHolder; a list shorter than device_list makes binding the extra
     * rows throw.
     */
    private List<Boolean> device_switch_list;
    /**
     * 監聽事件回調
     */
    private OnRecyclerListener onRecyclerListener;

    /**
     * Replaces the list without notifying the RecyclerView, so the caller must request a redraw
     * for rows to change.
     */
    public void setDevice_switch_list(List<Boolean> device_switch_list) {
        this.device_switch_list = device_switch_list;
    }

    /**
     * 设置回调监听
     *
     * @param onRecyclerListener
     */
    public void setOnRecyclerListener(OnRecyclerListener onRecyclerListener) {
        this.onRecyclerListener = onRecyclerListener;
    }

    public DeviceAdapter(Context context, List<UserDevicesResult.DataBean> device_list, List<Boolean> device_switch_list) {
        this.device_list = device_list;
        this.context = context;
        this.device_switch_list = device_switch_list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent the inflated root loses its XML layout params, so the next lines give
        // it full width and wrap-content height.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.device_item, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(lp);
        return new DeviceViewHolder(view);


    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DeviceAdapter.DeviceViewHolder deviceViewHolder = (DeviceAdapter.DeviceViewHolder) holder;
        // The click listeners read this field when tapped, so every tap reports the position from
        // this holder's latest bind.
        deviceViewHolder.position = position;
        deviceViewHolder.mTvDeviceName.setText(device_list.get(position).getName());

        // Entries are unboxed here, so a null entry throws.
        if(device_switch_list.get(position)){
            deviceViewHolder.mTvDeviceSwitch.setBackgroundResource(R.mipmap.switch_on);
        }else {
            deviceViewHolder.mTvDeviceSwitch.setBackgroundResource(R.mipmap.switch_off);
        }

        DTDeviceState state = DeviceManager.getDevicesState(device_list.get(position).getMac());

        // The type code picks the icon and whether the switch is shown; the third code hides the
        // switch with INVISIBLE, so the row keeps its layout space.
        if (device_list.get(position).getType().equals("2335")) {
            deviceViewHolder.mIvIcon.setImageResource(R.mipmap.list_chazuo);
            deviceViewHolder.mTvDeviceSwitch.setVisibility(View.VISIBLE);
        } else if(device_list.get(position).getType().equals("2342")) {
            deviceViewHolder.mIvIcon.setImageResource(R.mipmap.list_lamp);
            deviceViewHolder.mTvDeviceSwitch.setVisibility(View.VISIBLE);
        } else if (device_list.get(position).getType().equals("2360")) {
            deviceViewHolder.mIvIcon.setImageResource(R.mipmap.img_tizhong_);
            deviceViewHolder.mTvDeviceSwitch.setVisibility(View.INVISIBLE);
        } else if (device_list.get(position).getType().equals("2370")) {
            deviceViewHolder.mIvIcon.setImageResource(R.mipmap.switch_ic_add);
            deviceViewHolder.mTvDeviceSwitch.setVisibility(View.VISIBLE);
        }
        // This runs after the switch image was chosen, so an offline device always shows the off
        // image; for example, a true entry in device_switch_list still shows switch_off while
        // offline.
        if (state.isOnline()){
            deviceViewHolder.mTvDeviceStatus.setText(R.string.online);
        }else {
            deviceViewHolder.mTvDeviceStatus.setText(R.string.offline);
            deviceViewHolder.mTvDeviceSwitch.setBackgroundResource(R.mipmap.switch_off);
        }

    }

    @Override
    public int getItemCount() {
        // The row count comes from device_list alone.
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
     * Looks up the row's views once and attaches listeners once. Each listener reads
     * onRecyclerListener when tapped, so the listener can be set after rows exist, and taps are
     * ignored while it is null.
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


        public DeviceViewHolder(View itemView) {
            super(itemView);
            mRlDeviceItem = itemView.findViewById(R.id.mRlDeviceItme);
            mTvDeviceStatus = itemView.findViewById(R.id.mTvDeviceStatus);
            mTvDeviceName = itemView.findViewById(R.id.mTvDeviceName);
            mTvDelete = itemView.findViewById(R.id.mTvDelete);
            mTvRename = itemView.findViewById(R.id.mTvRename);
            mTvDeviceSwitch = itemView.findViewById(R.id.mTvDeviceSwitch);
            mIvIcon = itemView.findViewById(R.id.mIvIcon);

            mRlDeviceItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onRecyclerListener != null) {
                        onRecyclerListener.itemClick(position);
                    }
                }
            });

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
