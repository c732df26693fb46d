/*
 * Lists the names of the user's bound devices and links to two tip screens. initData calls
 * getBindDevice, whose callbacks post their view work to the UI thread through HandlerUtil. On
 * success the callback writes the same space-separated name list into both mTvEcho and mTvGoogle.
 * On failure it shows a toast and hands the code to LogoutApp. The two "use" buttons open their
 * tip screens, and back closes this one.
 */
package com.bradavan.socket.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradavan.dtcloud.DeviceManager;
import com.bradavan.dtcloud.push.DTIOperateCallback;
import com.bradavan.dtcloud.result.UserDevicesResult;
import com.bradavan.lib.base.BaseActivity;
import com.bradavan.lib.tools.HandlerUtil;
import com.bradavan.lib.tools.ScreenSwitch;
import com.bradavan.lib.tools.SpaceItemDecoration;
import com.bradavan.socket.R;
import com.bradavan.socket.adapter.DeviceEchoAdapter;
import com.bradavan.socket.utils.LogoutApp;
import com.bradavan.socket.utils.ServiceToast;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class EchoActivity extends BaseActivity {
    private DeviceEchoAdapter adapter;
    private List<UserDevicesResult.DataBean> device_list;
    private EchoActivity context;
    @Bind(R.id.mTvBack)
    TextView mTvBack;
    @Bind(R.id.mTvTitle)
    TextView mTvTitle;
    @Bind(R.id.mIvEcho)
    ImageView mIvEcho;
    @Bind(R.id.mTvSupport)
    TextView mTvSupport;
    @Bind(R.id.mIvGoogle)
    ImageView mIvGoogle;
    @Bind(R.id.mTvSupportGoogle)
    TextView mTvSupportGoogle;
    @Bind(R.id.mTvGoogle)
    TextView mTvGoogle;
    @Bind(R.id.mTvEcho)
    TextView mTvEcho;
    @Bind(R.id.mTvUseGoogle)
    TextView mTvUseGoogle;

    @Override
    protected int getLayoutId() {
        // context is set first because binding in initView and the later callbacks use it.
        context = this;
        return R.layout.activity_echo_new_layout;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(context);
    }

    @Override
    protected void initData() {
        mTvTitle.setText(R.string.use_echo_title);
        // device_list starts empty and is given to the adapter. The fetched results below go to
        // the text views, not into this list.
        device_list = new ArrayList<>();
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(20);
        adapter = new DeviceEchoAdapter(context, device_list);
        getBindDevice();
    }

    /**
     * Besides the direct call from initData, this method is marked as an EventBus subscriber for
     * "change_username_succ" with async delivery, so its view updates are posted to the UI thread.
     */
    @Subscriber(mode = ThreadMode.ASYNC,tag = "change_username_succ")
    private void getBindDevice() {
        DeviceManager.getBindDevices(new DTIOperateCallback<UserDevicesResult>() {
            @Override
            public void onSuccess(final UserDevicesResult userDevicesResult, int code) {
                HandlerUtil.postUiThread(new HandlerUtil.GetResult() {
                    @Override
                    public void handlerResult() {
                        // Only errcode 0 with a non-empty list changes the text. Any other code,
                        // or an empty list, leaves the views as laid out.
                        if (userDevicesResult.getErrcode() == 0) {
                            if (userDevicesResult.getData().size() == 0) return;
                            StringBuilder supportDevice = new StringBuilder();
                            for (UserDevicesResult.DataBean dataBean : userDevicesResult.getData()) {
                                // Each name is followed by three spaces, so devices "A" and "B"
                                // give "A   B   ", trailing spaces included.
                                supportDevice.append(dataBean.getName()).append("   ");
                            }
                            context.mTvEcho.setText(supportDevice.toString());
                            context.mTvGoogle.setText(supportDevice.toString());
                        }
                    }
                });
            }

            @Override
            public void onFail(Object o, final int code, String msg) {
                HandlerUtil.postUiThread(new HandlerUtil.GetResult() {
                    @Override
                    public void handlerResult() {
                        // The toast shows the failure code, and the same code is passed to
                        // LogoutApp.logout along with this activity.
                        ServiceToast.toast(code);
                        LogoutApp.logout(code, context);
                    }
                });
            }
        });
    }

    @Override
    protected void initEvents() {

    }

    @OnClick({R.id.mTvUseEcho, R.id.mTvUseGoogle, R.id.mTvBack})
    public void onViewClicked(View view) {
        // Dispatches by id because all three listeners call this one method. Back only finishes
        // the activity.
        switch (view.getId()) {
            case R.id.mTvUseEcho:
                ScreenSwitch.switchActivity(context, EchoTipActivity.class, null);
                break;
            case R.id.mTvUseGoogle:
                ScreenSwitch.switchActivity(context, GoogleHomeActivity.class, null);
                break;
            case R.id.mTvBack:
                ScreenSwitch.finish(context);
                break;
        }
    }
}
