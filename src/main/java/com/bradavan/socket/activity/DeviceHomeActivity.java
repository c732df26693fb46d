/*
 * Shows and controls the on/off state and shut-off countdown of the app's current socket device.
 * initData registers a message callback and paints the state passed in the intent. onResume asks
 * the device to report by sending 1007, and replies for the current device's MAC drive the
 * display: 1801/1802 and 2000 set on or off, while 1803 and 1807 set the countdown. The switch
 * button sends 1002 with the opposite state, and the countdown dialog sends 1003 with minutes and
 * state. The on/off state lives both in isOn and in mTvSwitch's Boolean tag, which initTimer and
 * the dialog read.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.bradavan.dtcloud.DeviceManager;
import com.bradavan.dtcloud.push.DTIDeviceMessageCallback;
import com.bradavan.lib.application.App;
import com.bradavan.lib.base.BaseActivity;
import com.bradavan.lib.tools.MyToast;
import com.bradavan.lib.tools.ScreenSwitch;
import com.bradavan.lib.tools.Tools;
import com.bradavan.socket.R;
import com.bradavan.socket.utils.SendMessage;

import java.util.ArrayList;
import java.util.List;

public class DeviceHomeActivity extends BaseActivity {

    @Bind(R.id.mTvBack)
    TextView mTvBack;
    @Bind(R.id.mTvRight)
    TextView mTvRight;
    @Bind(R.id.mTvTitle)
    TextView mTvTitle;
    @Bind(R.id.mTvSetTime)
    TextView mTvSetTime;
    @Bind(R.id.mTvSwitch)
    TextView mTvSwitch;
    @Bind(R.id.mTvDown)
    TextView mTvDown;
    @Bind(R.id.mTvDownTime)
    TextView mTvDownTime;
    @Bind(R.id.mIvChaZuo)
    ImageView mIvChaZuo;
    @Bind(R.id.mLlBg)
    RelativeLayout mLlBg;
    @Bind(R.id.mLlBg2)
    LinearLayout mLlBg2;
    @Bind(R.id.mTvDeviceSwitch)
    TextView mTvDeviceSwitch;
    /**
     * Assigned in getLayoutId and used by initView's bind and by the click handlers, so those
     * depend on getLayoutId having run first.
     */
    private DeviceHomeActivity context;
    private Handler handler;
    private boolean isOn;
    private Thread getDeviceThread;

    @Override
    protected int getLayoutId() {
        context = this;
        return R.layout.activity_device_home_layout;
    }

    @Override
    protected void initData() {
        mTvTitle.setText(App.getInstance().getCurrentDevice().getName());
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setTextColor(getResources().getColor(R.color.white));
        mTvRight.setText(R.string.more);
        // The tag starts as a Boolean so any reader gets a value before a message arrives;
        // switchDevice below overwrites it.
        mTvSwitch.setTag(false);
        handler = new Handler();
        initDeviceManager();
        // Requires the launching intent to carry extras; a missing "device_status" key reads as
        // false.
        isOn = getIntent().getExtras().getBoolean("device_status");
        switchDevice();
    }

    /**
     * Updates views only while registered, between initDeviceManager and onDestroy's unregister,
     * which runs before the views are unbound.
     */
    private DTIDeviceMessageCallback dtiDeviceMessageCallback = new DTIDeviceMessageCallback() {
        @Override
        public void onMessageReceive(String mac, String cmd, byte[] bytes) {
            Log.e(Tag, "s==" + mac + ",s1==" + cmd + ",bytes==" + Tools.bytesToHexString(bytes));
            if (!mac.equals(App.getInstance().getCurrentDevice().getMac())) {
                return;
            }
            if (cmd.equals("1801") || cmd.equals("1802")) {
                // The first byte is the state: 1 means on, any other value means off.
                isOn = bytes[0] == 1;
                switchDevice();
            } else if (cmd.equals("1803")) {
                // The payload is read as hex and converted to a whole number of minutes left.
                int minutes=Integer.parseInt(Tools.hexbyteToInt(Tools.bytesToHexString(bytes)));
                Log.e(Tag,"data==="+minutes);
                // A nonzero value restarts the local minute countdown; zero cancels it and shows
                // no task.
                if (minutes != 0) {
                    mTvDownTime.setText(minutes + getResources().getString(R.string.minute_close));
                    initTimer(minutes);
                } else {
                    destroyTimer(timer);
                    mTvDownTime.setText(R.string.no_task);
                }
                // Confirms a save when the reported minutes equal the last value sent from the
                // dialog. downTime starts at -1, so nothing shows before the first save, and
                // has_show_tip, reset on each save, allows one toast per save. Example: saving 1 h
                // 30 sets downTime to 90, and a 1803 reply of 90 shows the toast once.
                if (downTime==minutes&& System.currentTimeMillis()-set_time>50) {
                    if(!has_show_tip) {
                        MyToast.show(context, R.string.set_succ);
                        has_show_tip = true;
                    }
                    set_time = System.currentTimeMillis();
                }
            } else if (cmd.equals("1807")) {
                // The payload "ffff" means no countdown.
                if (!Tools.bytesToHexString(bytes).equals("ffff")) {
                    // The value is multiplied by 10, then divided by 60 and rounded up to whole
                    // minutes: 13 gives 130, which is 2 remainder 10, so 3 minutes; 12 gives 120,
                    // exactly 2.
                    int data = Integer.parseInt(Tools.hexbyteToInt(Tools.bytesToHexString(bytes))) * 10;
                    Log.e(Tag, "data=-==" + data);
                    if (data % 60 == 0) {
                        data = data / 60;
                    } else {
                        data = data / 60 + 1;
                    }
                    if (data != 0) {
                        initTimer(data);
                        mTvDownTime.setText(data + getResources().getString(R.string.minute_close));
                    } else {
                        mTvDownTime.setText(R.string.no_task);
                    }
                } else {
                    mTvDownTime.setText(R.string.no_task);
                }

            } else if (cmd.equals("2000")) {
                // A 2000 message turns the display off and clears any countdown.
                isOn = false;
                switchDevice();
                if (timer != null) {
                    destroyTimer(timer);
                    mTvDownTime.setText(R.string.no_task);
                }
            }
        }
    };

    private void initDeviceManager() {
        DeviceManager.registerDeviceMessageCallback(dtiDeviceMessageCallback);
    }

    /**
     * Repaints the icon, plug image, backgrounds and label from isOn, and mirrors isOn into
     * mTvSwitch's tag. mTvDown is enabled only while the socket is on, so a countdown can be set
     * only then.
     */
    private void switchDevice() {
        if (isOn) {
            mTvSwitch.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.control_ic_switch_on, 0, 0);
            mIvChaZuo.setBackgroundResource(R.mipmap.control_ic_chazuo_on);
            mTvSwitch.setTag(true);
            mLlBg.setBackgroundColor(getResources().getColor(R.color.green_bg));
            mLlBg2.setBackgroundColor(getResources().getColor(R.color.green_bg));
            mTvDeviceSwitch.setText(R.string.device_on);
            mTvDown.setEnabled(true);
        } else {
            mTvSwitch.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.control_ic_switch_off, 0, 0);
            mIvChaZuo.setBackgroundResource(R.mipmap.control_ic_chazuo_off);
            mTvSwitch.setTag(false);
            mLlBg.setBackgroundColor(getResources().getColor(R.color.switch_off));
            mLlBg2.setBackgroundColor(getResources().getColor(R.color.switch_off));
            mTvDeviceSwitch.setText(R.string.device_off);
            mTvDown.setEnabled(false);
        }
    }

    @Override
    protected void initView() {
        ButterKnife.bind(context);
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The status query is posted 100 ms later on the handler made in initData, so each return
        // to the screen asks the device to report again.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                SendMessage.sendData("1007", "00");
            }
        }, 100);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyTimer(timer);
        DeviceManager.unregisterDeviceMessageCallback(dtiDeviceMessageCallback);
        ButterKnife.unbind(context);
    }

    @OnClick({R.id.mTvSetTime, R.id.mTvSwitch, R.id.mTvDown, R.id.mTvBack, R.id.mTvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvSetTime:
                ScreenSwitch.switchActivity(context, TimerListActivity.class, null);
                break;
            case R.id.mTvSwitch:
                switchSocket();
                break;
            case R.id.mTvDown:
                showDownDialog();
                break;
            case R.id.mTvBack:
                ScreenSwitch.finish(context);
                break;
            case R.id.mTvRight:
                ScreenSwitch.switchActivity(context, MoreActivity.class, null);
                break;
        }
    }

    /**
     * Time in ms of the last 1002 sent; switchSocket ignores taps within 300 ms of it.
     */
    long time = 0;

    /**
     * Sends the opposite of isOn without changing the display; the screen changes only when the
     * device answers with 1801 or 1802. Example: taps at 0 ms and 200 ms send one command, and a
     * further tap at 350 ms sends another.
     */
    private void switchSocket() {
        if (System.currentTimeMillis()-time>=300) {
            String body;
            if (isOn) {
                body = "00";
            } else {
                body = "01";
            }
            SendMessage.sendData(App.getInstance().getCurrentDevice().getMac(), "1002", body);
            time=System.currentTimeMillis();
        }
    }
    private CountDownTimer timer = null;

    private void initTimer(int downtime) {
        destroyTimer(timer);
        boolean isOn = (boolean) mTvSwitch.getTag();
        final String minuteClose = getResources().getString(
                R.string.minute_close);
        // Counts down downtime minutes with one tick per minute. The first tick comes right away,
        // so the label shows the full value at once.
        timer = new CountDownTimer(downtime * 60 * 1000, 60 * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                StringBuilder sb = new StringBuilder();
                // Rounds to the nearest minute because ticks arrive slightly late: 179,950 ms left
                // shows 3.
                int time = Math.round(millisUntilFinished / 60000f);
                sb.append(time).append(minuteClose);
                mTvDownTime.setText(sb.toString());
                // At one minute left, a countdown of more than a minute stops itself and sends
                // 1007/"00" instead of counting to zero; the answer's last minute asks no more.
                if (time == 1 && downtime > 1) {
                    if (timer != null) {
                        destroyTimer(timer);
                        SendMessage.sendData("1007", "00");
                    }
                }
            }

            @Override
            public void onFinish() {
            }
        };
        timer.start();
    }

    /**
     * This only cancels the timer. The field keeps its reference, so null checks on timer, as in
     * the 2000 branch, stay true once any countdown has been created.
     */
    private void destroyTimer(CountDownTimer timer) {
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Minutes last sent from the dialog, or -1 until the first save. It is compared with 1803
     * replies to confirm a save.
     */
    private int downTime = -1;
    /**
     * set_time holds the ms of the last confirmed save; has_show_tip stays false from a save until
     * that save's toast shows.
     */
    long set_time = 0;
    boolean has_show_tip = false;

    /**
     * Opens a bottom sheet with hour and minute wheels for the shut-off countdown; its tip repeats
     * the current countdown text.
     */
    private void showDownDialog() {
        final Dialog dialog = new Dialog(context, R.style.no_title);
        Window win = dialog.getWindow();
        win.setWindowAnimations(R.style.dialog_menu_animstyle); // 添加动画
        win.setGravity(Gravity.BOTTOM);
        // Zero decor padding lets the MATCH_PARENT width reach both screen edges.
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);

        View view = LayoutInflater.from(context).inflate(R.layout.time_down_dialog, null);
        final List<Integer> datas_hour = new ArrayList<>();
        final List<Integer> datas_minute = new ArrayList<>();
        // Hours run 0–23 and minutes 0–59, so wheel positions index these lists directly.
        for (int i = 0; i < 24; i++) {
            datas_hour.add(i);
        }
        for (int i = 0; i < 60; i++) {
            datas_minute.add(i);
        }
        final WheelPicker mWPHour = view.findViewById(R.id.mWpHour);
        final WheelPicker mWPMinute = view.findViewById(R.id.mWpMinute);
        TextView mTvTip = view.findViewById(R.id.mTvTip);
        mTvTip.setText(mTvDownTime.getText().toString().trim());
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
            public void onClick(View v) {
                int hour = datas_hour.get(mWPHour.getCurrentItemPosition());
                int minute = datas_minute.get(mWPMinute.getCurrentItemPosition());
                // Total minutes: 1 h 30 gives 90, and the largest pick, 23:59, gives 1439, which
                // fits in the four hex digits kept below.
                int time = hour * 60 + minute;
                Log.e(Tag,"time="+time);
                boolean status = (boolean) mTvSwitch.getTag();
                String state = null;
                if (status) {
                    state = "01";
                } else {
                    state = "00";
                }
                String timeStr = Tools.bytesToHexString(Tools.intToBytes(time));
                // Keeps hex characters 4 to 7 of the converted int and appends the state byte
                // taken from mTvSwitch's tag, so the body carries the minutes and whether the
                // socket is on.
                timeStr = timeStr.substring(4, 8) + state;
                // Stored before sending so that the 1803 reply can be matched and confirmed with a
                // toast.
                downTime = time;
                has_show_tip = false;
                SendMessage.sendData("1003", timeStr);
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

}
