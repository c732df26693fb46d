package com.bradavan.socket.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterViewFlipper;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradavan.lib.base.BaseActivity;
import com.bradavan.lib.tools.ScreenSwitch;
import com.bradavan.socket.R;
import com.bradavan.socket.adapter.PicShanAdapter;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Second tip screen of adding a device: the other way to put the device into pairing mode, then on
 * to AddDeviceActivity. Closed by a "finish_activity" post or the back view.
 */
public class AddDeviceTip2Activity extends BaseActivity implements View.OnClickListener {

    TextView mTvBack;
    TextView mTvTitle;
    TextView mTvTip;
    RelativeLayout mRlAddDevice;
    AdapterViewFlipper mAvShan;
    protected int[] pics = {R.mipmap.ic_shandong, R.mipmap.ic_shandong2};
    protected int tip = R.string.tip2_socket_tip;
    private AddDeviceTip2Activity context;
    private int device_type;

    @Override
    protected int getLayoutId() {
        context = this;
        return R.layout.activity_add_device_tip2_layout;
    }

    @Override
    protected void initView() {
        mTvBack = findViewById(R.id.mTvBack);
        mTvTitle = findViewById(R.id.mTvTitle);
        mTvTip = findViewById(R.id.mTvTip);
        mRlAddDevice = findViewById(R.id.mRlAddDevice);
        mAvShan = findViewById(R.id.mAvShan);
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(context);
        // The type chosen on the device list, forwarded unchanged to AddDeviceActivity; the light's
        // tip screen passes none, and the light always pairs as type 2.
        device_type = getIntent().getIntExtra("device_type", 2);
        mTvTitle.setText(R.string.add_device);
        mTvTip.setText(tip);
        mAvShan.setAdapter(new PicShanAdapter(pics, context));
        mAvShan.startFlipping();
    }

    @Override
    protected void initEvents() {
        mTvBack.setOnClickListener(this);
        mRlAddDevice.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mTvBack:
                ScreenSwitch.finish(context);
                break;
            case R.id.mRlAddDevice:
                Bundle bd = new Bundle();
                bd.putInt("device_type", device_type);
                ScreenSwitch.switchActivity(context, AddDeviceActivity.class, bd);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mAvShan.stopFlipping();
        EventBus.getDefault().unregister(context);
    }

    @Subscriber(tag = "finish_activity")
    public void finish(int position) {
        if (!isFinishing()) {
            finish();
        }
    }
}
