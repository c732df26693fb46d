/*
 * Resets an account password: the user enters an email or phone number, requests a verification
 * code, then submits it with a new password. Text watchers keep phoneStr, codeStr and pswStr in
 * step with the inputs and refresh the reset button and get-code view. Tools.isEmail(phoneStr)
 * picks the backend at each step: email goes through UserManager, while a phone number gets its
 * code from SMSSDK and resets through rollerSkatesService with the countryNum chosen in
 * CountryActivity. A successful send disables the get-code view and runs a 60-second countdown
 * with isSend set; onDestroy cancels the timer and unregisters the SMS handler registered in
 * initData.
 */
package com.bradavan.socket.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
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
import com.bradavan.lib.base.BaseActivity;
import com.bradavan.lib.constants.Constants;
import com.bradavan.lib.rotrofit.ParamsHelper;
import com.bradavan.lib.tools.MyToast;
import com.bradavan.lib.tools.ScreenSwitch;
import com.bradavan.lib.tools.SetViewEnabled;
import com.bradavan.lib.tools.Tools;
import com.bradavan.lib.tools.WindowUtils;
import com.bradavan.socket.R;
import com.bradavan.socket.utils.LogoutApp;
import com.bradavan.socket.utils.ServiceToast;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ForgetPswActivity extends BaseActivity {

    @Bind(R.id.mTvBack)
    TextView     mTvBack;
    @Bind(R.id.mTvTitle)
    TextView     mTvTitle;
    @Bind(R.id.mEtPhone)
    EditText     mEtPhone;
    @Bind(R.id.mEtCode)
    EditText     mEtCode;
    @Bind(R.id.mTvGetCode)
    TextView     mTvGetCode;
    @Bind(R.id.mEtPassword)
    EditText     mEtPassword;
    @Bind(R.id.mBtResetPsw)
    Button       mBtResetPsw;
    @Bind(R.id.mIvDeletePhone)
    ImageView    mIvDeletePhone;
    @Bind(R.id.mIvDeletePsw)
    ImageView    mIvDeletePsw;
    @Bind(R.id.mTvCountry)
    TextView     mTvCountry;
    @Bind(R.id.mRlCountry)
    RelativeLayout mRlCountry;

    /**
     * Matched again in onActivityResult to recognise the reply from CountryActivity; any other
     * request code leaves the country unchanged.
     */
    private static final int SELECT_COUNTRY = 2; // 请求码

    /**
     * These mirror the inputs; phoneStr is trimmed by its watcher while codeStr and pswStr are
     * kept exactly as typed, so spaces count toward the password length check.
     */
    private String phoneStr = "";
    private String codeStr  = "";
    private String pswStr   = "";
    /**
     * True from a successful code send until the countdown's onFinish; while it is set the phone
     * watcher leaves mTvGetCode alone, so editing the number cannot re-enable it mid-countdown.
     */
    private boolean isSend = false;
    private CountDownTimer timer;
    private PopupWindow sendPw;
    /**
     * Dialing prefix and name used for SMS codes and the phone reset until a country is picked;
     * both are replaced only by a RESULT_OK reply from CountryActivity.
     */
    private String countryNum = "+1";
    private String countryName = "United States of America";

    /**
     * Set in getLayoutId, so that method has to run before initView binds through it and before
     * any listener or callback uses it.
     */
    private ForgetPswActivity context;

    @Override
    protected int getLayoutId()
    {
        context = this;
        return R.layout.activity_forget_psw_layout;
    }

    @Override
    protected void initView()
    {
        ButterKnife.bind(context);
    }

    @Override
    protected void initEvents()
    {
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                phoneStr = charSequence.toString().trim();
                // The reset button's state depends on all three strings, so every watcher passes
                // all three rather than only its own value.
                SetViewEnabled.setViewEnable(mBtResetPsw, phoneStr, codeStr, pswStr);
                if (!isSend) {
                    SetViewEnabled.setViewEnable(mTvGetCode, phoneStr);
                }
                // The clear icon follows the trimmed text, so a number made only of spaces keeps
                // it hidden.
                if (phoneStr.length() > 0)
                {
                    mIvDeletePhone.setVisibility(View.VISIBLE);
                }else
                {
                    mIvDeletePhone.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // On gaining focus the icon appears only if there is text; losing focus always hides it,
        // so only the focused field can show its clear icon.
        mEtPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus)
                {
                    if (phoneStr.length() > 0)
                    {
                        mIvDeletePhone.setVisibility(View.VISIBLE);
                    }
                }else
                {
                    mIvDeletePhone.setVisibility(View.INVISIBLE);
                }
            }
        });

        mEtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                codeStr = charSequence.toString();
                SetViewEnabled.setViewEnable(mBtResetPsw, phoneStr, codeStr, pswStr);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mEtCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Any focus change on the code field hides both clear icons; the code field has no
                // clear icon of its own.
                mIvDeletePsw.setVisibility(View.INVISIBLE);
                mIvDeletePhone.setVisibility(View.INVISIBLE);
            }
        });

        mEtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                pswStr = charSequence.toString();
                SetViewEnabled.setViewEnable(mBtResetPsw, phoneStr, codeStr, pswStr);
                if (pswStr.length() > 0)
                {
                    mIvDeletePsw.setVisibility(View.VISIBLE);
                }else
                {
                    mIvDeletePsw.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mEtPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus)
                {
                    if (pswStr.length() > 0)
                    {
                        mIvDeletePsw.setVisibility(View.VISIBLE);
                    }
                }else
                {
                    mIvDeletePsw.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    protected void initData()
    {
        // Registered before any code can be requested so afterEvent receives the SMSSDK results;
        // onDestroy removes it.
        SMSSDK.registerEventHandler(eventHandler);
        // Sets the initial state from the empty strings, since the watchers only run after the
        // first edit.
        SetViewEnabled.setViewEnable(mBtResetPsw, phoneStr, codeStr, pswStr);
        SetViewEnabled.setViewEnable(mTvGetCode, phoneStr);
        mTvTitle.setText(R.string.forget_password);

        // 60000 ms in total with a tick every 1000 ms; onTick shows whole seconds left by integer
        // division, e.g. 42500 ms gives "42s".
        timer  =   new CountDownTimer(60000, 1000) {

            public void onTick(long millisUntilFinished)
            {
                String tvStr = millisUntilFinished / 1000 + "s";
                mTvGetCode.setText(tvStr);
            }

            // Restores the get-code view and clears isSend, after which the phone watcher again
            // controls its enabled state.
            public void onFinish()
            {
                mTvGetCode.setEnabled(true);
                mTvGetCode.setText(R.string.get_code);
                isSend = false;
            }
        };
    }

    /**
     * All six click listeners land here, and the view id selects the action.
     */
    @OnClick({R.id.mTvBack, R.id.mTvGetCode, R.id.mBtResetPsw, R.id.mIvDeletePhone, R.id.mIvDeletePsw,R.id.mRlCountry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mRlCountry:
                // Started for a result with SELECT_COUNTRY so onActivityResult can pick up the
                // chosen country.
                ScreenSwitch.switchActivity(context, CountryActivity.class, null,SELECT_COUNTRY);
                break;
            case R.id.mIvDeletePhone:
                // Clearing the text fires the phone watcher, which empties phoneStr, hides this
                // icon and refreshes both buttons.
                mEtPhone.setText("");
                break;
            case R.id.mTvGetCode:
                getCode();
                break;
            case R.id.mIvDeletePsw:
                // Same for the password field: its watcher empties pswStr and hides this icon.
                mEtPassword.setText("");
                break;
            case R.id.mBtResetPsw:
                changePsw();
                break;
            case R.id.mTvBack:
                ScreenSwitch.finish(context);
                break;
        }
    }

    /**
     * phoneStr is the trimmed text, so the check and the requests that follow see the same account.
     */
    private void getCode()
    {
        if (Tools.isEmail(phoneStr.trim()))
        {
            getCodeSdk();
        }else
        {
            getCodeMob();
        }
    }

    private void getCodeMob()
    {
        // The outcome arrives later in eventHandler.afterEvent, not here; countryNum supplies the
        // prefix, "+1" unless another country was picked.
        SMSSDK.getVerificationCode(countryNum, phoneStr);
    }

    private void getCodeSdk()
    {
        // A loading popup anchored to the code field; each callback closes it before anything
        // else.
        sendPw = WindowUtils.showLoadPopopWindow(context, mEtCode, getString(R.string.send));
        UserManager.getResetPasswordVcode(phoneStr, new DTIOperateCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult baseResult, int code) {
                WindowUtils.closePW(sendPw);
                if (baseResult.getErrcode() == 0)
                {
                    MyToast.show(context, R.string.send_succ);
                    // The toast goes out first; after that, a reply reaching a destroyed screen
                    // returns before touching the views or the timer, which onDestroy has set to
                    // null.
                    if (isDestroyed()) return;
                    mTvGetCode.setEnabled(false);
                    timer.start();
                    isSend = true;
                }else
                {
                    // A non-zero errcode is handed to ServiceToast and the countdown is not
                    // started, so the user can request again.
                    ServiceToast.toast(baseResult.getErrcode());
                }
            }

            @Override
            public void onFail(Object o, int code, String msg) {
                WindowUtils.closePW(sendPw);
                ServiceToast.toast(code);
                // Failures also pass the code to LogoutApp.logout along with the activity.
                LogoutApp.logout(code, context);
            }
        });
    }

    private void changePsw()
    {
        // Valid lengths are 6 through 18 inclusive: 6 or 18 characters go on to the reset, while 5
        // or 19 only show the length message.
        if (pswStr.length() > 18 || pswStr.length() < 6)
        {
            MyToast.show(context, R.string.psw_length);
        }else
        {
            // Same email test as getCode, so the reset goes to the backend that a code request for
            // this account would use.
            if (Tools.isEmail(phoneStr))
            {
                changePswSdk();
            }else
            {
                changePswService();
            }
        }
    }

    private void changePswService()
    {
        Log.e(Tag, "base===" + Constants.BASE_URL_MESSAGE);
        // The phone path sends the number, new password, code and countryNum in one request built
        // by ParamsHelper.
        Observable<com.bradavan.lib.result.BaseResult> observable = rollerSkatesService.resetPassword(ParamsHelper.getResetPswParams(phoneStr, pswStr, codeStr, "YOUR_MOB_APP_KEY",countryNum));
        // A null observable means no request is made and the user sees no message.
        if (observable != null)
        {
            // The request runs on the io scheduler and its result is delivered on the main thread,
            // where the toasts and finish have to run.
            observable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Action1<com.bradavan.lib.result.BaseResult>() {
                @Override
                public void call(com.bradavan.lib.result.BaseResult baseResult) {
                    if (baseResult.errcode == 0)
                    {
                        MyToast.show(context,R.string.change_psw_succ);
                        ScreenSwitch.finish(context);
                    }else {
                        ServiceToast.toast(baseResult.errcode);
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    // Any error before a result shows the generic network message and keeps the
                    // screen open.
                    MyToast.show(context, R.string.net_error);
                }
            });
        }
    }

    private void changePswSdk()
    {
        UserManager.resetPassword(phoneStr, pswStr, codeStr, new DTIOperateCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult baseResult, int code) {
                // Only errcode 0 finishes the screen; other codes keep it open so the user can
                // retry.
                if (baseResult.getErrcode() == 0)
                {
                    MyToast.show(context,R.string.change_psw_succ);
                    ScreenSwitch.finish(context);
                }else {
                    ServiceToast.toast(baseResult.getErrcode());
                }
            }

            @Override
            public void onFail(Object o, int code, String msg) {
                ServiceToast.toast(code);
                LogoutApp.logout(code, context);
            }
        });
    }

    /**
     * Receives SMSSDK callbacks for the phone path; it is registered in initData and unregistered
     * in onDestroy.
     */
    private EventHandler eventHandler =  new EventHandler() {
        @Override
        public void afterEvent(int event, int result, Object data) {
            super.afterEvent(event, result, data);
            // An error's message is parsed as JSON. If parsing fails, object stays null and the
            // network message is shown. If it parses, detail is shown only when status is positive
            // and detail is non-empty; otherwise nothing is shown.
            if (data instanceof Throwable) {
                Throwable throwable = (Throwable) data;
                JSONObject object = null;
                try {
                    object = new JSONObject(throwable.getMessage());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (object != null) {
                    final String des = object.optString("detail");
                    int status = object.optInt("status");
                    if (status > 0 && !TextUtils.isEmpty(des)) {
                        MyToast.show(context, des);
                    }
                } else {
                    MyToast.show(context, R.string.net_error);
                }

            }else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE){
                // View and timer changes are posted to the main thread, whichever thread delivers
                // the event.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyToast.show(context, R.string.send_succ);
                        if (isDestroyed()) return;
                        mTvGetCode.setEnabled(false);
                        timer.start();
                        isSend = true;
                    }
                });
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        switch (requestCode)
        {
            case SELECT_COUNTRY:
                if (resultCode == Activity.RESULT_OK)
                {
                    // Both extras come from CountryActivity's result intent; the name is displayed
                    // and the number becomes the prefix for later SMS and reset calls.
                    countryName = data.getStringExtra("country_name");
                    countryNum = data.getStringExtra("country_number");
                    mTvCountry.setText(countryName);
                }
                break;
        }
        // super is called for every request code, including SELECT_COUNTRY.
        super.onActivityResult(requestCode,resultCode,data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops onTick and onFinish from touching views after the screen
        // ends, and unregistering stops SMSSDK from calling into this handler.
        stopTimer();
        SMSSDK.unregisterEventHandler(eventHandler);
        ButterKnife.unbind(context);
    }

    private void stopTimer()
    {
        // The null check makes a second call do nothing, since the first call sets timer to null.
        if (timer != null)
        {
            timer.cancel();
            timer = null;
        }
    }
}
