/*
 * Shows a demo socket control screen. Tapping the switch alternates between an on look and an off
 * look for the switch icon, the plug image and two backgrounds. Tapping down opens a full-width
 * bottom dialog with hour and minute wheels, and back closes the screen. Binding in initView uses
 * context, which is assigned in getLayoutId, so the screen works only if getLayoutId runs before
 * initView and initData runs after binding.
 */
package com.bradavan.socket.activity;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.bradavan.lib.base.BaseActivity;
import com.bradavan.lib.tools.ScreenSwitch;
import com.bradavan.socket.R;

import java.util.ArrayList;
import java.util.List;

public class DeviceHomeTiyanActivity extends BaseActivity {
    /**
     * Holds this activity and is set in getLayoutId; both the binding and the dialog inflater use
     * it.
     */
    private DeviceHomeTiyanActivity context;
    @Bind(R.id.mTvBack)
    TextView mTvBack;
    @Bind(R.id.mTvTitle)
    TextView mTvTitle;
    @Bind(R.id.mTvSwitch)
    TextView mTvSwitch;
    @Bind(R.id.mTvDown)
    TextView mTvDown;
    @Bind(R.id.mLlBg)
    RelativeLayout mLlBg;
    @Bind(R.id.mLlBg2)
    LinearLayout mLlBg2;
    @Bind(R.id.mTvSetTime)
    TextView mTvSetTime;
    @Bind(R.id.mIvChaZuo)
    ImageView mIvChaZuo;
    /**
     * The flag says which look the next tap applies rather than the current state. Starting true,
     * the first tap paints on and stores false, and the second tap paints off and stores true.
     */
    private boolean device_switch = true;

    @Override
    protected int getLayoutId() {
        context = this;
        return R.layout.activity_device_home_tiyan_layout;
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initData() {
        // mTvTitle is non-null here only if ButterKnife.bind in initView has already run.
        mTvTitle.setText(R.string.chazuo_control);
    }

    @Override
    protected void initView() {
        // Populates every @Bind field and attaches the @OnClick routing for the switch, down and
        // back views.
        ButterKnife.bind(context);
    }

    @OnClick({R.id.mTvSwitch, R.id.mTvDown, R.id.mTvBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvSwitch:
                // The colors come from getResources().getColor on each tap, and the same color is
                // used for both backgrounds.
                if (device_switch) {
                    mTvSwitch.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.control_ic_switch_on, 0, 0);
                    mIvChaZuo.setBackgroundResource(R.mipmap.control_ic_chazuo_on);
                    mLlBg.setBackgroundColor(getResources().getColor(R.color.green_bg));
                    mLlBg2.setBackgroundColor(getResources().getColor(R.color.green_bg));
                } else {
                    mTvSwitch.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.control_ic_switch_off, 0, 0);
                    mIvChaZuo.setBackgroundResource(R.mipmap.control_ic_chazuo_off);
                    mLlBg.setBackgroundColor(getResources().getColor(R.color.switch_off));
                    mLlBg2.setBackgroundColor(getResources().getColor(R.color.switch_off));
                }
                // The flip happens after painting, so the branch above always uses the value from
                // before this tap.
                device_switch = !device_switch;
                break;
            case R.id.mTvDown:
                showDownDialog();
                break;
            case R.id.mTvBack:
                ScreenSwitch.finish(context);
                break;
        }
    }

    private void showDownDialog() {
        // The dialog is local, so each tap on down builds a new dialog and new wheel lists.
        final Dialog dialog = new Dialog(this, R.style.no_title);
        Window win = dialog.getWindow();
        win.setWindowAnimations(R.style.dialog_menu_animstyle);
        win.setGravity(Gravity.BOTTOM);
        // Zero decor padding and MATCH_PARENT width make the dialog span the full screen width,
        // anchored at the bottom.
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
        // Inflating with a null root drops the layout's root params, and the window attributes set
        // above control the dialog size.
        View view = LayoutInflater.from(context).inflate(R.layout.time_down_dialog, null);
        List<Integer> datas_hour = new ArrayList<>();
        List<Integer> datas_minute = new ArrayList<>();
        // The hour wheel gets 0 to 23 and the minute wheel 0 to 59, and setCyclic lets each one
        // wrap, for example from 23 back to 0.
        for (int i = 0; i < 24; i++) {
            datas_hour.add(i);
        }
        for (int i = 0; i < 60; i++) {
            datas_minute.add(i);
        }
        WheelPicker mWPHour = view.findViewById(R.id.mWpHour);
        WheelPicker mWPMinute = view.findViewById(R.id.mWpMinute);
        // Five rows are visible on each wheel, so the selected value has two neighbours above and
        // two below.
        mWPHour.setVisibleItemCount(5);
        mWPHour.setCyclic(true);
        mWPHour.setCurved(true);
        mWPHour.setData(datas_hour);
        mWPMinute.setVisibleItemCount(5);
        mWPMinute.setCyclic(true);
        mWPMinute.setCurved(true);
        mWPMinute.setData(datas_minute);
        Button mBtSave = view.findViewById(R.id.mBtSave);
        mBtSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The save button only dismisses the dialog.
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }
}
