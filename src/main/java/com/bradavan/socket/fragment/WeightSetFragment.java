/*
 * Settings screen shown inside WeightActivity. It offers a back button and rows that open person
 * info, target weight and user-list screens, plus a simulated firmware upgrade. The upgrade row
 * opens a dialog whose CountDownTimer advances a percentage label and seek bar over sixty seconds
 * and then dismisses it. The timer is kept in a field so onDestroyView can cancel it before the
 * views are unbound.
 */
package com.bradavan.socket.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradavan.lib.base.BaseFragment;
import com.bradavan.lib.tools.ScreenSwitch;
import com.bradavan.socket.R;
import com.bradavan.socket.activity.TargetWeightActivity;
import com.bradavan.socket.activity.WeightActivity;
import com.bradavan.socket.activity.WeightPersonInfoActivity;
import com.bradavan.socket.activity.WeightShareActivity;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class WeightSetFragment extends BaseFragment {
    @Bind(R.id.mTvBack)
    TextView mTvBack;
    @Bind(R.id.mTvTitle)
    TextView mTvTitle;
    @Bind(R.id.mRlPerson)
    RelativeLayout mRlPerson;
    @Bind(R.id.mRlTarget)
    RelativeLayout mRlTarget;
    @Bind(R.id.mRlUserlist)
    RelativeLayout mRlUserlist;
    @Bind(R.id.mRlUpgrade)
    RelativeLayout mRlUpgrade;
    @Bind(R.id.mRlDeviceInfo)
    RelativeLayout mRlDeviceInfo;

    /**
     * Host activity, cast in onCreateView; it is used as the context for navigation and the
     * dialog.
     */
    private WeightActivity context;
    /**
     * Holds the countdown from the most recent showUpgradeDialog call; each call replaces it.
     */
    private CountDownTimer timer;


    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_weight_set_layout, null);
        // Assumes the host is WeightActivity; any other host throws ClassCastException.
        context = (WeightActivity) getActivity();
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        mTvTitle.setText(R.string.set);
    }


    @Override public void onDestroyView() {
        super.onDestroyView();
        // timer stays null until the upgrade dialog is first opened. Cancelling it stops onTick
        // from updating the dialog's views and onFinish from dismissing it.
        if (timer != null) {
            timer.cancel();
        }
        ButterKnife.unbind(this);
    }

    /**
     * mTvBack finishes the host activity; mRlDeviceInfo is matched but performs no action.
     */
    @OnClick({R.id.mTvBack, R.id.mRlPerson, R.id.mRlTarget, R.id.mRlUserlist, R.id.mRlUpgrade, R.id.mRlDeviceInfo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvBack:
                ScreenSwitch.finish(context);
                break;
            case R.id.mRlPerson:
                ScreenSwitch.switchActivity(context, WeightPersonInfoActivity.class,null);
                break;
            case R.id.mRlTarget:
                ScreenSwitch.switchActivity(context, TargetWeightActivity.class,null);
                break;
            case R.id.mRlUserlist:
                ScreenSwitch.switchActivity(context, WeightShareActivity.class,null);
                break;
            case R.id.mRlUpgrade:
                showUpgradeDialog();
                break;
            case R.id.mRlDeviceInfo:

                break;
        }
    }

    public void showUpgradeDialog(){
        // Builds a centred, full-width dialog that is as tall as its content, using the no_title
        // style and a custom window animation.
        final Dialog updateDialog = new Dialog(context, R.style.no_title);
        Window window = updateDialog.getWindow();
        window.setWindowAnimations(R.style.dialog_menu_animstyle); // 添加动画
        window.setGravity(Gravity.CENTER);
        // Zeroing the decor view's padding lets the MATCH_PARENT width set below reach the window
        // edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        View view = LayoutInflater.from(context).inflate(R.layout.upgrade_dialog, null);

        final TextView mTvPercent = view.findViewById(R.id.mTvPercent);
        final SeekBar mSBPercent = view.findViewById(R.id.mSbProgress);

        // Taps outside the dialog do not close it, so the timer's onFinish is what normally
        // dismisses it.
        updateDialog.setCanceledOnTouchOutside(false);

        // The countdown runs for 60,000 ms and ticks every 1,000 ms.
        timer=new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Elapsed time becomes a whole percent. For example, 45,000 ms remaining gives
                // 15,000 elapsed, then 0.25, then "0.25", and the label shows "25%".
                long processTime=60*1000-millisUntilFinished;
                float percent=processTime/60000f;
                // Locale.US fixes '.' as the decimal separator so Float.parseFloat can read the
                // formatted text in any device locale.
                DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
                String percentText=df.format(percent);
                float newNumber=Float.parseFloat(percentText);
                int per= (int) (newNumber*100);
                mTvPercent.setText(per+"%");
                // The cast applies before the division, so progress is the number of whole seconds
                // elapsed; for example, 45,000 ms remaining gives 60 - 45 = 15.
                mSBPercent.setProgress(60 - (int) millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                if (updateDialog!=null){
                    updateDialog.dismiss();
                }
            }
        };
        timer.start();
        // mTvPercent and mSBPercent come from this same inflated view, so the ticks update the
        // dialog's visible widgets once it is shown.
        updateDialog.setContentView(view);
        updateDialog.show();
    }

}
