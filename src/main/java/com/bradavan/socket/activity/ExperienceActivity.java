/*
 * Shows a horizontal row of four try-out cards and sends button taps to the matching demonstration
 * screens. getLayoutId records the activity in context, initView binds the views through
 * ButterKnife, and initData sets the title, clears the current device and sizes the row so the
 * first card sits centered. onViewClicked opens a screen for each of four buttons, or finishes the
 * activity for the back view.
 */
package com.bradavan.socket.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradavan.lib.application.App;
import com.bradavan.lib.base.BaseActivity;
import com.bradavan.lib.tools.ScreenSwitch;
import com.bradavan.lib.tools.Tools;
import com.bradavan.socket.R;

/**
 * 设备体验列表
 */
public class ExperienceActivity extends BaseActivity {

    @Bind(R.id.mTvBack)
    TextView mTvBack;
    @Bind(R.id.mTvTitle)
    TextView mTvTitle;
    @Bind(R.id.mBtTiYan)
    Button mBtTiYan;

    @Bind(R.id.mRlTiYanOne)
    RelativeLayout mRlTiYanOne;
    @Bind(R.id.mRlTiYanTwo)
    RelativeLayout mRlTiYanTwo;
    @Bind(R.id.mRlHori)
    RelativeLayout mRlHori;
    @Bind(R.id.mBtLight)
    Button mBtLight;
    @Bind(R.id.mRlTiYanThree)
    RelativeLayout mRlTiYanThree;
    @Bind(R.id.mRlTiYanFour)
    RelativeLayout mRlTiYanFour;

    /**
     * Assigned only in getLayoutId. initView, initData and the click handler all use it, so
     * getLayoutId must run before them or they receive null.
     */
    private ExperienceActivity context;

    @Override
    protected int getLayoutId() {
        context = this;
        return R.layout.activity_experience_layout;
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initView() {
        // Fills the @Bind fields. initData dereferences them, so it depends on this binding having
        // happened first.
        ButterKnife.bind(context);
    }

    @Override
    protected void initData() {
        mTvTitle.setText(R.string.tiyan_device);
        // The try-a-device screens show no real device.
        App.getInstance().setCurrentDevice(null);

        int width = Tools.getWidth(context);

        // Center the first card on screen and space the others by half that margin
        final int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        final int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        mRlTiYanOne.measure(w, h);
        int cardWidth = mRlTiYanOne.getMeasuredWidth();
        // Example: a 1080 px screen and an 800 px card give left 140. The row width then becomes
        // 1080 + 800 + 35 = 1915, and cards two to four get 70 px left margins.
        int left = (width - cardWidth) / 2;
        int width_layout = width + cardWidth + (left/4);
        // The new params replace whatever mRlHori had, keeping the full parent height while
        // forcing the computed width.
        FrameLayout.LayoutParams horiParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
        horiParams.width = width_layout;
        mRlHori.setLayoutParams(horiParams);

        // These casts assume each card's parent is a RelativeLayout; any other parent type would
        // throw ClassCastException here.
        RelativeLayout.LayoutParams paramsOne = (RelativeLayout.LayoutParams) mRlTiYanOne.getLayoutParams();
        paramsOne.setMargins(left, 0, 0, 0);
        mRlTiYanOne.setLayoutParams(paramsOne);
        RelativeLayout.LayoutParams paramsTwo = (RelativeLayout.LayoutParams) mRlTiYanTwo.getLayoutParams();
        paramsTwo.setMargins(left/2, 0, 0, 0);
        mRlTiYanTwo.setLayoutParams(paramsTwo);
        RelativeLayout.LayoutParams paramsThree = (RelativeLayout.LayoutParams) mRlTiYanThree.getLayoutParams();
        paramsThree.setMargins(left/2, 0, 0, 0);
        mRlTiYanThree.setLayoutParams(paramsThree);
        RelativeLayout.LayoutParams paramsFour = (RelativeLayout.LayoutParams) mRlTiYanFour.getLayoutParams();
        // The last card also gets a right margin equal to left, which leaves trailing space after
        // it inside the row.
        paramsFour.setMargins(left / 2, 0, left, 0);
        mRlTiYanFour.setLayoutParams(paramsFour);
    }

    @OnClick({R.id.mTvBack, R.id.mBtTiYan, R.id.mBtWeight, R.id.mBtSwitch, R.id.mBtLight})
    public void onViewClicked(View view) {
        // Each button starts its screen with null as the third argument. An id not listed in the
        // cases does nothing.
        switch (view.getId()) {
            case R.id.mBtTiYan:
                ScreenSwitch.switchActivity(context, DeviceHomeTiyanActivity.class, null);
                break;
            case R.id.mBtLight:
                ScreenSwitch.switchActivity(context, DeviceLightHomeTiyanActivity.class, null);
                break;
            case R.id.mBtWeight:
                ScreenSwitch.switchActivity(context, WeightActivity.class, null);
                break;
            case R.id.mBtSwitch:
                ScreenSwitch.switchActivity(context, SwitchTiyanActivity.class, null);
                break;
            case R.id.mTvBack:
                ScreenSwitch.finish(context);
                break;
        }
    }
}
