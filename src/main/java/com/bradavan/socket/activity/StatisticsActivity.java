package com.bradavan.socket.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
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

import com.bradavan.lib.base.BaseActivity;
import com.bradavan.lib.result.WeightDataBean;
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
import java.util.Random;

/**
 * 统计
 */

public class StatisticsActivity extends BaseActivity {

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

    private List<WeightDataBean.DataBean> weight_list;

    @Override
    protected int getLayoutId() {
        // context is set here, not in a field initializer, so bind, finish and the drawable lookup
        // all get this activity; they rely on getLayoutId running before them.
        context = this;
        return R.layout.activity_statistics_layout;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(context);
    }

    @Override
    protected void initData() {
        initChart();
    }

    @Override
    protected void initEvents() {

    }


    @OnClick(R.id.mTvBack)
    public void onViewClicked() {
        ScreenSwitch.finish(context);
    }

    //--------------------------------------------------
    //图表相关
    //--------------------------------------------------

    private void initChart() {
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

        // The limit line sits at a fixed 60 with a fixed label; it is not derived from the plotted
        // weights.
        LimitLine ll = new LimitLine(60, "平均体重:60kg");
        ll.setLineWidth(1f);
        ll.enableDashedLine(10f, 10f, 0f);// 虚线实线
        ll.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);// label显示的位置
        ll.setTextColor(Color.WHITE);
        ll.setTextSize(10f);
        ll.setLineColor(Color.WHITE);

        YAxis leftAxis = mLcData.getAxisLeft();
        leftAxis.setLabelCount(0, true);
        leftAxis.addLimitLine(ll);

        // Sample data: 100 entries with random weights from 0 to 99, each stamped with the current
        // time in seconds, so nearly all share one timestamp.
        weight_list = new ArrayList<>();
        for (int i = 0; i < 100; i++) {
            int weight = new Random().nextInt(100);
            String time = (System.currentTimeMillis() / 1000) + "";
            WeightDataBean.DataBean dataBean = new WeightDataBean.DataBean(weight + "", time);
            weight_list.add(dataBean);
        }
        setData(weight_list);
    }

    /**
     * Replaces whatever the chart shows; existing data is cleared and detached before the new set
     * is built.
     */
    private void setData(List<WeightDataBean.DataBean> data) {
        if (mLcData.getData() != null) {
            ((LineData) mLcData.getData()).clearValues();
            mLcData.setData(null);
        }
        ArrayList<Entry> values = new ArrayList<>();
        // min and max start at 0, so min stays 0 unless a weight is negative and max stays 0
        // unless one is positive.
        float min = 0f;
        float max = 0f;
        for (int i = 0; i < data.size(); i++) {
            // A weight that is not numeric throws NumberFormatException, and a null one throws a
            // NullPointerException.
            float val = Float.parseFloat(data.get(i).getWeight());
            // The x value is the list index, not the time, so entries are evenly spaced whatever
            // their ctime.
            values.add(new Entry(i, val, null));
            if (min > val) {
                min = val;
            }
            if (max < val) {
                max = val;
            }

        }
        LineDataSet set;
        set = new LineDataSet(values, "data");
        set.setColor(getResources().getColor(R.color.white));// 折线颜色
        set.setCircleColor(getResources().getColor(R.color.weight_bg));// 标记（小圆点）颜色
        set.setMode(LineDataSet.Mode.CUBIC_BEZIER);// 设置曲线弯曲
        set.setLineWidth(1f);
        set.setCircleRadius(3f);
        set.setDrawCircleHole(true);
        // At API 18 and above the fill is the drawable; below that it is plain black.
        if (Utils.getSDKInt() >= 18) {
            // fill drawable only supported on api level 18 and above
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.linechart_yingyin);
            set.setFillDrawable(drawable);
        } else {
            set.setFillColor(Color.BLACK);
        }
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
        LineData data1 = new LineData(dataSets);
        mLcData.getLegend().setEnabled(false);// 不显示图例(label)
        mLcData.setData(data1);
        // Called after setData so the 2 to 6 unit window is measured against the new data.
        mLcData.setVisibleXRange(2, 6);

        // Scrolls to the newest points; with 100 entries the view moves to x 94, showing 94 to 99.
        // With 6 or fewer it stays at 0.
        if (values.size() > 6) {
            mLcData.moveViewToX(values.size() - 6);
        }
        mLcData.invalidate();
    }

    /**
     * Returns true for position 0, or when the month of that entry differs from the previous one.
     * ctime is in seconds, so "000" is appended to make milliseconds. A position outside the list
     * returns false.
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
