/*
 * Tip screen that cycles two images in an AdapterViewFlipper and offers two routes: the add-device
 * item opens AddDeviceActivity with device_type fixed at 2, and the tip text opens
 * AddDeviceLightTip2Activity. It closes itself when a "finish_activity" event is posted on the
 * EventBus.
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
 * @ClassName:AddDeviceLightTipActivity
 * @Description: PackageName : com.bradavan.socket.activity
 * Description: 添加提示活动
 */
public class AddDeviceLightTipActivity extends BaseActivity {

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
    /**
     * Passed to PicShanAdapter in initData as the images the flipper cycles through.
     */
    private int[] pics = {R.mipmap.find_net_lemp_off, R.mipmap.find_net_lemp_on};
    private AddDeviceLightTipActivity context;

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
        mTvTitle.setText(R.string.add_device);

        // The adapter is set before startFlipping so the flipper has items to cycle; flipping runs
        // until stopFlipping in onDestroy.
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
                Bundle bd = new Bundle();
                // This screen always sends type 2, unlike AddDeviceTipActivity, which forwards the
                // type it was given; AddDeviceActivity reads this key with getInt.
                bd.putInt("device_type", 2);
                ScreenSwitch.switchActivity(context, AddDeviceActivity.class, bd);
                break;
            case R.id.mTvOnlineTip:
                // Unlike the other route, no extras bundle is passed here.
                ScreenSwitch.switchActivity(context, AddDeviceLightTip2Activity.class,null);
                break;
        }
    }

    @Subscriber(tag = "finish_activity")
    public void finish(int position) {
        // isFinishing guards against a second finish() when the event arrives while the screen is
        // already closing.
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mAvShan.stopFlipping();
        EventBus.getDefault().unregister(context);
        ButterKnife.unbind(context);
    }
}
