/*
 * Lets the user share the currently selected device with another account, given that account's
 * phone number. A click on the share button reads the trimmed number and sends it through the
 * inherited service, together with the signed-in user's id and token and the current device's id.
 * The reply is shown as a message, and success closes the screen; the back text just closes it.
 */
package com.bradavan.socket.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradavan.lib.application.App;
import com.bradavan.lib.base.BaseActivity;
import com.bradavan.lib.result.BaseResult;
import com.bradavan.lib.rotrofit.ParamsHelper;
import com.bradavan.lib.tools.MyToast;
import com.bradavan.lib.tools.ScreenSwitch;
import com.bradavan.socket.R;
import com.bradavan.socket.utils.ServiceToast;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AddShareMemberActivity extends BaseActivity {

    private AddShareMemberActivity context;
    @Bind(R.id.mTvBack)
    TextView mTvBack;
    @Bind(R.id.mTvTitle)
    TextView mTvTitle;
    @Bind(R.id.mEtPhone)
    EditText mEtPhone;
    @Bind(R.id.mBtShare)
    Button mBtShare;

    @Override
    protected int getLayoutId() {
        // The activity is kept in a field so that the anonymous callbacks below can reach it.
        context = this;
        return R.layout.activity_add_share_member_layout;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(context);
    }

    @Override
    protected void initEvents() {
    }

    @Override
    protected void initData() {
        // Relies on initView having run first, because mTvTitle is null until ButterKnife.bind
        // fills it.
        mTvTitle.setText(R.string.add_member);
    }

    @OnClick({R.id.mTvBack, R.id.mBtShare})
    public void onViewClicked(View view) {
        // Ids other than the two bound here fall through with no action.
        switch (view.getId()) {
            case R.id.mTvBack:
                ScreenSwitch.finish(context);
                break;
            case R.id.mBtShare:
                shareDevice();
                break;
        }
    }

    private void shareDevice() {
        String phone = mEtPhone.getText().toString().trim();
        // A blank entry, including one of only spaces since the text was trimmed, stops with a
        // prompt and sends nothing.
        if (TextUtils.isEmpty(phone)) {
            MyToast.show(context, R.string.input_phone);
            return;
        }
        Observable<BaseResult> shareObservable = rollerSkatesService.shareDevice(
                ParamsHelper.getShareParams(
                        userInformation.getUserUid(),
                        userInformation.getUserToken(),
                        App.getInstance().getCurrentDevice().getId(),
                        phone));
        // When the service returns no observable, nothing is sent and no message is shown.
        if (shareObservable != null) {
            // The request runs on an IO thread (subscribeOn) and its result is delivered on the
            // main thread (observeOn), so the toasts and finish below run on the UI thread.
            shareObservable
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Action1<BaseResult>() {
                        @Override
                        public void call(BaseResult baseResult) {
                            // An errcode of 0 means the share succeeded. Any other code is turned
                            // into a message by ServiceToast.
                            if (baseResult.errcode == 0) {
                                MyToast.show(context, R.string.share_succ);
                                ScreenSwitch.finish(context);
                            } else {
                                ServiceToast.toast(baseResult.errcode);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // Any error on the stream, such as a failed connection, shows the
                            // generic network error.
                            MyToast.show(context, R.string.net_error);
                        }
                    });
        }
    }
}
