/*
 * Shows a cyclic wheel of the whole numbers 0 to 150 and copies each selected value into
 * mTvTarget. The OK button (mBtLogin) saves that text as the "target_weight" preference and closes
 * the screen, while back closes it without saving. initData and initEvents use the bound views, so
 * they depend on initView having bound them first.
 */
package com.bradavan.socket.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.bradavan.lib.base.BaseActivity;
import com.bradavan.lib.tools.ScreenSwitch;
import com.bradavan.lib.tools.UtilSharedPreference;
import com.bradavan.socket.R;
import com.bradavan.socket.utils.SetFont;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for picking a target weight. The picked value is shown in mTvTarget, and OK keeps it
 * ("target_weight") for the weight page's target row.
 */
public class TargetWeightActivity extends BaseActivity {
	@Bind(R.id.mBtLogin)
	Button mBtLogin;
	@Bind(R.id.mTvBack)
	TextView mTvBack;
	@Bind(R.id.mTvTitle)
	TextView mTvTitle;
	@Bind(R.id.mTvTarget)
	TextView mTvTarget;
	@Bind(R.id.mWpWeight)
	WheelPicker mWpWeight;
	private List<Integer> weight_list;
	private TargetWeightActivity context;

	@Override
	protected int getLayoutId() {
		// context is set here and later used by initView's bind and by the click handler.
		context = this;
		return R.layout.activity_target_weight_layout;
	}

	@Override
	protected void initData() {
		mTvTitle.setText(R.string.target_weight);
		weight_list = new ArrayList<>();
		// Bounds 0 and 151 give 151 entries, 0 through 150 inclusive.
		for (int i = 0; i < 151; i++) {
			weight_list.add(i);
		}
		SetFont.setFont(mTvTarget);
		mWpWeight.setVisibleItemCount(5);
		mWpWeight.setCyclic(true);
		mWpWeight.setItemTextSize(60);
		mWpWeight.setCurved(true);
		mWpWeight.setItemSpace(10);
		mWpWeight.setData(weight_list);
	}

	@Override
	protected void initView() {
		ButterKnife.bind(context);
	}

	@Override
	protected void initEvents() {
		mWpWeight.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
			@Override
			public void onItemSelected(WheelPicker picker, Object data, int position) {
				// The label changes only on a selection, so if the wheel is never turned, OK saves
				// whatever text the layout gave mTvTarget.
				mTvTarget.setText(data.toString());
			}
		});
	}

	@OnClick({R.id.mTvBack, R.id.mBtLogin})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.mBtLogin:
				// The value is stored as the label's text, not as a number.
				UtilSharedPreference.saveString(context, "target_weight", mTvTarget.getText().toString());
				ScreenSwitch.finish(context);
				break;
			case R.id.mTvBack:
				ScreenSwitch.finish(context);
				break;
		}
	}

}
