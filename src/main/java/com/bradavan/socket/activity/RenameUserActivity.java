/*
 * Lets the user change their account name. The edit field is prefilled with the stored user name,
 * and a clear icon follows whether the field has text. The save button checks the trimmed name and
 * sends it through UserManager.setUserInfo. The reply is handled on the UI thread: on success the
 * stored name is updated, the new name is posted on EventBus with the tag "change_username_succ"
 * and the screen closes; otherwise an error toast is shown.
 */
package com.bradavan.socket.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.bradavan.lib.tools.Tools;
import com.bradavan.socket.R;
import com.bradavan.socket.utils.LogoutApp;
import com.bradavan.socket.utils.ServiceToast;

import org.simple.eventbus.EventBus;

public class RenameUserActivity extends BaseActivity  {

    /**
     * Set only in getLayoutId, so that must run before initView, initData or any handler uses it.
     */
    private RenameUserActivity context;
    @Bind(R.id.mTvBack)
    TextView mTvBack;
    @Bind(R.id.mTvRight)
    TextView mTvRight;
    @Bind(R.id.mTvTitle)
    TextView mTvTitle;
    @Bind(R.id.mEtDeviceName)
    EditText mEtDeviceName;
    @Bind(R.id.mIvDeleteName)
    ImageView mIvDeleteName;

    /**
     * Mirrors the raw, untrimmed field text on every change; changeUserName reads the field
     * itself, not this value.
     */
    private String nameStr="";


    @Override
    protected int getLayoutId() {
        context  =  this;
        return R.layout.activity_rename_user_layout;
    }

    @Override
    protected void initEvents() {


        mEtDeviceName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On gaining focus the icon is shown only for non-empty trimmed text, and an empty
                // field leaves the icon as it was; losing focus always hides it.
                if (hasFocus) {
                    String s = mEtDeviceName.getText().toString().trim();
                    if (s.length() > 0) {
                        mIvDeleteName.setVisibility(View.VISIBLE);
                    }
                } else {
                    mIvDeleteName.setVisibility(View.INVISIBLE);
                }

            }
        });

        mEtDeviceName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Unlike the focus check this is untrimmed, so a field holding only spaces still
                // shows the clear icon.
                nameStr = s.toString();
                if (nameStr.length() > 0) {
                    mIvDeleteName.setVisibility(View.VISIBLE);
                } else {
                    mIvDeleteName.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initView() {
        ButterKnife.bind(context);
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(context);
        mTvTitle.setText(R.string.change_name);
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText(R.string.save);
        mTvRight.setTextColor(getResources().getColor(R.color.home_font_sel));
        // Setting the text fires the watcher from initEvents if it is already attached, which then
        // shows the clear icon for a non-empty name.
        mEtDeviceName.setText(userInformation.getUserName());
    }


    @OnClick({R.id.mTvBack, R.id.mTvRight, R.id.mIvDeleteName})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvBack:
                ScreenSwitch.finish(context);
                break;
            case R.id.mTvRight:
                //修改用户名称
                changeUserName();
                break;
            case R.id.mIvDeleteName:
                // Clearing the text goes through onTextChanged, which hides the clear icon because
                // the length is now 0.
                mEtDeviceName.setText("");
                break;

        }
    }

    private void changeUserName() {
        // Surrounding spaces are dropped before the checks and before sending, so "  Home  " is
        // saved as "Home".
        final String nickName = mEtDeviceName.getText().toString().trim();
        if (TextUtils.isEmpty(nickName)) {
            MyToast.show(context, R.string.input_name);
            return;
        }

        // A name whose Tools.length exceeds 20 is rejected with a toast and nothing is sent.
        if (Tools.length(nickName) > 20) {
            MyToast.show(context, R.string.name_long);
            return;
        }

        // Only the name argument is given; the other four are null.
        UserManager.setUserInfo(nickName, null, null, null, null, new DTIOperateCallback<BaseResult>() {
            @Override
            public void onSuccess(final BaseResult baseResult, int code) {
                // Both callbacks hop to the UI thread through HandlerUtil.postUiThread before
                // touching toasts, the stored user or the activity.
                HandlerUtil.postUiThread(new HandlerUtil.GetResult() {
                    @Override
                    public void handlerResult() {
                        // A delivered reply can still carry a non-zero errcode. Only 0 counts as
                        // success; any other value is shown through ServiceToast and the screen
                        // stays open.
                        if (baseResult.getErrcode() == 0) {
                            MyToast.show(context, R.string.change_succ);
                            // The local user record is updated first, so userInformation already
                            // holds the new name when the event goes out.
                            userInformation.setUserName(nickName);
                            EventBus.getDefault().post(nickName, "change_username_succ");
                            ScreenSwitch.finish(context);
                        } else {
                            ServiceToast.toast(baseResult.getErrcode());
                        }
                    }
                });
            }

            @Override
            public void onFail(Object data, final int code, String errorMsg) {
                HandlerUtil.postUiThread(new HandlerUtil.GetResult() {
                    @Override
                    public void handlerResult() {
                        // The failure code is both shown and passed to LogoutApp.logout together
                        // with this activity.
                        ServiceToast.toast(code);
                        LogoutApp.logout(code, context);
                    }
                });
            }
        });


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound fields; the EventBus registration made in initData is removed here too.
        ButterKnife.unbind(context);
        EventBus.getDefault().unregister(context);
    }
}
