/*
 * Runs the phone-and-password login screen. It restores the saved credentials and the chosen
 * country, and two text watchers keep phoneStr and pswStr in step with the fields. On login it
 * hands those strings to UserManager and stores the returned token and uid before opening
 * MainActivity. The country comes from preferences, from CountryActivity via onActivityResult, or
 * from a "register_succ" EventBus event, and is saved only after a successful login; views bound
 * in initView must exist before initData or initEvents use them.
 */
package com.bradavan.socket.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradavan.dtcloud.UserManager;
import com.bradavan.dtcloud.push.DTIOperateCallback;
import com.bradavan.dtcloud.result.LoginResult;
import com.bradavan.lib.base.BaseActivity;
import com.bradavan.lib.tools.MyToast;
import com.bradavan.lib.tools.ScreenSwitch;
import com.bradavan.lib.tools.SetViewEnabled;
import com.bradavan.lib.tools.UtilSharedPreference;
import com.bradavan.lib.tools.WindowUtils;
import com.bradavan.socket.R;
import com.bradavan.socket.bean.RegisterSuccBean;
import com.bradavan.socket.utils.ServiceToast;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class LoginActivity extends BaseActivity {
    /**
     * Self reference assigned in getLayoutId; every later use of context depends on getLayoutId
     * having run first.
     */
    private LoginActivity context;
    private PopupWindow loginPw;

    @Bind(R.id.mTvRegister)
    TextView mTvRegister;
    @Bind(R.id.mEtPhone)
    EditText mEtPhone;
    @Bind(R.id.mEtPassword)
    EditText mEtPassword;
    @Bind(R.id.mCbShowNum)
    CheckBox mCbShowNum;
    @Bind(R.id.mIvDeleteText)
    ImageView mIvDeleteText;
    @Bind(R.id.mBtLogin)
    Button mBtLogin;
    @Bind(R.id.mTvForgetPsw)
    TextView mTvForgetPsw;
    @Bind(R.id.mIvDeletePhone)
    ImageView mIvDeletePhone;
    @Bind(R.id.mIvDeletePsw)
    ImageView mIvDeletePsw;
    @Bind(R.id.mTvCountry)
    TextView mTvCountry;
    @Bind(R.id.mRlCountry)
    RelativeLayout mRlCountry;
    @Bind(R.id.mRlPhone)
    RelativeLayout mRlPhone;

    /**
     * The phone field's text watcher keeps this equal to the field's text, so login reads this
     * value rather than the view.
     */
    private String phoneStr = "";/*手机号*/
    private String pswStr = "";/*密码*/
    private String country = "";
    /**
     * Dialling code saved beside country; the login call does not send it.
     */
    private String countryNum = "";
    /**
     * Request code linking the CountryActivity launch in onViewClicked to its result in
     * onActivityResult.
     */
    private static final int SELECT_COUNTRY = 0x01;

    @Override
    protected int getLayoutId() {
        context = this;
        return R.layout.activity_login_layout;
    }

    @Override
    protected void initData() {
        // Registering lets getRegisterResult receive "register_succ" events; onDestroy undoes it.
        EventBus.getDefault().register(context);
        // This first check runs while both strings are still empty; it runs again once the saved
        // credentials are loaded below.
        SetViewEnabled.setViewEnable(mBtLogin, phoneStr, pswStr);
        // The defaults apply when nothing was saved yet; on a first run the screen shows United
        // States of America with +1.
        country = UtilSharedPreference.getStringValue(context, "country_name", "United States of America");
        countryNum = UtilSharedPreference.getStringValue(context, "country_number", "+1");
        mTvCountry.setText(country);

        phoneStr = userInformation.getUserPhone();
        pswStr = userInformation.getUserPsw();

        // If the text watchers are already attached, these calls also run them, which reassigns
        // the same strings and shows the delete icons for values that are not empty.
        mEtPhone.setText(phoneStr);
        mEtPassword.setText(pswStr);
        SetViewEnabled.setViewEnable(mBtLogin, phoneStr, pswStr);

    }

    @Override
    protected void initView() {
        ButterKnife.bind(context);
    }

    @Override
    protected void initEvents() {
        /*输入用户名*/
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit rewrites phoneStr and checks the login button again with both current
                // strings; the delete icon is visible exactly when the text is not empty.
                phoneStr = s.toString();
                SetViewEnabled.setViewEnable(mBtLogin, phoneStr, pswStr);
                if (phoneStr.length() > 0) {
                    mIvDeletePhone.setVisibility(View.VISIBLE);
                } else {
                    mIvDeletePhone.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        /**
         * 输入密码
         */
        mEtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                pswStr = s.toString();
                SetViewEnabled.setViewEnable(mBtLogin, phoneStr, pswStr);

                if (pswStr.length() > 0) {
                    mIvDeletePsw.setVisibility(View.VISIBLE);
                } else {
                    mIvDeletePsw.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // On focus the icon reappears only for text that is not empty; losing focus always hides
        // it, even if the watcher had shown it.
        mEtPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (pswStr.length() > 0) {
                        mIvDeletePsw.setVisibility(View.VISIBLE);
                    }
                } else {
                    mIvDeletePsw.setVisibility(View.INVISIBLE);
                }
            }
        });
        mEtPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (phoneStr.length() > 0) {
                        mIvDeletePhone.setVisibility(View.VISIBLE);
                    }
                } else {
                    mIvDeletePhone.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * One handler serves all eight clickable views, told apart by id; these ids must match the
     * ones wired in the view binder.
     */
    @OnClick({R.id.mCbShowNum, R.id.mRlCountry, R.id.mIvDeletePhone, R.id.mIvDeletePsw, R.id.mTvRegister,
            R.id.mBtLogin, R.id.mTvForgetPsw,R.id.mTvLanguage})
    public void onViewClicked(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.mCbShowNum:
                showPsw();
                break;
            case R.id.mRlCountry:
                ScreenSwitch.switchActivity(context, CountryActivity.class, null, SELECT_COUNTRY);
                break;
            case R.id.mIvDeletePhone:
                // Clearing the text fires the phone watcher, which empties phoneStr and hides this
                // icon.
                mEtPhone.setText("");
                break;
            case R.id.mIvDeletePsw:
                mEtPassword.setText("");
                break;
            case R.id.mTvRegister:
                ScreenSwitch.switchActivity(context, RegisterStepActivity.class, null);
                break;
            case R.id.mBtLogin:
                login();
                break;
            case R.id.mTvForgetPsw:
                ScreenSwitch.switchActivity(context, ForgetPswActivity.class, null);
                break;
            case R.id.mTvLanguage:
                bundle=new Bundle();
                bundle.putInt("status",0);//表示从登录界面进入到语言选择界面
                ScreenSwitch.switchActivity(context,LanguageActivity.class,bundle);
                break;
        }
    }

    /**
     * Toggles between masked and plain text based on the field's current transformation, not on
     * the checkbox state. Because method is read once, at most one branch applies; any other
     * transformation, including none, leaves the field unchanged.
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
     * 登录
     */
    private void login() {
        // The popup is anchored to the password field and kept in loginPw so that every callback
        // branch can close it.
        loginPw = WindowUtils.showLoadPopopWindow(context, mEtPassword, context.getString(R.string.logining));
        UserManager.loginUser(phoneStr, pswStr, new DTIOperateCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result, int code) {
                // Only an errcode of 0 counts as success; a result with errcode 5, for example,
                // closes the popup and toasts 5 without touching the stored user data.
                if (result.getErrcode() == 0) {
                    WindowUtils.closePW(loginPw);
                    MyToast.show(context, R.string.login_succ);
                    userInformation.setUserLoginStatus(true);
                    userInformation.setUserPhone(phoneStr);
                    userInformation.setUserPsw(pswStr);
                    userInformation.setUserToken(result.getData().getToken());
                    userInformation.setUserUid(result.getData().getUid());
                    // The country is saved only here, so a country picked or received from
                    // registration is lost on restart unless a login succeeds.
                    UtilSharedPreference.saveString(context, "country_name", country);
                    UtilSharedPreference.saveString(context, "country_number", countryNum);
                    ScreenSwitch.switchActivity(context, MainActivity.class, null);
                } else {
                    WindowUtils.closePW(loginPw);
                    ServiceToast.toast(result.getErrcode());
                }
            }

            @Override
            public void onFail(Object o, int code, String msg) {
                // Failures that bring no result report the callback's own code instead of an
                // errcode.
                WindowUtils.closePW(loginPw);
                ServiceToast.toast(code);
            }
        });

    }

    /**
     * Setting the two fields fires their watchers, which update phoneStr and pswStr; country and
     * countryNum are assigned directly.
     */
    @Subscriber(tag = "register_succ")
    private void getRegisterResult(RegisterSuccBean registerSuccBean) {
        mEtPhone.setText(registerSuccBean.phone);
        mEtPassword.setText(registerSuccBean.psw);
        country = registerSuccBean.country;
        countryNum = registerSuccBean.countryNum;
        mTvCountry.setText(country);
    }

    @Override
    protected void onDestroy() {
        // ButterKnife.unbind clears the view fields through the generated binder, so nothing may
        // touch them after this.
        super.onDestroy();
        EventBus.getDefault().unregister(context);
        ButterKnife.unbind(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes this activity together with the activities below it in the task that share
        // its affinity, and the method then returns false; other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishAffinity();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case SELECT_COUNTRY:
                // A cancelled pick leaves the previous country and code in place.
                if (resultCode == RESULT_OK) {
                    country = data.getStringExtra("country_name");
                    countryNum = data.getStringExtra("country_number");
                    mTvCountry.setText(country);
                }
                break;

            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


}
