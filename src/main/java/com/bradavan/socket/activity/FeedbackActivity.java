/*
 * Collects a feedback message and a contact entry and submits them through
 * UserManager.userFeedback. getLayoutId stores the activity in context, initView binds the views,
 * and initData turns the right-hand header view into a visible submit label. Tapping it runs
 * commit, which checks both inputs before sending and closes the screen only after a success
 * reply.
 */
package com.bradavan.socket.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradavan.dtcloud.UserManager;
import com.bradavan.dtcloud.push.DTIOperateCallback;
import com.bradavan.dtcloud.result.BaseResult;
import com.bradavan.lib.base.BaseActivity;
import com.bradavan.lib.tools.MyToast;
import com.bradavan.lib.tools.ScreenSwitch;
import com.bradavan.socket.R;
import com.bradavan.socket.utils.LogoutApp;
import com.bradavan.socket.utils.ServiceToast;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BaseActivity {

    @Bind(R.id.mTvBack)
    TextView mTvBack;
    @Bind(R.id.mTvRight)
    TextView mTvRight;
    @Bind(R.id.mTvTitle)
    TextView mTvTitle;
    @Bind(R.id.mEtContent)
    EditText mEtContent;
    @Bind(R.id.mEtPhone)
    EditText mEtPhone;

    /**
     * Set in getLayoutId and used by binding, toasts and the asynchronous callbacks, so
     * getLayoutId must be called before initView.
     */
    private FeedbackActivity context;

    @Override
    protected int getLayoutId() {
        context = this;
        return R.layout.activity_feedback_layout;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(context);
    }

    @Override
    protected void initData() {
        mTvTitle.setText(R.string.feedback);
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setTextColor(getResources().getColor(R.color.home_font_sel));
        mTvRight.setText(R.string.commit);

    }

    @Override
    protected void initEvents() {

    }

    @OnClick({R.id.mTvBack, R.id.mTvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvBack:
                ScreenSwitch.finish(context);
                break;
            case R.id.mTvRight:
                commit();
                break;
        }
    }

    private void commit() {
        // Trimming first means input made only of spaces counts as empty and is rejected.
        String content = mEtContent.getText().toString().trim();
        String contact = mEtPhone.getText().toString().trim();

        // Content is checked before contact, so when both are blank only the problem prompt is
        // shown.
        if (TextUtils.isEmpty(content)) {
            MyToast.show(context, R.string.write_proble);
        } else if (TextUtils.isEmpty(contact)) {
            MyToast.show(context, R.string.input_your_connect);
        } else {
            UserManager.userFeedback(content, "1", contact, new DTIOperateCallback<BaseResult>() {
                @Override
                public void onSuccess(BaseResult r, int code) {
                    // A reply with a nonzero error code shows nothing and leaves the screen open
                    // with the input intact.
                    if (r.getErrcode() == 0) {
                        MyToast.show(context, R.string.commit_succ);
                        ScreenSwitch.finish(context);
                    }
                }

                @Override
                public void onFail(Object o, int code, String msg) {
                    // The failure code is passed to both ServiceToast.toast and LogoutApp.logout,
                    // and this callback does not close the screen.
                    ServiceToast.toast(code);
                    LogoutApp.logout(code, context);
                }
            });
        }
    }
}
