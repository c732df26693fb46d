/*
 * Shows the timers of the current device in a list and keeps that list in step with device
 * messages. onResume sends a "1008" frame, and a callback registered in initData filters incoming
 * frames by MAC. That callback rebuilds the list from a "1808" payload, removes timers by id on
 * "1806", and updates one timer's status_function on "1805". Row actions from the adapter send
 * "1006" to delete or "1005" to flip a timer, and the header buttons go back or open
 * SetTimeSwitchActivity. timer_list is shared by the adapter, the callback and the row handlers,
 * and each change to it is followed by notifyDataSetChanged.
 */
package com.bradavan.socket.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradavan.dtcloud.DeviceManager;
import com.bradavan.dtcloud.push.DTIDeviceMessageCallback;
import com.bradavan.lib.application.App;
import com.bradavan.lib.base.BaseActivity;
import com.bradavan.lib.tools.ScreenSwitch;
import com.bradavan.lib.tools.Tools;
import com.bradavan.socket.R;
import com.bradavan.socket.adapter.TimerSwitchAdapter;
import com.bradavan.socket.bean.TimerBean;
import com.bradavan.socket.utils.SendMessage;

import java.util.ArrayList;
import java.util.List;

public class TimerListSwitchActivity extends BaseActivity {
    @Bind(R.id.mTvBack)
    TextView mTvBack;
    @Bind(R.id.mTvTitle)
    TextView mTvTitle;
    @Bind(R.id.mTvRight)
    TextView mTvRight;
    @Bind(R.id.mRvTimer)
    RecyclerView mRvTimer;
    @Bind(R.id.mTvNoTime)
    TextView mTvNoTime;

    /**
     * Renders timer_list and is built around that same list object, so the list must be changed in
     * place and never reassigned.
     */
    private TimerSwitchAdapter adapter;

    /**
     * Set in getLayoutId and used as the Context for the layout manager, adapter, view binding and
     * screen switches.
     */
    private TimerListSwitchActivity context;
    private List<TimerBean> timer_list;
    /**
     * Set in onDestroy; once it is true the message callback ignores every frame.
     */
    private boolean isDestory = false;
    /**
     * Hex string of the last "1005" payload sent by switchMyDevice; a "1805" frame updates the
     * list only when its payload hex equals this string.
     */
    private String dataStr;
    /**
     * Row index of the last switch request; the matching "1805" frame writes into the timer at
     * this index.
     */
    private int position;
    /**
     * Kept so that onDestroy unregisters the same instance that initData registered.
     */
    private DTIDeviceMessageCallback messageCallback;


    /**
     * Stores this as context as a side effect of returning the layout, so context is set whenever
     * getLayoutId has run.
     */
    @Override
    protected int getLayoutId() {
        context = this;
        return R.layout.activity_time_list_switch_layout;
    }

    /**
     * Relies on the views bound in initView, and creates the adapter that initEvents attaches its
     * listener to, so it must run before initEvents.
     */
    @Override
    protected void initData() {
        mTvTitle.setText(R.string.dingshi);
        mRvTimer.setHasFixedSize(true);
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.nav_ic_add_switch, 0);
        RecyclerView.LayoutManager manager = new LinearLayoutManager(context);
        mRvTimer.setLayoutManager(manager);
        timer_list = new ArrayList<>();
        adapter = new TimerSwitchAdapter(context, timer_list);
        mRvTimer.setAdapter(adapter);

        messageCallback = new DTIDeviceMessageCallback() {
            @Override
            public void onMessageReceive(String mac, String cmd, byte[] bytes) {
                // Frames from any MAC other than the current device's are dropped before logging
                // or handling.
                if (mac.equals(App.getInstance().getCurrentDevice().getMac())) {
                    Log.e(Tag, "s1==" + cmd + "data===" + Tools.bytesToHexString(bytes));
                    if (!isDestory) {
                        // Command values other than these three are logged and otherwise ignored.
                        if (cmd.equals("1808")) {
                            initTimeList(bytes);
                        } else if (cmd.equals("1806")) {
                            Log.e(Tag, "id===" + bytes[0]);
                            // Ids are compared as single bytes, the same width the "1006" delete
                            // frame uses, so a timer with id 200 matches bytes[0] equal to (byte)
                            // 200, which is -56.
                            for (int i = 0; i < timer_list.size(); i++) {
                                if (bytes[0] == (byte) timer_list.get(i).getId()) {
                                    timer_list.remove(i);
                                }
                            }
                            // Only shows the empty text; it is hidden again by the next "1808"
                            // frame with a nonzero count.
                            if (timer_list.size() == 0) {
                                mTvNoTime.setVisibility(View.VISIBLE);
                            }
                            adapter.notifyDataSetChanged();
                        } else if (cmd.equals("1805")) {
                            String data = Tools.bytesToHexString(bytes);
                            // A reply counts only if its payload equals the six bytes last sent;
                            // for example, with status_function 0 the sent dataStr ends in "01",
                            // so an equal reply stores bytes[5] = 1 in the timer at position.
                            if (data.equals(dataStr)) {
                                timer_list.get(position).setStatus_function(bytes[5]);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        };
        DeviceManager.registerDeviceMessageCallback(messageCallback);
    }

    /**
     * Replaces timer_list with the timers in a "1808" payload. bytes[0] holds the count n,
     * followed by n records of six bytes, where record k (from 1) takes bytes 6k-5 to 6k. For n =
     * 3 the payload needs 19 bytes, with records at 1–6, 7–12 and 13–18.
     */
    private void initTimeList(byte[] bytes) {
        timer_list.clear();
        byte size = bytes[0];
        Log.e(Tag, "bytes===" + Tools.bytesToHexString(bytes));
        // A count of 0 shows the empty-list text and no rows.
        if (size == 0) {
            mTvNoTime.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        } else {
            // Any nonzero count hides the empty text, including counts that the branches below do
            // not handle.
            mTvNoTime.setVisibility(View.INVISIBLE);
            // Each branch reads exactly count records, so only counts 1 to 10 produce rows. Any
            // other nonzero count, including bytes read as negative, leaves the cleared list empty
            // while the empty text stays hidden.
            if (size == 1) {
                TimerBean bean1 = new TimerBean(bytes[1], bytes[2], bytes[3], bytes[4], bytes[5], bytes[6]);
                timer_list.add(bean1);
            } else if (size == 2) {
                TimerBean bean1 = new TimerBean(bytes[1], bytes[2], bytes[3], bytes[4], bytes[5], bytes[6]);
                TimerBean bean2 = new TimerBean(bytes[7], bytes[8], bytes[9], bytes[10], bytes[11], bytes[12]);
                timer_list.add(bean1);
                timer_list.add(bean2);
            } else if (size == 3) {
                TimerBean bean1 = new TimerBean(bytes[1], bytes[2], bytes[3], bytes[4], bytes[5], bytes[6]);
                TimerBean bean2 = new TimerBean(bytes[7], bytes[8], bytes[9], bytes[10], bytes[11], bytes[12]);
                TimerBean bean3 = new TimerBean(bytes[13], bytes[14], bytes[15], bytes[16], bytes[17], bytes[18]);

                timer_list.add(bean1);
                timer_list.add(bean2);
                timer_list.add(bean3);
            } else if (size == 4) {
                TimerBean bean1 = new TimerBean(bytes[1], bytes[2], bytes[3], bytes[4], bytes[5], bytes[6]);
                TimerBean bean2 = new TimerBean(bytes[7], bytes[8], bytes[9], bytes[10], bytes[11], bytes[12]);
                TimerBean bean3 = new TimerBean(bytes[13], bytes[14], bytes[15], bytes[16], bytes[17], bytes[18]);
                TimerBean bean4 = new TimerBean(bytes[19], bytes[20], bytes[21], bytes[22], bytes[23], bytes[24]);

                timer_list.add(bean1);
                timer_list.add(bean2);
                timer_list.add(bean3);
                timer_list.add(bean4);
            } else if (size == 5) {
                TimerBean bean1 = new TimerBean(bytes[1], bytes[2], bytes[3], bytes[4], bytes[5], bytes[6]);
                TimerBean bean2 = new TimerBean(bytes[7], bytes[8], bytes[9], bytes[10], bytes[11], bytes[12]);
                TimerBean bean3 = new TimerBean(bytes[13], bytes[14], bytes[15], bytes[16], bytes[17], bytes[18]);
                TimerBean bean4 = new TimerBean(bytes[19], bytes[20], bytes[21], bytes[22], bytes[23], bytes[24]);
                TimerBean bean5 = new TimerBean(bytes[25], bytes[26], bytes[27], bytes[28], bytes[29], bytes[30]);

                timer_list.add(bean1);
                timer_list.add(bean2);
                timer_list.add(bean3);
                timer_list.add(bean4);
                timer_list.add(bean5);
            } else if (size == 6) {
                TimerBean bean1 = new TimerBean(bytes[1], bytes[2], bytes[3], bytes[4], bytes[5], bytes[6]);
                TimerBean bean2 = new TimerBean(bytes[7], bytes[8], bytes[9], bytes[10], bytes[11], bytes[12]);
                TimerBean bean3 = new TimerBean(bytes[13], bytes[14], bytes[15], bytes[16], bytes[17], bytes[18]);
                TimerBean bean4 = new TimerBean(bytes[19], bytes[20], bytes[21], bytes[22], bytes[23], bytes[24]);
                TimerBean bean5 = new TimerBean(bytes[25], bytes[26], bytes[27], bytes[28], bytes[29], bytes[30]);
                TimerBean bean6 = new TimerBean(bytes[31], bytes[32], bytes[33], bytes[34], bytes[35], bytes[36]);

                timer_list.add(bean1);
                timer_list.add(bean2);
                timer_list.add(bean3);
                timer_list.add(bean4);
                timer_list.add(bean5);
                timer_list.add(bean6);
            } else if (size == 7) {
                TimerBean bean1 = new TimerBean(bytes[1], bytes[2], bytes[3], bytes[4], bytes[5], bytes[6]);
                TimerBean bean2 = new TimerBean(bytes[7], bytes[8], bytes[9], bytes[10], bytes[11], bytes[12]);
                TimerBean bean3 = new TimerBean(bytes[13], bytes[14], bytes[15], bytes[16], bytes[17], bytes[18]);
                TimerBean bean4 = new TimerBean(bytes[19], bytes[20], bytes[21], bytes[22], bytes[23], bytes[24]);
                TimerBean bean5 = new TimerBean(bytes[25], bytes[26], bytes[27], bytes[28], bytes[29], bytes[30]);
                TimerBean bean6 = new TimerBean(bytes[31], bytes[32], bytes[33], bytes[34], bytes[35], bytes[36]);
                TimerBean bean7 = new TimerBean(bytes[37], bytes[38], bytes[39], bytes[40], bytes[41], bytes[42]);

                timer_list.add(bean1);
                timer_list.add(bean2);
                timer_list.add(bean3);
                timer_list.add(bean4);
                timer_list.add(bean5);
                timer_list.add(bean6);
                timer_list.add(bean7);
            } else if (size == 8) {
                TimerBean bean1 = new TimerBean(bytes[1], bytes[2], bytes[3], bytes[4], bytes[5], bytes[6]);
                TimerBean bean2 = new TimerBean(bytes[7], bytes[8], bytes[9], bytes[10], bytes[11], bytes[12]);
                TimerBean bean3 = new TimerBean(bytes[13], bytes[14], bytes[15], bytes[16], bytes[17], bytes[18]);
                TimerBean bean4 = new TimerBean(bytes[19], bytes[20], bytes[21], bytes[22], bytes[23], bytes[24]);
                TimerBean bean5 = new TimerBean(bytes[25], bytes[26], bytes[27], bytes[28], bytes[29], bytes[30]);
                TimerBean bean6 = new TimerBean(bytes[31], bytes[32], bytes[33], bytes[34], bytes[35], bytes[36]);
                TimerBean bean7 = new TimerBean(bytes[37], bytes[38], bytes[39], bytes[40], bytes[41], bytes[42]);
                TimerBean bean8 = new TimerBean(bytes[43], bytes[44], bytes[45], bytes[46], bytes[47], bytes[48]);

                timer_list.add(bean1);
                timer_list.add(bean2);
                timer_list.add(bean3);
                timer_list.add(bean4);
                timer_list.add(bean5);
                timer_list.add(bean6);
                timer_list.add(bean7);
                timer_list.add(bean8);

            } else if (size == 9) {
                TimerBean bean1 = new TimerBean(bytes[1], bytes[2], bytes[3], bytes[4], bytes[5], bytes[6]);
                TimerBean bean2 = new TimerBean(bytes[7], bytes[8], bytes[9], bytes[10], bytes[11], bytes[12]);
                TimerBean bean3 = new TimerBean(bytes[13], bytes[14], bytes[15], bytes[16], bytes[17], bytes[18]);
                TimerBean bean4 = new TimerBean(bytes[19], bytes[20], bytes[21], bytes[22], bytes[23], bytes[24]);
                TimerBean bean5 = new TimerBean(bytes[25], bytes[26], bytes[27], bytes[28], bytes[29], bytes[30]);
                TimerBean bean6 = new TimerBean(bytes[31], bytes[32], bytes[33], bytes[34], bytes[35], bytes[36]);
                TimerBean bean7 = new TimerBean(bytes[37], bytes[38], bytes[39], bytes[40], bytes[41], bytes[42]);
                TimerBean bean8 = new TimerBean(bytes[43], bytes[44], bytes[45], bytes[46], bytes[47], bytes[48]);
                TimerBean bean9 = new TimerBean(bytes[49], bytes[50], bytes[51], bytes[52], bytes[53], bytes[54]);


                timer_list.add(bean1);
                timer_list.add(bean2);
                timer_list.add(bean3);
                timer_list.add(bean4);
                timer_list.add(bean5);
                timer_list.add(bean6);
                timer_list.add(bean7);
                timer_list.add(bean8);
                timer_list.add(bean9);
            } else if (size == 10) {
                TimerBean bean1 = new TimerBean(bytes[1], bytes[2], bytes[3], bytes[4], bytes[5], bytes[6]);
                TimerBean bean2 = new TimerBean(bytes[7], bytes[8], bytes[9], bytes[10], bytes[11], bytes[12]);
                TimerBean bean3 = new TimerBean(bytes[13], bytes[14], bytes[15], bytes[16], bytes[17], bytes[18]);
                TimerBean bean4 = new TimerBean(bytes[19], bytes[20], bytes[21], bytes[22], bytes[23], bytes[24]);
                TimerBean bean5 = new TimerBean(bytes[25], bytes[26], bytes[27], bytes[28], bytes[29], bytes[30]);
                TimerBean bean6 = new TimerBean(bytes[31], bytes[32], bytes[33], bytes[34], bytes[35], bytes[36]);
                TimerBean bean7 = new TimerBean(bytes[37], bytes[38], bytes[39], bytes[40], bytes[41], bytes[42]);
                TimerBean bean8 = new TimerBean(bytes[43], bytes[44], bytes[45], bytes[46], bytes[47], bytes[48]);
                TimerBean bean9 = new TimerBean(bytes[49], bytes[50], bytes[51], bytes[52], bytes[53], bytes[54]);
                TimerBean bean10 = new TimerBean(bytes[55], bytes[56], bytes[57], bytes[58], bytes[59], bytes[60]);

                timer_list.add(bean1);
                timer_list.add(bean2);
                timer_list.add(bean3);
                timer_list.add(bean4);
                timer_list.add(bean5);
                timer_list.add(bean6);
                timer_list.add(bean7);
                timer_list.add(bean8);
                timer_list.add(bean9);
                timer_list.add(bean10);
            }
            // Refreshes the adapter once, after all records are added, for every nonzero count.
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Binds the fields through TimerListSwitchActivity$$ViewBinder, which also attaches the click
     * listeners that call onViewClicked.
     */
    @Override
    protected void initView() {
        ButterKnife.bind(context);
    }

    /**
     * Row events arrive with the position the adapter reports and index timer_list directly, so
     * adapter positions must match list order.
     */
    @Override
    protected void initEvents() {
        adapter.setOnRecyclerListener(new TimerSwitchAdapter.OnRecyclerListener() {
            @Override
            public void delete(int position) {
                // Sends only the id; the row is removed later, when a "1806" frame carrying that
                // id arrives, not here.
                int id = timer_list.get(position).getId();
                // The id is sent as one byte of hex, like every frame: id 7 is sent as "07" and id
                // 12 as "0c".
                SendMessage.sendData("1006", Tools.bytesToHexString(new byte[]{(byte) id}));
            }

            @Override
            public void switchDevice(int p) {
                // Stored before sending so the "1805" handler knows which timer to update; a
                // second request before the reply overwrites both position and dataStr.
                position = p;
                switchMyDevice(p);
            }

            @Override
            public void itemClick(int postion) {
                Bundle bundle = new Bundle();
                // The bean is passed as a Serializable under the key "current_timer_bean".
                bundle.putSerializable("current_timer_bean", timer_list.get(postion));
                ScreenSwitch.switchActivity(context, SetTimeSwitchActivity.class, bundle);
            }
        });
    }

    /**
     * Builds the six-byte "1005" payload from the timer at position in the order status, day,
     * hour, minute, id, status_function, with the last byte inverted.
     */
    private void switchMyDevice(int position) {
        byte[] data = new byte[6];
        data[0] = (byte) timer_list.get(position).getStatus();
        data[1] = (byte) timer_list.get(position).getDay();
        data[2] = (byte) timer_list.get(position).getHour();
        data[3] = (byte) timer_list.get(position).getMinute();
        data[4] = (byte) timer_list.get(position).getId();
        data[5] = (byte) timer_list.get(position).getStatus_function();

        // Any nonzero status_function is sent as 0 and 0 is sent as 1, so a stored value of 2 goes
        // out as 0.
        if (data[5] == 0) {
            data[5] = 1;
        } else {
            data[5] = 0;
        }
        // Saved before sending so the "1805" check compares the reply against exactly these bytes.
        dataStr = Tools.bytesToHexString(data);
        Log.e(Tag, "dataStr==" + dataStr);
        SendMessage.sendData("1005", dataStr);
    }

    /**
     * Sent on every resume, including after returning from SetTimeSwitchActivity; the list on
     * screen changes only when a "1808" frame arrives.
     */
    @Override
    protected void onResume() {
        super.onResume();
        SendMessage.sendData("1008", "00");
    }

    /**
     * Sets isDestory before unbinding so any frame handled from here on skips the views that
     * unbind clears; the callback is then unregistered using the same instance initData
     * registered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        isDestory = true;
        ButterKnife.unbind(context);
        DeviceManager.unregisterDeviceMessageCallback(messageCallback);
    }

    /**
     * Handles both header views; the right view opens SetTimeSwitchActivity with no bundle, unlike
     * itemClick, which passes the chosen timer.
     */
    @OnClick({R.id.mTvBack, R.id.mTvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvBack:
                ScreenSwitch.finish(context);
                break;
            case R.id.mTvRight:
                ScreenSwitch.switchActivity(context, SetTimeSwitchActivity.class, null);
                break;
        }
    }
}
