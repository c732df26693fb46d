/*
 * Shows a line chart of the current device's recorded weights, with their average, maximum and
 * minimum in text fields. getLayoutId stores the activity in context, and initView binds the views
 * with it. initData styles the chart and, only when a current device exists, calls getData.
 * getData asks the server for history on an IO thread and receives the reply on the main thread. A
 * successful, non-empty reply goes through ListReset into weight_list and then into setData, which
 * fills the three texts and replaces the chart's data. Any stream error shows a network-error
 * toast instead.
 */
package com.bradavan.socket.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradavan.lib.application.App;
import com.bradavan.lib.base.BaseActivity;
import com.bradavan.lib.result.WeightDataBean;
import com.bradavan.lib.rotrofit.ParamsHelper;
import com.bradavan.lib.rotrofit.RollerSkatesService;
import com.bradavan.lib.rotrofit.ServiceGenerator;
import com.bradavan.lib.tools.ListReset;
import com.bradavan.lib.tools.MyToast;
import com.bradavan.lib.tools.ScreenSwitch;
import com.bradavan.lib.tools.Tools;
import com.bradavan.socket.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 统计
 */

public class StatisticsActivity extends BaseActivity {

    /**
     * Set in getLayoutId and read by initView, onViewClicked, getData's error toast and setData's
     * drawable lookup; it is null until getLayoutId has run.
     */
    private StatisticsActivity context;
    @Bind(R.id.mTvBack)
    TextView mTvBack;

    @Bind(R.id.mTvTitle)
    TextView mTvTitle;
    @Bind(R.id.mRbWeek)
    RadioButton mRbWeek;
    @Bind(R.id.mRbMonth)
    RadioButton mRbMonth;
    @Bind(R.id.mRbDay)
    RadioButton mRbDay;
    @Bind(R.id.mRgTongji)
    RadioGroup mRgTongji;
    @Bind(R.id.mView)
    View mView;

    @Bind(R.id.mRlData)
    RelativeLayout mRlData;
    @Bind(R.id.mIvDate)
    ImageView mIvDate;
    @Bind(R.id.mTvBmi)
    TextView mTvBmi;
    @Bind(R.id.mTvDate)
    TextView mTvDate;
    @Bind(R.id.mIvPingJun)
    ImageView mIvPingJun;
    @Bind(R.id.mTvPingjun)
    TextView mTvPingjun;
    @Bind(R.id.mIvMax)
    ImageView mIvMax;
    @Bind(R.id.mTvMax)
    TextView mTvMax;
    @Bind(R.id.mIvMin)
    ImageView mIvMin;
    @Bind(R.id.mTvMin)
    TextView mTvMin;
    @Bind(R.id.mLcData)
    LineChart mLcData;

    /**
     * Holds the last successful, non-empty history after ListReset; it is written only in
     * getData's success path.
     */
    private List<WeightDataBean.DataBean> weight_list;

    /**
     * Besides returning the layout, this stores the activity in context, which the later setup
     * calls rely on.
     */
    @Override
    protected int getLayoutId() {
        context = this;
        return R.layout.activity_statistics_layout;
    }

    @Override
    protected void initView() {
        // Fills the @Bind fields; before this call every view field is null.
        ButterKnife.bind(context);
    }

    @Override
    protected void initData() {
        // The chart is styled even when no device exists, so the screen shows an empty but styled
        // chart.
        initChart();
        // As on the weight page: with no current device there is no history to load.
        if (App.getInstance().getCurrentDevice() != null) {
            getData();
        }
    }

    @Override
    protected void initEvents() {

    }


    @OnClick(R.id.mTvBack)
    public void onViewClicked() {
        // ScreenSwitch.finish receives this activity through context.
        ScreenSwitch.finish(context);
    }

    //--------------------------------------------------
    //图表相关
    //--------------------------------------------------

    private void initChart() {
        // Styles the empty chart once: it hides the description, grid, borders, x axis and right
        // axis. Touch and drag stay on but scaling and pinch zoom are off, so the user can only
        // scroll sideways through the points.
        mLcData.setDrawGridBackground(false);
        mLcData.getDescription().setEnabled(false); // 设置描述文本
        mLcData.setTouchEnabled(true); // 设置是否可以触摸
        mLcData.setDragEnabled(true);// 是否可以拖拽
        mLcData.setScaleEnabled(false);// 是否可以缩放
        mLcData.setPinchZoom(false);
        mLcData.getXAxis().setDrawGridLines(false);
        mLcData.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);// 设置x轴在底部
        mLcData.setDrawBorders(false);// 是否显示边界
        mLcData.getXAxis().setEnabled(false); // 是否显示x轴
        mLcData.getAxisRight().setEnabled(false);// 是否显示右侧y轴

        // The line sits at the fixed value 60 with a fixed label; it does not use the average that
        // setData computes.
        LimitLine ll = new LimitLine(60, "平均体重:60kg");
        ll.setLineWidth(1f);
        // Dashes of 10 px drawn and 10 px skipped, starting at phase 0.
        ll.enableDashedLine(10f, 10f, 0f);// 虚线实线
        ll.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);// label显示的位置
        ll.setTextColor(Color.WHITE);
        ll.setTextSize(10f);
        ll.setLineColor(Color.WHITE);

        YAxis leftAxis = mLcData.getAxisLeft();
        leftAxis.setLabelCount(0, true);
        // Attached to the left axis, so its height follows that axis's scale.
        leftAxis.addLimitLine(ll);
    }

    /**
     * Fetches the current scale's recorded weights as the weight page does, oldest first.
     */
    private void getData() {
        // The returned observable is checked for null below before subscribing.
        RollerSkatesService service = ServiceGenerator.createServiceTestMessage(RollerSkatesService.class);
        // Reads getCurrentDevice twice without a null check; initData guarantees a device before
        // calling here.
        Observable<WeightDataBean> weightObservable = service.getHistroyData(ParamsHelper.getHistroyData(userInformation.getUserUid(), userInformation.getUserToken(), App.getInstance().getCurrentDevice().getDevice_id(), App.getInstance().getCurrentDevice().getMac()));
        if (weightObservable != null) {
            // subscribeOn puts the request on an IO thread; observeOn brings the result to the
            // main thread, where setData touches views.
            weightObservable.observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Action1<WeightDataBean>() {
                        @Override
                        public void call(WeightDataBean weightDataBean) {
                            // A non-zero errcode or an empty list leaves the chart and texts
                            // unchanged and shows no message.
                            if (weightDataBean.getErrcode() == 0 && weightDataBean.getData().size() > 0) {
                                weight_list = ListReset.getResetList(weightDataBean.getData());
                                setData(weight_list);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // Only failures of the stream reach here; a reply with a non-zero
                            // errcode does not.
                            MyToast.show(context, R.string.net_error);
                        }
                    });
        }
    }

    /**
     * Replaces the chart's data with one smoothed line of the given weights and writes the
     * average, maximum and minimum into their texts.
     */
    private void setData(List<WeightDataBean.DataBean> data) {
        // Old values are cleared and detached first, so repeated calls show only the newest list.
        if (mLcData.getData() != null) {
            mLcData.getData().clearValues();
            mLcData.setData(null);
        }
        ArrayList<Entry> values = new ArrayList<>();
        // The list is never empty (getData only passes a non-empty one), so min and max end on
        // recorded weights.
        float min = Float.MAX_VALUE;
        float max = 0f;
        float sum = 0f;
        for (int i = 0; i < data.size(); i++) {
            // Weights arrive as strings; a value that is not a number makes parseFloat throw
            // NumberFormatException.
            float val = Float.parseFloat(data.get(i).getWeight());
            // The x value is the list index, not a time, so points are evenly spaced whatever
            // their dates.
            values.add(new Entry(i, val, null));
            if (min > val) {
                min = val;
            }
            if (max < val) {
                max = val;
            }
            sum += val;
        }
        // The layout's texts keep their labels; "--" gives way to the figure, average to one
        // decimal.
        mTvPingjun.setText(getString(R.string.activity_statistics_layout_pingjun).replace("--", Math.round(sum / data.size() * 10) / 10f + ""));
        // max and min are printed as Java floats, so a whole value shows as, for example, 61.0.
        mTvMax.setText(getString(R.string.activity_statistics_layout_max).replace("--", max + ""));
        mTvMin.setText(getString(R.string.activity_statistics_layout_min).replace("--", min + ""));
        LineDataSet set = new LineDataSet(values, "data");
        set.setColor(getResources().getColor(R.color.white));// 折线颜色
        set.setCircleColor(getResources().getColor(R.color.weight_bg));// 标记（小圆点）颜色
        set.setMode(LineDataSet.Mode.CUBIC_BEZIER);// 设置曲线弯曲
        set.setLineWidth(1f);
        set.setCircleRadius(3f);
        set.setDrawCircleHole(true);
        // The drawable fill is used from API 18; older devices get a plain black fill.
        if (Utils.getSDKInt() >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // fill drawable only supported on api level 18 and above
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.linechart_yingyin);
            set.setFillDrawable(drawable);
        } else {
            set.setFillColor(Color.BLACK);
        }
        // Turns on whichever fill was set just above.
        set.setDrawFilled(true);
        set.setFormLineWidth(1f);
        set.setFormSize(15.f);
        set.setDrawVerticalHighlightIndicator(true);// 设置是否显示垂直方向的线
        set.setDrawHorizontalHighlightIndicator(false);// 设置是否显示水平方向的线
        set.setDrawValues(false);// 设置折点展示的数值
        set.setHighLightColor(Color.WHITE);// 设置点击折点时展示的线框的颜色
        set.setHighlightLineWidth(1f);

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set);
        LineData lineData = new LineData(dataSets);
        // The only data set has the label "data", and hiding the legend keeps that label off
        // screen.
        mLcData.getLegend().setEnabled(false);// 不显示图例(label)
        mLcData.setData(lineData);
        // The visible window is between 2 and 6 x units wide. MPAndroidChart applies this against
        // the current data, so it comes after setData.
        mLcData.setVisibleXRange(2, 6);

        // Scrolls to the newest points; with 10 entries the view moves to x 4, showing 4 to 9.
        // With 6 or fewer it stays at 0.
        if (values.size() > 6) {
            mLcData.moveViewToX(values.size() - 6);
        }
        // Redraws the chart with the new data and position.
        mLcData.invalidate();
    }

    /**
     * Returns true when the entry at positition is the first one, or when its month string from
     * Tools.getStrTimeMonth differs from the previous entry's. Only the pass where i equals
     * positition changes status, so a position below 0 or at or past the list size returns false.
     * Example: with ctime values from the same month at indexes 1 and 2, position 2 gives false
     * and position 0 gives true.
     */
    private boolean isShowDate(List<WeightDataBean.DataBean> list, int positition) {
        boolean status = false;
        for (int i = 0; i < list.size(); i++) {
            if (i == 0 && i == positition) {
                status = true;
            } else {
                if (i == positition) {
                    String date = Tools.getStrTimeMonth(list.get(i).getCtime() + "000");
                    String dateU = Tools.getStrTimeMonth(list.get(i - 1).getCtime() + "000");
                    if (date.equals(dateU)) {
                        status = false;
                    } else {
                        status = true;
                    }
                }
            }
        }
        return status;
    }


}
