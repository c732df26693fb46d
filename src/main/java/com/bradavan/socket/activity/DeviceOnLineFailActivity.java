/*
 * Screen shown when a device connection times out. Both of its actions, back and connect, reopen
 * AddDeviceActivity with the extras this screen was started with and then finish this screen.
 */
package com.bradavan.socket.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradavan.lib.base.BaseActivity;
import com.bradavan.lib.tools.ScreenSwitch;
import com.bradavan.socket.R;

public class DeviceOnLineFailActivity extends BaseActivity {
    @Bind(R.id.mTvBack)
    TextView mTvBack;
    @Bind(R.id.mTvRight)
    TextView mTvRight;
    @Bind(R.id.mTvTitle)
    TextView mTvTitle;
    @Bind(R.id.mBtConnect)
    Button mBtConnect;
    private DeviceOnLineFailActivity context;
    /**
     * Extras from the starting intent, passed on unchanged. getExtras returns null when there were
     * none.
     */
    private Bundle bundle;

    /**
     * Also sets context, which initView and onViewClicked use.
     */
    @Override
    protected int getLayoutId() {
        context = this;
        return R.layout.activity_device_on_line_fail_layout;
    }


    @Override
    protected void initData() {
        mTvTitle.setText(R.string.connect_timeout);
        bundle = getIntent().getExtras();
    }

    @Override
    protected void initView() {
        ButterKnife.bind(context);
    }

    @Override
    protected void initEvents() {

    }


    /**
     * Both cases go to the same place. finish runs after the switch for any id that reaches this
     * method, so this screen closes whichever button was pressed.
     */
    @OnClick({R.id.mTvBack, R.id.mBtConnect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvBack:
                ScreenSwitch.switchActivity(context, AddDeviceActivity.class, bundle);
                break;
            case R.id.mBtConnect:
                ScreenSwitch.switchActivity(context, AddDeviceActivity.class, bundle);
                break;
        }
        ScreenSwitch.finish(context);

    }
}
