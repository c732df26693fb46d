/*
 * Height picker: a vertical ScrollView over a ruler that is built in code once layout has had time
 * to finish. Every touch on the scroller recomputes the height readout from the scroll offset at
 * 10 px per cm. The next button stores that readout as "height" and opens the weight screen. The
 * ruler's spacing and the readout formula depend on each other, so changing one means changing the
 * other.
 */
package com.bradavan.socket.activity;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradavan.lib.base.BaseActivity;
import com.bradavan.lib.tools.ScreenSwitch;
import com.bradavan.lib.tools.UtilSharedPreference;
import com.bradavan.socket.R;
import com.bradavan.socket.utils.SetFont;

public class WeightPersonInfoHeightActivity extends BaseActivity {
    @Bind(R.id.mTvBack)
    TextView mTvBack;
    @Bind(R.id.mTvRight)
    TextView mTvRight;
    @Bind(R.id.mTvTitle)
    TextView mTvTitle;
    @Bind(R.id.mIvPosition)
    ImageView mIvPosition;
    @Bind(R.id.mTvHeight)
    TextView mTvHeight;
    @Bind(R.id.mSvHeight)
    ScrollView mSvHeight;
    @Bind(R.id.mLlRuler)
    LinearLayout mLlRuler;
    private WeightPersonInfoHeightActivity context;
    private int max;

    @Override
    protected int getLayoutId() {
        context = this;
        return R.layout.activity_weight_person_info_height_layout;
    }

    @Override
    protected void initEvents() {
        // Stores the scroller's maximum scroll amount at setup time.
        max = mSvHeight.getMaxScrollAmount();
        mSvHeight.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int action = motionEvent.getAction();
                // getScrollY() / 10 is integer division, so Math.ceil sees a whole number and
                // changes nothing. For example, scrollY 805 gives 805 / 10 = 80, and the readout
                // is 250 - 80 = 170. At scrollY 0 the readout is 250.
                mTvHeight.setText((int) (250 - Math.ceil(mSvHeight.getScrollY() / 10)) + "");
                switch (action) {
                    case MotionEvent.ACTION_UP:
                        // refresh again once the scroll has settled
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mTvHeight.setText((int) (250 - Math.ceil(mSvHeight.getScrollY() / 10)) + "");
                            }
                        }, 1000);
                        break;
                }
                // Returning false leaves the event to the ScrollView, so the scroll itself still
                // happens.
                return false;
            }
        });
        // Building waits 300 ms so that mSvHeight.getHeight() reads the laid-out size. Before
        // layout it is 0, which would give the blank spacers no height.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                constructRuler();
            }
        }, 300);
    }

    private void constructRuler() {
        // Half of this height goes above and half below the units, so the top of the first unit
        // sits at the scroller's middle when scrollY is 0.
        int rulerHeight = mSvHeight.getHeight();
        View topview = LayoutInflater.from(this).inflate(R.layout.blankvrulerunit, null);
        topview.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                rulerHeight / 2));
        mLlRuler.addView(topview);

        // i runs from 25 down to 6, making 20 units of 100 px labelled 250 down to 60. Each unit
        // spans 10 cm, which gives the 10 px per cm used by the readout. For example, the unit
        // labelled 170 starts at scrollY 800, where the readout also shows 170.
        for (int i = 25; i > 5; i--) {
            View v = LayoutInflater.from(this).inflate(R.layout.vrulerunit, null);
            v.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            TextView tv = v.findViewById(R.id.vrulerunit);
            tv.setText(String.valueOf(i * 10));
            mLlRuler.addView(v);
        }
        View bottomview = LayoutInflater.from(this).inflate(R.layout.blankvrulerunit, null);
        bottomview.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                rulerHeight / 2));
        mLlRuler.addView(bottomview);

    }

    @Override
    protected void initView() {
        ButterKnife.bind(context);
    }

    @Override
    protected void initData() {
        mTvTitle.setText(R.string.person_info);
        SetFont.setFont(mTvHeight);
    }

    @OnClick({R.id.mTvBack, R.id.mBtNext})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvBack:
                ScreenSwitch.finish(context);
                break;
            case R.id.mBtNext:
                // Saves the readout exactly as shown, for example "170", so the stored height is a
                // whole number of cm.
                UtilSharedPreference.saveString(context, "height", mTvHeight.getText().toString());
                ScreenSwitch.switchActivity(context, WeightPersonInfoWeightActivity.class, null);
                break;
        }
    }
}
