/*
 * Shows the add tip screen for a weight device with a looping picture flipper. Tapping the
 * add-device row opens AddDeviceActivity with device_type fixed at 3. getLayoutId sets context,
 * initView binds the views, and initData registers on the event bus, sets the title and starts the
 * flipper. onDestroy reverses these steps, and a "finish_activity" event closes the screen.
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

public class AddDeviceWeightTipActivity extends BaseActivity {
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
    private AddDeviceWeightTipActivity context;
    /**
     * PicShanAdapter gets these frames, and the flipper cycles through them.
     */
    private int[] pics = {R.mipmap.img_tizhong_nor,
            R.mipmap.img_tizhong_light
    };

    @Override
    protected int getLayoutId() {
        context = this;
        return R.layout.activity_add_device_weight_tip;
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
        EventBus.getDefault().register(context);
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
        switch (view.getId()) {
            case R.id.mTvBack:
                ScreenSwitch.finish(context);
                break;
            case R.id.mRlAddDevice:
                Bundle bundle = new Bundle();
                // Here the type is a literal, whereas the other tip screen forwards device_type
                // from its intent.
                bundle.putInt("device_type", 3);
                ScreenSwitch.switchActivity(this, AddDeviceActivity.class, bundle);
                break;
        }
    }

    @Subscriber(tag = "finish_activity")
    public void finish(int i) {
        // The guard prevents finishing twice when the screen is already closing.
        if (!this.isFinishing()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // stopFlipping must run before ButterKnife.unbind sets mAvShan to null.
        mAvShan.stopFlipping();
        EventBus.getDefault().unregister(context);
        ButterKnife.unbind(context);
    }
}
