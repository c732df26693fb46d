/*
 * Hosts three pages in a pager with a bottom tab bar and reacts to two bus events. getLayoutId
 * stores context, initView binds the views and initData builds the fragments, pager and timer,
 * each step using what the one before set up. A tab click goes through onViewClicked to setCheck,
 * which moves the pager and restyles the tabs; the fragment list order makes index 0, 1 and 2 mean
 * device, find and mine. A cancel_music event stores a mac and starts a countdown that sends one
 * fixed message to it on each tick, and onDestroy undoes the bus registration, the view binding
 * and the timer.
 */
package com.bradavan.socket.activity;

import android.annotation.TargetApi;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradavan.lib.base.BaseActivity;
import com.bradavan.lib.tools.MyToast;
import com.bradavan.lib.tools.Tools;
import com.bradavan.lib.view.NoScrollViewPager;
import com.bradavan.socket.R;
import com.bradavan.socket.adapter.PageAdapter;
import com.bradavan.socket.bean.ChangeNameBean;
import com.bradavan.socket.fragment.DeviceFragment;
import com.bradavan.socket.fragment.FindFragment;
import com.bradavan.socket.fragment.MineFragment;
import com.bradavan.socket.utils.SendMessage;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MainActivity extends BaseActivity {

    @Bind(R.id.mNvHome)
    NoScrollViewPager mNvHome;
    @Bind(R.id.mTvDevice)
    TextView mTvDevice;
    @Bind(R.id.mTvFind)
    TextView mTvFind;
    @Bind(R.id.mTvMine)
    TextView mTvMine;

    private MainActivity context;
    private List<Fragment> list;
    private DeviceFragment deviceFragment;
    private MineFragment mineFragment;
    private FindFragment findFragment;
    /**
     * Built in initData and reused by every cancel_music event; onDestroy cancels it and sets it
     * to null.
     */
    public CountDownTimer timer;
    /**
     * Destination of the timer's sends; written only by cancelMusic.
     */
    public String mac;
    @Bind(R.id.mLlMain)
    LinearLayout mLlMain;
    @Bind(R.id.mLlBottom)
    LinearLayout mLlBottom;
    public int screenWidth;
    public int bottom_height;

    @Override
    protected int getLayoutId() {
        // initView and initData both read context, so they need this to have run first.
        context = this;
        return R.layout.activity_main_layout;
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
        screenWidth = Tools.getWidth(context);

        // Registers this activity so the tagged @Subscriber methods below receive events;
        // onDestroy unregisters it.
        EventBus.getDefault().register(context);
        setCheck(0);
        list = new ArrayList<>();
        deviceFragment = new DeviceFragment();
        mineFragment = new MineFragment();
        findFragment = new FindFragment();
        // The add order fixes the page indices that setCheck and the tabs use: 0 device, 1 find, 2
        // mine.
        list.add(deviceFragment);
        list.add(findFragment);
        list.add(mineFragment);
        mNvHome.setAdapter(new PageAdapter(getSupportFragmentManager(), list));
        // With three pages the limit is 2, so every page is within range of whichever one is
        // shown, and none is torn down when tabs switch.
        mNvHome.setOffscreenPageLimit(list.size() - 1);
        mNvHome.setCurrentItem(0);

        // A four-second countdown that ticks about once a second; every tick sends the same
        // message to mac, and onFinish does nothing. It runs only when cancelMusic starts it.
        timer = new CountDownTimer(4 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                SendMessage.sendData(mac, "1010", "00");
            }

            @Override
            public void onFinish() {
            }
        };
    }


    long exitTime = 0; //最后一次点击退出键的时间

    /**
     * Two back presses within 2000 ms close every activity of the task, and finishAffinity needs
     * API 16, hence the annotation. Example: a press at 10000 ms with exitTime 0 shows the hint
     * and stores 10000; a press at 11500 ms (1500 later) calls finishAffinity, while one at 12500
     * ms (2500 later) only shows the hint again.
     */
    @Override
    @TargetApi(16)
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - exitTime > 2000) {
                MyToast.show(context, R.string.exit_tip);
                exitTime = System.currentTimeMillis();
            } else {
                //全部activity都finish
                this.finishAffinity();
            }
            // Back presses never reach super.onKeyDown, so the default back handling does not
            // close the screen on the first press.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * The device tab gets a white page background and the other two the green one; each case then
     * selects its page through setCheck.
     */
    @OnClick({R.id.mTvDevice, R.id.mTvFind, R.id.mTvMine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvDevice:
                mLlMain.setBackgroundColor(getResources().getColor(R.color.white));
                setCheck(0);
                break;
            case R.id.mTvFind:
                mLlMain.setBackgroundColor(getResources().getColor(R.color.green_bg));
                setCheck(1);
                break;
            case R.id.mTvMine:
                mLlMain.setBackgroundColor(getResources().getColor(R.color.green_bg));
                setCheck(2);
                break;
        }
    }

    /**
     * page must be 0, 1 or 2; any other value leaves the tab colours and icons unchanged.
     */
    private void setCheck(int page) {
        mNvHome.setCurrentItem(page);
        switch (page) {
            // Each case paints exactly one tab with the selected colour and icon and resets the
            // other two, so the result does not depend on which tab was selected before.
            case 0:
                mTvDevice.setTextColor(getResources().getColor(R.color.home_font_sel));
                mTvFind.setTextColor(getResources().getColor(R.color.home_font_nor));
                mTvMine.setTextColor(getResources().getColor(R.color.home_font_nor));
                mTvDevice.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.tools_ic_socket_sel), null, null);
                mTvFind.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.tools_ic_find_nor), null, null);
                mTvMine.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.tools_ic_me_nor), null, null);
                break;
            case 1:
                mTvDevice.setTextColor(getResources().getColor(R.color.home_font_nor));
                mTvFind.setTextColor(getResources().getColor(R.color.home_font_sel));
                mTvMine.setTextColor(getResources().getColor(R.color.home_font_nor));
                mTvDevice.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.tools_ic_socket_nor), null, null);
                mTvFind.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.tools_ic_find_sel), null, null);
                mTvMine.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.tools_ic_me_nor), null, null);

                break;
            case 2:
                mTvDevice.setTextColor(getResources().getColor(R.color.home_font_nor));
                mTvFind.setTextColor(getResources().getColor(R.color.home_font_nor));
                mTvMine.setTextColor(getResources().getColor(R.color.home_font_sel));
                mTvDevice.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.tools_ic_socket_nor), null, null);
                mTvFind.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.tools_ic_find_nor), null, null);
                mTvMine.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.tools_ic_me_sel), null, null);
                break;
        }

    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    // 修改Device名称成功，修改list中的数据
    @Subscriber(tag = "change_name_succ")
    private void changeDeviceName(ChangeNameBean bean) {
        // Arrives only while registered, between initData and onDestroy.
        deviceFragment.changeNameSucc(bean);
    }

    @Subscriber(tag = "cancel_music")
    private void cancelMusic(String mac) {
        // Each event replaces the target mac and starts the four-second series of sends again; the
        // cancel ends a series still running, which would otherwise tick alongside the new one.
        this.mac = mac;
        timer.cancel();
        timer.start();
    }

    @Override

    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops bus events from reaching this destroyed activity; unbind then clears
        // the bound view fields.
        EventBus.getDefault().unregister(context);
        ButterKnife.unbind(context);
        // Stops any sends still pending and clears the field.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
