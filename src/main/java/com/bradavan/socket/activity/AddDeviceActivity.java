/*
 * Collects the Wi-Fi network the phone is on and its password, then hands them with the device
 * type to DeviceOnlineActivity. onResume reads the current SSID and prefills any password saved
 * earlier under that SSID, the TextWatcher keeps pwdStr and the delete icon in step with the
 * field, and the next button saves the password back before switching screens. Registration on the
 * EventBus in initData is paired with unregistering in onDestroy.
 */
package com.bradavan.socket.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradavan.lib.base.BaseActivity;
import com.bradavan.lib.tools.MyToast;
import com.bradavan.lib.tools.ScreenSwitch;
import com.bradavan.lib.tools.SetViewEnabled;
import com.bradavan.lib.tools.Tools;
import com.bradavan.lib.tools.UtilSharedPreference;
import com.bradavan.socket.R;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * @ClassName:AddDeviceActivity
 * @Description: PackageName : com.bradavan.socket.activity
 * Description: 获取该设备需要连接的wifi名称,以及节点
 */
public class AddDeviceActivity extends BaseActivity {


    @Bind(R.id.mTvBack)
    TextView mTvBack;
    @Bind(R.id.mTvTitle)
    TextView mTvTitle;
    @Bind(R.id.mTvWifiName)
    TextView mTvWifiName;
    @Bind(R.id.mIvDeleteText)
    ImageView mIvDeleteText;
    @Bind(R.id.mCbShowNum)
    CheckBox mCbShowNum;
    @Bind(R.id.mBtNext)
    Button mBtNext;
    @Bind(R.id.mEtPassword)
    EditText mEtPassword;
    @Bind(R.id.mIvWifi)
    ImageView mIvWifi;
    /**
     * Set in getLayoutId and used for binding, EventBus registration and toasts, so it must be
     * assigned before initView and initData run.
     */
    private AddDeviceActivity context;
    private String pwdStr = "";
    private String SSID = "";
    private int device_type;

    @Override
    protected int getLayoutId() {
        context = this;
        return R.layout.activity_add_device_layout;
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(context);
        mTvTitle.setText(R.string.add_device);
        SetViewEnabled.setViewEnable(mBtNext, SSID, pwdStr);
        // The launching Intent must carry extras or getExtras() is null and this call fails; a
        // missing key yields 0. AddDeviceLightTipActivity passes 2, AddDeviceTipActivity forwards
        // its own value.
        device_type = getIntent().getExtras().getInt("device_type");
        // Type 3 swaps in an alternate Wi-Fi image and next-button background; every other type
        // keeps the layout's defaults.
        if (device_type == 3) {
            mIvWifi.setBackgroundResource(R.mipmap.add_img_wifi_weight);
            mBtNext.setBackgroundResource(R.drawable.next_selector_weight);
        }
    }

    @Override
    protected void initView() {
        ButterKnife.bind(context);
    }

    @Override
    protected void initEvents() {

        mEtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit, including setText from onResume or from the delete icon, lands here,
                // so pwdStr mirrors the field and the next button's state is recomputed from both
                // strings.
                pwdStr = s.toString();
                SetViewEnabled.setViewEnable(mBtNext, pwdStr, SSID);
                // The delete icon is shown only while there is text; INVISIBLE rather than GONE
                // keeps its space in the layout.
                if (s.length() > 0) {
                    mIvDeleteText.setVisibility(View.VISIBLE);
                } else {
                    mIvDeleteText.setVisibility(View.INVISIBLE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.mTvBack, R.id.mTvSetWifi, R.id.mIvDeleteText, R.id.mCbShowNum, R.id.mBtNext})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvBack:
                ScreenSwitch.finish(context);
                break;
            case R.id.mTvSetWifi:
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                break;
            case R.id.mIvDeleteText:
                // Clearing the text triggers onTextChanged, which empties pwdStr and hides this
                // icon.
                mEtPassword.setText("");
                break;
            case R.id.mCbShowNum:
                showPsw();
                break;
            //wifi名称,密码,类型
            case R.id.mBtNext:
                deviceOnline();
                break;
        }
    }

    private void deviceOnline() {
        if (!Tools.isWifiConnected(context)) {
            MyToast.show(context, R.string.open_wifi_first);
            return;
        }
        // The password is stored with the SSID as its key, which is how onResume later prefills it
        // when the phone is on the same network.
        UtilSharedPreference.saveString(context, SSID, pwdStr);
        Bundle bundle = new Bundle();
        bundle.putString("wifi_ssid", SSID);
        bundle.putInt("device_type", device_type);
        bundle.putString("wifi_password", pwdStr);
        ScreenSwitch.switchActivity(context, DeviceOnlineActivity.class, bundle);
        ScreenSwitch.finish(context);
    }

    /**
     * method is read once before any change, so at most one branch applies. Any other transformation is
     * left unchanged.
     */
    private void showPsw() {
        TransformationMethod method = mEtPassword.getTransformationMethod();
        if (method instanceof HideReturnsTransformationMethod) {
            mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        if (method instanceof PasswordTransformationMethod) {
            mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
    }


    /**
     * 用于获取最新的连接wifi
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Re-read on every resume, so returning from the system Wi-Fi settings opened by
        // mTvSetWifi picks up the new network. Every double quote is removed, so a name reported
        // as "Home" with quotes is shown and used as the key Home.
        SSID = Tools.getWifiName(context);
        SSID = SSID.replace("\"", "");

        mTvWifiName.setText(SSID);

        // Falls back to an empty string when nothing was saved for this SSID, which clears the
        // field.
        String pswStr = UtilSharedPreference.getStringValue(context, SSID, "");
        mEtPassword.setText(pswStr);


    }

    @Subscriber(tag = "finish_activity")
    public void finish(int value) {
        // The guard skips a second finish() if the activity is already closing, for example when
        // the event arrives after a back tap; the int payload is ignored.
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding and unregistering pair with bind in initView and register in initData, so no
        // further finish_activity events reach this activity after it is destroyed.
        ButterKnife.unbind(context);
        EventBus.getDefault().unregister(context);
    }
}
