/*
 * Controls the current device's switch. Tapping the status image sends a command with the opposite
 * of the last reported state, and the screen changes only when the device reports back. initData
 * sets the title and the "more" button and registers a DeviceManager callback, which onDestroy
 * unregisters. For the current device's mac and commands 1801 or 1802, the callback sets isOn from
 * the first data byte and redraws through switchDevice. onResume sends a 1001 message each time
 * the screen comes to the front.
 */
package com.bradavan.socket.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradavan.dtcloud.DeviceManager;
import com.bradavan.dtcloud.push.DTIDeviceMessageCallback;
import com.bradavan.lib.application.App;
import com.bradavan.lib.base.BaseActivity;
import com.bradavan.lib.tools.ScreenSwitch;
import com.bradavan.socket.R;
import com.bradavan.socket.utils.SendMessage;

public class SwitchActivity extends BaseActivity {
    @Bind(R.id.mTvBack)
    TextView mTvBack;
    @Bind(R.id.mTvRight)
    TextView mTvRight;
    @Bind(R.id.mTvTitle)
    TextView mTvTitle;
    @Bind(R.id.mIvSwitchStatus)
    ImageView mIvSwitchStatus;
    @Bind(R.id.mTvSwitchStatus)
    TextView mTvSwitchStatus;
    @Bind(R.id.mTvTime)
    TextView mTvTime;
    private SwitchActivity context;


    /**
     * Last state reported by the device; it stays false until a report arrives, so the first tap
     * sends "01".
     */
    private boolean isOn = false;
    @Override
    protected int getLayoutId() {
        context = this;
        return R.layout.activity_switch_layout;
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initView() {
        ButterKnife.bind(context);

    }

    @Override
    protected void initData() {
        mTvTitle.setText(R.string.smart_switch);

        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText(R.string.more);

        // Registered here and unregistered in onDestroy, so the callback stays active for the
        // activity's whole life.
        initDeviceManager();
    }

    private void initDeviceManager() {
        DeviceManager.registerDeviceMessageCallback(dtiDeviceMessageCallback);
    }

    @OnClick({R.id.mTvTime,  R.id.mTvBack, R.id.mIvSwitchStatus, R.id.mTvRight})
    public void onViewClicked(View view) {
        // Handles the four views wired in the binder; back finishes the screen, and the other two
        // texts open other screens.
        switch (view.getId()) {
            case R.id.mTvTime:
                ScreenSwitch.switchActivity(context, TimerListSwitchActivity.class, null);
                break;
          
            case R.id.mTvBack:
                ScreenSwitch.finish(context);
                break;
            case R.id.mIvSwitchStatus:
                changeSwitch();
                break;
            case R.id.mTvRight:
                ScreenSwitch.switchActivity(this, MoreSwitchActivity.class, null);
                break;
        }
    }

    /**
     * Sends the command but changes neither isOn nor the views; they update only when the device
     * answers with 1801 or 1802. Example: if the last report was on, the body is "00".
     */
    private void changeSwitch() {

        String body;
        if (isOn) {
            // 关闭
            body = "00";
        } else {
            // 打开
            body = "01";
        }

        // Needs a current device; if getCurrentDevice returns null, this line throws
        // NullPointerException.
        SendMessage.sendData(App.getInstance().getCurrentDevice().getMac(),"1002",body);
    }

    /**
     * Created with the activity, so it already exists when initDeviceManager registers it, and the
     * same instance is unregistered in onDestroy.
     */
    private DTIDeviceMessageCallback dtiDeviceMessageCallback = new DTIDeviceMessageCallback() {

        @Override
        public void onMessageReceive(String mac, String cmd, byte[] data) {
            // 接收到设备状态回调消息
            // Messages from other devices are ignored. An empty data array would throw on
            // reading its first byte.
            if (mac.equals( App.getInstance().getCurrentDevice().getMac())) {
                // 1801、1802：设备状态数据
                if (cmd.equals("1801") || cmd.equals("1802")) {
                    // 首字节：1-打开，其他-关闭
                    isOn = (data[0] == 0x01);
                    switchDevice();
                }
            }
        }
    };

    /**
     * Maps isOn to the matching image and status text; any byte other than 0x01 shows the off
     * state.
     */
    private void switchDevice() {
        if (isOn) {
            mIvSwitchStatus.setBackgroundResource(R.mipmap.home_ic_switch_on_2);
            mTvSwitchStatus.setText(R.string.open);
        } else {
            mIvSwitchStatus.setBackgroundResource(R.mipmap.home_ic_switch_off_2);
            mTvSwitchStatus.setText(R.string.close);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Uses the two-argument sendData without a mac, and runs on every resume, not only the
        // first.
        SendMessage.sendData("1001","00");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the DeviceManager would keep calling back into a destroyed activity's
        // views.
        DeviceManager.unregisterDeviceMessageCallback(dtiDeviceMessageCallback);

    }
}
