/*
 * Shows a list of device types to add and sends the user to a setup screen for the chosen one.
 * Through BaseActivity's hooks, getLayoutId stores this in context and returns the layout,
 * initView binds the layout's views through ButterKnife, and initData registers with EventBus and
 * sets up the header. Both of those use context, so getLayoutId must run before them. Each row
 * click goes to onViewClicked, which puts a device_type number in a Bundle where needed and opens
 * one of four tip screens through ScreenSwitch, or closes the screen on cancel. A post tagged
 * finish_activity also closes it, and onDestroy undoes the bus registration and the view binding.
 */
package com.bradavan.socket.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradavan.lib.base.BaseActivity;
import com.bradavan.lib.tools.ScreenSwitch;
import com.bradavan.socket.R;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 添加设备
 */
public class SelectDeviceActivity extends BaseActivity {

    /**
     * Holds the activity itself once getLayoutId has run and is null before that, so initView or
     * initData would pass null if called earlier.
     */
    private SelectDeviceActivity context;


    /**
     * These fields are package-private, not private, because the binder in this package assigns
     * them directly. ButterKnife fills them in initView and clears them in onDestroy.
     */
    @Bind(R.id.mTvBack)
    TextView mTvBack;
    @Bind(R.id.mTvRight)
    TextView mTvRight;
    @Bind(R.id.mTvTitle)
    TextView mTvTitle;
    @Bind(R.id.mRlChaZhuo)
    RelativeLayout mRlChaZhuo;
    @Bind(R.id.mRlLamb)
    RelativeLayout mRlLamb;
    @Bind(R.id.mTvCancle)
    TextView mTvCancle;
    @Bind(R.id.mRlWeight)
    RelativeLayout mRlWeight;
    @Bind(R.id.mRlSwtich)
    RelativeLayout mRlSwtich;
    @Bind(R.id.mRlJidianChaZhuo)
    RelativeLayout mRlJidianChaZhuo;
    @Bind(R.id.mRlRobot)
    RelativeLayout mRlRobot;
    @Bind(R.id.mRlXiangxun)
    RelativeLayout mRlXiangxun;
    @Bind(R.id.mRlWindow)
    RelativeLayout mRlWindow;
    @Bind(R.id.mRlChuanglian)
    RelativeLayout mRlChuanglian;
    @Bind(R.id.mRlMianbaoji)
    RelativeLayout mRlMianbaoji;
    @Bind(R.id.mRlJingshuiqi)
    RelativeLayout mRlJingshuiqi;
    @Bind(R.id.mRlAir)
    RelativeLayout mRlAir;
    @Bind(R.id.mRlLock)
    RelativeLayout mRlLock;
    @Bind(R.id.mRlChushiji)
    RelativeLayout mRlChushiji;
    @Bind(R.id.mRlFengshan)
    RelativeLayout mRlFengshan;
    @Bind(R.id.mRlYingxiang)
    RelativeLayout mRlYingxiang;
    @Bind(R.id.mRlBingxiang)
    RelativeLayout mRlBingxiang;
    @Bind(R.id.mRlLiangyijia)
    RelativeLayout mRlLiangyijia;
    @Bind(R.id.mRlXiyiji)
    RelativeLayout mRlXiyiji;
    @Bind(R.id.mRlHotWater)
    RelativeLayout mRlHotWater;
    @Bind(R.id.mRlDianretan)
    RelativeLayout mRlDianretan;
    @Bind(R.id.mRlBilu)
    RelativeLayout mRlBilu;
    @Bind(R.id.mRlQunuan)
    RelativeLayout mRlQunuan;
    @Bind(R.id.mRlKongtiao)
    RelativeLayout mRlKongtiao;
    @Bind(R.id.mRlKafeiji)
    RelativeLayout mRlKafeiji;
    @Bind(R.id.mRlDoujiangji)
    RelativeLayout mRlDoujiangji;
    @Bind(R.id.mRlShuihu)
    RelativeLayout mRlShuihu;
    @Bind(R.id.mRlZhazhiji)
    RelativeLayout mRlZhazhiji;
    @Bind(R.id.mRlChongnaiji)
    RelativeLayout mRlChongnaiji;
    @Bind(R.id.mRlYingshuiji)
    RelativeLayout mRlYingshuiji;
    @Bind(R.id.mRlDianfanbao)
    RelativeLayout mRlDianfanbao;
    @Bind(R.id.mRlKaoxiang)
    RelativeLayout mRlKaoxiang;
    @Bind(R.id.mRlYashua)
    RelativeLayout mRlYashua;
    @Bind(R.id.mRlShuibei)
    RelativeLayout mRlShuibei;
    @Bind(R.id.mTvTapeLights)
    TextView mTvTapeLights;
    @Bind(R.id.mRlTapelights)
    RelativeLayout mRlTapelights;

    /**
     * Besides returning the layout id, this is where context is assigned. If that assignment
     * moves, it must go to code that still runs before initView and initData.
     */
    @Override
    protected int getLayoutId() {
        context = this;
        return R.layout.activity_select_device_layout;
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initView() {
        // Finds the binder for this class and runs its bind with the activity as both target and
        // view source. Any listed view id missing from the layout throws here.
        ButterKnife.bind(context);
    }

    @Override
    protected void initData() {
        // Registers this activity's subscriber methods, so finish below receives finish_activity
        // posts from here until onDestroy.
        EventBus.getDefault().register(context);

        mTvBack.setVisibility(View.INVISIBLE);//必须放在 界面初始化之后

        mTvTitle.setText(R.string.add_device);
    }


    /**
     * The id list must match the binder's listeners. An id listed here but not handled in the
     * switch below would do nothing when tapped, since the switch has no default.
     */
    @OnClick({R.id.mRlChaZhuo, R.id.mRlSwtich, R.id.mRlLamb, R.id.mRlXiyiji, R.id.mRlWeight, R.id.mRlJingshuiqi,
            R.id.mRlJidianChaZhuo, R.id.mRlRobot, R.id.mRlXiangxun, R.id.mRlWindow, R.id.mRlChuanglian, R.id.mRlLock,
            R.id.mRlFengshan, R.id.mTvCancle, R.id.mRlKongtiao, R.id.mRlKafeiji, R.id.mRlDoujiangji, R.id.mRlShuihu,
            R.id.mRlQunuan, R.id.mRlHotWater, R.id.mRlMianbaoji, R.id.mRlAir, R.id.mRlDianretan, R.id.mRlBilu,
            R.id.mRlChushiji, R.id.mRlYingxiang, R.id.mRlBingxiang, R.id.mRlLiangyijia, R.id.mRlZhazhiji,
            R.id.mRlChongnaiji, R.id.mRlYingshuiji, R.id.mRlDianfanbao, R.id.mRlKaoxiang, R.id.mRlYashua,
            R.id.mRlShuibei, R.id.mRlTapelights, R.id.mTvTapeLights})
    public void onViewClicked(View view) {
        // A fresh Bundle is made on every click. The branches that add no device_type pass null to
        // ScreenSwitch instead of this bundle.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            // Worked case: tapping mRlChaZhuo puts device_type 1 and opens AddDeviceTipActivity,
            // while mRlSwtich opens the same screen with 4. The number is the only difference
            // between those two launches.
            case R.id.mRlChaZhuo:

                bundle.putInt("device_type", 1);

                ScreenSwitch.switchActivity(context, AddDeviceTipActivity.class, bundle);
                break;
            // This row and most later ones send device_type 5 to AddDeviceTipOtherActivity. Only
            // the key's value and the target class vary between branches.
            case R.id.mRlJidianChaZhuo:
                bundle.putInt("device_type", 5);
                ScreenSwitch.switchActivity(context, AddDeviceTipOtherActivity.class, bundle);
                break;
            // mRlLamb here and mRlWeight below open their own tip screens with null extras rather
            // than the empty bundle.
            case R.id.mRlLamb:
                ScreenSwitch.switchActivity(context, AddDeviceLightTipActivity.class, null);
                break;
            // Both tape-light ids fall through to one branch, so tapping the text or its row does
            // the same thing.
            case R.id.mRlTapelights:
            case R.id.mTvTapeLights:
                bundle.putInt("device_type", 5);
                ScreenSwitch.switchActivity(context, AddDeviceTipOtherActivity.class, bundle);
                break;
            case R.id.mRlSwtich:
                bundle.putInt("device_type", 4);

                ScreenSwitch.switchActivity(context, AddDeviceTipActivity.class, bundle);
                break;
            case R.id.mRlRobot:
                bundle.putInt("device_type", 5);
                ScreenSwitch.switchActivity(context, AddDeviceTipOtherActivity.class, bundle);
                break;
            case R.id.mRlXiangxun:
                bundle.putInt("device_type", 5);
                ScreenSwitch.switchActivity(context, AddDeviceTipOtherActivity.class, bundle);
                break;
            case R.id.mRlWindow:
                bundle.putInt("device_type", 5);
                ScreenSwitch.switchActivity(context, AddDeviceTipOtherActivity.class, bundle);
                break;
            case R.id.mRlChuanglian:
                bundle.putInt("device_type", 5);
                ScreenSwitch.switchActivity(context, AddDeviceTipOtherActivity.class, bundle);
                break;
            case R.id.mRlWeight:
                ScreenSwitch.switchActivity(context, AddDeviceWeightTipActivity.class, null);
                break;
            case R.id.mRlMianbaoji:
                bundle.putInt("device_type", 5);
                ScreenSwitch.switchActivity(context, AddDeviceTipOtherActivity.class, bundle);
                break;
            case R.id.mRlJingshuiqi:
                bundle.putInt("device_type", 5);
                ScreenSwitch.switchActivity(context, AddDeviceTipOtherActivity.class, bundle);
                break;
            case R.id.mRlAir:
                bundle.putInt("device_type", 5);
                ScreenSwitch.switchActivity(context, AddDeviceTipOtherActivity.class, bundle);
                break;
            case R.id.mRlLock:
                bundle.putInt("device_type", 5);
                ScreenSwitch.switchActivity(context, AddDeviceTipOtherActivity.class, bundle);
                break;
            case R.id.mRlChushiji:
                bundle.putInt("device_type", 5);
                ScreenSwitch.switchActivity(context, AddDeviceTipOtherActivity.class, bundle);
                break;
            case R.id.mRlFengshan:
                bundle.putInt("device_type", 5);
                ScreenSwitch.switchActivity(context, AddDeviceTipOtherActivity.class, bundle);
                break;
            case R.id.mRlYingxiang:
                bundle.putInt("device_type", 5);
                ScreenSwitch.switchActivity(context, AddDeviceTipOtherActivity.class, bundle);
                break;
            case R.id.mRlBingxiang:
                bundle.putInt("device_type", 5);
                ScreenSwitch.switchActivity(context, AddDeviceTipOtherActivity.class, bundle);
                break;
            case R.id.mRlLiangyijia:
                bundle.putInt("device_type", 5);
                ScreenSwitch.switchActivity(context, AddDeviceTipOtherActivity.class, bundle);
                break;
            case R.id.mRlXiyiji:
                bundle.putInt("device_type", 5);
                ScreenSwitch.switchActivity(context, AddDeviceTipOtherActivity.class, bundle);
                break;
            case R.id.mRlHotWater:
                bundle.putInt("device_type", 5);
                ScreenSwitch.switchActivity(context, AddDeviceTipOtherActivity.class, bundle);
                break;
            case R.id.mRlDianretan:
                bundle.putInt("device_type", 5);
                ScreenSwitch.switchActivity(context, AddDeviceTipOtherActivity.class, bundle);
                break;
            case R.id.mRlBilu:
                bundle.putInt("device_type", 5);
                ScreenSwitch.switchActivity(context, AddDeviceTipOtherActivity.class, bundle);
                break;
            case R.id.mRlQunuan:
                bundle.putInt("device_type", 5);
                ScreenSwitch.switchActivity(context, AddDeviceTipOtherActivity.class, bundle);
                break;
            case R.id.mRlKongtiao:
                bundle.putInt("device_type", 5);
                ScreenSwitch.switchActivity(context, AddDeviceTipOtherActivity.class, bundle);
                break;
            case R.id.mRlKafeiji:
                bundle.putInt("device_type", 5);
                ScreenSwitch.switchActivity(context, AddDeviceTipOtherActivity.class, bundle);
                break;
            case R.id.mRlDoujiangji:
                bundle.putInt("device_type", 5);
                ScreenSwitch.switchActivity(context, AddDeviceTipOtherActivity.class, bundle);
                break;
            case R.id.mRlShuihu:
                bundle.putInt("device_type", 5);
                ScreenSwitch.switchActivity(context, AddDeviceTipOtherActivity.class, bundle);
                break;
            case R.id.mRlZhazhiji:
                bundle.putInt("device_type", 5);
                ScreenSwitch.switchActivity(context, AddDeviceTipOtherActivity.class, bundle);
                break;
            case R.id.mRlChongnaiji:
                bundle.putInt("device_type", 5);
                ScreenSwitch.switchActivity(context, AddDeviceTipOtherActivity.class, bundle);
                break;
            case R.id.mRlYingshuiji:
                bundle.putInt("device_type", 5);
                ScreenSwitch.switchActivity(context, AddDeviceTipOtherActivity.class, bundle);
                break;
            case R.id.mRlDianfanbao:
                bundle.putInt("device_type", 5);
                ScreenSwitch.switchActivity(context, AddDeviceTipOtherActivity.class, bundle);
                break;
            case R.id.mRlKaoxiang:
                bundle.putInt("device_type", 5);
                ScreenSwitch.switchActivity(context, AddDeviceTipOtherActivity.class, bundle);
                break;
            case R.id.mRlYashua:
                bundle.putInt("device_type", 5);
                ScreenSwitch.switchActivity(context, AddDeviceTipOtherActivity.class, bundle);
                break;
            case R.id.mRlShuibei:
                bundle.putInt("device_type", 5);
                ScreenSwitch.switchActivity(context, AddDeviceTipOtherActivity.class, bundle);
                break;
            // Cancel closes this screen through ScreenSwitch instead of opening another one.
            case R.id.mTvCancle:
                ScreenSwitch.finish(context);
                break;
        }
    }


    /**
     * The event bus calls this for posts tagged finish_activity whose payload is an int. It closes
     * this screen no matter which screen posted.
     */
    @Subscriber(tag = "finish_activity")
    public void finish(int hasFinish) {
        // The guard means a post that arrives while the activity is already finishing, for example
        // after cancel, does not call finish a second time.
        if (!isFinishing())
            finish();
    }

    @Override
    protected void onDestroy() {
        // super runs first, then the bus registration and the view binding are dropped, in that
        // order. After unbind every bound field is null, so nothing that runs later may touch
        // them.
        super.onDestroy();
        // Drops the registration made in initData, so finish_activity posts are no longer
        // delivered to this destroyed activity.
        EventBus.getDefault().unregister(context);
        ButterKnife.unbind(context);
    }
}
