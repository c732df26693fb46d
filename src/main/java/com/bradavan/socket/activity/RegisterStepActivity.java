/*
 * Collects a registration account and a country and then moves on to RegisterActivity. On next, an
 * email address goes straight to registerAccount, while a numeric entry first asks the SMS SDK for
 * a code. The SDK callback then calls registerAccount on the UI thread. isInFront gates that
 * callback: onResume sets it and registerAccount clears it. onActivityResult takes the picked
 * country from CountryActivity, and a "register_succ" event closes the screen.
 */
package com.bradavan.socket.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.bradavan.lib.base.BaseActivity;
import com.bradavan.lib.tools.MyToast;
import com.bradavan.lib.tools.ScreenSwitch;
import com.bradavan.lib.tools.Tools;
import com.bradavan.socket.R;
import com.bradavan.socket.bean.RegisterSuccBean;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class RegisterStepActivity extends BaseActivity {

    /**
     * Request code sent when launching CountryActivity and matched again in onActivityResult.
     */
    private static final int SELECT_COUNTRY = 2;//选择国家
    @Bind(R.id.mTvBack)
    TextView mTvBack;
    @Bind(R.id.mTvTitle)
    TextView mTvTitle;
    @Bind(R.id.mTvCountryNumber)
    TextView mTvCountryNumber;
    @Bind(R.id.mTvCountry)
    TextView mTvCountry;
    @Bind(R.id.mRlCountry)
    RelativeLayout mRlCountry;
    @Bind(R.id.mEtPhone)
    EditText mEtPhone;
    @Bind(R.id.mIvDeletePhone)
    ImageView mIvDeletePhone;
    @Bind(R.id.mRlPhone)
    RelativeLayout mRlPhone;
    @Bind(R.id.mBtNext)
    Button mBtNext;
    /**
     * Defaults stay in force until the country picker returns; they are sent with the code request
     * and forwarded to RegisterActivity.
     */
    private String countryName = "United States of America";
    private String countryNum = "+1";
    private String phoneStr;
    private RegisterStepActivity context;

    @Override
    protected int getLayoutId() {
        // context is assigned here, so any hook that uses it must run after getLayoutId.
        context = this;
        return R.layout.activity_register_step_layout;
    }

    @Override
    protected void initEvents() {
        SMSSDK.registerEventHandler(eventHandler);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(context);
    }

    @Override
    protected void initData() {
        // Registration lets registerSucc receive events tagged "register_succ"; onDestroy undoes
        // it.
        EventBus.getDefault().register(context);
        mTvTitle.setText(R.string.register);
    }

    @OnClick({R.id.mBtNext, R.id.mRlCountry, R.id.mIvDeletePhone, R.id.mTvBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mBtNext:
                judgeAccount();
                break;
            case R.id.mRlCountry:
                ScreenSwitch.switchActivityForResult(context, CountryActivity.class, null, SELECT_COUNTRY);
                break;
            case R.id.mIvDeletePhone:
                mEtPhone.setText("");
                break;
            case R.id.mTvBack:
                ScreenSwitch.finish(context);
                break;
        }
    }

    /**
     * Any "register_succ" post closes this step, so the user does not land back on it after
     * finishing registration.
     */
    @Subscriber(tag = "register_succ")
    private void registerSucc(RegisterSuccBean bean) {
        finish();
    }

    /**
     * The email check runs first, so input that passes both checks is treated as an email. The
     * flag is forwarded as account_type.
     */
    private boolean isEmail;//是否邮箱注册
    //注册流程
    private void judgeAccount() {
        // Trimmed input decides the route: "123456" requests an SMS code, while "abc" matches
        // neither check and only shows the phone_error toast.
        phoneStr = mEtPhone.getText().toString().trim();
        if (Tools.isEmail(phoneStr)) {
            //邮箱免验证码
            isEmail = true;
            registerAccount();
        } else if (Tools.isNumeric(phoneStr)) {
            isEmail = false;
            //手机号码申请验证码
            SMSSDK.getVerificationCode(countryNum, phoneStr);
        } else {
            //普通字符串不允许注册
            MyToast.show(context, R.string.phone_error);
        }
    }

    /**
     * Keeps SMS callbacks from acting after the user has moved on; it is cleared only in
     * registerAccount and set again in onResume.
     */
    private boolean isInFront;

    @Override
    protected void onResume() {
        super.onResume();
        isInFront = true;
    }
    //进入注册界面
    private void registerAccount() {
        // Cleared before navigating, so a late SDK callback cannot show toasts or open a second
        // RegisterActivity until this screen resumes.
        isInFront = false;
        Bundle bundle = new Bundle();
        bundle.putString("country_name", countryName);
        bundle.putString("country_number", countryNum);
        bundle.putBoolean("account_type", isEmail);
        bundle.putString("account", phoneStr);
        ScreenSwitch.switchActivity(context, RegisterActivity.class, bundle);
    }

    private EventHandler eventHandler = new EventHandler() {

        @Override
        public void afterEvent(int event, int result, Object data) {
            super.afterEvent(event, result, data);
            if (isInFront) {
                if (data instanceof Throwable) {
                    Throwable throwable = (Throwable) data;
                    JSONObject object = null;
                    try {
                        object = new JSONObject(throwable.getMessage());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (object != null) {
                        String des = object.optString("detail");
                        int status = object.optInt("status");
                        if (status > 0 && !TextUtils.isEmpty(des)) {
                            MyToast.show(context, des);
                        }
                    } else {
                        MyToast.show(context, R.string.net_error);
                    }
                } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                    //获取验证码回调
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MyToast.show(context, R.string.send_succ);
                            registerAccount();
                        }
                    });
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes both registrations made during setup, so neither the SMS handler nor the event
        // subscriber outlives the activity.
        SMSSDK.unregisterEventHandler(eventHandler);
        EventBus.getDefault().unregister(context);
        ButterKnife.unbind(context);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case SELECT_COUNTRY:
                if (resultCode == RESULT_OK) {
                    // With RESULT_OK, data is read without a null check, so CountryActivity must
                    // return both extras.
                    countryName = data.getStringExtra("country_name");
                    countryNum = data.getStringExtra("country_number");
                    mTvCountry.setText(countryName);
                    mTvCountryNumber.setText(countryNum);
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
