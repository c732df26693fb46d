/*
 * A local-only version of the switch screen on the same layout: tapping the status image flips
 * isOn and the image and text on screen. Nothing is sent to a device and no device callback is
 * registered.
 */
package com.bradavan.socket.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradavan.lib.base.BaseActivity;
import com.bradavan.lib.tools.ScreenSwitch;
import com.bradavan.socket.R;

public class SwitchTiyanActivity extends BaseActivity {

    @Bind(R.id.mTvBack)
    TextView mTvBack;
    @Bind(R.id.mTvRight)
    TextView mTvRight;
    @Bind(R.id.mTvTitle)
    TextView mTvTitle;
    @Bind(R.id.mIvSwitchStatus)
    ImageView mIvSwitchStatus;
    @Bind(R.id.mTvSwitchStatus)
    TextView mTvSwitchStatus;
    @Bind(R.id.mTvTime)
    TextView mTvTime;
    private SwitchTiyanActivity context;

    /**
     * Starts false, so the first tap shows the on image and text.
     */
    private boolean isOn = false;

    @Override
    protected int getLayoutId() {
        context = this;
        return R.layout.activity_switch_layout;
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
        mTvTitle.setText(R.string.smart_switch);
    }

    @OnClick({R.id.mTvBack, R.id.mIvSwitchStatus, R.id.mTvTime})
    public void onViewClicked(View view) {
        // Handles only back and the status image; a tap on mTvTime matches no case and does
        // nothing.
        switch (view.getId()) {
            case R.id.mTvBack:
                ScreenSwitch.finish(context);
                break;
            case R.id.mIvSwitchStatus:
                changeSwitch();
                break;
        }
    }

    /**
     * Shows the image and status text for the new state first, then flips isOn.
     */
    private void changeSwitch() {
        if (isOn) {
            mIvSwitchStatus.setBackgroundResource(R.mipmap.home_ic_switch_off_2);
            mTvSwitchStatus.setText(R.string.close);
        }else{
            mIvSwitchStatus.setBackgroundResource(R.mipmap.home_ic_switch_on_2);
            mTvSwitchStatus.setText(R.string.open);
        }
        // Flipped after the views change: from false, the views show on, then isOn becomes true,
        // so the next tap shows off.
        isOn = !isOn;
    }
}
