/*
 * Shows progress while a new device is put on the user's Wi-Fi, then moves to the next screen
 * based on the outcome. initData builds a 50-second countdown, and bindDevice reads the SSID,
 * password and device type from the intent extras and starts matching through DeviceManager.
 * onResume starts the countdown and the spinning image. Success sets isOnline, stops the timer and
 * closes after 200 ms. Failure, or the count ending without success, opens
 * DeviceOnLineFailActivity with the same bundle. Both back paths stop matching and the timer.
 */
package com.bradavan.socket.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradavan.dtcloud.DeviceManager;
import com.bradavan.dtcloud.push.DTConnectedDevice;
import com.bradavan.dtcloud.push.DTIDeviceConnectCallback;
import com.bradavan.lib.application.App;
import com.bradavan.lib.base.BaseActivity;
import com.bradavan.lib.tools.HandlerUtil;
import com.bradavan.lib.tools.MyToast;
import com.bradavan.lib.tools.ScreenSwitch;
import com.bradavan.socket.R;
import com.bradavan.socket.utils.ServiceToast;

import org.simple.eventbus.EventBus;

public class DeviceOnlineActivity extends BaseActivity {
    private DeviceOnlineActivity context;
    private Bundle bundle;
    private Handler handler;
    private Animation animation;
    @Bind(R.id.mTvBack)
    TextView mTvBack;
    @Bind(R.id.mTvRight)
    TextView mTvRight;
    @Bind(R.id.mTvTitle)
    TextView mTvTitle;
    @Bind(R.id.mIvPercent)
    ImageView mIvPercent;
    @Bind(R.id.mTvPercent)
    TextView mTvPercent;
    private CountDownTimer timer;
    /**
     * The matching callbacks set this flag, and onFinish reads it so that a success arriving just
     * before the count runs out does not lead to the failure screen.
     */
    private boolean isOnline;

    @Override
    protected int getLayoutId() {
        // context is assigned here because initView and initData use it for view binding and
        // EventBus registration.
        context = this;
        return R.layout.activity_device_online_layout;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(context);
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(context);
        mTvTitle.setText(R.string.device_connect);
        handler = new Handler();
        //旋转动画效果
        animation = AnimationUtils.loadAnimation(this, R.anim.search_progress);
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        //获取本页接收的数据
        bundle = getIntent().getExtras();
        // A 50 000 ms total with 500 ms ticks gives about 100 ticks, one percentage point each.
        timer = new CountDownTimer(50000, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                // millisUntilFinished / 500 is long integer division, so it counts the remaining
                // half-seconds from about 99 down to 0. With 30 000 ms left, 30000 / 500 = 60, and
                // 100 - 60 = 40 gives "40%".
                float percent = ((100 - millisUntilFinished / 500) / 100f) * 100;
                mTvPercent.setText((int) percent + "%");
            }

            @Override
            public void onFinish() {
                // The end of the count stops matching and opens the failure screen only when no
                // success has been reported, and it passes the original bundle on.
                if (!isOnline) {
                    mIvPercent.clearAnimation();
                    DeviceManager.stopDeviceMatchingNetwork();
                    ScreenSwitch.switchActivity(context, DeviceOnLineFailActivity.class, bundle);
                    ScreenSwitch.finish(context);
                }
            }
        };
        //接收上个页面数据
        bindDevice();
    }

    //绑定设备
    private void bindDevice() {
        String SSID = bundle.getString("wifi_ssid");
        String pwdStr = bundle.getString("wifi_password");
        int device_type = bundle.getInt("device_type");
        // Device types 1 to 5 each set a type code and a display name. Types 4 and 5 share the
        // same pair, and any other value leaves type 0 and an empty name.
        int type = 0;
        String name = "";
        switch (device_type) {
            case 1:
                type = 2335;
                name = getString(R.string.smart_chazuo);
                break;
            case 2:
                type = 2342;
                name = getString(R.string.smart_light);
                break;
            case 3:
                type = 2360;
                name = getString(R.string.smart_weight_);
                break;
            case 4:
                type = 2370;
                name = getString(R.string.smart_switch);
                break;
            case 5:
                type = 2370;
                name = getString(R.string.smart_switch);
                break;
        }

        // Matching runs with the chosen code, the name and the Wi-Fi credentials. Each callback
        // posts its view work to the UI thread through HandlerUtil before touching views.
        DeviceManager.startDeviceMatchingNetwork(context, 3, type, name, SSID, pwdStr, new DTIDeviceConnectCallback() {
            @Override
            public void onSuccess(DTConnectedDevice dtConnectedDevice) {
                // The flag is set before posting, so if onFinish runs on the UI thread first, it
                // already sees the success.
                isOnline = true;
                HandlerUtil.postUiThread(new HandlerUtil.GetResult() {
                    @Override
                    public void handlerResult() {
                        mTvPercent.setText("100%");
                        // Cancelling the timer stops later ticks from overwriting "100%". Nulling
                        // it lets the null checks elsewhere skip it.
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                        }
                        // The 200 ms delay leaves "100%" on screen briefly before the toast and
                        // the close.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MyToast.show(context, R.string.bind_succ);
                                // The value 1 is posted under the "finish_activity" tag for
                                // subscribers elsewhere. This activity then closes itself a few
                                // lines below.
                                EventBus.getDefault().post(1, "finish_activity");
                                // A new scale goes on to its guided setup, which shows no earlier device.
                                if (bundle.getInt("device_type") == 3) {
                                    App.getInstance().setCurrentDevice(null);
                                    ScreenSwitch.switchActivity(context, WeightPersonInfoSexActivity.class, null);
                                }
                                ScreenSwitch.finish(context);
                            }
                        }, 200);
                    }
                });
            }

            @Override
            public void onFail(final int errorCode, String errorMessage) {
                // The failure path cancels the timer so onFinish cannot open a second failure
                // screen. It shows a toast for errorCode and passes the same bundle on.
                isOnline = false;
                HandlerUtil.postUiThread(new HandlerUtil.GetResult() {
                    @Override
                    public void handlerResult() {
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                        }
                        ServiceToast.toast(errorCode);
                        ScreenSwitch.switchActivity(context, DeviceOnLineFailActivity.class, bundle);
                        ScreenSwitch.finish(context);
                    }
                });
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The countdown and the spin start on resume, after initData has built them, so progress
        // runs only while the screen is showing.
        timer.start();
        mIvPercent.startAnimation(animation);
    }

    @OnClick(R.id.mTvBack)
    public void onViewClicked() {
        // Clearing the animation, stopping matching and cancelling the timer keep a late callback
        // or onFinish from opening another screen after the user has gone back to
        // AddDeviceActivity with the same bundle.
        mIvPercent.clearAnimation();
        ScreenSwitch.switchActivity(context, AddDeviceActivity.class, bundle);
        DeviceManager.stopDeviceMatchingNetwork();
        ScreenSwitch.finish(context);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A screen destroyed while counting (e.g. on rotation) must not tick into unbound views,
        // nor at its end stop the pairing that the new screen started and open a failure screen.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Releases the views bound in initView and the EventBus registration made in initData.
        ButterKnife.unbind(context);
        EventBus.getDefault().unregister(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key stops matching and cancels the timer, as the title-bar back does, so
        // neither a late result nor onFinish acts once this activity is gone.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mIvPercent.clearAnimation();
            DeviceManager.stopDeviceMatchingNetwork();
            if (timer != null) {
                timer.cancel();
            }
        }
        // The key still goes to the superclass, which decides whether the activity actually
        // closes.
        return super.onKeyDown(keyCode, event);
    }

}
