/*
 * Shows the user's bound devices in a pull-to-refresh list. It keeps device_list and a parallel
 * device_switch_list of on/off states, and the adapter reads both. Every onResume and every pull
 * fetches the devices, resets each state to off and sends a status query by device type. Replies
 * arrive in dtiDeviceMessageCallback, which sets the state at the index whose mac matches. Row
 * actions rename, delete after a confirm dialog, open a screen by type, or toggle power. The two
 * lists must keep the same length and order. Server replies are handled through
 * HandlerUtil.postUiThread and return early once the views are unbound.
 */
package com.bradavan.socket.fragment;

import android.app.Dialog;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradavan.dtcloud.DeviceManager;
import com.bradavan.dtcloud.push.DTDeviceState;
import com.bradavan.dtcloud.push.DTIDeviceMessageCallback;
import com.bradavan.dtcloud.push.DTIOperateCallback;
import com.bradavan.dtcloud.result.BaseResult;
import com.bradavan.dtcloud.result.UserDevicesResult;
import com.bradavan.lib.application.App;
import com.bradavan.lib.base.BaseActivity;
import com.bradavan.lib.base.BaseFragment;
import com.bradavan.lib.tools.HandlerUtil;
import com.bradavan.lib.tools.MyToast;
import com.bradavan.lib.tools.ScreenSwitch;
import com.bradavan.lib.tools.SpaceItemDecoration;
import com.bradavan.lib.tools.Tools;
import com.bradavan.socket.R;
import com.bradavan.socket.activity.DeviceHomeActivity;
import com.bradavan.socket.activity.DeviceLightHomeActivity;
import com.bradavan.socket.activity.MainActivity;
import com.bradavan.socket.activity.RenameActivity;
import com.bradavan.socket.activity.SelectDeviceActivity;
import com.bradavan.socket.activity.SwitchActivity;
import com.bradavan.socket.activity.WeightActivity;
import com.bradavan.socket.adapter.DeviceAdapter;
import com.bradavan.socket.bean.ChangeNameBean;
import com.bradavan.socket.constant.Constants;
import com.bradavan.socket.utils.LogoutApp;
import com.bradavan.socket.utils.SendMessage;
import com.bradavan.socket.utils.ServiceToast;

import java.util.ArrayList;
import java.util.List;

public class DeviceFragment extends BaseFragment {
    @Bind(R.id.mTvAddDevice)
    TextView mTvAddDevice;
    @Bind(R.id.mRvDevice)
    RecyclerView mRvDevice;
    @Bind(R.id.mSRLDevice)
    SwipeRefreshLayout mSRLDevice;
    @Bind(R.id.mRlNoDevice)
    RelativeLayout mRlNoDevice;
    @Bind(R.id.mRlAddDevice)
    RelativeLayout mRlAddDevice;
    @Bind(R.id.mLlDeviceNum)
    LinearLayout mLlDeviceNum;
    @Bind(R.id.mTvDeviceNum)
    TextView mTvDeviceNum;
    /**
     * The adapter is built with this same list object, so it is changed in place, and a change
     * shows only after notifyDataSetChanged.
     */
    private List<UserDevicesResult.DataBean> device_list;
    /**
     * The entry at index i is the on/off state of device_list entry i. It is set to false on each
     * fetch and updated only by device messages.
     */
    private List<Boolean> device_switch_list;
    private DeviceAdapter adapter;
    private MainActivity context;
    /**
     * This flag limits the settings send for type 2342 to once per onResume, which resets it.
     */
    private boolean isSend = false;
    private String Tag = DeviceFragment.class.getSimpleName();

    private LocationManager mLocationManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(Tag, "onCreate");
    }

    /**
     * 获取用户绑定的设备
     */
    private void getBindDevice() {
        // Called from onResume and from pull-to-refresh. Each call reloads the whole list from the
        // server.
        Log.e(Tag, "查询设备");
        // When the user is not logged in, no request is made and a pull-to-refresh spinner is
        // cleared at once.
        if (BaseActivity.userInformation.getUserLoginStatus())
            DeviceManager.getBindDevices(new DTIOperateCallback<UserDevicesResult>() {
                @Override
                public void onSuccess(final UserDevicesResult userDevicesResult, int code) {
                    HandlerUtil.postUiThread(new HandlerUtil.GetResult() {
                        @Override
                        public void handlerResult() {
                            // The views are unbound once the user has left (onDestroyView).
                            if (mSRLDevice == null) {
                                return;
                            }
                            // The spinner is cleared on both the success and the error-code paths.
                            mSRLDevice.setRefreshing(false);
                            if (userDevicesResult.getErrcode() == 0) {
                                // An empty result empties both lists and shows the empty view.
                                if (userDevicesResult.getData().size() != 0) {
                                    mRlNoDevice.setVisibility(View.INVISIBLE);
                                    // Both lists are cleared before refilling so that index i
                                    // refers to the same device in each.
                                    device_list.clear();
                                    device_switch_list.clear();
                                    device_list.addAll(userDevicesResult.getData());
                                    mTvDeviceNum.setText(device_list.size() + "");
                                    // Each device starts as off until a reply says otherwise.
                                    // Types 2335 and 2370 get query 1001, type 2342 gets 1002,
                                    // both with data "00". Any other type, such as 2360, gets no
                                    // query and stays false.
                                    for (UserDevicesResult.DataBean dataBean : device_list) {
                                        device_switch_list.add(false);
                                        if (dataBean.getType().equals("2335") || dataBean.getType().equals("2370")) {
                                            SendMessage.sendData(dataBean.getMac(), "1001", "00");

                                        } else if (dataBean.getType().equals("2342")) {
                                            Log.e(Tag, "发送灯的查询指令");
                                            SendMessage.sendData(dataBean.getMac(), "1002", "00");
                                        }
                                    }
                                    // Notified once, after all entries and queries, rather than
                                    // per device.
                                    adapter.notifyDataSetChanged();
                                } else {
                                    device_list.clear();
                                    device_switch_list.clear();
                                    mTvDeviceNum.setText("0");
                                    adapter.notifyDataSetChanged();
                                    mRlNoDevice.setVisibility(View.VISIBLE);
                                }

                            } else {
                                // A non-zero errcode empties the device list and shows the empty
                                // view.
                                device_list.clear();
                                adapter.notifyDataSetChanged();
                                mRlNoDevice.setVisibility(View.VISIBLE);
                            }
                        }
                    });

                }

                @Override
                public void onFail(Object o, final int code, String msg) {
                    HandlerUtil.postUiThread(new HandlerUtil.GetResult() {
                        @Override
                        public void handlerResult() {
                            if (mSRLDevice == null) {
                                return;
                            }
                            // A failed request also stops the spinner, so a pull never leaves it
                            // spinning.
                            mSRLDevice.setRefreshing(false);
                            ServiceToast.toast(code);
                            // The empty view appears only if nothing is loaded yet, so a failed
                            // refresh keeps showing the last list.
                            if (device_list.size() == 0) {
                                mRlNoDevice.setVisibility(View.VISIBLE);
                            }
                            // LogoutApp decides from the code what to do with the hosting
                            // activity.
                            LogoutApp.logout(code, context);
                        }
                    });
                }
            });
        else
            mSRLDevice.setRefreshing(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        // The layout is inflated without a parent and returned as the fragment's root view.
        View view = View.inflate(getActivity(), R.layout.fragment_device_layout, null);
        // The cast assumes the fragment is hosted by MainActivity; any other host throws
        // ClassCastException here.
        context = (MainActivity) getActivity();
        // Binding must come before initView, which uses the bound views at once.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing isSend lets the one-time 2342 settings send happen again after this resume's
        // fetch.
        isSend = false;
        getBindDevice();
    }

    /**
     * 初始化view
     */
    private void initView() {
        // Runs once per created view. It builds the lists, adapter, refresh listener, message
        // callback and row actions.
        mRvDevice.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        mRvDevice.setLayoutManager(layoutManager);
        // The lists are created here only and are later changed in place, never reassigned, so the
        // adapter keeps seeing the current data.
        device_list = new ArrayList<>();
        device_switch_list = new ArrayList<>();
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(20);
        mRvDevice.addItemDecoration(spaceItemDecoration);
        // The adapter gets the same two list objects the fragment fills.
        adapter = new DeviceAdapter(context, device_list, device_switch_list);
        mRvDevice.setAdapter(adapter);
        mSRLDevice.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getBindDevice();
            }
        });
        // The callback registered here is unregistered in onDestroy.
        DeviceManager.registerDeviceMessageCallback(dtiDeviceMessageCallback);
        adapter.setOnRecyclerListener(new DeviceAdapter.OnRecyclerListener() {
            @Override
            public void editName(int position) {
                Bundle bundle = new Bundle();
                // The id is what changeNameSucc later matches on to apply the new name.
                bundle.putString(Constants.DEVICE_NAME, device_list.get(position).getName());
                bundle.putString(Constants.DATA_ID, device_list.get(position).getId());
                ScreenSwitch.switchActivity(context, RenameActivity.class, bundle);
            }

            @Override
            public void delete(int position) {
                showDeleteDialog(position);
            }

            @Override
            public void itemClick(int postion) {
                // Type 2360 opens WeightActivity even when offline. The other types need
                // state.isOnline(). An online device of a type not listed below opens nothing.
                DTDeviceState state = DeviceManager.getDevicesState(device_list.get(postion)
                        .getMac());
                // 跳转到对应设备页面
                if (device_list.get(postion).getType().equals("2360")) {
                    App.getInstance().setCurrentDevice(device_list.get(postion));
                    ScreenSwitch.switchActivity(context, WeightActivity.class, null);
                } else if (state.isOnline()) {
                    App.getInstance().setCurrentDevice(device_list.get(postion));
                    Log.e(Tag, "mac===" + App.getInstance().getCurrentDevice().getMac());
                    // Type 2335 gets its last known switch state under "device_status", so its
                    // screen can start with it.
                    if (device_list.get(postion).getType().equals("2335")) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("device_status", device_switch_list.get
                                (postion));
                        ScreenSwitch.switchActivity(context, DeviceHomeActivity.class, bundle);
                    } else if (device_list.get(postion).getType().equals("2342")) {
                        ScreenSwitch.switchActivity(context, DeviceLightHomeActivity.class, null);
                    } else if (device_list.get(postion).getType().equals("2370")) {
                        ScreenSwitch.switchActivity(context, SwitchActivity.class, null);
                    }
                } else {
                    // The current device is set only for devices that open a screen; offline ones
                    // just show this toast.
                    MyToast.show(context, R.string.device_offline);
                }
            }

            @Override
            public void onSwitch(int position) {
                // The command asks for the opposite of the stored state: stored true sends "00",
                // stored false sends "01".
                String data = "";
                // The stored state is not changed here; it flips only when the device reports back
                // through onMessageReceive.
                if (device_switch_list.get(position)) {
                    data = "00";
                } else {
                    data = "01";
                }
                // Types 2335 and 2370 toggle with command 1002, type 2342 with 1003. Other types
                // send nothing.
                if (device_list.get(position).getType().equals("2335") || device_list.get
                        (position).getType().equals("2370")) {
                    SendMessage.sendData(device_list.get(position).getMac(), "1002", data);
                } else if (device_list.get(position).getType().equals("2342")) {
                    SendMessage.sendData(device_list.get(position).getMac(), "1003", data);
                }
            }
        });
    }

    /**
     * 删除提示框
     */
    public Dialog showDeleteDialog(final int position) {
        // Builds and shows a centred confirm dialog sized to its content. Deleting happens only
        // through the confirm button.
        final Dialog dialog = new Dialog(context, R.style.no_title);
        Window win = dialog.getWindow();
        win.setWindowAnimations(R.style.dialog_menu_animstyle);
        win.setGravity(Gravity.CENTER);
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
        View view = LayoutInflater.from(context).inflate(R.layout.close_device_dialog, null);
        TextView mTvCancel = view.findViewById(R.id.mTvCancel);
        TextView mTvTitle = view.findViewById(R.id.mTvTitle);
        mTvTitle.setText(R.string.confirm_delete);
        TextView mTvConfirm = view.findViewById(R.id.mTvConfirm);
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the request, so a second tap cannot send a second
                // unbind from it.
                dialog.dismiss();
                // The position is the one captured when the dialog was built.
                deleteDevice(position);

            }
        });
        dialog.setContentView(view);
        dialog.show();
        return dialog;
    }

    /**
     * 删除设备
     */
    private void deleteDevice(final int postion) {
        // The index comes from when the dialog was shown; the mac and id are read now, and the
        // same entry is removed after the server succeeds, wherever it has moved meanwhile.
        final UserDevicesResult.DataBean dataBean = device_list.get(postion);
        // The server is asked to unbind by both mac and id. The local lists change only in the
        // success callback.
        DeviceManager.unbindDevice(dataBean.getMac(), dataBean.getId(), new
                DTIOperateCallback<BaseResult>() {

                    @Override
                    public void onSuccess(final BaseResult baseResult, int code) {
                        HandlerUtil.postUiThread(new HandlerUtil.GetResult() {
                            @Override
                            public void handlerResult() {
                                // mRlNoDevice is null once the view is unbound, so a reply after
                                // leaving changes nothing.
                                if (mRlNoDevice == null) {
                                    return;
                                }
                                // Both lists lose the same index so they stay aligned. A non-zero
                                // errcode, or an entry that a refresh has replaced, leaves the list
                                // unchanged.
                                int index = device_list.indexOf(dataBean);
                                if (baseResult.getErrcode() == 0 && index != -1) {
                                    device_list.remove(index);
                                    device_switch_list.remove(index);
                                    // The empty view is shown only when the last device is
                                    // removed.
                                    if (device_list.size() == 0) {
                                        mRlNoDevice.setVisibility(View.VISIBLE);
                                    }
                                    // The count shown is the list size after removal, for example
                                    // 3 devices become "2".
                                    mTvDeviceNum.setText(device_list.size() + "");
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFail(Object o, final int code, String msg) {
                        HandlerUtil.postUiThread(new HandlerUtil.GetResult() {
                            @Override
                            public void handlerResult() {
                                // On failure the list is left untouched and the server code
                                // decides the toast.
                                ServiceToast.toast(code);

                                // The same code is passed on to LogoutApp, as after a failed
                                // fetch.
                                LogoutApp.logout(code, context);
                            }
                        });

                    }
                });
    }

    /**
     * 修改名称成功
     */
    public void changeNameSucc(ChangeNameBean bean) {
        // The loop does not stop at the first match, so every entry with this id is renamed. If
        // none matches, the adapter is still refreshed.
        for (int i = 0; i < device_list.size(); i++) {
            if (device_list.get(i).getId().equals(bean.id))
                device_list.get(i).setName(bean.name);
        }
        // Only the names change, so the switch list stays aligned.
        adapter.notifyDataSetChanged();
    }

    /**
     * 回调
     */
    private DTIDeviceMessageCallback dtiDeviceMessageCallback = new DTIDeviceMessageCallback() {
        @Override
        public void onMessageReceive(String mac, String cmd, byte[] data) {
            // Reports from every device arrive here and are matched to list entries by mac.
            Log.e(Tag, "s==" + mac + ",s1==" + cmd + ",byte==" + Tools.bytesToHexString(data));
            // The whole list is scanned, so every entry with this mac is updated at its own index.
            for (int i = 0; i < device_list.size(); i++) {
                UserDevicesResult.DataBean dataBean = device_list.get(i);
                if (dataBean.getMac().equals(mac)) {
                    boolean isOn;
                    // Types 2335 and 2370 report their state with commands 1801 and 1802. Type
                    // 2342 uses 1802 and 1803. Other commands and types leave the state unchanged.
                    if (dataBean.getType().equals("2335") || dataBean.getType().equals
                            ("2370")) {
                        if (cmd.equals("1801") || cmd.equals("1802")) {
                            // Only the first byte is read: 0x01 means on and any other value means
                            // off. For example, bytes 01 00 00 00 00 give on.
                            if (data[0] == 0x01) {
                                isOn = true;
                            } else {
                                isOn = false;
                            }
                            Log.e(Tag, "isOn===" + isOn);
                            // set writes at the device's own index, which relies on both lists
                            // being aligned.
                            device_switch_list.set(i, isOn);
                        }
                    } else if (dataBean.getType().equals("2342")) {
                        // For 2342, command 1802 is the reply to the status query sent during
                        // fetch.
                        if (cmd.equals("1802") || cmd.equals("1803")) {
                            if (data[0] == 0x01) {
                                isOn = true;
                            } else {
                                isOn = false;
                            }
                            Log.e(Tag, "isOn===" + isOn);
                            device_switch_list.set(i, isOn);
                            // The hex string must be exactly "0100000000", five bytes with the
                            // first one 0x01. Since it holds only digits, the letter case of the
                            // hex output does not matter.
                            if (cmd.equals("1802") && Tools
                                    .bytesToHexString(data).equals("0100000000") && !isSend) {
                                //下发设置，每次进入页面只发送一次
                                SendMessage.sendData(mac, "1001", "000000ff");
                                // Set only after the send, so the next matching report from any
                                // 2342 device sends nothing until the next onResume.
                                isSend = true;
                            }
                        }
                    }
                }
            }
            // The adapter gets the same list object again, and then a single refresh covers all
            // updated rows.
            adapter.setDevice_switch_list(device_switch_list);
            adapter.notifyDataSetChanged();
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, the view fields are null, which the pending server callbacks check before
        // touching the UI.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.mRlAddDevice, R.id.mTvAddDevice})
    public void onViewClicked(View view) {
        // Both views open the same device-selection screen.
        switch (view.getId()) {
            case R.id.mRlAddDevice:
                ScreenSwitch.switchActivity(context, SelectDeviceActivity.class, null);
                break;
            case R.id.mTvAddDevice:
                ScreenSwitch.switchActivity(context, SelectDeviceActivity.class, null);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(context);
        // The message callback outlives the view, which is why onMessageReceive only touches the
        // lists and the adapter.
        DeviceManager.unregisterDeviceMessageCallback(dtiDeviceMessageCallback);
    }
}
