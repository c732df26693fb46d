/*
 * Shows an add-device tip screen with an animated picture flipper and passes on the device type it
 * was started with. Setup runs in order: getLayoutId sets context, initView binds the views, and
 * initData subscribes to the event bus, reads device_type and starts the flipper. onViewClicked
 * puts device_type in a Bundle for AddDeviceActivity or AddDeviceTip2OtherActivity, or closes the
 * screen. A "finish_activity" event closes it, and onDestroy undoes the setup.
 */
package com.bradavan.socket.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterViewFlipper;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradavan.lib.base.BaseActivity;
import com.bradavan.lib.tools.ScreenSwitch;
import com.bradavan.socket.R;
import com.bradavan.socket.adapter.PicShanAdapter;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class AddDeviceTipOtherActivity extends BaseActivity {
    @Bind(R.id.mTvBack)
    TextView mTvBack;
    @Bind(R.id.mTvTitle)
    TextView mTvTitle;
    @Bind(R.id.mRlAddDevice)
    RelativeLayout mRlAddDevice;
    @Bind(R.id.mTvOnlineTip)
    TextView mTvOnlineTip;
    @Bind(R.id.mAvShan)
    AdapterViewFlipper mAvShan;
    private AddDeviceTipOtherActivity context;
    /**
     * PicShanAdapter receives these frames, and the flipper cycles through them once started.
     */
    private int[] pics = {R.mipmap.ic_shandong_oter,
            R.mipmap.ic_shandong2_other
    };
    private int device_type;

    @Override
    protected int getLayoutId() {
        // context is set here and then used by initView and initData, which rely on this method
        // running before them.
        context = AddDeviceTipOtherActivity.this;
        return R.layout.activity_add_device_tip_layout;
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initView() {
        ButterKnife.bind(context);
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        // Bundle.getInt gives 0 when the key is absent; this screen does not use the value itself
        // and only passes it on.
        device_type = this.getIntent().getExtras().getInt("device_type");
        mTvTitle.setText(R.string.add_device);
        mAvShan.setAdapter(new PicShanAdapter(pics, context));
        mAvShan.startFlipping();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.mTvBack, R.id.mRlAddDevice, R.id.mTvOnlineTip})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("device_type", device_type);
        switch (view.getId()) {
            case R.id.mTvBack:
                ScreenSwitch.finish(this);
                break;
            case R.id.mRlAddDevice:
                ScreenSwitch.switchActivity(context, AddDeviceActivity.class, bundle);
                break;
            case R.id.mTvOnlineTip:
                ScreenSwitch.switchActivity(context, AddDeviceTip2OtherActivity.class, bundle);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The flipper must stop before ButterKnife.unbind runs, because unbind sets mAvShan to
        // null.
        mAvShan.stopFlipping();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(context);
    }

    @Subscriber(tag = "finish_activity")
    public void finish(int i) {
        // The guard skips a second finish when the screen is already closing, for example after
        // the back button.
        if (!this.isFinishing()) {
            finish();
        }
    }
}
