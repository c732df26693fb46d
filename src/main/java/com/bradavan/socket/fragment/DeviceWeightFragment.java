/*
 * Shows a user's weight from a scale. On creation it fetches the current device's history over the
 * network, draws it as a scrollable line chart and fills the latest-weight row from the first
 * returned record. While the view exists it takes pushed device readings, filters repeats, and
 * shows each accepted one in the main weight text and the latest row. The history list, the filter
 * state and the handler are shared by the network callback, the chart listener and the device
 * callback; the device callback is registered in onCreateView and removed in onDestroyView.
 */
package com.bradavan.socket.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradavan.dtcloud.DeviceManager;
import com.bradavan.dtcloud.push.DTIDeviceMessageCallback;
import com.bradavan.lib.application.App;
import com.bradavan.lib.base.BaseFragment;
import com.bradavan.lib.result.WeightDataBean;
import com.bradavan.lib.rotrofit.ParamsHelper;
import com.bradavan.lib.rotrofit.RollerSkatesService;
import com.bradavan.lib.rotrofit.ServiceGenerator;
import com.bradavan.lib.tools.ListReset;
import com.bradavan.lib.tools.MyToast;
import com.bradavan.lib.tools.ScreenSwitch;
import com.bradavan.lib.tools.Tools;
import com.bradavan.lib.tools.UtilSharedPreference;
import com.bradavan.socket.R;
import com.bradavan.socket.activity.BmiActivity;
import com.bradavan.socket.activity.GetDataActivity;
import com.bradavan.socket.activity.StatisticsActivity;
import com.bradavan.socket.activity.TargetWeightActivity;
import com.bradavan.socket.activity.WeightActivity;
import com.bradavan.socket.utils.SetFont;
import com.bradavan.socket.view.ShareDialog;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Weight screen that must be hosted by WeightActivity. It shows the latest weight, a swipeable
 * history chart, live readings pushed by the device, and the BMI and target weight kept by the
 * scale's other screens.
 */
public class DeviceWeightFragment extends BaseFragment {

    @Bind(R.id.mTvBack)
    TextView mTvBack;
    @Bind(R.id.mTvRight)
    TextView mTvRight;
    @Bind(R.id.mTvTitle)
    TextView mTvTitle;
    @Bind(R.id.mTvWeight)
    TextView mTvWeight;
    @Bind(R.id.mLcData)
    LineChart mLcData;
    @Bind(R.id.mTvHasNewData)
    TextView mTvHasNewData;
    @Bind(R.id.mIvWeight)
    ImageView mIvWeight;
    @Bind(R.id.mTvNewData)
    TextView mTvNewData;
    @Bind(R.id.mTvNewDate)
    TextView mTvNewDate;
    @Bind(R.id.mTvNewDataText)
    TextView mTvNewDataText;
    @Bind(R.id.mTvUnit)
    TextView mTvUnit;
    @Bind(R.id.mTvRange)
    TextView mTvRange;
    @Bind(R.id.mIvKgStatus)
    ImageView mIvKgStatus;
    @Bind(R.id.mIvBmi)
    ImageView mIvBmi;
    @Bind(R.id.mTvBmi)
    TextView mTvBmi;
    @Bind(R.id.mTvBodyStatus)
    TextView mTvBodyStatus;
    @Bind(R.id.mTvBodyStatusText)
    TextView mTvBodyStatusText;
    @Bind(R.id.mIvTarget)
    ImageView mIvTarget;
    @Bind(R.id.mTvTarget)
    TextView mTvTarget;
    @Bind(R.id.mRlTitle)
    LinearLayout mRlTitle;
    @Bind(R.id.mTvDate)
    TextView mTvDate;
    @Bind(R.id.mTvTongji)
    TextView mTvTongji;
    private WeightActivity context;
    /**
     * History in the order drawn. Chart x values are indices into this list, so the chart listener
     * relies on it matching the data last passed to setData.
     */
    private List<WeightDataBean.DataBean> weight_list;
    /**
     * Set after the first successful non-empty history response, so only that response fills the
     * latest row.
     */
    private boolean hasGet = false;
    /**
     * True for one second after a device reading is accepted; while it is set, further readings
     * are ignored.
     */
    private boolean hasSend = false;
    private Handler handler;
    /**
     * Phone time in ms of the last accepted reading; the starting 0 lets the first reading pass
     * the one-second check.
     */
    private long time = 0;
    /**
     * Hex text of the last accepted payload. It is cleared together with hasSend, so the same
     * payload can be accepted again once the second has passed.
     */
    private String lastData = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_device_weight_layout, null);
        // Throws ClassCastException under any other host; context is then used for toasts,
        // preferences and screen switches.
        context = (WeightActivity) getActivity();
        ButterKnife.bind(this, view);
        initView();
        // Registered after initView, so the handler used by the callback already exists when a
        // message arrives. Opened with no current device (the try-a-device list, the end of the
        // guided setup), the page has no history to load and no scale to listen to.
        if (App.getInstance().getCurrentDevice() != null) {
            initDeviceManager();
            getData();
        }
        return view;
    }

    private void initDeviceManager() {
        DeviceManager.registerDeviceMessageCallback(callback);
    }


    private void initView() {
        mTvTitle.setText(R.string.smart_weight_);
        mTvRight.setVisibility(View.VISIBLE);
        handler = new Handler();
        mTvRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.nav_ic_share, 0);
        SetFont.setFont(mTvWeight);
        initChart();
        mLcData.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The entry's y is the weight, and its x is the list index set in setData, which
                // is used below to find the record's time.
                float weight = e.getY();
                mTvWeight.setText(weight + "");
                if (weight_list != null) {
                    // Appending three zeros turns ctime into the millisecond text that
                    // Tools.getStrTime is also given in changeUi, e.g. 12 becomes "12000".
                    String strTime = Tools.getStrTime(weight_list.get((int) e.getX()).getCtime() + "000");
                    mTvDate.setText(strTime);
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });


    }

    private void initChart() {
        //背景
        mLcData.setDrawGridBackground(false);
        //标签
        mLcData.getDescription().setEnabled(false);
        //是否可以触摸
        mLcData.setTouchEnabled(true);
        //拖拽
        mLcData.setDragEnabled(true);
        //缩放
        mLcData.setScaleEnabled(false);
        mLcData.setPinchZoom(false);
        //右边隐藏
        mLcData.getAxisRight().setEnabled(false);
        //底部隐藏
        mLcData.getXAxis().setEnabled(false);
        mLcData.setDrawBorders(false);
        // A fixed dashed reference line at 60 on the weight axis, drawn whatever the user's data.
        LimitLine ll = new LimitLine(60f, "60kg");
        ll.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        ll.setLineWidth(1f);
        ll.enableDashedLine(10f, 10f, 0f);
        ll.setTextSize(10f);
        ll.setLineColor(Color.WHITE);
        ll.setTextColor(Color.WHITE);

        YAxis leftAxis = mLcData.getAxisLeft();
        leftAxis.setLabelCount(0, true);
        leftAxis.addLimitLine(ll);
        // Starts as an empty list so the chart listener's null check passes before any history
        // arrives; getData replaces it when history loads.
        weight_list = new ArrayList<>();
    }

    private void setData(List<WeightDataBean.DataBean> list) {
        // The old data is cleared and removed first, so each call shows only the list passed in
        // rather than adding to the previous chart.
        if (mLcData.getData() != null) {
            mLcData.getData().clearValues();
            mLcData.setData(null);
        }
        ArrayList<Entry> values = new ArrayList<>();
        float min = 0;
        float max = 0;

        for (int i = 0; i < list.size(); i++) {
            // Each weight string must parse as a float; a non-numeric value throws
            // NumberFormatException.
            float val = Float.parseFloat(list.get(i).getWeight());
            // x is the position in the list, not a time, so points are evenly spaced and x maps
            // straight back to weight_list.
            values.add(new Entry(i, val, null));
            if (min > val) min = val;
            if (max < val) max = val;
        }
        // create a dataset and give it a type
        LineDataSet set1 = new LineDataSet(values, "data");

        set1.setColor(getResources().getColor(R.color.white));
        set1.setCircleColor(getResources().getColor(R.color.weight_bg));

        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);

        // line thickness and point size
        set1.setLineWidth(1f);
        set1.setCircleRadius(3f);

        set1.setDrawCircleHole(true);
        set1.setHighLightColor(Color.WHITE);
        set1.setHighlightLineWidth(1);

        // set the filled area
        set1.setDrawFilled(true);
        if (Utils.getSDKInt() >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // drawables only supported on api level 18 and above
            Drawable drawable = ContextCompat.getDrawable(this.context, R.drawable.linechart_yingyin);
            set1.setFillDrawable(drawable);
        } else {
            set1.setFillColor(Color.BLACK);
        }

        set1.setFormLineWidth(1f);
        set1.setFormSize(15.f);
        set1.setDrawVerticalHighlightIndicator(true);
        set1.setDrawHorizontalHighlightIndicator(false);
        set1.setDrawValues(false);

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1); // add the data sets
        // create a data object with the data sets
        LineData data = new LineData(dataSets);
        // set data
        mLcData.getLegend().setEnabled(false);
        mLcData.setData(data);
        // Between 2 and 6 x units fit on screen, so longer histories scroll sideways.
        mLcData.setVisibleXRange(2, 6);
        // With more than 6 points the view starts on the last six; for 10 points it moves to x 4,
        // showing indices 4 to 9.
        if (values.size() > 6) {
            mLcData.moveViewToX(values.size() - 6);
        }
        mLcData.invalidate();
    }

    private void getData() {
        RollerSkatesService service = ServiceGenerator.createServiceTestMessage(RollerSkatesService.class);
        // Reads the user id and token from WeightActivity's static userInformation and
        // dereferences the current device, which is why onCreateView calls this only when a device
        // is set.
        Observable<WeightDataBean> weightObservable = service.getHistroyData(ParamsHelper.getHistroyData(WeightActivity.userInformation.getUserUid(), WeightActivity.userInformation.getUserToken(), App.getInstance().getCurrentDevice().getDevice_id(), App.getInstance().getCurrentDevice().getMac()));
        if (weightObservable != null) {
            // The request runs on an io thread and the result is handled on the main thread, where
            // views can be touched.
            weightObservable.observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Action1<WeightDataBean>() {


                        @Override
                        public void call(WeightDataBean weightDataBean) {
                            // Only errcode 0 with at least one record changes the screen; other
                            // codes or an empty list leave the chart and rows as they were.
                            if (weightDataBean.getErrcode() == 0) {
                                if (weightDataBean.getData().size() > 0) {
                                    // The chart and the chart listener use the list from
                                    // ListReset, while showNew below takes its first record from
                                    // weightDataBean.getData() as returned.
                                    weight_list = ListReset.getResetList(weightDataBean.getData());
                                    setData(weight_list);
                                    if (!hasGet) {
                                        showNew(weightDataBean.getData());
                                        hasGet = true;
                                    }

                                }
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            MyToast.show(context, R.string.net_error);

                        }
                    });

        }
    }

    private void showNew(List<WeightDataBean.DataBean> lastDatas) {
        // Uses the first record; the caller has already checked that the list is non-empty.
        WeightDataBean.DataBean bean = lastDatas.get(0);
        // Parsing and re-stringifying normalises the text, e.g. "60" shows as "60.0".
        float resWeight = Float.parseFloat(bean.getWeight());
        String weight = resWeight + "";
        mTvWeight.setText(weight);
        showLatest(weight, bean.getCtime() + "000");
    }

    /**
     * The "Latest weight" row shows the reading and its time (ms as text); the reading is kept
     * ("latest_weight") for the BMI, which the BMI row then shows.
     */
    private void showLatest(String weight, String ms) {
        // Both the history path and the live path end here, so the latest row and the saved weight
        // reflect whichever came last.
        mTvNewData.setText(weight);
        mTvNewDate.setText(Tools.getStrTime(ms));
        // The weight is saved before the BMI is read, so the BMI text uses this weight.
        UtilSharedPreference.saveString(context, "latest_weight", weight);
        mTvBmi.setText(BmiActivity.getBmi(context));
    }

    /**
     * The target weight and the height behind the BMI are kept by screens opened from here, so
     * both rows are read again on coming back.
     */
    @Override
    public void onResume() {
        super.onResume();
        mTvTarget.setText(UtilSharedPreference.getStringValue(context, "target_weight", getString(R.string.fragment_device_weight_layout_none)));
        mTvBmi.setText(BmiActivity.getBmi(context));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The callback is removed before the views are unbound, so a reading that arrives after
        // this no longer reaches changeUi and its nulled views.
        DeviceManager.unregisterDeviceMessageCallback(callback);
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.mTvBack, R.id.mTvTongji, R.id.mTvHasNewData, R.id.mRlBmi, R.id.mRlTarget, R.id.mTvRight})
    public void onViewClicked(View view) {
        // Every click wired in the binder arrives here and is told apart by id; an unknown id does
        // nothing.
        switch (view.getId()) {
            case R.id.mTvBack:
                ScreenSwitch.finish(context);
                break;
            case R.id.mTvTongji:
                ScreenSwitch.switchActivity(context, StatisticsActivity.class, null);
                break;
            case R.id.mTvHasNewData:
                ScreenSwitch.switchActivity(context, GetDataActivity.class, null);
                break;
            case R.id.mRlBmi:
                ScreenSwitch.switchActivity(context, BmiActivity.class, null);
                break;
            case R.id.mRlTarget:
                ScreenSwitch.switchActivity(context, TargetWeightActivity.class, null);
                break;
            case R.id.mTvRight:
                share();
                break;
        }
    }

    /**
     * 分享
     */
    private void share() {
        new ShareDialog(context).show();
    }

    private DTIDeviceMessageCallback callback = new DTIDeviceMessageCallback() {
        @Override
        public void onMessageReceive(String mac, String cmd, byte[] bytes) {
            // Only messages from the current device's mac with command 1801 count as readings;
            // this relies on the current device still being set, as it was when the callback was
            // registered.
            if (mac.equals(App.getInstance().getCurrentDevice().getMac()) && cmd.equals("1801")) {
                String currentData = Tools.bytesToHexString(bytes);
                // A reading is accepted only if its payload differs from the last accepted one,
                // more than 1000 ms have passed since then, and no accept is waiting for its
                // reset. E.g. after an accept at 0 ms, the same payload at 500 ms is dropped by
                // lastData, a new one at 800 ms is dropped by the time check, and after the reset
                // any payload, even the same one, passes from 1001 ms on.
                if (!lastData.equals(currentData)) {
                    if (System.currentTimeMillis() - time > 1000) {

                        if (!hasSend) {
                            changeUi(bytes);
                            lastData = currentData;
                            hasSend = true;
                            time = System.currentTimeMillis();
                            // The delayed reset runs on the thread whose looper backed the handler
                            // made in initView, and it clears both flags so that an identical
                            // reading can show again a second later.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    hasSend = false;
                                    lastData = "";
                                }
                            }, 1000);
                        }
                    }
                }
            }
        }
    };

    private void changeUi(byte[] bytes) {
        // Only the first two payload bytes are used, placed swapped at the start of a four-byte
        // array followed by two zero bytes; a payload shorter than two bytes throws
        // ArrayIndexOutOfBoundsException.
        byte[] data = new byte[4];
        data[0] = bytes[1];
        data[1] = bytes[0];
        data[2] = 0x00;
        data[3] = 0x00;
        // Dividing by 10 gives one decimal place, so a value of 653 shows as 65.3.
        float result = (float) Tools.byteArray2Int(data) / 10;
        mTvWeight.setText(result + "");
        // A live reading carries no device time, so the phone's current time in ms is shown as its
        // date.
        showLatest(result + "", System.currentTimeMillis() + "");
    }
}
