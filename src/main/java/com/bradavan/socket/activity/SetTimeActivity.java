/*
 * Screen for creating or editing one timer on the current device, using hour and minute wheels,
 * seven weekday checkboxes and an on/off choice. On start it registers a device message callback
 * and sends command "1008" with "00". The "1808" reply lists the timer ids already in use, and
 * getUseId strikes them from a pool of ids 0 to 9. Saving packs six bytes into timer_data (action,
 * weekday mask, hour, minute, id, 1), sends them hex-encoded as "1005", and finishes the screen
 * only when a "1805" message from the same device echoes exactly that hex. With intent extras it
 * edits the passed TimerBean and keeps its id; without them it takes the first free id.
 */
package com.bradavan.socket.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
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
import com.bradavan.socket.bean.TimerBean;
import com.bradavan.socket.utils.SendMessage;
import com.bradavan.socket.utils.SetFont;

import java.util.ArrayList;
import java.util.List;

public class SetTimeActivity extends BaseActivity {

    @Bind(R.id.mTvBack)
    TextView mTvBack;
    @Bind(R.id.mTvRight)
    TextView mTvRight;
    @Bind(R.id.mTvTitle)
    TextView mTvTitle;
    @Bind(R.id.mTvOn)
    TextView mTvOn;
    @Bind(R.id.mTvOff)
    TextView mTvOff;
    @Bind(R.id.mTvTime)
    TextView mTvTime;
    @Bind(R.id.mWpHour)
    WheelPicker mWPHour;
    @Bind(R.id.mWpMinute)
    WheelPicker mWPMinute;
    @Bind(R.id.mCbSunday)
    CheckBox mCbSunday;
    @Bind(R.id.mCbMonday)
    CheckBox mCbMonday;
    @Bind(R.id.mCbTuesday)
    CheckBox mCbTuesday;
    @Bind(R.id.mCbWednesday)
    CheckBox mCbWednesday;
    @Bind(R.id.mCbThursday)
    CheckBox mCbThursday;
    @Bind(R.id.mCbFriday)
    CheckBox mCbFriday;
    @Bind(R.id.mCbSaturday)
    CheckBox mCbSaturday;

    /**
     * Holds this activity. It is set in getLayoutId and then passed to ButterKnife, toasts and
     * ScreenSwitch.
     */
    private SetTimeActivity context;
    /**
     * Pool of timer ids still free, starting as 0..9; getUseId removes the ones the device reports
     * as taken.
     */
    private List<Byte> id_list;
    /**
     * Non-null means edit mode; setTime uses it to choose between the pool and the bean's own id.
     */
    private Bundle bundle;

    /**
     * Six-byte payload of the save command, indexed as 0 action, 1 weekday mask, 2 hour, 3 minute,
     * 4 id, 5 constant 1.
     */
    private byte[] timer_data;
    private String sentData = "";
    /**
     * Each list holds its own index as its value (0..23 and 0..59), so a wheel position is the
     * hour or minute itself.
     */
    private List<Integer> datas_hour;
    private List<Integer> datas_minute;
    private TimerBean timeBean;
    private DTIDeviceMessageCallback deviceMessageCallback;

    /**
     * Stores this in context before returning the layout; initView binds views through context, so
     * it must not run earlier.
     */
    @Override
    protected int getLayoutId() {
        context = this;
        return R.layout.activity_set_time_layout;
    }

    /**
     * Depends on the views already being bound, since its first steps configure them.
     */
    @Override
    protected void initData() {
        mTvRight.setVisibility(View.VISIBLE);
        SetFont.setFontSing(mTvTime);
        datas_hour = new ArrayList<>();
        datas_minute = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            datas_hour.add(i);
        }
        for (int i = 0; i < 60; i++) {
            datas_minute.add(i);
        }

        mTvRight.setText(R.string.save);
        mWPHour.setVisibleItemCount(5);
        mWPHour.setCyclic(true);//是否循环滚动
        mWPHour.setCurved(true);
        mWPHour.setData(datas_hour);
        mWPMinute.setVisibleItemCount(5);
        mWPMinute.setCyclic(true);//是否循环滚动
        mWPMinute.setCurved(true);
        mWPMinute.setData(datas_minute);
        // Byte 0 starts at 1, the same value mTvOn selects, so a new timer defaults to the on
        // action.
        timer_data = new byte[6];
        timer_data[0] = 0x01;
        bundle = getIntent().getExtras();
        if (bundle != null) {
            initUi(bundle);
        } else {
            mTvTitle.setText(R.string.set_time);
        }
        // The "1008" request goes out here, and id_list is built just after it; a "1808" reply is
        // filtered against whatever the pool holds when it arrives.
        initDeviceManager();
        id_list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            id_list.add((byte) i);
        }

    }

    /**
     * Edit mode: it fills the wheels, clock text, checkboxes and action from the TimerBean stored
     * under "current_timer_bean". For example, hour 7 and minute 5 select positions 7 and 5 and
     * show "07:05".
     */
    private void initUi(Bundle bundle) {
        mTvTitle.setText(R.string.edit_set_time);
        timeBean = (TimerBean) bundle.getSerializable("current_timer_bean");
        int hour = timeBean.getHour();
        int minute = timeBean.getMinute();
        mWPHour.setSelectedItemPosition(hour);
        mWPMinute.setSelectedItemPosition(minute);
        String h = "";
        String m = "";
        if (hour < 10) {
            h = "0" + hour;
        } else {
            h = hour + "";
        }
        if (minute < 10) {
            m = "0" + minute;
        } else {
            m = minute + "";
        }

        String time = h + ":" + m;
        mTvTime.setText(time);
        // Bit 0 is Monday up to bit 6 for Sunday, so day 0x41 checks Monday and Sunday. Bit 7,
        // which getRepetitionData adds, is not read here.
        int day = timeBean.getDay();

        if ((day & 0x01) == 1) {//按位判断重复的星期
            mCbMonday.setChecked(true);
        }
        if ((day & 0x02) == 2) {
            mCbTuesday.setChecked(true);
        }
        if ((day & 0x04) == 4) {
            mCbWednesday.setChecked(true);
        }
        if ((day & 0x08) == 8) {
            mCbThursday.setChecked(true);
        }
        if ((day & 0x10) == 16) {
            mCbFriday.setChecked(true);
        }
        if ((day & 0x20) == 32) {
            mCbSaturday.setChecked(true);
        }
        if ((day & 0x40) == 64) {
            mCbSunday.setChecked(true);
        }
        int status = timeBean.getStatus();
        // Reusing switchDevice both highlights the saved action and writes it into timer_data[0].
        switchDevice(status);
    }

    /**
     * The callback ignores messages whose deviceId is not the current device's MAC, so traffic
     * from other devices neither changes the pool nor closes the screen.
     */
    private void initDeviceManager() {
        deviceMessageCallback = new DTIDeviceMessageCallback() {
            @Override
            public void onMessageReceive(String deviceId, String cmd, byte[] data) {
                if (deviceId.equals(App.getInstance().getCurrentDevice().getMac())) {
                    if (cmd.equals("1808")) {
                        getUseId(data);
                    } else if (cmd.equals("1805")) {
                        // Success is recognised only when the echoed payload's hex equals what
                        // setTime sent. A different or late echo keeps the screen open and shows
                        // no message.
                        if (sentData.equals(Tools.bytesToHexString(data))) {
                            MyToast.show(context, R.string.set_time_succ);
                            ScreenSwitch.finish(context);
                        }
                    }
                }
            }
        };
        DeviceManager.registerDeviceMessageCallback(deviceMessageCallback);
        SendMessage.sendData("1008", "00");
    }

    /**
     * data[0] is a count n, and each timer occupies six bytes, with its id at index 5 + 6k for k =
     * 0..n-1. With n = 2, for example, the ids are data[5] and data[11], so data needs at least 6n
     * bytes after the count byte. A count of 0 or above 10 adds no ids.
     */
    private void getUseId(byte[] data) {
        List<Byte> used_id = new ArrayList<>();
        if (data[0] != 0x00) {
            switch (data[0]) {
                case 0x01:
                    used_id.add(data[5]);
                    break;
                case 0x02:
                    used_id.add(data[5]);
                    used_id.add(data[11]);
                    break;
                case 0x03:
                    used_id.add(data[5]);
                    used_id.add(data[11]);
                    used_id.add(data[17]);
                    break;
                case 0x04:
                    used_id.add(data[5]);
                    used_id.add(data[11]);
                    used_id.add(data[17]);
                    used_id.add(data[23]);
                    break;
                case 0x05:
                    used_id.add(data[5]);
                    used_id.add(data[11]);
                    used_id.add(data[17]);
                    used_id.add(data[23]);
                    used_id.add(data[29]);
                    break;
                case 0x06:
                    used_id.add(data[5]);
                    used_id.add(data[11]);
                    used_id.add(data[17]);
                    used_id.add(data[23]);
                    used_id.add(data[29]);
                    used_id.add(data[35]);
                    break;
                case 0x07:
                    used_id.add(data[5]);
                    used_id.add(data[11]);
                    used_id.add(data[17]);
                    used_id.add(data[23]);
                    used_id.add(data[29]);
                    used_id.add(data[35]);
                    used_id.add(data[41]);
                    break;
                case 0x08:
                    used_id.add(data[5]);
                    used_id.add(data[11]);
                    used_id.add(data[17]);
                    used_id.add(data[23]);
                    used_id.add(data[29]);
                    used_id.add(data[35]);
                    used_id.add(data[41]);
                    used_id.add(data[47]);
                    break;
                case 0x09:
                    used_id.add(data[5]);
                    used_id.add(data[11]);
                    used_id.add(data[17]);
                    used_id.add(data[23]);
                    used_id.add(data[29]);
                    used_id.add(data[35]);
                    used_id.add(data[41]);
                    used_id.add(data[47]);
                    used_id.add(data[53]);
                    break;
                case 0x0a:
                    used_id.add(data[5]);
                    used_id.add(data[11]);
                    used_id.add(data[17]);
                    used_id.add(data[23]);
                    used_id.add(data[29]);
                    used_id.add(data[35]);
                    used_id.add(data[41]);
                    used_id.add(data[47]);
                    used_id.add(data[53]);
                    used_id.add(data[59]);
                    break;
            }
            // With all ten ids taken the pool is emptied outright, and setTime then refuses to add
            // a timer.
            if (used_id.size() == 10) {
                id_list.clear();
            }
            for (int i = 0; i < used_id.size(); i++) {
                for (int j = 0; j < id_list.size(); j++) {
                    if (used_id.get(i).equals(id_list.get(j))) {
                        id_list.remove(j);
                    }
                }
            }
        }

    }

    @Override
    protected void initView() {
        ButterKnife.bind(context);

    }

    /**
     * Each wheel rebuilds the zero-padded HH:MM label from its own new position and the other
     * wheel's current one. For example, hour position 9 with minute 30 gives "09:30".
     */
    @Override
    protected void initEvents() {
        mWPHour.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                StringBuilder tvTime = new StringBuilder();
                int hour = datas_hour.get(position);
                String hStr = "";
                if (hour < 10) {//小于10即便还是1位也要显示2位,所以速度hh:mm
                    hStr = "0" + hour;
                } else {
                    hStr += hour;
                }
                // The other wheel is checked for null because the label needs both values; if it
                // is unbound, the text stays unchanged.
                if (null != mWPMinute) {
                    int minute = datas_minute.get(mWPMinute.getCurrentItemPosition());
                    String mStr = "";
                    if (minute < 10) {//小于10即便还是1位也要显示2位,所以速度hh:mm
                        mStr = "0" + minute;
                    } else {
                        mStr += minute;
                    }
                    tvTime.append(hStr).append(":").append(mStr);
                    mTvTime.setText(tvTime);
                }
            }
        });

        mWPMinute.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                StringBuilder tvTime = new StringBuilder();

                if (null != mWPHour) {
                    int hour = datas_hour.get(mWPHour.getCurrentItemPosition());
                    String hStr = "";
                    if (hour < 10) {//小于10即便还是1位也要显示2位,所以速度hh:mm
                        hStr = "0" + hour;
                    } else {
                        hStr += hour;
                    }
                    int minute = datas_minute.get(position);
                    String mStr = "";
                    if (minute < 10) {//小于10即便还是1位也要显示2位,所以速度hh:mm
                        mStr = "0" + minute;
                    } else {
                        mStr += minute;
                    }
                    tvTime.append(hStr).append(":").append(mStr);
                    mTvTime.setText(tvTime);
                }
            }
        });
    }

    /**
     * Unregistering stops device messages from reaching this finished screen, where a "1805" echo
     * would otherwise still toast and call finish.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(context);
        DeviceManager.unregisterDeviceMessageCallback(deviceMessageCallback);
    }


    /**
     * On and off only change the action byte and colours. Back leaves without sending anything,
     * and the right button saves.
     */
    @OnClick({R.id.mTvOn, R.id.mTvOff, R.id.mTvBack, R.id.mTvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvOn:
                switchDevice(0x01);
                break;
            case R.id.mTvOff:
                switchDevice(0x00);
                break;
            case R.id.mTvBack:
                ScreenSwitch.finish(context);
                break;
            case R.id.mTvRight:
                setTime();
                break;
        }
    }

    /**
     * Example: a new timer where ids 0 and 1 are taken takes id 2. With on, Monday and Friday
     * checked and 07:30 on the wheels, timer_data becomes 01 91 07 1E 02 01.
     */
    private void setTime() {
        if (bundle == null) {
            // An empty pool means ten timers already exist, so a toast is shown and nothing is
            // sent.
            if (id_list.size() == 0) {
                MyToast.show(context, R.string.has_add_ten);
                return;
            }
            timer_data[4] = id_list.get(0);
        } else {
            // Editing keeps the bean's own id so the device updates that timer instead of adding
            // one.
            timer_data[4] = (byte) timeBean.getId();
        }
        timer_data[1] = (byte) getRepetitionData();
        int hour = datas_hour.get(mWPHour.getCurrentItemPosition());
        int minute = datas_minute.get(mWPMinute.getCurrentItemPosition());
        timer_data[2] = (byte) hour;
        timer_data[3] = (byte) minute;
        // Byte 5 is set to 1 on every save, whatever the mode or the other inputs.
        timer_data[5] = 0x01;
        // Kept in sentData so the "1805" echo can be matched against it.
        sentData = Tools.bytesToHexString(timer_data);
        SendMessage.sendData("1005", sentData);
    }

    /**
     * Writes status into byte 0 and shows the chosen button in white and the other in white_e.
     * Statuses other than 0 and 1 change only the byte.
     */
    private void switchDevice(int status) {
        timer_data[0] = (byte) status;
        switch (status) {
            case 0:
                mTvOff.setTextColor(getResources().getColor(R.color.white));
                mTvOn.setTextColor(getResources().getColor(R.color.white_e));

                break;
            case 1:
                mTvOn.setTextColor(getResources().getColor(R.color.white));
                mTvOff.setTextColor(getResources().getColor(R.color.white_e));

                break;
        }
    }

    /**
     * Adds one bit per checked day (Monday 0x01 through Sunday 0x40) and sets 0x80 when any day is
     * checked, so none checked gives 0. Monday plus Friday gives 0x11 + 0x80 = 0x91, and all seven
     * give 0xFF, which the (byte) cast in setTime keeps as the same eight bits.
     */
    private int getRepetitionData() {
        int status = 0x00;
        status += mCbMonday.isChecked() ? 0x01 : 0x00;
        status += mCbTuesday.isChecked() ? 0x02 : 0x00;
        status += mCbWednesday.isChecked() ? 0x04 : 0x00;
        status += mCbThursday.isChecked() ? 0x08 : 0x00;
        status += mCbFriday.isChecked() ? 0x10 : 0x00;
        status += mCbSaturday.isChecked() ? 0x20 : 0x00;
        status += mCbSunday.isChecked() ? 0x40 : 0x00;
        status += (!mCbMonday.isChecked() && !mCbTuesday.isChecked() && !mCbWednesday.isChecked() && !mCbThursday.isChecked() && !mCbFriday.isChecked() && !mCbSaturday.isChecked() && !mCbSunday.isChecked()) ? 0x00 : 0x80;
        Log.e(Tag, "status===" + status);
        return status;
    }

}
