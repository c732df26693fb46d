/*
 * Turns microphone loudness into colour commands for the current device, while a clock shows how
 * long the screen has been open. initData sends an opening command, fills the palette and
 * schedules recording 100 ms later. It then starts a thread that adds one to seconds every second
 * and posts a message whose handler redraws the clock. AudioRecordTool reports each level to
 * notifyVoiceDB, which draws it and, at most every 300 ms, sends a colour scaled to the level.
 * onDestroy stops recording and the clock thread and posts a cancel_music event carrying the
 * device MAC.
 */
package com.bradavan.socket.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradavan.lib.application.App;
import com.bradavan.lib.base.BaseActivity;
import com.bradavan.lib.tools.ScreenSwitch;
import com.bradavan.lib.tools.Tools;
import com.bradavan.socket.R;
import com.bradavan.socket.utils.AudioRecordTool;
import com.bradavan.socket.utils.AudioToolInterFace;
import com.bradavan.socket.utils.SendMessage;
import com.bradavan.socket.utils.SetFont;
import com.bradavan.socket.view.RecordView;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;

/**
 * 音乐模式
 *
 * 分析环境中的分贝大小
 *
 *
 */

public class MusicActivity extends BaseActivity implements AudioToolInterFace {

    /**
     * The only message the handler acts on; other what values fall through to default.
     */
    private static final int MSG_START_TIME = 17;

    @Bind(R.id.mTvBack)
    TextView mTvBack;
    @Bind(R.id.mTvTitle)
    TextView mTvTitle;
    @Bind(R.id.recordView)
    RecordView recordView;
    @Bind(R.id.mTvTimeText)
    TextView mTvTimeText;

    private MusicActivity context;
    private AudioRecordTool audioRecordTool;
    /**
     * Palette entry chosen by the latest sample that passed the throttle in notifyVoiceDB.
     */
    private int[] rgb;
    /**
     * Time in ms of the last sample that passed the 300 ms gate; starting at 0 lets the first
     * sample through.
     */
    long time;
    /**
     * Twelve {r, g, b} entries added by initMusic. notifyVoiceDB reads them by index, so their
     * order matters.
     */
    private ArrayList<int[]> colors = new ArrayList<>();

    private Thread timeThread;
    /**
     * The clock loop keeps running while this is true; onDestroy sets it false to end it.
     */
    private boolean isStopTimer = true;
    /**
     * Incremented by the clock thread and read by the handler to build the display.
     */
    private long seconds = 0;

    // 显示计时，不足两位数时前面补0
    private Handler handler = new Handler() {
        // Runs on the thread that created the handler, the activity's own, so the clock thread
        // never touches views directly.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_START_TIME:
                    StringBuilder time = new StringBuilder();
                    // For example, seconds = 3725 gives hour 1, minute (3725 - 3600) / 60 = 2 and
                    // second 5, shown as 01:02:05. seconds = 75 gives 01:15 with no hour part.
                    int hour = (int) seconds / 3600;
                    int minute;
                    int second;
                    if (hour != 0) {
                        minute = (int) (seconds - hour * 3600) / 60;
                        second = (int) (seconds - hour * 3600 - minute * 60);
                        String sHour = hour < 10 ? "0" + hour : hour + "";
                        time.append(sHour).append(":");
                    } else {
                        minute = (int) seconds / 60;
                        second = (int) (seconds - minute * 60);
                    }
                    String sMinute = minute < 10 ? "0" + minute : minute + "";
                    String sSecond = second < 10 ? "0" + second : second + "";
                    time.append(sMinute).append(":").append(sSecond);
                    // The check stops a message arriving after unbind from touching a null view.
                    if (mTvTimeText != null) {
                        mTvTimeText.setText(time.toString());
                    }
                    break;

                default:
                    break;
            }
        }
    };


    @Override
    protected int getLayoutId() {
        context = this;
        return R.layout.activity_music_layout;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(context);
    }

    @Override
    protected void initData() {
        mTvTitle.setText(R.string.music_shake);
        SetFont.setFontSing(mTvTimeText);
        // Sent once when the screen opens, before recording starts.
        SendMessage.sendData("1010", "01");
        initMusic();
        initThread();
    }

    private void initThread() {
        timeThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // An interrupt during sleep is caught and the loop tests isStopTimer again.
                // onDestroy therefore clears the flag before interrupting, so the thread ends.
                while (isStopTimer) {
                    try {
                        Thread.sleep(1000);
                        seconds++;
                        handler.sendEmptyMessage(MSG_START_TIME);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        timeThread.start();
    }


    private void initMusic() {
        colors.add(new int[]{255, 128, 255});
        colors.add(new int[]{255, 0, 255});
        colors.add(new int[]{128, 0, 255});
        colors.add(new int[]{0, 128, 255});
        colors.add(new int[]{0, 0, 255});
        colors.add(new int[]{0, 255, 255});
        colors.add(new int[]{158, 255, 255});
        colors.add(new int[]{0, 255, 0});
        colors.add(new int[]{190, 255, 0});
        colors.add(new int[]{255, 255, 0});
        colors.add(new int[]{255, 128, 0});
        colors.add(new int[]{255, 0, 0});
        // The tool is obtained through getInstance, and this activity registers itself as the
        // listener for levels and errors.
        audioRecordTool = AudioRecordTool.getInstance();
        audioRecordTool.setAudioToolInterFace(this);
        // Recording starts 100 ms later through the handler; onDestroy removes this runnable if it
        // has not run yet.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                audioRecordTool.startAudioRecord();
            }
        },100);
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * repeatCount counts consecutive samples that produced the last sent command. lastCommand
     * holds that command.
     */
    int repeatCount = 0;
    String lastCommand = "";

    @Override
    public void notifyVoiceDB(double volume) {
        // The raw volume is drawn on every call; only the colour commands below are throttled.
        if (recordView != null) {
            recordView.setRectFHeight((int) volume);
        }
        // A sample less than 300 ms after the last accepted one is skipped for colour.
        if (System.currentTimeMillis() - time >= 300) {
            time = System.currentTimeMillis();
            // Level above 45. The branches below pick a palette colour and a brightness out of
            // 65.
            int level = (int) (volume - 45);
            byte brightness = 0;
            float scale = 0;

            // Most bands set brightness to the band's upper bound; for example, level 30 picks
            // index 9 with brightness 31. A few bands break this pattern, such as 27 < level <=
            // 28, which uses 23.
            if (level > 0 && level <= 7) {
                rgb = colors.get(0);
                brightness = 7;
                scale = brightness / 65f;
            } else if (level > 7 && level <= 14) {
                rgb = colors.get(1);
                brightness = 14;
                scale = brightness / 65f;
            } else if (level > 14 && level <= 17) {
                rgb = colors.get(8);
                brightness = 20;
                scale = brightness / 65f;
            } else if (level > 17 && level <= 20) {
                rgb = colors.get(4);
                brightness = 23;
                scale = brightness / 65f;
            } else if (level > 20 && level <= 21) {
                rgb = colors.get(6);
                brightness = 24;
                scale = brightness / 65f;
            } else if (level > 21 && level <= 22) {
                rgb = colors.get(10);
                brightness = 25;
                scale = brightness / 65f;
            } else if (level > 22 && level <= 23) {
                rgb = colors.get(3);
                brightness = 26;
                scale = brightness / 65f;
            } else if (level > 23 && level <= 24) {
                rgb = colors.get(7);
                brightness = 27;
                scale = brightness / 65f;
            } else if (level > 24 && level <= 25) {
                rgb = colors.get(11);
                brightness = 28;
                scale = brightness / 65f;
            } else if (level > 25 && level <= 26) {
                rgb = colors.get(1);
                brightness = 28;
                scale = brightness / 65f;
            } else if (level > 26 && level <= 27) {
                rgb = colors.get(9);
                brightness = 29;
                scale = brightness / 65f;
            } else if (level > 27 && level <= 28) {
                rgb = colors.get(1);
                brightness = 23;
                scale = brightness / 65f;
            } else if (level > 28 && level <= 29) {
                rgb = colors.get(5);
                brightness = 30;
                scale = brightness / 65f;
            } else if (level > 29 && level <= 31) {
                rgb = colors.get(9);
                brightness = 31;
                scale = brightness / 65f;
            } else if (level > 31 && level <= 36) {
                rgb = colors.get(1);
                brightness = 36;
                scale = brightness / 65f;
            } else if (level > 36 && level <= 40) {
                rgb = colors.get(11);
                brightness = 40;
                scale = brightness / 65f;
            } else if (level > 40 && level <= 44) {
                rgb = colors.get(6);
                brightness = 44;
                scale = brightness / 65f;
            } else if (level > 44 && level <= 47) {
                rgb = colors.get(1);
                brightness = 47;
                scale = brightness / 65f;
            } else if (level > 47 && level <= 50) {
                rgb = colors.get(9);
                brightness = 50;
                scale = brightness / 65f;
            } else if (level > 50 && level <= 52) {
                rgb = colors.get(10);
                brightness = 52;
                scale = brightness / 65f;
            } else if (level > 52 && level <= 54) {
                rgb = colors.get(2);
                brightness = 54;
                scale = brightness / 65f;
            } else if (level > 54 && level <= 55) {
                rgb = colors.get(6);
                brightness = 55;
                scale = brightness / 65f;
            } else if (level > 55 && level < 56) {
                rgb = colors.get(1);
                brightness = 56;
                scale = brightness / 65f;
            } else if (level <= 0) {
                // At or below 45 nothing is heard: brightness stays 0, the command is all zero and
                // not sent.
                rgb = colors.get(0);
            } else {
                // Levels of 56 and above end here with the top brightness of 56.
                rgb = colors.get(1);
                brightness = 56;
                scale = brightness / 65f;
            }
            byte r, g, b;
            // Each channel is scaled by brightness/65. For example, level = 10 picks {255, 0, 255}
            // with scale = 14/65, giving r = 54, g = 0, b = 54.
            r = (byte) (rgb[0] * scale);
            g = (byte) (rgb[1] * scale);
            b = (byte) (rgb[2] * scale);
            byte[] data = {r, g, b, 0};
            String command = Tools.bytesToHexString(data);
            if (!command.equals("00000000")) {
                Log.e(Tag, "num===" + repeatCount);
                // A changed command is sent at once and resets the counter; an unchanged one only
                // increments it.
                if (!lastCommand.equals(command)) {
                    Log.e(Tag, "发送指令");
                    SendMessage.sendData("1001", command);
                    repeatCount = 0;
                    lastCommand = command;
                } else {
                    repeatCount++;
                }
                // An unchanged command is resent after 17 further repeats. With the 300 ms gate, a
                // steady colour goes out again at least 5.1 s after the previous send.
                if (repeatCount > 16) {
                    SendMessage.sendData("1001", command);
                    Log.e(Tag, "发送指令");
                    repeatCount = 0;
                }
            }
        }
    }


    @Override
    public void notifyVoiceError() {
        // Cleared first so that initMusic refills the twelve entries at the same indices instead
        // of appending duplicates.
        colors.clear();
        if (audioRecordTool != null) {
            // The failed tool is stopped and dropped; initMusic fetches the instance again and
            // schedules a new start.
            audioRecordTool.stop();
            audioRecordTool = null;
        }
        initMusic();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A start still pending from initMusic would record again after the stop below.
        handler.removeCallbacksAndMessages(null);
        // Stopped after the pending start was removed, so recording cannot resume once the screen
        // is gone.
        audioRecordTool.stop();
        ButterKnife.unbind(context);
        // Posts the device MAC under the tag cancel_music for EventBus subscribers.
        EventBus.getDefault().post(App.getInstance().getCurrentDevice().getMac(),"cancel_music");
        // Cleared before the interrupt so that the woken thread leaves its loop.
        isStopTimer = false;
        if (timeThread != null) {
            timeThread.interrupt();
            timeThread = null;
        }
    }

    @OnClick({R.id.mTvBack, R.id.mTvCancel})
    public void onViewClicked(View view) {
        // Both buttons only finish the screen; recording and the clock are stopped in onDestroy.
        switch (view.getId()) {
            case R.id.mTvCancel:
                ScreenSwitch.finish(context);
                break;
            case R.id.mTvBack:
                ScreenSwitch.finish(context);
                break;
        }
    }
}
