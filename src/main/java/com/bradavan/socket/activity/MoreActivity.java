/*
 * Shows the current device's mac and the phone's Wi-Fi name, asks DeviceManager whether new
 * firmware exists, and runs an upgrade with a progress dialog. queryNewVersion sets hasNewVersion,
 * which gates upgradeDevice; an upgrade first shows the dialog, which starts a 60-second timer,
 * then sends the request. The timer field is shared state: it drives the progress display, acts as
 * the timeout and marks which attempt a reply belongs to, and stopTimer, the back button and
 * onDestroy clear it. Every outcome dismisses the dialog and opens either a success dialog or a
 * failure dialog, and the failure dialog offers a retry.
 */
package com.bradavan.socket.activity;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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

public class MoreActivity extends BaseActivity {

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
     * Non-null only while an upgrade attempt is waiting; upgradeMyDevice compares each reply
     * against it.
     */
    private CountDownTimer timer;

    private MoreActivity context;
    /**
     * Progress dialog, built once and reused across attempts; its content view is replaced each
     * time.
     */
    private Dialog updateDialog;
    private Handler handler;

    @Override
    protected int getLayoutId() {
        // initView and initData read context, so they need this to have run first.
        context = this;
        return R.layout.activity_more_layout;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(context);
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initData() {
        mTvTitle.setText(R.string.more);
        // The try-a-device light opens this screen with no current device: then it shows no
        // device data, no share row and asks nothing.
        if (App.getInstance().getCurrentDevice() == null) {
            mRlShare.setVisibility(View.GONE);
            return;
        }
        mTvMac.setText(App.getInstance().getCurrentDevice().getMac());
        // Double quotes are stripped from the Wi-Fi name before it is shown.
        mTvWifiName.setText(Tools.getWifiName(context).replace("\"", ""));
        queryNewVersion();
        handler = new Handler();
    }

    /**
     * Starts false, so an upgrade click only shows the no-new-version hint until queryNewVersion
     * reports 1; a successful upgrade sets it back to false.
     */
    private boolean hasNewVersion = false;

    // 查询是否有新版本
    private void queryNewVersion() {
        // The numeric arguments are passed as they stand. Result 2 hides the new-version marker
        // and clears the flag, and 1 shows it and sets the flag; any other result leaves both as
        // they were.
        DeviceManager.firmwareUpgrade(App.getInstance().getCurrentDevice().getMac(), 1, 1, new DTIOperateCallback<DTFirmwareUpgradeResult>() {
            @Override
            public void onSuccess(DTFirmwareUpgradeResult result, int code) {
                if (result.getResult() == 2) {
                    mTvNewVersion.setVisibility(View.INVISIBLE);
                    hasNewVersion = false;
                } else if (result.getResult() == 1) {
                    mTvNewVersion.setVisibility(View.VISIBLE);
                    hasNewVersion = true;

                }
            }

            @Override
            public void onFail(Object o, int code, String msg) {
                // A failed query changes neither the marker nor the flag; the toast text is chosen
                // by code.
                Log.e(Tag, "o---" + o);
                ServiceToast.toast(code);
            }
        });
    }

    @OnClick({R.id.mRlShare, R.id.mRlUpgrade, R.id.mTvBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mRlShare:
                ScreenSwitch.switchActivity(context, ShareActivity.class, null);
                break;
            case R.id.mRlUpgrade:
                upgradeDevice();
                break;
            case R.id.mTvBack:
                // The timer is stopped before finishing so that its onFinish cannot open a failure
                // dialog on a closed screen.
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                ScreenSwitch.finish(context);
                break;
        }
    }

    // 升级固件
    private void upgradeDevice() {
        // showUpgradeDialog must run before upgradeMyDevice, because it creates this attempt's
        // timer, which upgradeMyDevice captures to recognise its own replies. In the reverse order
        // the request would capture the old timer or null, every reply would be dropped, and only
        // the timeout could end the dialog.
        if (hasNewVersion) {
            showUpgradeDialog();
            upgradeMyDevice();
        } else {
            MyToast.show(context, R.string.no_new_version);
        }
    }

    public void showUpgradeDialog() {
        // The dialog object is reused, but a fresh view is inflated below on each call, so the
        // percent text and seek bar start from the layout's initial values.
        if (updateDialog == null) {
            updateDialog = new Dialog(context, R.style.no_title);
        }
        Window win = updateDialog.getWindow();
        win.setWindowAnimations(R.style.dialog_menu_animstyle);
        win.setGravity(Gravity.CENTER);
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        win.setAttributes(lp);

        View view = LayoutInflater.from(context).inflate(R.layout.upgrade_dialog, null);
        final TextView mTvPercent = view.findViewById(R.id.mTvPercent);
        final SeekBar mSBPercent = view.findViewById(R.id.mSbProgress);
        updateDialog.setCanceledOnTouchOutside(false);
        // Acts as a 60-second timeout; if no success or failure result arrives first, onFinish
        // reports failure. A timer of an earlier attempt still running is stopped first.
        stopTimer();
        timer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Elapsed fraction of the 60 s. Example: with 45000 ms left, (60000 - 45000) /
                // 60000 = 0.25, which is formatted as "0.25", multiplied by 100 to give 25 and
                // shown as 25%; the seek bar gets 60 - 45 = 15, the elapsed whole seconds.
                float percent = (float) (1000 * 60 - millisUntilFinished) / (1000 * 60);
                //四舍五入
                DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
                int per = (int) (Float.parseFloat(df.format(percent)) * 100);
                mTvPercent.setText(per + "%");
                // The cast applies to millisUntilFinished before the division, so this is integer
                // division in whole seconds.
                mSBPercent.setProgress(60 - (int) millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                // Clearing timer first means a reply that comes after the timeout no longer
                // matches its attempt and is ignored.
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

    private void upgradeMyDevice() {
        // A reply whose attempt timed out, was followed by another or whose screen closed finds
        // another timer (or none) and is dropped.
        final CountDownTimer request = timer;
        // The numeric arguments are passed as they stand. Result 5 counts as success and 6 as
        // failure; any other result changes nothing, so the dialog keeps running until a later
        // reply or the timeout.
        DeviceManager.firmwareUpgrade(App.getInstance().getCurrentDevice().getMac(), 2, 1, new DTIOperateCallback<DTFirmwareUpgradeResult>() {
            @Override
            public void onSuccess(DTFirmwareUpgradeResult result, int code) {
                if (timer != request) {
                    return;
                }
                if (result.getResult() == 5) {
                    if (updateDialog != null) {
                        updateDialog.dismiss();
                    }
                    mTvNewVersion.setVisibility(View.INVISIBLE);
                    hasNewVersion = false;
                    // stopTimer sets timer to null, so any further reply for this attempt is
                    // dropped as well.
                    stopTimer();
                    showUpgradeSucc();
                } else if (result.getResult() == 6) {
                    if (updateDialog != null) {
                        updateDialog.dismiss();
                    }
                    stopTimer();
                    showUpgradeFail();
                }
            }

            @Override
            public void onFail(Object o, int code, String msg) {
                if (timer != request) {
                    return;
                }
                // A failed call ends the attempt in the same way as result 6.
                if (updateDialog != null) {
                    updateDialog.dismiss();
                }
                showUpgradeFail();
                stopTimer();
            }
        });
    }

    // 升级成功
    private void showUpgradeSucc() {
        // A new dialog is built on each call; touches outside are ignored, so only its confirm
        // button or the back key closes it.
        final Dialog dialog = new Dialog(context, R.style.no_title);
        Window win = dialog.getWindow();
        win.setWindowAnimations(R.style.dialog_menu_animstyle);
        win.setGravity(Gravity.CENTER);
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
        View view = LayoutInflater.from(context).inflate(R.layout.upgrade_succ_dialog, null);
        final TextView mTvConfirm = view.findViewById(R.id.mTvConfirm);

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

    // 升级失败
    private void showUpgradeFail() {
        // A new dialog is built on each call, as with the success dialog.
        final Dialog dialog = new Dialog(context, R.style.no_title);
        Window win = dialog.getWindow();
        win.setWindowAnimations(R.style.dialog_menu_animstyle);
        win.setGravity(Gravity.CENTER);
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
        View view = LayoutInflater.from(context).inflate(R.layout.upgrade_fail_dialog, null);
        final TextView mTvConfirm = view.findViewById(R.id.mTvConfirm);
        final TextView mTvUpgradeAgain = view.findViewById(R.id.mTvUpgradeAgain);
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Retry repeats upgradeDevice's order, dialog before request, without checking
        // hasNewVersion again.
        mTvUpgradeAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
     * A null timer marks that no attempt is waiting, which is what makes late replies drop out in
     * upgradeMyDevice.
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
