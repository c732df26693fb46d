/*
 * Shows the current device's MAC and the phone's Wi-Fi name, asks the cloud whether newer firmware
 * exists, and runs a firmware upgrade behind a one-minute progress dialog. initData sends the
 * query, and its reply sets hasNewVersion and the new-version marker. An upgrade tap then opens
 * the dialog, starts the timer and sends the upgrade request, in that order. The timer field is
 * shared state: the upgrade reply acts only while the timer it captured is still current, and
 * whichever of reply or timeout comes first shows the result dialog. The failure dialog can
 * restart the same sequence.
 */
package com.bradavan.socket.activity;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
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

import com.bradavan.dtcloud.DeviceManager;
import com.bradavan.dtcloud.push.DTFirmwareUpgradeResult;
import com.bradavan.dtcloud.push.DTIOperateCallback;
import com.bradavan.lib.application.App;
import com.bradavan.lib.base.BaseActivity;
import com.bradavan.lib.tools.MyToast;
import com.bradavan.lib.tools.ScreenSwitch;
import com.bradavan.lib.tools.Tools;
import com.bradavan.socket.R;
import com.bradavan.socket.utils.ServiceToast;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 更多界面
 *
 */

public class MoreSwitchActivity extends BaseActivity {
    @Bind(R.id.mTvBack)
    TextView mTvBack;
    @Bind(R.id.mTvTitle)
    TextView mTvTitle;
    @Bind(R.id.mTvRight)
    TextView mTvRight;
    @Bind(R.id.mRlShare)
    RelativeLayout mRlShare;
    @Bind(R.id.mTvNewVersion)
    TextView mTvNewVersion;
    @Bind(R.id.mRlUpgrade)
    RelativeLayout mRlUpgrade;
    @Bind(R.id.mTvWifiName)
    TextView mTvWifiName;
    @Bind(R.id.mTvMac)
    TextView mTvMac;

    /**
     * Set in getLayoutId and used as the Activity for binding, dialogs, toasts and screen
     * switches.
     */
    private MoreSwitchActivity context;
    /**
     * The query callback sets this and a finished upgrade clears it. Until a result of 1 arrives
     * it stays false, so tapping upgrade before the reply shows the no-new-version toast.
     */
    private boolean hasNewVersion = false;
    /**
     * Created on the first upgrade and reused afterwards; each showUpgradeDialog gives it a fresh
     * content view.
     */
    private Dialog updateDialog;
    private Handler handler;
    /**
     * Drives the progress display. The back button and stopTimer both cancel it and set it to
     * null; its own onFinish sets it to null too.
     */
    private CountDownTimer timer;

    @Override
    protected int getLayoutId() {
        // initView binds context, so this assignment must already have run by then.
        context = this;
        return R.layout.activity_more_switch_layout;
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initData() {
        // Relies on initView having bound the views; mTvTitle and mTvMac are null before
        // ButterKnife.bind.
        mTvTitle.setText(R.string.more);
        mTvMac.setText(App.getInstance().getCurrentDevice().getMac());
        // Double quotes are stripped, so a name returned as "Home" with its quotes shows as Home.
        mTvWifiName.setText(Tools.getWifiName(context).replace("\"",""));
        queryNewVersion();
        handler = new Handler();
    }

    private void queryNewVersion() {
        // The query passes 1 as the second argument; upgradeMyDevice sends the same MAC with 2 to
        // start the upgrade.
        DeviceManager.firmwareUpgrade(App.getInstance().getCurrentDevice().getMac(), 1, 1,
                new DTIOperateCallback<DTFirmwareUpgradeResult>() {
                    @Override
                    public void onSuccess(DTFirmwareUpgradeResult dtFirmwareUpgradeResult, int code) {
                        // Only results 2 and 1 change anything; any other result leaves the marker
                        // and the flag as they were.
                        if (dtFirmwareUpgradeResult.getResult() == 2) {
                            mTvNewVersion.setVisibility(View.INVISIBLE);
                            hasNewVersion = false;
                        } else if (dtFirmwareUpgradeResult.getResult() == 1) {
                            mTvNewVersion.setVisibility(View.VISIBLE);
                            hasNewVersion = true;
                        }
                    }

                    @Override
                    public void onFail(Object o, int code, String msg) {
                        // A failed query only logs and shows a toast for the code. The flag keeps
                        // its value, which is false unless an earlier reply set it.
                        Log.e(Tag,"o---"+o);
                        ServiceToast.toast(code);
                    }
                });

    }


    @Override
    protected void initView() {
        ButterKnife.bind(context);
    }


    @OnClick({R.id.mRlShare, R.id.mRlUpgrade, R.id.mTvBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mRlShare:
                ScreenSwitch.switchActivity(context, ShareSwitchActivity.class, null);
                break;
            case R.id.mRlUpgrade:
                upgradeDevice();
                break;
            case R.id.mTvBack:
                // Cancelling first stops onFinish from showing the failure dialog after the screen
                // has closed. Nulling the field makes any late upgrade reply see a different timer
                // and drop itself.
                if (timer!=null){
                    timer.cancel();
                    timer=null;
                }
                ScreenSwitch.finish(context);
                break;
        }
    }

    /**
     * 升级
     */

    private void upgradeDevice() {
        if (hasNewVersion) {
            // The dialog must come first because it creates the timer that upgradeMyDevice
            // captures to recognise its own reply. Swapping the two calls would capture the
            // previous timer or null.
            showUpgradeDialog();
            upgradeMyDevice();
        } else {
            MyToast.show(context, R.string.no_new_version);
        }
    }

    public void showUpgradeDialog() {
        // Lazily created once; later attempts reuse the same Dialog.
        if (updateDialog == null) {
            updateDialog = new Dialog(context, R.style.no_title);
        }
        Window win = updateDialog.getWindow();
        win.setWindowAnimations(R.style.dialog_menu_animstyle);
        win.setGravity(Gravity.CENTER);
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
        // A new layout is inflated on every call, so the percent text and seek bar captured by
        // this timer belong to this attempt only.
        View view = LayoutInflater.from(context).inflate(R.layout.upgrade_dialog, null);
        final TextView mTvPercent= view.findViewById(R.id.mTvPercent);
        final SeekBar mSBPercent= view.findViewById(R.id.mSbProgress);
        updateDialog.setCanceledOnTouchOutside(false);

        //假装进度条
        // A timer of an earlier attempt still running is stopped first.
        stopTimer();
        // Runs for 60 s with a tick each second; the progress shown depends only on elapsed time,
        // not on the device.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Elapsed fraction of the minute: with 45000 ms left, 15000 / 60000 = 0.25.
                float fraction = (60000 - millisUntilFinished) / (float) 60000;
                DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));//格式化小数
                // fraction is formatted to two decimals and scaled, so 0.25 becomes "0.25" and then
                // 25, shown as 25%.
                int per = (int) (Float.parseFloat(df.format(fraction)) * 100);
                mTvPercent.setText(per + "%");
                // The cast binds before the division: with 45000 ms left, 45000 / 1000 = 45 and
                // the progress becomes 60 - 45 = 15, the elapsed seconds.
                mSBPercent.setProgress(60-(int) millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                // The field is cleared first, so an upgrade reply arriving after the timeout no
                // longer matches its captured timer and is ignored.
                timer = null;
                if (updateDialog != null) {
                    updateDialog.dismiss();
                }
                showUpgradeFail();
            }
        };
        timer.start();
        updateDialog.setContentView(view);
        updateDialog.show();
    }

    /**
     * Result 5 is treated as success and 6 as failure. Other results leave the dialog and timer
     * running, so the timeout decides. A reply whose attempt timed out, was followed by another or
     * whose screen closed finds another timer (or none) and is dropped.
     */
    private void upgradeMyDevice() {
        // Captures the timer that showUpgradeDialog has just started. Both callbacks compare it
        // with the field to tell whether this attempt is still the current one.
        final CountDownTimer request = timer;
        DeviceManager.firmwareUpgrade(App.getInstance().getCurrentDevice().getMac(), 2, 1,
                new DTIOperateCallback<DTFirmwareUpgradeResult>() {
                    @Override
                    public void onSuccess(DTFirmwareUpgradeResult dtFirmwareUpgradeResult, int code) {
                        if (timer != request) {
                            return;
                        }
                        // On success the marker is hidden and the flag cleared. A further upgrade
                        // tap then shows the no-new-version toast.
                        if (dtFirmwareUpgradeResult.getResult() == 5) {
                            if (updateDialog != null) {
                                updateDialog.dismiss();
                            }
                            mTvNewVersion.setVisibility(View.INVISIBLE);
                            hasNewVersion = false;
                            Log.e(Tag, "升级成功");
                            showUpgradeSucc();
                            // Stopping the timer keeps its onFinish from also showing the failure
                            // dialog.
                            stopTimer();
                        } else if (dtFirmwareUpgradeResult.getResult() == 6) {
                            if (updateDialog != null) {
                                updateDialog.dismiss();
                            }
                            showUpgradeFail();
                            stopTimer();
                        }
                    }

                    @Override
                    public void onFail(Object o, int code, String msg) {
                        if (timer != request) {
                            return;
                        }
                        // A failed request shows the failure dialog at once instead of waiting for
                        // the timeout.
                        if (updateDialog != null) {
                            updateDialog.dismiss();
                        }
                        showUpgradeFail();
                        stopTimer();
                    }
                });
    }

    private void showUpgradeSucc() {
        // A new dialog is built for each success. Outside touches are ignored, so it closes only
        // through its confirm button.
        final Dialog dialog=new Dialog(context,R.style.no_title);
        Window win = dialog.getWindow();
        win.setWindowAnimations(R.style.dialog_menu_animstyle);
        win.setGravity(Gravity.CENTER);
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
        View view = LayoutInflater.from(context).inflate(R.layout.upgrade_succ_dialog, null);
        TextView mTvConfirm= view.findViewById(R.id.mTvConfirm);
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        dialog.show();
    }

    private void showUpgradeFail() {
        // Built anew each time. Both buttons dismiss it, and the retry button then starts another
        // attempt.
        final Dialog dialog=new Dialog(context,R.style.no_title);
        Window win = dialog.getWindow();
        win.setWindowAnimations(R.style.dialog_menu_animstyle);
        win.setGravity(Gravity.CENTER);
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
        View view = LayoutInflater.from(context).inflate(R.layout.upgrade_fail_dialog, null);
        TextView mTvConfirm= view.findViewById(R.id.mTvConfirm);
        TextView mTvUpgradeAgain= view.findViewById(R.id.mTvUpgradeAgain);
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        mTvUpgradeAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry repeats the dialog-then-request order of upgradeDevice but skips the
                // hasNewVersion check.
                dialog.dismiss();
                showUpgradeDialog();
                upgradeMyDevice();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Does nothing when no timer is running, so callers need not check first. Nulling the field
     * also makes any pending reply of that attempt drop itself.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The system back key closes the screen too; its timer must not show a dialog later.
        stopTimer();
    }
}
