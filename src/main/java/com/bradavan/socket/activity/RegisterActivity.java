/*
 * Drives the registration step for an account, either a phone number or an email, passed in the
 * launching intent's extras. It shows the account and keeps a code string and a password string in
 * step with the edit fields, and it passes them to SetViewEnabled to toggle the register button.
 * Verification codes come from SMSSDK, whose results arrive in eventHandler, or from UserManager
 * when Tools.isEmail matches the account. Register sends account, password, code and country
 * through rollerSkatesService; errcode 0 saves the country, posts a RegisterSuccBean on EventBus
 * and closes the screen. onDestroy undoes the timer, subscription, registrations and bindings.
 */
package com.bradavan.socket.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.bradavan.dtcloud.UserManager;
import com.bradavan.dtcloud.push.DTIOperateCallback;
import com.bradavan.dtcloud.result.BaseResult;
import com.bradavan.dtcloud.result.RegisterResult;
import com.bradavan.lib.base.BaseActivity;
import com.bradavan.lib.rotrofit.ParamsHelper;
import com.bradavan.lib.tools.MyToast;
import com.bradavan.lib.tools.ScreenSwitch;
import com.bradavan.lib.tools.SetViewEnabled;
import com.bradavan.lib.tools.Tools;
import com.bradavan.lib.tools.UtilSharedPreference;
import com.bradavan.lib.tools.WindowUtils;
import com.bradavan.socket.R;
import com.bradavan.socket.bean.RegisterSuccBean;
import com.bradavan.socket.utils.LogoutApp;
import com.bradavan.socket.utils.ServiceToast;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class RegisterActivity extends BaseActivity {

    @Bind(R.id.mTvBack)
    TextView mTvBack;
    @Bind(R.id.mTvRight)
    TextView mTvRight;
    @Bind(R.id.mTvTitle)
    TextView mTvTitle;
    @Bind(R.id.mTvAccountTip)
    TextView mTvAccountTip;
    @Bind(R.id.mTvAccount)
    TextView mTvAccount;
    @Bind(R.id.mEtCode)
    EditText mEtCode;
    @Bind(R.id.mTvGetCode)
    TextView mTvGetCode;
    @Bind(R.id.mEtPassword)
    EditText mEtPassword;
    @Bind(R.id.mBtRegister)
    Button mBtRegister;
    @Bind(R.id.mTvAggrement)
    TextView mTvAggrement;
    @Bind(R.id.mIvDeletePsw)
    ImageView mIvDeletePsw;
    @Bind(R.id.mRlCode)
    RelativeLayout mRlCode;
    @Bind(R.id.mRlPsw)
    RelativeLayout mRlPsw;
    /**
     * Start as empty strings so the length checks and SetViewEnabled calls see "" rather than null
     * before any typing; phoneStr is replaced by the account extra in initData.
     */
    private String phoneStr = "";
    private String codeStr = "";
    private String pswStr = "";
    private RegisterActivity context;
    private CountDownTimer timer;
    private String countryNum;
    private String countryName;
    /**
     * Set from the "account_type" extra in initData; it is false until then.
     */
    private boolean isEmail = false;
    private PopupWindow sendPw;
    private Subscription subscription;

    @Override
    protected int getLayoutId() {
        // context is assigned here as a side effect, and binding, toasts, EventBus and
        // ScreenSwitch all use it afterward.
        context = this;
        return R.layout.activity_register_layout;
    }

    @Override
    protected void initEvents() {
        // The code field's watcher is added only when isEmail is false at this point; email
        // accounts hide the code row.
        if (!isEmail) {
            mEtCode.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    codeStr = s.toString();
                    // Each change to the code field re-evaluates the register button from the
                    // latest code and password.
                    SetViewEnabled.setViewEnable(mBtRegister, codeStr, pswStr);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }

        mEtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                pswStr = s.toString();
                // Password edits pass the code too, except for email accounts, which have no code.
                SetViewEnabled.setViewEnable(mBtRegister, isEmail ? pswStr : codeStr, pswStr);
                // Typing "a" shows the delete icon and clearing the field hides it again;
                // INVISIBLE keeps the icon's layout space.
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

        mEtCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Both gaining and losing focus on the code field hide the password delete icon.
                mIvDeletePsw.setVisibility(View.INVISIBLE);
            }
        });

        mEtPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Returning to the password field restores the icon only when a password is
                // already typed.
                if (hasFocus) {
                    if (pswStr.length() > 0)
                        mIvDeletePsw.setVisibility(View.VISIBLE);
                } else {
                    mIvDeletePsw.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    protected void initView() {
        ButterKnife.bind(context);
    }

    @Override
    protected void initData() {
        // Both registrations are undone in onDestroy, which keeps the handler and the subscriber
        // list from retaining this activity.
        SMSSDK.registerEventHandler(eventHandler);
        EventBus.getDefault().register(context);
        mTvTitle.setText(R.string.register);

        // Runs 60000 ms in 1000 ms ticks. onTick shows whole seconds left using integer division:
        // 59400 ms gives 59 and the label "59s". onFinish re-enables the button and restores its
        // label.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String tvStr = millisUntilFinished / 1000 + "s";
                mTvGetCode.setText(tvStr);
            }

            @Override
            public void onFinish() {
                mTvGetCode.setEnabled(true);
                mTvGetCode.setText(R.string.get_code);
            }
        };

        Bundle bundle = getIntent().getExtras();
        // Account type, account, country number and country name all come from the intent extras.
        isEmail = bundle.getBoolean("account_type");

        phoneStr = bundle.getString("account");
        countryNum = bundle.getString("country_number");
        countryName = bundle.getString("country_name");
        if (isEmail) {
            mRlCode.setVisibility(View.GONE);
            mTvAccountTip.setText(R.string.email_tip);
        } else {
            mRlCode.setVisibility(View.VISIBLE);
            mTvAccountTip.setText(R.string.send_code_to);
            // The phone path starts the countdown on entry and keeps get-code disabled until
            // onFinish.
            timer.start();
            mTvGetCode.setEnabled(false);
        }
        mTvAccount.setText(phoneStr);
    }

    /**
     * SMSSDK result callback. A Throwable payload is read as JSON and its "detail" is shown only
     * when "status" is above 0 and detail is non-empty. A message that does not parse shows
     * net_error instead. A successful code request restarts the countdown, and other events are
     * ignored.
     */
    private EventHandler eventHandler = new EventHandler() {
        @Override
        public void afterEvent(int event, int result, Object data) {
            super.afterEvent(event, result, data);
            if (data instanceof Throwable) {
                Throwable throwable = (Throwable) data;
                JSONObject object = null;
                try {
                    // The JSONObject constructor throws on non-JSON text, leaving object null and
                    // selecting the net_error branch.
                    object = new JSONObject(throwable.getMessage());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (object != null) {
                    String des = object.optString("detail");
                    int status = object.optInt("status");
                    if (status > 0 && !TextUtils.isEmpty(des)) MyToast.show(context, des);
                } else {
                    MyToast.show(context, R.string.net_error);
                }
            } else {
                if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                    // View and timer changes are posted to the UI thread with runOnUiThread rather
                    // than made directly in the callback.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MyToast.show(context, R.string.send_succ);
                            // After onDestroy, stopTimer has set timer to null, so this guard
                            // keeps a late callback from calling start on it or touching unbound
                            // views.
                            if (isDestroyed()) return;
                            mTvGetCode.setEnabled(false);
                            timer.start();
                        }
                    });
                }
            }
        }
    };

    @OnClick({R.id.mTvGetCode, R.id.mIvDeletePsw, R.id.mBtRegister, R.id.mTvBack, R.id.mTvAggrement})
    public void onViewClicked(View view) {
        // Dispatches by view id; ids without a case do nothing.
        switch (view.getId()) {
            case R.id.mTvGetCode:
                getCode();
                break;

            case R.id.mIvDeletePsw:
                // Clearing the text fires the password watcher, which empties pswStr, hides the
                // icon and updates the register button.
                mEtPassword.setText("");
                break;
            case R.id.mBtRegister:
                register();
                break;
            case R.id.mTvBack:
                ScreenSwitch.finish(context);
                break;
        }
    }

    private void register() {
        registerService();
    }

    private void registerService() {
        // Parameters are taken from the fields' current values. A null observable ends the attempt
        // without any message.
        Observable<RegisterResult> observable = rollerSkatesService.registerUser(ParamsHelper.getRegisterParams(phoneStr, pswStr, codeStr, "YOUR_SMS_APP_KEY", countryNum, countryName));
        if (null == observable) return;
        // subscribeOn(io) runs the request off the main thread, and observeOn(mainThread) delivers
        // the result where views can be updated. The Subscription is kept so onDestroy can cancel
        // a pending request.
        subscription = observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<RegisterResult>() {
                    @Override
                    public void call(RegisterResult registerResult) {
                        // Only errcode 0 counts as success; any other code is passed to
                        // ServiceToast.toast.
                        if (0 == registerResult.getErrcode()) {
                            MyToast.show(context, R.string.register_succ);
                            UtilSharedPreference.saveString(context, "country_name", countryName);
                            UtilSharedPreference.saveString(context, "country_number", countryNum);
                            RegisterSuccBean bean = new RegisterSuccBean(countryName, countryNum, phoneStr, pswStr);
                            // Subscribers registered for the "register_succ" tag receive the
                            // country and credentials before this screen finishes.
                            EventBus.getDefault().post(bean, "register_succ");
                            ScreenSwitch.finish(context);
                        } else {
                            ServiceToast.toast(registerResult.getErrcode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any stream error, such as a network failure, shows the generic net_error
                        // toast.
                        MyToast.show(context, R.string.net_error);
                    }
                });
    }

    private void registerSdk() {
        // Registers through UserManager with an empty third argument. Success repeats
        // registerService's save, post and finish steps, and failure passes the code to both
        // ServiceToast and LogoutApp.logout.
        UserManager.registerUser(phoneStr, pswStr, "", new DTIOperateCallback<RegisterResult>() {
            @Override
            public void onSuccess(RegisterResult registerResult, int code) {
                MyToast.show(context, R.string.register_succ);

                UtilSharedPreference.saveString(context, "country_name", countryName);
                UtilSharedPreference.saveString(context, "country_number", countryNum);
                RegisterSuccBean bean = new RegisterSuccBean(countryName, countryNum, phoneStr, pswStr);
                EventBus.getDefault().post(bean, "register_succ");
                ScreenSwitch.finish(context);
            }

            @Override
            public void onFail(Object o, int code, String msg) {
                ServiceToast.toast(code);
                LogoutApp.logout(code, context);
            }
        });
    }

    private void getCode() {

        // The source is chosen by the account text itself, not by isEmail. For example, a phone
        // number goes to SMSSDK with countryNum, while an address matching Tools.isEmail goes to
        // UserManager.
        if (Tools.isEmail(phoneStr)) {
            getCodeSdk();
        } else {
            getCodeMob();
        }
    }

    private void getCodeMob() {
        // The result comes back asynchronously through eventHandler.afterEvent, not from this
        // call.
        SMSSDK.getVerificationCode(countryNum, phoneStr);
    }

    private void getCodeSdk() {
        // The loading popup anchored to mEtCode is closed in both onSuccess and onFail, so it
        // cannot stay on screen after the request completes.
        sendPw = WindowUtils.showLoadPopopWindow(context, mEtCode, getString(R.string.send));
        UserManager.getRegisterVcode(phoneStr, new DTIOperateCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult baseResult, int code) {
                WindowUtils.closePW(sendPw);
                if (0 == baseResult.getErrcode()) {
                    MyToast.show(context, R.string.send_succ);
                    // The same destroyed check as in eventHandler protects the nulled timer and
                    // unbound views.
                    if (isDestroyed()) return;
                    mTvGetCode.setEnabled(false);
                    timer.start();
                } else {
                    ServiceToast.toast(baseResult.getErrcode());
                }
            }

            @Override
            public void onFail(Object o, int code, String msg) {
                WindowUtils.closePW(sendPw);
                ServiceToast.toast(code);
                LogoutApp.logout(code, context);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopTimer();
        // Unsubscribing drops a pending registration result, so its callback cannot toast or
        // finish this activity after destruction.
        if (subscription != null) subscription.unsubscribe();
        SMSSDK.unregisterEventHandler(eventHandler);
        EventBus.getDefault().unregister(context);
        ButterKnife.unbind(context);
    }

    private void stopTimer() {
        // The null check and reset make a repeated call do nothing.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
