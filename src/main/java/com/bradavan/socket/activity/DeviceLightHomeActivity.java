/*
 * Drives the control screen for the current RGB light. The colour wheel, brightness bar, colour
 * presets and white button build four-byte frames sent under command 1001, and the switch button
 * sends an on/off request under 1003. The flag isOn is set only from device replies arriving
 * through the registered message callback, and the colour and brightness controls check it first,
 * so while the light is off they send nothing. status records whether the last mode was colour (2)
 * or white (1) and decides what a brightness release resends and what the preview shows. The
 * callback is registered in initData and removed in onDestroy.
 */
package com.bradavan.socket.activity;

import android.Manifest;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradavan.dtcloud.DeviceManager;
import com.bradavan.dtcloud.push.DTDeviceState;
import com.bradavan.dtcloud.push.DTIDeviceMessageCallback;
import com.bradavan.lib.application.App;
import com.bradavan.lib.base.BaseActivity;
import com.bradavan.lib.tools.MyToast;
import com.bradavan.lib.tools.ScreenSwitch;
import com.bradavan.lib.tools.Tools;
import com.bradavan.socket.R;
import com.bradavan.socket.holocolorpicker.ColorPicker;
import com.bradavan.socket.utils.SendMessage;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.Subscription;
import rx.functions.Action1;

public class DeviceLightHomeActivity extends BaseActivity {

    /**
     * Same object as this, assigned in getLayoutId; used as the Context for binding, navigation,
     * toasts and permissions.
     */
    private DeviceLightHomeActivity context;
    /**
     * Last switch state reported by the device. It starts false, so the controls stay inert until
     * the first 1801, 1802 or 1803 reply arrives.
     */
    private boolean isOn;
    /**
     * Created in initData and dereferenced in onResume, so initData must have run before the first
     * onResume.
     */
    private Handler handler;
    private RxPermissions rxPermissions;
    /**
     * Holds the permission request started in goToMusic.
     */
    private Subscription subscription;

    @Override
    protected int getLayoutId() {
        // context is assigned here rather than in a constructor; the later hooks use it, so they
        // depend on this having been called first.
        context = this;
        return R.layout.activity_device_light_home_layout;
    }

    @Override
    protected void initView() {
        // Fills the @Bind fields and the click handler through the generated ViewBinder; every use
        // of those fields must come after this.
        ButterKnife.bind(context);
    }

    @Override
    protected void initData() {
        // Assumes App has a current device set; its name becomes the title.
        mTvTitle.setText(App.getInstance().getCurrentDevice().getName());
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setTextColor(getResources().getColor(R.color.white));
        mTvRight.setText(R.string.more);
        // The preview starts with whatever colour the picker holds; its alpha is adjusted later by
        // brightness and switch updates.
        mIvRgbLight.setBackgroundColor(mColorPicker.getColor());
        handler = new Handler();
        //注册设备回调
        initDeviceManager();
        rxPermissions = new RxPermissions(context);
    }

    /**
     * 注册设备回调
     */
    private void initDeviceManager() {
        // Messages for any device reach this callback, and it filters to the current MAC itself.
        DeviceManager.registerDeviceMessageCallback(dtiDeviceMessageCallback);
    }

    @Override
    protected void initEvents() {
        // Fires while the wheel is dragged. It only repaints the preview, never sends, and does so
        // only when the light is on and in colour mode.
        mColorPicker.setOnColorChangedListener(new ColorPicker.OnColorChangedListener() {
            @Override
            public void onColorChanged(int color) {
                if (isOn && status == 2) {
                    mIvRgbLight.setBackgroundColor(color);
                    // Same brightness mapping as the seek bar: progress plus 25, capped at 255, so
                    // progress 0 still gives alpha 25.
                    mIvRgbLight.getBackground().setAlpha(Math.min(mSbProgress.getProgress() + 25, 255));
                }
            }
        });
        // Fires once a colour is committed; this is where a wheel choice reaches the device. It
        // switches to colour mode and clears any preset highlight, since the colour no longer
        // matches a preset.
        mColorPicker.setOnColorSelectedListener(new ColorPicker.OnColorSelectedListener() {
            @Override
            public void onColorSelected(int color) {
                if (isOn) {
                    status = 2;
                    changeColor(color);
                    clearSelect();
                }
            }
        });
        mSbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (isOn) {
                    // For example, progress 240 gives 265, capped to 255, and progress 100 gives
                    // alpha 125. Only the preview changes while dragging.
                    int light = progress + 25;
                    if (light > 255) {
                        light = 255;
                    }
                    mIvRgbLight.getBackground().setAlpha(light);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // Sends once per drag, when the finger lifts, resending the current mode at the new
            // brightness; nothing is sent while off.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (isOn) {
                    if (status == 2) {
                        changeColor(mColorPicker.getColor());
                    } else if (status == 1) {
                        changeWhite();
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sends command 1002 with body 00 100 ms after every resume, including returns from the
        // timer, scene, music and more screens.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                SendMessage.sendData("1002", "00");
            }
        }, 100);
    }

    /**
     * 改变RGB颜色
     */
    private void changeColor(int color) {
        // Scales each channel by brightness with percent = (progress + 12) / 255. For progress 100
        // and pure red, percent is 112/255 ≈ 0.439, so red becomes (byte) 111.9 = 111 and the
        // frame is 111, 0, 0, 0. The offset is 12 here, against 25 for the preview.
        int progress = mSbProgress.getProgress();
        progress = progress + 12;
        float percent = progress / 255f;
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        byte[] data = new byte[4];
        data[0] = (byte) (r * percent);
        data[1] = (byte) (g * percent);
        data[2] = (byte) (b * percent);
        // The fourth byte is the one changeWhite uses for the white level; zero keeps it off in
        // colour mode.
        data[3] = 0x00;
        SendMessage.sendData("1001", Tools.bytesToHexString(data));
    }

    @OnClick({R.id.mTvSetTime, R.id.mTvLightSwitch, R.id.mTvMusic, R.id.mTvSence, R.id.mTvWhite, R.id.mTvRed, R.id.mTvYellow, R.id.mTvGreen, R.id.mTvGreengrass, R.id.mTvBlue, R.id.mTvVoilet, R.id.mTvBack, R.id.mTvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvSetTime:
                ScreenSwitch.switchActivity(context, TimerListActivity.class, null);
                break;
            case R.id.mTvLightSwitch:
                switchDevice();
                break;
            case R.id.mTvMusic:
                goToMusic();
                break;
            case R.id.mTvSence:
                Bundle bundle = new Bundle();
                bundle.putBoolean("device_switch_status", isOn);
                ScreenSwitch.switchActivity(context, SceneActivity.class, bundle);
                break;
            case R.id.mTvWhite:
                mColorPicker.setHolo(false);
                setCheck(mTvWhite);
                changeWhite();
                break;
            case R.id.mTvRed:
                setCheck(mTvRed);
                // Preset colours are plain RGB ints with no alpha byte; setScene reads only their
                // red, green and blue parts.
                setScene(0xFF0000);
                break;
            case R.id.mTvYellow:
                setCheck(mTvYellow);
                setScene(0xFFFF00);
                break;
            case R.id.mTvGreen:
                setCheck(mTvGreen);
                setScene(0x00FF00);
                break;
            case R.id.mTvGreengrass:
                setCheck(mTvGreengrass);
                setScene(0x00FFFF);
                break;
            case R.id.mTvBlue:
                setCheck(mTvBlue);
                setScene(0x0000FF);
                break;
            case R.id.mTvVoilet:
                setCheck(mTvVoilet);
                setScene(0xA040F0);
                break;
            case R.id.mTvBack:
                ScreenSwitch.finish(context);
                break;
            case R.id.mTvRight:
                ScreenSwitch.switchActivity(context, MoreActivity.class, null);
                break;
        }
    }

    /**
     * Opens the music screen only if RECORD_AUDIO is granted and the current device's state
     * reports near-online. Otherwise a toast shows which condition failed.
     */
    private void goToMusic() {
        subscription = rxPermissions
                .request(Manifest.permission.RECORD_AUDIO)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            //判断灯的状态是否可以跳转
                            DTDeviceState state = DeviceManager.getDevicesState(App.getInstance().getCurrentDevice().getMac());
                            if (state.isNearOnline()) {
                                ScreenSwitch.switchActivity(context, MusicActivity.class, null);
                            } else {
                                MyToast.show(context, R.string.confirm_same_wifi);
                            }
                        } else {
                            MyToast.show(context, R.string.no_permission);
                        }
                    }
                });
    }

    /**
     * 开关灯
     */
    private void switchDevice() {
        // Requests the opposite of the last reported state. isOn is not changed here, so the icon
        // and preview update only when the device confirms through the callback, and two taps
        // before a reply send the same body.
        String body;
        if (isOn) {
            body = "00";
        } else {
            body = "01";
        }
        SendMessage.sendData(App.getInstance().getCurrentDevice().getMac(), "1003", body);
    }

    /**
     * 根据开关状态更新界面
     */
    private void showSwitchState(boolean on) {
        // When on, the on icon always shows and the preview shows the mode's colour, white in white
        // mode (status 1), at the brightness alpha. Off always shows the off icon and colour.
        if (on) {
            mTvLightSwitch.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.control_ic_switch_on_l, 0, 0);
            int light = mSbProgress.getProgress() + 25;
            if (light > 255) {
                light = 255;
            }
            if (status == 2) {
                mIvRgbLight.setBackgroundColor(Tools.getIntToColor(mColorPicker.getColor()));
            } else if (status == 1) {
                mIvRgbLight.setBackgroundColor(Color.WHITE);
            }
            mIvRgbLight.getBackground().setAlpha(light);
        } else {
            mTvLightSwitch.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.control_ic_switch_off_l, 0, 0);
            mIvRgbLight.setBackgroundColor(getResources().getColor(R.color.switch_off_light));
        }
    }

    /**
     * 设备回调
     */
    private DTIDeviceMessageCallback dtiDeviceMessageCallback = new DTIDeviceMessageCallback() {
        @Override
        public void onMessageReceive(String mac, String cmd, byte[] bytes) {
            // Messages for other devices are ignored; the MAC comparison with equals is
            // case-sensitive.
            if (mac.equals(App.getInstance().getCurrentDevice().getMac())) {
                Log.e(Tag, "s==" + mac + ",s1==" + cmd + ",bytes==" + Tools.bytesToHexString(bytes));
                // 1802 and 1803 carry the switch state in the first byte; any value other than 1
                // counts as off.
                if (cmd.equals("1802") || cmd.equals("1803")) {
                    isOn = bytes[0] == 1;
                    showSwitchState(isOn);
                } else if (cmd.equals("1801") && bytes.length == 5) {
                    isOn = bytes[4] == 1;
                    showSwitchState(isOn);
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in initData; without it the callback would keep a reference to this
        // activity after it is destroyed.
        DeviceManager.unregisterDeviceMessageCallback(dtiDeviceMessageCallback);
    }

    /**
     * Mode flag: 2 for colour (wheel or preset), 1 for white. It starts as 2, so the first
     * brightness release resends the wheel colour.
     */
    private int status = 2;

    /**
     * 设置白光
     */
    private void changeWhite() {
        // status is set before the off check, so pressing white while off still makes later
        // brightness releases and switch-on previews use white.
        status = 1;
        // Like the colour presets, white is only remembered while the light is off.
        if (!isOn) {
            return;
        }
        // Brightness maps to the white level as progress plus 25, capped at 255. Progress 100
        // gives 125, sent as bytes 0, 0, 0, 125 with all colour channels off.
        int progress = mSbProgress.getProgress();
        progress = progress + 25;
        if (progress > 255) {
            progress = 255;
        }
        byte[] data = new byte[4];
        data[0] = 0;
        data[1] = 0;
        data[2] = 0;
        data[3] = (byte) progress;
        mIvRgbLight.setBackgroundColor(Color.WHITE);
        mIvRgbLight.getBackground().setAlpha(progress);
        SendMessage.sendData("1001", Tools.bytesToHexString(data));
    }

    /**
     * 场景七彩
     */
    private void setScene(int color) {
        // Colour mode is set even when off, although then nothing is sent and the wheel is not
        // moved.
        status = 2;
        if (isOn) {
            int r = Color.red(color);
            int g = Color.green(color);
            int b = Color.blue(color);
            byte[] data = new byte[4];
            // Presets go out at full channel values, not scaled by brightness as in changeColor.
            // Violet 0xA040F0 becomes bytes 160, 64, 240, 0; 160 and 240 become negative Java
            // bytes but keep the same bits.
            data[0] = (byte) r;
            data[1] = (byte) g;
            data[2] = (byte) b;
            data[3] = 0x00;
            // Moves the wheel to the preset, so a later brightness release, which reads the
            // wheel's colour, resends this colour through changeColor.
            mColorPicker.setColor(color);
            int light = mSbProgress.getProgress() + 25;
            if (light > 255) {
                light = 255;
            }
            mIvRgbLight.setBackgroundColor(Tools.getIntToColor(color));
            mIvRgbLight.getBackground().setAlpha(light);
            SendMessage.sendData("1001", Tools.bytesToHexString(data));
        }
    }

    /**
     * Id of the highlighted preset or white button, 0 when none; clearSelect uses it to restore
     * that one button's normal icon.
     */
    private int select_tv_id = 0;

    /**
     * 选择颜色
     */
    private void setCheck(TextView tv) {
        // Highlights only while the light is on; when off, the previous highlight and select_tv_id
        // stay as they were.
        if (isOn) {
            clearSelect();
            switch (tv.getId()) {
                case R.id.mTvWhite:
                    mTvWhite.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.color_white, 0, 0);
                    break;
                case R.id.mTvRed:
                    mTvRed.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.color_red, 0, 0);
                    break;
                case R.id.mTvYellow:
                    mTvYellow.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.color_yellow, 0, 0);
                    break;
                case R.id.mTvGreen:
                    mTvGreen.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.color_green, 0, 0);
                    break;
                case R.id.mTvGreengrass:
                    mTvGreengrass.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.color_qin, 0, 0);
                    break;
                case R.id.mTvBlue:
                    mTvBlue.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.color_blue, 0, 0);
                    break;
                case R.id.mTvVoilet:
                    mTvVoilet.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.color_purple, 0, 0);
                    break;
            }
            select_tv_id = tv.getId();
        }
    }

    /**
     * 清除所有选择
     */
    private void clearSelect() {
        // At most one button is highlighted, so only the recorded one is reset; an id not listed
        // below is ignored.
        if (select_tv_id != 0) {
            switch (select_tv_id) {
                case R.id.mTvWhite:
                    mTvWhite.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.whte_nor, 0, 0);
                    break;
                case R.id.mTvRed:
                    mTvRed.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.red_nor, 0, 0);
                    break;
                case R.id.mTvYellow:
                    mTvYellow.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.yellow_nor, 0, 0);
                    break;
                case R.id.mTvGreen:
                    mTvGreen.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.green_weight_nor, 0, 0);
                    break;
                case R.id.mTvGreengrass:
                    mTvGreengrass.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.qin_nor, 0, 0);
                    break;
                case R.id.mTvBlue:
                    mTvBlue.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.blue_nor, 0, 0);
                    break;
                case R.id.mTvVoilet:
                    mTvVoilet.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.purple_nor, 0, 0);
                    break;
            }
        }
        // Reset outside the check, so calling this with nothing selected is harmless.
        select_tv_id = 0;
    }


    /**
     * Filled by the ViewBinder during initView and set back to null by its unbind. They are
     * package-visible so the binder can assign them.
     */
    @Bind(R.id.mTvBack)
    TextView mTvBack;
    @Bind(R.id.mTvRight)
    TextView mTvRight;
    @Bind(R.id.mTvTitle)
    TextView mTvTitle;
    @Bind(R.id.mLlBg2)
    RelativeLayout mLlBg2;
    @Bind(R.id.mTvSetTime)
    TextView mTvSetTime;
    @Bind(R.id.mTvLightSwitch)
    TextView mTvLightSwitch;
    @Bind(R.id.mTvSence)
    TextView mTvSence;
    @Bind(R.id.mLlBg)
    RelativeLayout mLlBg;
    @Bind(R.id.mColorPicker)
    ColorPicker mColorPicker;
    @Bind(R.id.mRlRGB)
    RelativeLayout mRlRGB;
    @Bind(R.id.mSbProgress)
    SeekBar mSbProgress;
    @Bind(R.id.mIvRgbLight)
    ImageView mIvRgbLight;
    @Bind(R.id.mTvWhite)
    TextView mTvWhite;
    @Bind(R.id.mTvRed)
    TextView mTvRed;
    @Bind(R.id.mTvYellow)
    TextView mTvYellow;
    @Bind(R.id.mTvGreen)
    TextView mTvGreen;
    @Bind(R.id.mTvGreengrass)
    TextView mTvGreengrass;
    @Bind(R.id.mTvBlue)
    TextView mTvBlue;
    @Bind(R.id.mTvVoilet)
    TextView mTvVoilet;
}
