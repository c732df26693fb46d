/*
 * Lets the user pick a colour and brightness for a new scene, shows a preview and saves the scene
 * locally. The picker and seek bar listeners update the preview's alpha. While isOn is true, they
 * also send the scaled RGB to the current device through changeColor. isOn is set by the device
 * message callback, which initData registers before sending a request. addScene checks the name,
 * appends a scaled colour entry to the scene list stored under the device's MAC, and closes the
 * screen.
 */
package com.bradavan.socket.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradavan.dtcloud.DeviceManager;
import com.bradavan.dtcloud.push.DTIDeviceMessageCallback;
import com.bradavan.lib.application.App;
import com.bradavan.lib.base.BaseActivity;
import com.bradavan.lib.tools.MyToast;
import com.bradavan.lib.tools.ObjectSaveUtils;
import com.bradavan.lib.tools.ScreenSwitch;
import com.bradavan.lib.tools.Tools;
import com.bradavan.socket.R;
import com.bradavan.socket.bean.SceneListBean;
import com.bradavan.socket.holocolorpicker.ColorPicker;
import com.bradavan.socket.utils.SendMessage;

import java.util.List;

import org.simple.eventbus.EventBus;

public class AddSceneActivity extends BaseActivity {
    @Bind(R.id.mTvBack)
    TextView mTvBack;
    @Bind(R.id.mTvRight)
    TextView mTvRight;
    @Bind(R.id.mTvTitle)
    TextView mTvTitle;
    @Bind(R.id.mColorPicker)
    ColorPicker mColorPicker;
    @Bind(R.id.mIvRgbLight)
    ImageView mIvLightBg;
    @Bind(R.id.mSbProgress)
    SeekBar mSbProgress;
    @Bind(R.id.mEtName)
    EditText mEtName;
    private AddSceneActivity context;
    /**
     * isShow makes the light-off toast appear at most once per screen instance. isOn starts false,
     * so no colour is sent until a "1802" message reports the light as on.
     */
    private boolean isShow = false;
    private boolean isOn;

    @Override
    protected int getLayoutId() {
        context = this;
        return R.layout.activity_add_scene_layout;
    }

    @Override
    protected void initEvents() {
        mColorPicker.setOnColorChangedListener(new ColorPicker.OnColorChangedListener() {
            @Override
            public void onColorChanged(int color) {
                mIvLightBg.setBackgroundColor(color);
                // Alpha is progress plus 12, so progress 0 still leaves a faint preview instead of
                // a fully transparent one.
                mIvLightBg.getBackground().setAlpha(mSbProgress.getProgress() + 12);
            }
        });
        mColorPicker.setOnColorSelectedListener(new ColorPicker.OnColorSelectedListener() {
            @Override
            public void onColorSelected(int color) {
                // Only a finished selection is sent, and only while the light is on;
                // onColorChanged just updates the preview.
                if (isOn) {
                    changeColor(color);
                }
            }
        });
        mSbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mIvLightBg.getBackground().setAlpha(progress + 12);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (isOn) {
                    changeColor(mColorPicker.getColor());
                }
            }
        });
    }

    /**
     * Scales each channel by (progress + 12) / 255 and sends the three bytes plus a trailing 0 as
     * hex under command 1001. Example: progress 88 gives alpha 100 and light ≈0.392, so a red of
     * 200 becomes 78.43, which the cast cuts to 78.
     */
    private void changeColor(int color) {
        int alpha = mSbProgress.getProgress() + 12;
        float light = alpha / 255.0f;
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        byte[] data = {(byte) (red * light), (byte) (green * light), (byte) (blue * light), 0};
        SendMessage.sendData("1001", Tools.bytesToHexString(data));
    }

    @Override
    protected void initView() {
        ButterKnife.bind(context);
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(context);
        mTvTitle.setText(R.string.create_scene);
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText(R.string.save);
        // The preview starts from the picker's current colour and the bar's starting progress,
        // using the same +12 alpha the listeners apply later.
        mIvLightBg.setBackgroundColor(mColorPicker.getColor());
        mIvLightBg.getBackground().setAlpha(mSbProgress.getProgress() + 12);
        // The callback is registered before the 1002 request goes out, so messages that arrive
        // afterwards are handled.
        DeviceManager.registerDeviceMessageCallback(deviceMessageCallback);
        SendMessage.sendData("1002", "00");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.mTvBack, R.id.mTvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvBack:
                ScreenSwitch.finish(context);
                break;
            case R.id.mTvRight:
                addScene();
                break;
        }
    }

    private void addScene() {
        String name = mEtName.getText().toString().trim();
        // Because the name is trimmed, an all-space name counts as empty; empty names and names
        // longer than 10 characters get a toast and nothing is saved.
        if (TextUtils.isEmpty(name)) {
            MyToast.show(context, R.string.input_scene_name);
        } else if (name.length() > 10) {
            MyToast.show(context, R.string.no_more_ten);
        } else {
            // Scene lists are stored per device, under the key prefix followed by the current
            // device's MAC.
            SceneListBean sceneListBean = (SceneListBean) ObjectSaveUtils.getObject(context, "device_scene_list" + App.getInstance().getCurrentDevice().getMac());
            List<SceneListBean.DataBean> list = sceneListBean.getData();
            int color = mColorPicker.getColor();
            int red = Color.red(color);
            int green = Color.green(color);
            int blue = Color.blue(color);
            int alpha = mSbProgress.getProgress() + 12;
            float light = alpha / 255.0f;
            // Uses the same scaling as changeColor, but puts 0xff in the first byte and has no
            // trailing 0. Tools.bytesToInt then packs the bytes into the stored scene colour.
            byte[] b = {(byte) 0xff, (byte) (red * light), (byte) (green * light), (byte) (blue * light)};
            color = Tools.bytesToInt(b);
            // The new id is the list size plus one; with three saved scenes, the new entry gets id
            // 4.
            SceneListBean.DataBean dataBean = new SceneListBean.DataBean(list.size() + 1, 1, color, name, color);
            list.add(dataBean);
            sceneListBean.setData(list);
            ObjectSaveUtils.saveObject(context, "device_scene_list" + App.getInstance().getCurrentDevice().getMac(), sceneListBean);
            MyToast.show(context, R.string.add_scene_succ);
            ScreenSwitch.finish(context);
        }
    }

    private DTIDeviceMessageCallback deviceMessageCallback = new DTIDeviceMessageCallback() {
        @Override
        public void onMessageReceive(String mac, String cmd, byte[] data) {
            // Messages from any other device are ignored.
            if (mac.equals(App.getInstance().getCurrentDevice().getMac())) {
                if (cmd.equals("1802")) {  // light on/off state
                    // Any first byte other than 1 counts as off.
                    isOn = data[0] == 1;
                    if (!isOn && !isShow) {
                        MyToast.show(context, R.string.suggest_open_light);
                        isShow = true;
                    }
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(context);
        ButterKnife.unbind(context);
        // Unregistering stops device messages from reaching this screen after it is destroyed.
        DeviceManager.unregisterDeviceMessageCallback(deviceMessageCallback);
    }
}
