/*
 * Last step of the flow: a RulerView sets the weight. Each value change rewrites the readout text.
 * The next button stores that text as "weight" and opens WeightActivity.
 */
package com.bradavan.socket.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradavan.lib.base.BaseActivity;
import com.bradavan.lib.tools.ScreenSwitch;
import com.bradavan.lib.tools.UtilSharedPreference;
import com.bradavan.socket.R;
import com.bradavan.socket.utils.SetFont;
import com.zkk.view.rulerview.RulerView;

public class WeightPersonInfoWeightActivity extends BaseActivity {
    @Bind(R.id.mTvBack)
    TextView mTvBack;
    @Bind(R.id.mTvRight)
    TextView mTvRight;
    @Bind(R.id.mTvTitle)
    TextView mTvTitle;
    @Bind(R.id.mIvPosition)
    ImageView mIvPosition;
    @Bind(R.id.mTvWeight)
    TextView mTvWeight;
    @Bind(R.id.mRvWeight)
    RulerView mRvWeight;
    @Bind(R.id.mBtNext)
    Button mBtNext;
    private WeightPersonInfoWeightActivity context;

    @Override
    protected int getLayoutId() {
        context = this;
        return R.layout.activity_weight_person_info_weight_layout;
    }

    @Override
    protected void initEvents() {

        // The listener is the only thing that writes mTvWeight, so the readout keeps its layout
        // text until the ruler reports a value.
        mRvWeight.setOnValueChangeListener(new RulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                // value is a float, so the readout always shows a decimal part. For example, 60
                // appears as "60.0".
                mTvWeight.setText(value + "");
            }
        });
    }

    @Override
    protected void initView() {
        ButterKnife.bind(context);
    }

    @Override
    protected void initData() {
        mTvTitle.setText(R.string.person_info);
        // The ruler is set up in initData. SetFont is then applied to the readout.
        mRvWeight.setValue(60, 0, 150, 1);
        SetFont.setFont(mTvWeight);
    }

    @OnClick({R.id.mTvBack, R.id.mBtNext})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvBack:
                ScreenSwitch.finish(context);
                break;
            case R.id.mBtNext:
                // Once the listener has fired, the saved text carries the float's decimal part,
                // for example "60.0". The info screen's dialog stores a whole number such as "60"
                // under the same key.
                UtilSharedPreference.saveString(context, "weight", mTvWeight.getText().toString());
                // Moves on to WeightActivity once the weight has been saved.
                ScreenSwitch.switchActivity(context, WeightActivity.class, null);
                break;
        }
    }
}
