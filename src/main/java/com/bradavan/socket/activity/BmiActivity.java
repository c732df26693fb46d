/*
 * Shows the user's body-mass index in a custom font on the BMI screen, with the back text closing
 * it. getBmi computes the index from the weight and height kept in shared preferences. It is
 * static and needs only a Context, so it can be called without this activity.
 */
package com.bradavan.socket.activity;

import android.content.Context;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradavan.lib.base.BaseActivity;
import com.bradavan.lib.tools.ScreenSwitch;
import com.bradavan.lib.tools.UtilSharedPreference;
import com.bradavan.socket.R;
import com.bradavan.socket.utils.SetFont;

public class BmiActivity extends BaseActivity {

    private BmiActivity context;
    @Bind(R.id.mTvBack)
    TextView mTvBack;
    @Bind(R.id.mTvTitle)
    TextView mTvTitle;
    @Bind(R.id.mTvWeight)
    TextView mTvWeight;

    @Override
    protected int getLayoutId() {
        context = this;
        return R.layout.activity_bmi_layout;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(context);
    }

    @Override
    protected void initData() {
        mTvTitle.setText(R.string.bmi);
        SetFont.setFont(mTvWeight);
        // Runs after initView has bound mTvWeight. The value is read only here, so a later change
        // to the kept weight or height shows only when the screen is opened again.
        mTvWeight.setText(getBmi(context));
    }

    /**
     * The kept latest weight (kg) over the square of the kept height (cm, as metres), one
     * decimal, e.g. 70 kg and 175 cm give "22.9"; "--" until both are kept. The weight page's BMI
     * row shows the same.
     */
    public static String getBmi(Context context) {
        String weight = UtilSharedPreference.getStringValue(context, "latest_weight", "");
        String height = UtilSharedPreference.getStringValue(context, "height", "");
        if (weight.isEmpty() || height.isEmpty()) {
            return context.getString(R.string.activity_bmi_layout_value);
        }
        float metres = Float.parseFloat(height) / 100;
        // Math.round of ten times the index gives an int, dividing by 10f brings back one decimal,
        // and adding "" makes the text, so a whole value reads like "23.0". A stored value that is
        // not a number makes parseFloat throw NumberFormatException.
        return Math.round(Float.parseFloat(weight) / (metres * metres) * 10) / 10f + "";
    }

    @Override
    protected void initEvents() {

    }

    @OnClick(R.id.mTvBack)
    public void onViewClicked() {
        ScreenSwitch.finish(context);
    }
}
