/*
 * First step of a three-screen flow: sex, then height, then weight. Two checkboxes act as a pair
 * where at most one can be checked at a time, and both may be clear. The next button saves the
 * choice, when there is one, as "sex", then always opens the height screen.
 */
package com.bradavan.socket.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradavan.lib.base.BaseActivity;
import com.bradavan.lib.tools.ScreenSwitch;
import com.bradavan.lib.tools.UtilSharedPreference;
import com.bradavan.socket.R;

public class WeightPersonInfoSexActivity extends BaseActivity {

    @Bind(R.id.mTvBack)
    TextView mTvBack;
    @Bind(R.id.mTvTitle)
    TextView mTvTitle;
    @Bind(R.id.mCbMale)
    CheckBox mCbMale;
    @Bind(R.id.mCbFemale)
    CheckBox mCbFemale;
    @Bind(R.id.mRlTitle)
    LinearLayout mRlTitle;
    private WeightPersonInfoSexActivity context;

    @Override
    protected int getLayoutId() {
        context = this;
        return R.layout.activity_weight_person_info_sex_layout;
    }

    @Override
    protected void initEvents() {
        // Checking one box clears the other. Unchecking the checked box leaves both clear, because
        // nothing here forces a choice.
        mCbMale.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // setChecked(false) fires the other listener with isChecked false, which does
                // nothing, so the two listeners never call each other in a loop.
                if (isChecked) mCbFemale.setChecked(false);
            }
        });
        mCbFemale.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) mCbMale.setChecked(false);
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
    }

    @OnClick({R.id.mTvBack, R.id.mBtNext})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvBack:
                ScreenSwitch.finish(context);
                break;
            case R.id.mBtNext:
                // Kept as the person info dialog keeps it; with neither box checked nothing is kept.
                if (mCbMale.isChecked() || mCbFemale.isChecked()) {
                    // The listeners allow at most one checked box, so reaching the false branch
                    // means female is checked. The stored value is the first string for male and
                    // the second for female.
                    UtilSharedPreference.saveString(context, "sex", mCbMale.isChecked() ? "\u7537" : "\u5973");
                }
                // Runs whether or not a sex was saved.
                ScreenSwitch.switchActivity(context, WeightPersonInfoHeightActivity.class, null);
                break;
        }
    }

}
