/*
 * Lists the current device's timers and keeps the list in step with device frames. Each onResume
 * sends a "1008" request, and the callback registered in initData handles the replies. A "1808"
 * reply rebuilds the list, "1806" removes the timer whose id is in its first byte, and "1805"
 * confirms an on/off toggle. Adapter callbacks send a "1006" delete or a "1005" toggle, or open
 * SetTimeActivity with a timer; the add button opens it with none. timer_list is shared with the
 * adapter, and dataStr with position remember the pending toggle until its reply arrives.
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
import com.bradavan.socket.adapter.TimerAdapter;
import com.bradavan.socket.bean.TimerBean;
import com.bradavan.socket.utils.SendMessage;

import java.util.ArrayList;
import java.util.List;

public class TimerListActivity extends BaseActivity {
	@Bind(R.id.mTvBack)
	TextView mTvBack;
	@Bind(R.id.mTvTitle)
	TextView mTvTitle;
	@Bind(R.id.mTvRight)
	TextView mTvRight;
	@Bind(R.id.mRvTimer)
	RecyclerView mRvTimer;
	/**
	 * Handed to the adapter in initData and only changed in place, so every change must be
	 * followed by notifyDataSetChanged for the rows to update.
	 */
	private List<TimerBean> timer_list;
	private TimerListActivity context;
	private TimerAdapter adapter;
	/**
	 * Row of the most recent toggle, read when the matching "1805" reply arrives.
	 */
	private int position;
	/**
	 * Set in onDestroy; frames that are still delivered after that are ignored by the callback.
	 */
	private boolean isDestory = false;
	@Bind(R.id.mTvNoTime)
	TextView mTvNoTime;
	/**
	 * Hex of the last "1005" frame sent; a "1805" reply is applied only when its hex equals this
	 * string.
	 */
	private String dataStr;
	// kept so the same instance can be unregistered in onDestroy
	private DTIDeviceMessageCallback messageCallback;


	@Override
	protected int getLayoutId() {
		context = this;
		return R.layout.activity_time_list_layout;
	}

	@Override
	protected void initData() {
		mTvTitle.setText(R.string.dingshi);
		mRvTimer.setHasFixedSize(true);
		mTvRight.setVisibility(View.VISIBLE);
		mTvRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.nav_ic_add, 0);
		RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
		mRvTimer.setLayoutManager(layoutManager);
		timer_list = new ArrayList<>();
		adapter = new TimerAdapter(context, timer_list);
		mRvTimer.setAdapter(adapter);
		messageCallback = new DTIDeviceMessageCallback() {
			@Override
			public void onMessageReceive(String mac, String cmd, byte[] bytes) {
				// Frames from any device other than the app's current one are dropped.
				if (mac.equals((App.getInstance().getCurrentDevice().getMac()))) {
					Log.e(Tag, "s1==" + cmd + "data===" + Tools.bytesToHexString(bytes));
					if (!isDestory) {
						if (cmd.equals("1808")) {
							initTimeList(bytes);
						} else if (cmd.equals("1806")) {
							Log.e(Tag, "id===" + bytes[0]);
							// Each timer's id is cast to byte and compared with the first payload
							// byte.
							for (int i = 0; i < timer_list.size(); i++) {
								if (bytes[0] == (byte) timer_list.get(i).getId()) {
									timer_list.remove(i);
								}
							}
							// When the list is left empty, the "no timer" label is shown.
							if (timer_list.size() == 0) {
								mTvNoTime.setVisibility(View.VISIBLE);
							}
							adapter.notifyDataSetChanged();
						} else if (cmd.equals("1805")) {
							String data = Tools.bytesToHexString(bytes);
							// The reply echoes the six-byte frame that switchMyDevice built, so
							// bytes[5] is the new function status for the row saved in position.
							if (data.equals(dataStr)) {
								timer_list.get(position).setStatus_function(bytes[5]);
								adapter.notifyDataSetChanged();
							}
						}
					}
				}
			}
		};
		// The same instance is unregistered in onDestroy.
		DeviceManager.registerDeviceMessageCallback(messageCallback);
	}

	/**
	 * Byte 0 holds the timer count, followed by six bytes per timer, so timer k (from 1) starts at
	 * index 6k-5. For example, a count of 2 reads bytes 1 to 6 and 7 to 12, a 13-byte frame. A
	 * count outside 1 to 10 adds no rows but still hides the empty label and notifies the adapter.
	 */
	private void initTimeList(byte[] bytes) {
		// Clearing first makes each "1808" reply replace the list instead of appending to it.
		timer_list.clear();
		byte number = bytes[0];
		Log.e(Tag, "bytes===" + Tools.bytesToHexString(bytes));
		// A count of zero shows the "no timer" label over the now empty list.
		if (number == 0) {
			mTvNoTime.setVisibility(View.VISIBLE);
			adapter.notifyDataSetChanged();
		} else {
			// Hidden with INVISIBLE, so the label keeps its place in the layout.
			mTvNoTime.setVisibility(View.INVISIBLE);
			if (number == 1) {
				TimerBean timerBean1 = new TimerBean(bytes[1], bytes[2], bytes[3], bytes[4],
						bytes[5], bytes[6]);
				timer_list.add(timerBean1);
			} else if (number == 2) {
				TimerBean timerBean1 = new TimerBean(bytes[1], bytes[2], bytes[3], bytes[4],
						bytes[5], bytes[6]);
				TimerBean timerBean2 = new TimerBean(bytes[7], bytes[8], bytes[9], bytes[10],
						bytes[11], bytes[12]);
				timer_list.add(timerBean1);
				timer_list.add(timerBean2);
			} else if (number == 3) {
				TimerBean timerBean1 = new TimerBean(bytes[1], bytes[2], bytes[3], bytes[4],
						bytes[5], bytes[6]);
				TimerBean timerBean2 = new TimerBean(bytes[7], bytes[8], bytes[9], bytes[10],
						bytes[11], bytes[12]);
				TimerBean timerBean3 = new TimerBean(bytes[13], bytes[14], bytes[15], bytes[16],
						bytes[17], bytes[18]);
				timer_list.add(timerBean1);
				timer_list.add(timerBean2);
				timer_list.add(timerBean3);
			} else if (number == 4) {
				TimerBean timerBean1 = new TimerBean(bytes[1], bytes[2], bytes[3], bytes[4],
						bytes[5], bytes[6]);
				TimerBean timerBean2 = new TimerBean(bytes[7], bytes[8], bytes[9], bytes[10],
						bytes[11], bytes[12]);
				TimerBean timerBean3 = new TimerBean(bytes[13], bytes[14], bytes[15], bytes[16],
						bytes[17], bytes[18]);
				TimerBean timerBean4 = new TimerBean(bytes[19], bytes[20], bytes[21], bytes[22],
						bytes[23], bytes[24]);
				timer_list.add(timerBean1);
				timer_list.add(timerBean2);
				timer_list.add(timerBean3);
				timer_list.add(timerBean4);
			} else if (number == 5) {
				TimerBean timerBean1 = new TimerBean(bytes[1], bytes[2], bytes[3], bytes[4],
						bytes[5], bytes[6]);
				TimerBean timerBean2 = new TimerBean(bytes[7], bytes[8], bytes[9], bytes[10],
						bytes[11], bytes[12]);
				TimerBean timerBean3 = new TimerBean(bytes[13], bytes[14], bytes[15], bytes[16],
						bytes[17], bytes[18]);
				TimerBean timerBean4 = new TimerBean(bytes[19], bytes[20], bytes[21], bytes[22],
						bytes[23], bytes[24]);
				TimerBean timerBean5 = new TimerBean(bytes[25], bytes[26], bytes[27], bytes[28],
						bytes[29], bytes[30]);
				timer_list.add(timerBean1);
				timer_list.add(timerBean2);
				timer_list.add(timerBean3);
				timer_list.add(timerBean4);
				timer_list.add(timerBean5);
			} else if (number == 6) {
				TimerBean timerBean1 = new TimerBean(bytes[1], bytes[2], bytes[3], bytes[4],
						bytes[5], bytes[6]);
				TimerBean timerBean2 = new TimerBean(bytes[7], bytes[8], bytes[9], bytes[10],
						bytes[11], bytes[12]);
				TimerBean timerBean3 = new TimerBean(bytes[13], bytes[14], bytes[15], bytes[16],
						bytes[17], bytes[18]);
				TimerBean timerBean4 = new TimerBean(bytes[19], bytes[20], bytes[21], bytes[22],
						bytes[23], bytes[24]);
				TimerBean timerBean5 = new TimerBean(bytes[25], bytes[26], bytes[27], bytes[28],
						bytes[29], bytes[30]);
				TimerBean timerBean6 = new TimerBean(bytes[31], bytes[32], bytes[33], bytes[34],
						bytes[35], bytes[36]);
				timer_list.add(timerBean1);
				timer_list.add(timerBean2);
				timer_list.add(timerBean3);
				timer_list.add(timerBean4);
				timer_list.add(timerBean5);
				timer_list.add(timerBean6);
			} else if (number == 7) {
				TimerBean timerBean1 = new TimerBean(bytes[1], bytes[2], bytes[3], bytes[4],
						bytes[5], bytes[6]);
				TimerBean timerBean2 = new TimerBean(bytes[7], bytes[8], bytes[9], bytes[10],
						bytes[11], bytes[12]);
				TimerBean timerBean3 = new TimerBean(bytes[13], bytes[14], bytes[15], bytes[16],
						bytes[17], bytes[18]);
				TimerBean timerBean4 = new TimerBean(bytes[19], bytes[20], bytes[21], bytes[22],
						bytes[23], bytes[24]);
				TimerBean timerBean5 = new TimerBean(bytes[25], bytes[26], bytes[27], bytes[28],
						bytes[29], bytes[30]);
				TimerBean timerBean6 = new TimerBean(bytes[31], bytes[32], bytes[33], bytes[34],
						bytes[35], bytes[36]);
				TimerBean timerBean7 = new TimerBean(bytes[37], bytes[38], bytes[39], bytes[40],
						bytes[41], bytes[42]);
				timer_list.add(timerBean1);
				timer_list.add(timerBean2);
				timer_list.add(timerBean3);
				timer_list.add(timerBean4);
				timer_list.add(timerBean5);
				timer_list.add(timerBean6);
				timer_list.add(timerBean7);
			} else if (number == 8) {
				TimerBean timerBean1 = new TimerBean(bytes[1], bytes[2], bytes[3], bytes[4],
						bytes[5], bytes[6]);
				TimerBean timerBean2 = new TimerBean(bytes[7], bytes[8], bytes[9], bytes[10],
						bytes[11], bytes[12]);
				TimerBean timerBean3 = new TimerBean(bytes[13], bytes[14], bytes[15], bytes[16],
						bytes[17], bytes[18]);
				TimerBean timerBean4 = new TimerBean(bytes[19], bytes[20], bytes[21], bytes[22],
						bytes[23], bytes[24]);
				TimerBean timerBean5 = new TimerBean(bytes[25], bytes[26], bytes[27], bytes[28],
						bytes[29], bytes[30]);
				TimerBean timerBean6 = new TimerBean(bytes[31], bytes[32], bytes[33], bytes[34],
						bytes[35], bytes[36]);
				TimerBean timerBean7 = new TimerBean(bytes[37], bytes[38], bytes[39], bytes[40],
						bytes[41], bytes[42]);
				TimerBean timerBean8 = new TimerBean(bytes[43], bytes[44], bytes[45], bytes[46],
						bytes[47], bytes[48]);
				timer_list.add(timerBean1);
				timer_list.add(timerBean2);
				timer_list.add(timerBean3);
				timer_list.add(timerBean4);
				timer_list.add(timerBean5);
				timer_list.add(timerBean6);
				timer_list.add(timerBean7);
				timer_list.add(timerBean8);
			} else if (number == 9) {
				TimerBean timerBean1 = new TimerBean(bytes[1], bytes[2], bytes[3], bytes[4],
						bytes[5], bytes[6]);
				TimerBean timerBean2 = new TimerBean(bytes[7], bytes[8], bytes[9], bytes[10],
						bytes[11], bytes[12]);
				TimerBean timerBean3 = new TimerBean(bytes[13], bytes[14], bytes[15], bytes[16],
						bytes[17], bytes[18]);
				TimerBean timerBean4 = new TimerBean(bytes[19], bytes[20], bytes[21], bytes[22],
						bytes[23], bytes[24]);
				TimerBean timerBean5 = new TimerBean(bytes[25], bytes[26], bytes[27], bytes[28],
						bytes[29], bytes[30]);
				TimerBean timerBean6 = new TimerBean(bytes[31], bytes[32], bytes[33], bytes[34],
						bytes[35], bytes[36]);
				TimerBean timerBean7 = new TimerBean(bytes[37], bytes[38], bytes[39], bytes[40],
						bytes[41], bytes[42]);
				TimerBean timerBean8 = new TimerBean(bytes[43], bytes[44], bytes[45], bytes[46],
						bytes[47], bytes[48]);
				TimerBean timerBean9 = new TimerBean(bytes[49], bytes[50], bytes[51], bytes[52],
						bytes[53], bytes[54]);
				timer_list.add(timerBean1);
				timer_list.add(timerBean2);
				timer_list.add(timerBean3);
				timer_list.add(timerBean4);
				timer_list.add(timerBean5);
				timer_list.add(timerBean6);
				timer_list.add(timerBean7);
				timer_list.add(timerBean8);
				timer_list.add(timerBean9);
			} else if (number == 10) {
				// The largest case reads up to bytes[60], so a count of 10 needs a frame of at
				// least 61 bytes.
				TimerBean timerBean1 = new TimerBean(bytes[1], bytes[2], bytes[3], bytes[4],
						bytes[5], bytes[6]);
				TimerBean timerBean2 = new TimerBean(bytes[7], bytes[8], bytes[9], bytes[10],
						bytes[11], bytes[12]);
				TimerBean timerBean3 = new TimerBean(bytes[13], bytes[14], bytes[15], bytes[16],
						bytes[17], bytes[18]);
				TimerBean timerBean4 = new TimerBean(bytes[19], bytes[20], bytes[21], bytes[22],
						bytes[23], bytes[24]);
				TimerBean timerBean5 = new TimerBean(bytes[25], bytes[26], bytes[27], bytes[28],
						bytes[29], bytes[30]);
				TimerBean timerBean6 = new TimerBean(bytes[31], bytes[32], bytes[33], bytes[34],
						bytes[35], bytes[36]);
				TimerBean timerBean7 = new TimerBean(bytes[37], bytes[38], bytes[39], bytes[40],
						bytes[41], bytes[42]);
				TimerBean timerBean8 = new TimerBean(bytes[43], bytes[44], bytes[45], bytes[46],
						bytes[47], bytes[48]);
				TimerBean timerBean9 = new TimerBean(bytes[49], bytes[50], bytes[51], bytes[52],
						bytes[53], bytes[54]);
				TimerBean timerBean10 = new TimerBean(bytes[55], bytes[56], bytes[57], bytes[58],
						bytes[59], bytes[60]);
				timer_list.add(timerBean1);
				timer_list.add(timerBean2);
				timer_list.add(timerBean3);
				timer_list.add(timerBean4);
				timer_list.add(timerBean5);
				timer_list.add(timerBean6);
				timer_list.add(timerBean7);
				timer_list.add(timerBean8);
				timer_list.add(timerBean9);
				timer_list.add(timerBean10);
			}
			// One notify after all the adds refreshes every row at once.
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void initView() {
		ButterKnife.bind(context);

	}

	@Override
	protected void initEvents() {
		adapter.setOnRecyclerListener(new TimerAdapter.OnRecyclerListener() {
			@Override
			public void delete(int position) {
				// The id is sent as one byte of hex, like every frame. For example, 5 becomes
				// "05" and 12 becomes "0c".
				int id = timer_list.get(position).getId();
				String id_str = Tools.bytesToHexString(new byte[]{(byte) id});
				// Only the request is sent here; the row is removed later, when the device answers
				// with "1806".
				SendMessage.sendData("1006", id_str);
			}

			@Override
			public void switchDevice(int position) {
				// The row is saved before the frame is sent so that the "1805" reply can find it.
				TimerListActivity.this.position = position;
				switchMyDevice(position);
			}

			@Override
			public void itemClick(int position) {
				Bundle bundle = new Bundle();
				// SetTimeActivity receives the tapped timer under "current_timer_bean".
				bundle.putSerializable("current_timer_bean", timer_list.get(position));
				ScreenSwitch.switchActivity(context, SetTimeActivity.class, bundle);
			}
		});
	}

	private void switchMyDevice(int position) {
		// Frame layout: status, day, hour, minute, id, function status, one byte each, in this
		// order.
		byte[] data = {(byte) timer_list.get(position).getStatus(),
				(byte) timer_list.get(position).getDay(),
				(byte) timer_list.get(position).getHour(),
				(byte) timer_list.get(position).getMinute(),
				(byte) timer_list.get(position).getId(),
				(byte) timer_list.get(position).getStatus_function()
		};
		// Flips only the last byte: 0 becomes 1 and any non-zero value becomes 0. For example, a
		// function status of 1 makes the frame end in "00".
		if (data[5] == 0) {
			data[5] = 1;
		} else {
			data[5] = 0;
		}
		// Kept so that the "1805" handler can match the reply to this request.
		dataStr = Tools.bytesToHexString(data);
		Log.e(Tag, "dataStr==" + dataStr);
		SendMessage.sendData("1005", dataStr);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The list is requested each time the screen comes forward, so returning from
		// SetTimeActivity refreshes it.
		SendMessage.sendData("1008", "00");
	}

	@OnClick({R.id.mTvBack, R.id.mTvRight})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.mTvBack:
				ScreenSwitch.finish(context);
				break;
			case R.id.mTvRight:
				// A null bundle opens SetTimeActivity without a timer, unlike itemClick, which
				// passes the tapped one.
				ScreenSwitch.switchActivity(context, SetTimeActivity.class, null);
				break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The flag guards the callback against frames that arrive while it is being unregistered
		// below.
		isDestory = true;
		ButterKnife.unbind(context);
		if (messageCallback != null) {
			DeviceManager.unregisterDeviceMessageCallback(messageCallback);
		}
	}
}
