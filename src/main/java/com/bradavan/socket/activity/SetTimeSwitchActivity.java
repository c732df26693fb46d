/*
 * Lets the user create or edit one switch timer for the current device and sends it as a six-byte
 * record. initData fills the hour and minute wheels, loads an existing timer from the intent
 * extras when present, registers a device message callback and sends a "1008" message. Messages
 * with command "1808" from the current device are read as a timer list, and their ids are struck
 * from a pool of ten free ids. Saving writes status, day mask, hour, minute, id and a trailing
 * 0x01 into timer_data and sends it as "1005". A "1805" message whose data matches what was sent
 * shows a success toast and closes the screen.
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

import java.util.ArrayList;
import java.util.List;

public class SetTimeSwitchActivity extends BaseActivity {

    /**
     * Set in getLayoutId; initView binds with it and onDestroy unbinds with it, so it must be
     * assigned before either runs.
     */
    private SetTimeSwitchActivity context;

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
     * Each list index equals its value (hours 0 to 23, minutes 0 to 59), so a wheel position
     * converts straight to a time and back.
     */
    private List<Integer> datas_hour;
    private List<Integer> datas_minute;
    /**
     * Record layout: byte 0 on/off status, 1 repetition mask, 2 hour, 3 minute, 4 timer id, 5 set
     * to 0x01 when saving.
     */
    private byte[] timer_data;
    /**
     * Hex form of the last record sent; an incoming "1805" message counts as confirmation only
     * when its data converts to this same string.
     */
    private String sentData = "";
    /**
     * Timer ids still free on the device, 0 to 9 at the start; setTime takes the first one for a
     * new timer.
     */
    private List<Byte> id_list;
    private TimerBean timeBean;
    /**
     * Non-null means an existing timer is being edited; null means a new one is being created.
     */
    private Bundle bundle;

    @Override
    protected int getLayoutId() {
        context = this;
        return R.layout.activity_set_time_switch_layout;
    }

    @Override
    protected void initData() {
        mTvRight.setVisibility(View.VISIBLE);
        datas_hour = new ArrayList<>();
        datas_minute = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            datas_hour.add(i);
        }
        for (int j = 0; j < 60; j++) {
            datas_minute.add(j);
        }
        mTvRight.setText(R.string.save);
        mWPHour.setVisibleItemCount(5);
        mWPHour.setCyclic(true);
        mWPHour.setCurved(true);
        mWPHour.setData(datas_hour);
        mWPMinute.setVisibleItemCount(5);
        mWPMinute.setCyclic(true);
        mWPMinute.setCurved(true);
        mWPMinute.setData(datas_minute);
        // Byte 0 starts at 1, so a new timer is "on" unless the user taps off; initUi overwrites
        // it when editing.
        timer_data = new byte[6];
        timer_data[0] = 1;

        bundle = getIntent().getExtras();
        if(bundle !=null){
            initUi(bundle);
        }else{
            mTvTitle.setText(R.string.set_time);
        }

        // The callback is registered before the message is sent, so a reply that arrives right
        // away still reaches it.
        initDeviceManager();
        id_list = new ArrayList<>();
        // Seeds the pool with ids 0 to 9; getUseId later removes those the device reports as
        // taken.
        for (int i = 0; i < 10; i++) {
            id_list.add((byte) i);
        }
    }

    /**
     * Fills the screen from the TimerBean stored under "current_timer_bean", which this method
     * expects to be present in the extras.
     */
    private void initUi(Bundle bundle) {
        mTvTitle.setText(R.string.edit_set_time);
        timeBean = (TimerBean) bundle.getSerializable("current_timer_bean");
        int hour = timeBean.getHour();
        int minute = timeBean.getMinute();
        // Because each list index equals its value, the stored hour and minute are used directly
        // as wheel positions, e.g. hour 7 selects position 7.
        mWPHour.setSelectedItemPosition(hour);
        mWPMinute.setSelectedItemPosition(minute);
        String hStr="";
        if(hour<10){
            hStr=0+""+hour;
        }else{
            hStr=""+hour;
        }

        String mStr="";
        if(minute<10){
            mStr=0+""+minute;
        }else{
            mStr=""+minute;
        }
        String time=hStr+":"+mStr;

        // Decodes the same mask getRepetitionData builds: bit 0x01 is Monday through 0x40 for
        // Sunday. For example, 0x91 checks Monday and Friday, and the 0x80 bit is not read here.
        int day = timeBean.getDay();

        if ((day & 0x01) == 0x01) {
            mCbMonday.setChecked(true);
        }
        if ((day & 0x02) == 0x02) {
            mCbTuesday.setChecked(true);
        }
        if ((day & 0x04) == 0x04) {
            mCbWednesday.setChecked(true);
        }
        if ((day & 0x08) == 0x08) {
            mCbThursday.setChecked(true);
        }
        if ((day & 0x10) == 0x10) {
            mCbFriday.setChecked(true);
        }
        if ((day & 0x20) == 0x20) {
            mCbSaturday.setChecked(true);
        }
        if ((day & 0x40) == 0x40) {
            mCbSunday.setChecked(true);
        }
        int status = timeBean.getStatus() ;
        // Restores the stored on/off state both in the icons and in timer_data[0], so saving
        // without touching on/off keeps it.
        switchDevice(status);
    }

    private void initDeviceManager() {
        DeviceManager.registerDeviceMessageCallback(dtiDeviceMessageCallback);
        SendMessage.sendData("1008", "00");
    }

    private DTIDeviceMessageCallback dtiDeviceMessageCallback = new DTIDeviceMessageCallback() {
        @Override
        public void onMessageReceive(String mac, String command, byte[] data) {

            // Messages from any other device are ignored; this requires the app's current device
            // to be set.
            if (mac.equals(App.getInstance().getCurrentDevice().getMac())) {
                if (command.equals("1808")) {
                    getUseId(data);
                } else if (command.equals("1805")) {
                    // A "1805" message whose data differs from sentData is ignored, and the screen
                    // stays open.
                    if (sentData.equals(Tools.bytesToHexString(data))) {
                        MyToast.show(context, R.string.set_time_succ);
                        ScreenSwitch.finish(context);
                    }
                }
            }
        }
    };

    // Removes the timer ids already used on the device from the list of free ids
    private void getUseId(byte[] data) {
        List<Byte> used_id = new ArrayList<>();
        // data[0] is the timer count. Each record is 6 bytes with the id in its fifth byte, so the
        // k-th id sits at 5 + 6k (a count of 3 reads bytes 5, 11, 17). A zero count leaves every
        // id free.
        if (data[0] != (byte) 0x00) {
            switch (data[0]) {
                case 1:
                    used_id.add(data[5]);
                    break;
                case 2:
                    used_id.add(data[5]);
                    used_id.add(data[11]);
                    break;
                case 3:
                    used_id.add(data[5]);
                    used_id.add(data[11]);
                    used_id.add(data[17]);
                    break;
                case 4:
                    used_id.add(data[5]);
                    used_id.add(data[11]);
                    used_id.add(data[17]);
                    used_id.add(data[23]);
                    break;
                case 5:
                    used_id.add(data[5]);
                    used_id.add(data[11]);
                    used_id.add(data[17]);
                    used_id.add(data[23]);
                    used_id.add(data[29]);
                    break;
                case 6:
                    used_id.add(data[5]);
                    used_id.add(data[11]);
                    used_id.add(data[17]);
                    used_id.add(data[23]);
                    used_id.add(data[29]);
                    used_id.add(data[35]);
                    break;
                case 7:
                    used_id.add(data[5]);
                    used_id.add(data[11]);
                    used_id.add(data[17]);
                    used_id.add(data[23]);
                    used_id.add(data[29]);
                    used_id.add(data[35]);
                    used_id.add(data[41]);
                    break;
                case 8:
                    used_id.add(data[5]);
                    used_id.add(data[11]);
                    used_id.add(data[17]);
                    used_id.add(data[23]);
                    used_id.add(data[29]);
                    used_id.add(data[35]);
                    used_id.add(data[41]);
                    used_id.add(data[47]);
                    break;
                case 9:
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
                case 10:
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
            // When all ten ids are taken the pool is emptied, and setTime then refuses a new timer
            // with the has_add_ten toast.
            if (used_id.size() == 10) {
                id_list.clear();
            }
            // Strikes each reported id from the pool. For example, if ids 0 and 3 are reported,
            // the pool becomes 1, 2, 4 to 9, and the next new timer gets id 1.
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
        // Binding here, through the generated ViewBinder, fills the @Bind fields that initData and
        // initEvents then use.
        ButterKnife.bind(context);
    }

    @Override
    protected void initEvents() {
        mWPHour.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // Builds zero-padded "HH:MM" text from this wheel's new position and the other
                // wheel's current one, e.g. hour 7 and minute 5 give "07:05".
                StringBuilder tvTime=new StringBuilder();
                int hour=datas_hour.get(position);
                String hStr="";
                if(hour<10){
                    hStr=0+""+hour;
                }else{
                    hStr=""+hour;
                }
                // The other picker is read only if it is bound.
                if (mWPMinute != null) {
                    int minute=datas_minute.get(mWPMinute.getCurrentItemPosition());
                    String mStr="";
                    if(minute<10){
                        mStr=0+""+minute;
                    }else{
                        mStr=""+minute;
                    }
                    tvTime.append(hStr).append(":").append(mStr);
                }
            }
        });
        mWPMinute.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                StringBuilder tvTime=new StringBuilder();
                if (mWPHour != null) {
                    int hour = datas_hour.get(mWPHour.getCurrentItemPosition());
                    String hStr="";
                    if(hour<10){
                        hStr=0+""+hour;
                    }else{
                        hStr=""+hour;
                    }
                    int minute=datas_minute.get(position);
                    String mStr="";
                    if(minute<10){
                        mStr=0+""+minute;
                    }else{
                        mStr=""+minute;
                    }
                    tvTime.append(hStr).append(":").append(mStr);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the view fields, and unregistering stops device messages from reaching
        // this finished screen.
        ButterKnife.unbind(context);
        DeviceManager.unregisterDeviceMessageCallback(dtiDeviceMessageCallback);
    }

    /**
     * On and off only change the pending status and icons; nothing is sent until save (mTvRight)
     * calls setTime.
     */
    @OnClick({R.id.mTvOn, R.id.mTvOff, R.id.mTvBack, R.id.mTvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvOn:
                switchDevice(1);
                break;
            case R.id.mTvOff:
                switchDevice(0);
                break;
            case R.id.mTvBack:
                ScreenSwitch.finish(context);
                break;
            case R.id.mTvRight:
                setTime();
                break;
        }
    }

    private void setTime() {

        // A new timer takes the first free id, or stops with a toast if none is left; an edited
        // timer keeps its own id so the device record is replaced rather than added.
        if (bundle == null) {
            if (id_list.size() == 0) {
                MyToast.show(context, R.string.has_add_ten);
                return;
            } else {
                timer_data[4] = id_list.get(0);
            }
        }else {
            timer_data[4]= (byte) timeBean.getId();
        }

        //重复类型，非常重要
        timer_data[1] = (byte) getRepetitionData();
        //小时
        int hour = datas_hour.get(mWPHour.getCurrentItemPosition());
        //分钟
        int min = datas_minute.get(mWPMinute.getCurrentItemPosition());
        // The casts cannot overflow: hour is at most 23 and minute at most 59.
        timer_data[2] = (byte) hour;
        timer_data[3] = (byte) min;
        timer_data[5] = 0x01;

        // Kept so the callback can match the device's "1805" reply against exactly this record.
        sentData = Tools.bytesToHexString(timer_data);
        SendMessage.sendData("1005", sentData);
    }

    private void switchDevice(int status) {
        // Any status other than 0 or 1 is still written to byte 0 but leaves the icons unchanged.
        timer_data[0] = (byte) status;
        switch (status) {
            case 0://关闭switch
                mTvOn.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.no_sel, 0, 0, 0);
                mTvOff.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.sel, 0, 0, 0);
                break;
            case 1://开启switch
                mTvOn.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.sel, 0, 0, 0);
                mTvOff.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.no_sel, 0, 0, 0);
                break;
        }
    }

    /**
     * 根据checkbox获取status
     */
    private int getRepetitionData() {
        // Each day adds a distinct bit, so the sum equals a bitwise OR; 0x80 is added when at
        // least one day is checked. For example, Monday and Friday give 0x01 + 0x10 + 0x80 = 0x91
        // (145), and no days checked gives 0.
        int status = 0x00;

        status += mCbMonday.isChecked() ? 0x01 : 0x00;
        status += mCbTuesday.isChecked() ? 0x02 : 0x00;
        status += mCbWednesday.isChecked() ? 0x04 : 0x00;
        status += mCbThursday.isChecked() ? 0x08 : 0x00;
        status += mCbFriday.isChecked() ? 0x10 : 0x00;
        status += mCbSaturday.isChecked() ? 0x20 : 0x00;
        status += mCbSunday.isChecked() ? 0x40 : 0x00;

        if (mCbMonday.isChecked() || mCbTuesday.isChecked() || mCbWednesday.isChecked() || mCbThursday.isChecked()
                || mCbFriday.isChecked() || mCbSaturday.isChecked() || mCbSunday.isChecked()) {
            status += 0x80;
        } else {
            status += 0x00;
        }
        Log.e(Tag, "status===" + status);
        return status;
    }

}
