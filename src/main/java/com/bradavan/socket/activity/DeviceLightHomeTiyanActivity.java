/*
 * A demo screen for an RGB light that runs only in the UI, with no device I/O in this code. A
 * switch button turns a simulated lamp image on or off. While it is on, the colour picker, seven
 * preset colour buttons and a brightness seek bar repaint that image. The isOn flag gates every
 * colour change, so input made while the lamp is off leaves it unchanged. select_tv_id holds which
 * preset button shows its highlighted icon. setCheck and clearSelect keep that to at most one, and
 * a manual colour from the picker clears it.
 */
package com.bradavan.socket.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradavan.lib.base.BaseActivity;
import com.bradavan.lib.tools.ScreenSwitch;
import com.bradavan.lib.tools.Tools;
import com.bradavan.socket.R;
import com.bradavan.socket.holocolorpicker.ColorPicker;

public class DeviceLightHomeTiyanActivity extends BaseActivity {
    @Bind(R.id.mTvBack)
    TextView mTvBack;
    @Bind(R.id.mTvRight)
    TextView mTvRight;
    @Bind(R.id.mTvTitle)
    TextView mTvTitle;
    @Bind(R.id.mLlBg2)
    RelativeLayout mLlBg2;
    @Bind(R.id.mTvSetTime)
    TextView mTvSetTime;
    @Bind(R.id.mTvLightSwitch)
    TextView mTvLightSwitch;
    @Bind(R.id.mTvSence)
    TextView mTvSence;
    @Bind(R.id.mLlBg)
    RelativeLayout mLlBg;
    @Bind(R.id.mColorPicker)
    ColorPicker mColorPicker;
    @Bind(R.id.mRlRGB)
    RelativeLayout mRlRGB;
    @Bind(R.id.mSbProgress)
    SeekBar mSbProgress;
    @Bind(R.id.mIvRgbLight)
    ImageView mIvRgbLight;
    @Bind(R.id.mTvWhite)
    TextView mTvWhite;
    @Bind(R.id.mTvRed)
    TextView mTvRed;
    @Bind(R.id.mTvYellow)
    TextView mTvYellow;
    @Bind(R.id.mTvGreen)
    TextView mTvGreen;
    @Bind(R.id.mTvGreengrass)
    TextView mTvGreengrass;
    @Bind(R.id.mTvBlue)
    TextView mTvBlue;
    @Bind(R.id.mTvVoilet)
    TextView mTvVoilet;
    @Bind(R.id.mTvMusic)
    TextView mTvMusic;
    /**
     * Simulated lamp state. It starts off, and only switchDevice flips it.
     */
    private boolean isOn = false;
    private DeviceLightHomeTiyanActivity context;
    private Handler handler;
    /**
     * Id of the preset button that is highlighted now, or 0 when none is.
     */
    private int select_tv_id = 0;

    /**
     * Also sets context, which initView, onViewClicked and the ScreenSwitch calls rely on, so this
     * must run before them.
     */
    @Override
    protected int getLayoutId() {
        context = this;
        return R.layout.activity_device_light_home_tiyan_layout;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(context);
    }

    @Override
    protected void initData() {
        mTvTitle.setText(R.string.xunitiyan);
        // The switch's tag holds isOn as a Boolean, and switchDevice keeps it in step.
        mTvLightSwitch.setTag(false);
        handler = new Handler();
    }

    @Override
    protected void initEvents() {
        // A colour picked by hand paints the lamp and removes any preset highlight, because the
        // colour may no longer match that preset.
        mColorPicker.setOnColorChangedListener(new ColorPicker.OnColorChangedListener() {
            @Override
            public void onColorChanged(int color) {
                if (isOn) {
                    mIvRgbLight.setBackgroundColor(color);
                    clearSelect();
                }
            }
        });
        mSbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (isOn) {
                    // Sets the lamp's minimum opacity to 25. Progress 0 gives alpha 25, 100 gives
                    // 125, and anything from 230 up is capped at 255, since Drawable alpha runs
                    // from 0 to 255.
                    int alpha = progress + 25;
                    if (alpha > 255) {
                        alpha = 255;
                    }
                    // Changes the alpha of the current background drawable, so it acts on whatever
                    // colour the last setBackgroundColor call set.
                    mIvRgbLight.getBackground().setAlpha(alpha);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * Sends every clickable view to a single handler. Back closes the screen, Right opens
     * MoreActivity with no extras, the switch toggles the lamp, and each preset applies its colour
     * and then its highlight.
     */
    @OnClick({R.id.mTvBack, R.id.mTvRight, R.id.mTvSetTime, R.id.mTvLightSwitch, R.id.mTvSence, R.id.mTvWhite, R.id.mTvRed, R.id.mTvYellow, R.id.mTvGreen, R.id.mTvGreengrass, R.id.mTvBlue, R.id.mTvVoilet})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvBack:
                ScreenSwitch.finish(context);
                break;
            case R.id.mTvRight:
                ScreenSwitch.switchActivity(context, MoreActivity.class, null);
                break;
            case R.id.mTvLightSwitch:
                switchDevice();
                break;
            case R.id.mTvWhite:
                mColorPicker.setHolo(false);
                // Presets pass 24-bit RGB values with no alpha byte, for example red 0xff0000.
                // changeColor adds full opacity before painting.
                changeColor(0xffffff);
                setCheck(mTvWhite);
                break;
            case R.id.mTvRed:
                changeColor(0xff0000);
                setCheck(mTvRed);
                break;
            case R.id.mTvYellow:
                changeColor(0xffff00);
                setCheck(mTvYellow);
                break;
            case R.id.mTvGreen:
                changeColor(0x00ff00);
                setCheck(mTvGreen);
                break;
            case R.id.mTvGreengrass:
                changeColor(0x00ffff);
                setCheck(mTvGreengrass);
                break;
            case R.id.mTvBlue:
                changeColor(0x0000ff);
                setCheck(mTvBlue);
                break;
            case R.id.mTvVoilet:
                changeColor(0xa020f0);
                setCheck(mTvVoilet);
                break;
        }
    }

    /**
     * Does nothing while the lamp is off. Otherwise it moves the picker to the colour and paints
     * the lamp with an opaque version of it.
     */
    private void changeColor(int color) {
        if (isOn) {
            mColorPicker.setColor(color);
            byte[] bytes = Tools.intToBytes(color);
            // force the alpha byte to fully opaque
            bytes[0] = (byte) 0xff;
            // Color.parseColor throws IllegalArgumentException unless the string is "#" followed
            // by a hex form it accepts, so the byte array must turn into one.
            String colorStr = "#" + Tools.bytesToHexString(bytes);
            mIvRgbLight.setBackgroundColor(Color.parseColor(colorStr));
        }
    }

    /**
     * Puts the previous preset's icon back to its normal image. With id 0 or an id not listed, no
     * icon changes.
     */
    private void clearSelect() {
        if (select_tv_id != 0)
            switch (select_tv_id) {
                case R.id.mTvWhite:
                    mTvWhite.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.whte_nor, 0, 0);
                    break;
                case R.id.mTvRed:
                    mTvRed.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.red_nor, 0, 0);
                    break;
                case R.id.mTvYellow:
                    mTvYellow.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.yellow_nor, 0, 0);
                    break;
                case R.id.mTvGreen:
                    mTvGreen.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.green_weight_nor, 0, 0);
                    break;
                case R.id.mTvGreengrass:
                    mTvGreengrass.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.qin_nor, 0, 0);
                    break;
                case R.id.mTvBlue:
                    mTvBlue.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.blue_nor, 0, 0);
                    break;
                case R.id.mTvVoilet:
                    mTvVoilet.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.purple_nor, 0, 0);
                    break;
            }
        // Always resets to 0, so a second call does nothing until setCheck records a new button.
        select_tv_id = 0;
    }

    /**
     * Tests the state before the toggle. Turning on paints the picker's current colour, and
     * turning off paints the switch_off_light colour resource.
     */
    private void switchDevice() {
        if (!isOn) {
            mTvLightSwitch.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.control_ic_switch_on_l, 0, 0);
            mTvLightSwitch.setTag(true);
            mIvRgbLight.setBackgroundColor(mColorPicker.getColor());
        } else {
            mTvLightSwitch.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.control_ic_switch_off_l, 0, 0);
            mTvLightSwitch.setTag(false);
            mIvRgbLight.setBackgroundColor(getResources().getColor(R.color.switch_off_light));
        }
        // The flip comes last, so both branches above read the old value.
        isOn = !isOn;
    }

    /**
     * Only works while the lamp is on. It clears the old highlight first so at most one button is
     * highlighted, then sets the pressed-state icon for tv.
     */
    private void setCheck(TextView tv) {
        if (isOn) {
            clearSelect();
            switch (tv.getId()) {
                case R.id.mTvWhite:
                    mTvWhite.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.color_white, 0, 0);
                    break;
                case R.id.mTvRed:
                    mTvRed.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.color_red, 0, 0);
                    break;
                case R.id.mTvYellow:
                    mTvYellow.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.color_yellow, 0, 0);
                    break;
                case R.id.mTvGreen:
                    mTvGreen.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.color_green, 0, 0);
                    break;
                case R.id.mTvGreengrass:
                    mTvGreengrass.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.color_qin, 0, 0);
                    break;
                case R.id.mTvBlue:
                    mTvBlue.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.color_blue, 0, 0);
                    break;
                case R.id.mTvVoilet:
                    mTvVoilet.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.color_purple, 0, 0);
                    break;
            }
            // Records the button so the next clearSelect can restore its icon.
            select_tv_id = tv.getId();
        }
    }
}
