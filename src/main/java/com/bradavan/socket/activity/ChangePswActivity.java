/*
 * Changes the signed-in user's password. Three text watchers copy the old, new and confirmation
 * fields into oldPsw, newPsw and newPswC on every edit, and refresh the change button through
 * SetViewEnabled. A click on the button checks that the new password matches its confirmation and
 * has 6 to 18 characters, then calls UserManager.changePassword. Its callbacks are posted to the
 * UI thread, where success closes the screen and failure shows the returned code. The views must
 * be bound in initView before initData and initEvents use them.
 */
package com.bradavan.socket.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradavan.dtcloud.UserManager;
import com.bradavan.dtcloud.push.DTIOperateCallback;
import com.bradavan.dtcloud.result.BaseResult;
import com.bradavan.lib.base.BaseActivity;
import com.bradavan.lib.tools.HandlerUtil;
import com.bradavan.lib.tools.MyToast;
import com.bradavan.lib.tools.ScreenSwitch;
import com.bradavan.lib.tools.SetViewEnabled;
import com.bradavan.socket.R;
import com.bradavan.socket.utils.LogoutApp;
import com.bradavan.socket.utils.ServiceToast;

public class ChangePswActivity extends BaseActivity {

    private ChangePswActivity context;
    @Bind(R.id.mTvBack)
    TextView mTvBack;
    @Bind(R.id.mTvRight)
    TextView mTvRight;
    @Bind(R.id.mTvTitle)
    TextView mTvTitle;
    @Bind(R.id.mEtOldPsw)
    EditText mEtOldPsw;
    @Bind(R.id.mEtNewPsw)
    EditText mEtNewPsw;
    @Bind(R.id.view)
    View view;
    @Bind(R.id.mEtCNewPsw)
    EditText mEtCNewPsw;
    @Bind(R.id.mBtChangePsw)
    Button mBtChangePsw;

    /**
     * These hold the latest text of the three fields and stay null until the matching field is
     * first edited.
     */
    private String oldPsw;
    private String newPsw;
    private String newPswC;

    @Override
    protected int getLayoutId() {
        context = this;
        return R.layout.activity_change_psw_layout;
    }

    @Override
    protected void initData() {
        mTvTitle.setText(R.string.change_psw);
        // The three strings are still null here unless a field was already edited, so the button
        // starts in whatever state SetViewEnabled gives for null values.
        SetViewEnabled.setViewEnable(mBtChangePsw, oldPsw, newPsw, newPswC);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(context);
    }

    @Override
    protected void initEvents() {
        // Each watcher acts only in onTextChanged, so the copy and the button refresh happen on
        // every keystroke, paste or deletion.
        mEtNewPsw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                newPsw = s.toString();
                SetViewEnabled.setViewEnable(mBtChangePsw, oldPsw, newPsw, newPswC);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEtOldPsw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                oldPsw = s.toString();
                SetViewEnabled.setViewEnable(mBtChangePsw, oldPsw, newPsw, newPswC);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEtCNewPsw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                newPswC = s.toString();
                SetViewEnabled.setViewEnable(mBtChangePsw, oldPsw, newPsw, newPswC);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.mTvBack, R.id.mBtChangePsw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvBack:
                ScreenSwitch.finish(context);
                break;
            case R.id.mBtChangePsw:
                changePsw();
                break;
        }
    }

    private void changePsw() {
        // The comparison is exact: case and surrounding spaces count, since the texts are not
        // trimmed. A mismatch stops before the length check.
        if (!newPsw.equals(newPswC)) {
            MyToast.show(context, R.string.psw_different);
            return;
        }
        // Only the new password's length is checked, as an inclusive range: 5 characters is
        // rejected, 6 and 18 are accepted, and 19 is rejected. The old password is sent as typed,
        // with no local check.
        if (newPsw.length() > 18 || newPsw.length() < 6) {
            MyToast.show(context, R.string.psw_length);
            return;
        }
        // Both callbacks post their work through HandlerUtil.postUiThread before showing a toast
        // or finishing the activity.
        UserManager.changePassword(oldPsw, newPsw, new DTIOperateCallback<BaseResult>() {
            @Override
            public void onSuccess(final BaseResult baseResult, int code) {
                HandlerUtil.postUiThread(new HandlerUtil.GetResult() {
                    @Override
                    public void handlerResult() {
                        // An errcode of 0 is success, and the screen closes after the message. Any
                        // other errcode is shown through ServiceToast.
                        if (baseResult.getErrcode() == 0) {
                            MyToast.show(context, R.string.change_succ);
                            ScreenSwitch.finish(context);
                        } else {
                            ServiceToast.toast(baseResult.getErrcode());
                        }
                    }
                });
            }

            @Override
            public void onFail(Object o, final int code, String msg) {
                HandlerUtil.postUiThread(new HandlerUtil.GetResult() {
                    @Override
                    public void handlerResult() {
                        ServiceToast.toast(code);
                        // After the message, the same failure code and this activity are passed to
                        // LogoutApp.logout.
                        LogoutApp.logout(code, context);
                    }
                });
            }
        });
    }
}
