/*
 * Shows the signed-in user's profile tab inside MainActivity: name, photo, phone account and app
 * version, plus links to other screens. onCreate starts an asynchronous user-info fetch before any
 * view exists. onCreateView then sets context, binds the views and registers with EventBus, and
 * onDestroyView undoes the binding and registration. Fetch results update the shared
 * BaseActivity.userInformation cache, and later EventBus messages keep the name and photo current.
 * Because callbacks can land before or after the view exists, they check the bound fields for
 * null.
 */
package com.bradavan.socket.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradavan.dtcloud.UserManager;
import com.bradavan.dtcloud.push.DTIOperateCallback;
import com.bradavan.dtcloud.result.UserInfoResult;
import com.bradavan.lib.base.BaseActivity;
import com.bradavan.lib.base.BaseFragment;
import com.bradavan.lib.tools.HandlerUtil;
import com.bradavan.lib.tools.PicassoLoadUtils;
import com.bradavan.lib.tools.ScreenSwitch;
import com.bradavan.lib.tools.Tools;
import com.bradavan.lib.view.CircularImage;
import com.bradavan.socket.R;
import com.bradavan.socket.activity.AboutActivity;
import com.bradavan.socket.activity.EchoActivity;
import com.bradavan.socket.activity.FeedbackActivity;
import com.bradavan.socket.activity.HelpActivity;
import com.bradavan.socket.activity.LanguageActivity;
import com.bradavan.socket.activity.MainActivity;
import com.bradavan.socket.activity.UserInfoActivity;
import com.bradavan.socket.utils.ServiceToast;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MineFragment extends BaseFragment {

    /**
     * Host activity, assigned in onCreateView; it is null for fetch callbacks that arrive before
     * the view is created.
     */
    private MainActivity context;
    private Handler handler;
    @Bind(R.id.mCiPhoto)
    CircularImage mCiPhoto;
    @Bind(R.id.mTvName)
    TextView mTvName;
    @Bind(R.id.mRlTitle)
    RelativeLayout mRlTitle;
    @Bind(R.id.mTvAccount)
    TextView mTvAccount;
    @Bind(R.id.mTvVersion)
    TextView mTvVersion;
    @Bind(R.id.mTvHelp)
    TextView mTvHelp;
    @Bind(R.id.mTvFeedBack)
    TextView mTvFeedBack;
    @Bind(R.id.mTvEcho)
    TextView mTvEcho;
    @Bind(R.id.mTvAbout)
    TextView mTvAbout;

    /**
     * onCreate runs before onCreateView, so the request is already in flight while the layout is
     * inflated.
     */
    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getUserInfo();
    }

    /**
     * Requests user info from UserManager. On success with errcode 0 it caches and shows the
     * nickname and image. A nonzero errcode changes nothing. On failure it toasts the error code
     * and shows whatever the cache already holds.
     */
    private void getUserInfo() {
        UserManager.getUserInfo(new DTIOperateCallback<UserInfoResult>() {
            @Override public void onSuccess(final UserInfoResult userInfoResult, int code) {
                // Both callbacks hand their work to HandlerUtil.postUiThread before touching
                // mTvName or mCiPhoto, which are null once the view is destroyed.
                HandlerUtil.postUiThread(new HandlerUtil.GetResult() {
                    @Override public void handlerResult() {
                        if (userInfoResult.getErrcode() == 0) {
                            UserInfoResult.DataBean dataBean = userInfoResult.getData();
                            // The shared cache is written only once context has been set in
                            // onCreateView. The labels below are set either way, if the view lives.
                            if (context != null) {
                                BaseActivity.userInformation.setUserName(dataBean.getNickname());
                                BaseActivity.userInformation.setUserIcon(dataBean.getImage());
                            }
                            if (mTvName == null) return;
                            mTvName.setText(dataBean.getNickname());
                            PicassoLoadUtils.picassoload(context, mCiPhoto, dataBean.getImage());
                        }
                    }
                });

            }

            @Override public void onFail(Object data, final int errCode, String message) {
                HandlerUtil.postUiThread(new HandlerUtil.GetResult() {
                    @Override public void handlerResult() {
                        // The toast is shown even when the view is gone; only the label and photo
                        // updates depend on the null check.
                        ServiceToast.toast(errCode);
                        if (mTvName == null) return;
                        mTvName.setText(BaseActivity.userInformation.getUserName());
                        PicassoLoadUtils.picassoload(context, mCiPhoto, BaseActivity.userInformation.getUserIcon());
                    }
                });
            }
        });
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent; the returned view is attached to the container
        // by the fragment framework.
        View view = View.inflate(getActivity(), R.layout.fragment_mine_layout, null);
        // Assumes the host is MainActivity; any other host throws ClassCastException here.
        context = (MainActivity) getActivity();
        // Binding must precede initView, which writes to mTvAccount and mTvVersion.
        ButterKnife.bind(this, view);
        // Registration is paired with unregister in onDestroyView, so the subscriber methods below
        // run only while the views are bound.
        EventBus.getDefault().register(this);

        handler  = new Handler();
        initView();
        return view;
    }

    private void initView() {
        // The version label joins the app name and version name with no separator; for example,
        // "App" and "1.2" give "App1.2".
        mTvAccount.setText(BaseActivity.userInformation.getUserPhone());
        String version = Tools.getVersionName(context);
        mTvVersion.setText(getString(R.string.app_name)+version);
    }

    @Override public void onResume() {
        super.onResume();

    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Unregistering here keeps change events from reaching fields that unbind has just set to
        // null.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives the new name posted under this tag. It writes to mTvName without a null check
     * because it is registered only while the view is bound.
     */
    @Subscriber(tag = "change_username_succ")
    private void changeUserName(String name) {
        mTvName.setText(name);
    }

    @Subscriber(tag = "change_username_icon")
    private void changeUserIcon(String url) {

        PicassoLoadUtils.picassoload(context, mCiPhoto, url);

    }


    /**
     * Both mCiPhoto and mRlEdit open UserInfoActivity. The language screen is the only target
     * given extras: key "status" with value 1. Every other id opens its screen with no extras, and
     * an unmatched id does nothing.
     */
    @OnClick({R.id.mTvEcho, R.id.mTvLanguage, R.id.mCiPhoto, R.id.mRlEdit, R.id.mTvHelp, R.id.mTvFeedBack, R.id.mTvAbout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvEcho:
                ScreenSwitch.switchActivity(context, EchoActivity.class, null);
                break;
            case R.id.mTvLanguage:
                Bundle bundle = new Bundle();
                bundle.putInt("status", 1);
                ScreenSwitch.switchActivity(context, LanguageActivity.class, bundle);
                break;
            case R.id.mCiPhoto:
                ScreenSwitch.switchActivity(context, UserInfoActivity.class, null);
                break;
            case R.id.mRlEdit:
                ScreenSwitch.switchActivity(context, UserInfoActivity.class, null);
                break;
            case R.id.mTvHelp:
                ScreenSwitch.switchActivity(context, HelpActivity.class, null);
                break;
            case R.id.mTvFeedBack:
                ScreenSwitch.switchActivity(context, FeedbackActivity.class, null);
                break;
            case R.id.mTvAbout:
                ScreenSwitch.switchActivity(context, AboutActivity.class, null);
                break;
        }
    }
}
