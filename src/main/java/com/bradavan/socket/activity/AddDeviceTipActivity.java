/*
 * Tip screen that shows two images in a flipper and forwards the device_type it received to
 * whichever next screen the user picks, AddDeviceActivity or AddDeviceTip2Activity. It closes
 * itself when a "finish_activity" event is posted on the EventBus.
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

/**
 * @ClassName:AddDeviceTipActivity
 * @Description: PackageName : com.bradavan.socket.activity
 * Description: 添加提示活动
 */
public class AddDeviceTipActivity extends BaseActivity {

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
    private int[] pics = {R.mipmap.ic_shandong, R.mipmap.ic_shandong2};
    private AddDeviceTipActivity context;
    /**
     * Read once in initData and copied into the bundle built on each click in onViewClicked.
     */
    private int device_type;

    @Override
    protected int getLayoutId() {
        context = this;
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
        EventBus.getDefault().register(context);
        // The starting Intent must carry extras, otherwise getExtras() is null and this call
        // fails; a missing key yields 0, which is then forwarded unchanged.
        device_type = getIntent().getExtras().getInt("device_type");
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

        // The bundle is built before the switch even for the back case, where it goes unused; both
        // forward routes receive the same device_type.
        Bundle bd = new Bundle();
        bd.putInt("device_type", device_type);
        switch (view.getId()) {
            case R.id.mTvBack:
                ScreenSwitch.finish(context);
                break;
            case R.id.mRlAddDevice:
                ScreenSwitch.switchActivity(context, AddDeviceActivity.class, bd);
                break;
            case R.id.mTvOnlineTip:
                ScreenSwitch.switchActivity(context, AddDeviceTip2Activity.class, bd);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The flipper is stopped before unbinding so it no longer schedules flips for a destroyed
        // screen; EventBus is unregistered to match the register in initData.
        mAvShan.stopFlipping();
        EventBus.getDefault().unregister(context);
        ButterKnife.unbind(context);
    }

    @Subscriber(tag = "finish_activity")
    public void finish(int position) {
        if (!isFinishing()) {
            finish();
        }
    }
}
