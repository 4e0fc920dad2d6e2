/*
 * Shows passenger-flow statistics for one shop as a line chart and three visitor counts, in one of
 * three modes held in type: a single day ("1"), 7 days or 30 days. initData reads the shop id and
 * name from the launching Intent and fills the shop picker lists from ZedFragment's device list.
 * It then sets selectedDate to yesterday and asks the presenter for both the statistics and the
 * flow counts. Clicking a mode control, confirming a date in the popup or picking a shop in the
 * title bar rewrites the shared fields shopId, type and selectedDate, then calls loadData again.
 * onEntityLoaded draws the chart from a statistics entity, and showVisitorCounts fills the count
 * labels from a comma-separated string.
 */
package com.zs.protect.view.zed.device;

import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.zs.protect.R;
import com.zs.protect.base.BaseSwipeBackActivity;
import com.zs.protect.format.AppPreferences;
import com.zs.protect.contract.PassengerStatisticeView;
import com.zs.protect.entity.PassengerStatisticeEntity;
import com.zs.protect.entity.ZedShopDeviceEntity;
import com.zs.protect.presenter.PassengerStatisticPresenterImpl;
import com.zs.protect.utils.TitleBarBuilder;
import com.zs.protect.utils.ToastUtils;
import com.zs.protect.view.zed.ZedFragment;
import com.zs.protect.widget.MessageDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lecho.lib.hellocharts.view.LineChartView;
import lecho.lib.hellocharts.view.PieChartView;

public class PassengerStatisticeActivity extends BaseSwipeBackActivity implements PassengerStatisticeView {
    /**
     * Kept as a field so the shop picker can replace the center title after the bar has been
     * built.
     */
    private TitleBarBuilder titleBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_passenger_statistics;
    }

    @BindView(R.id.tv_day_passengerStatisticeActivity)
    TextView tvDayPassengerStatisticeActivity;
    @BindView(R.id.tv_7_passengerStatisticeActivity)
    TextView tv7PassengerStatisticeActivity;
    @BindView(R.id.tv_30_passengerStatisticeActivity)
    TextView tv30PassengerStatisticeActivity;
    @BindView(R.id.lineChart_passengerStatisticeActivity)
    LineChartView lineChartPassengerStatisticeActivity;
    @BindView(R.id.mpLineChart_passengerStatisticeActivity)
    LineChart mpLineChartPassengerStatisticeActivity;
    @BindView(R.id.iv_day_passengerStatisticeActivity)
    ImageView ivDayPassengerStatisticeActivity;
    @BindView(R.id.ll_day_passengerStatisticeActivity)
    LinearLayout llDayPassengerStatisticeActivity;
    @BindView(R.id.pieChart_passengerStatisticeActivity)
    PieChartView pieChartPassengerStatisticeActivity;
    @BindView(R.id.pieAgeChart_passengerStatisticeActivity)
    PieChartView pieAgeChartPassengerStatisticeActivity;
    @BindView(R.id.tv_today_visitor_passengerStatisticeActivity)
    TextView tvTodayVisitorPassengerStatisticeActivity;
    @BindView(R.id.tv_yesterday_visitor_passengerStatisticeActivity)
    TextView tvYesterdayVisitorPassengerStatisticeActivity;
    @BindView(R.id.tv_lastWeekToday_visitor_passengerStatisticeActivity)
    TextView tvLastWeekTodayVisitorPassengerStatisticeActivity;

    /**
     * Created lazily by the first showLoading call and reused after that, so only one loading
     * dialog exists per activity.
     */
    private MessageDialog loadingDialog;
    private PassengerStatisticPresenterImpl presenter;
    //日期，7，30的点击的状态，"1"=日期 "7"=7日内 "30"=30日内
    private String type = "1";

    /**
     * shopNames and shopIds are parallel lists filled in the same loop in initData. A picker index
     * i selects both shopNames.get(i) and shopIds.get(i), so the two lists must keep the same
     * length and order.
     */
    private List<String> shopNames = new ArrayList<String>();

    //选择器组件
    private TextView tvCancel;
    private TextView tvConfirm;
    private DatePicker datePicker;
    /**
     * Hold the date picker's current choice. pickedMonth is zero-based like Calendar.MONTH, and 1
     * is added only when the date text is built.
     */
    private int pickedYear, pickedMonth, pickedDay;
    private List<String> shopIds = new ArrayList<String>();
    /**
     * Sent as the "shop" request parameter. It starts from the Intent extra and is replaced when a
     * shop is picked.
     */
    private String shopId;
    private String shopName;
    //选择的日期
    private String selectedDate = "";

    /**
     * Clicking the day control while already in day mode opens the date popup. Clicking it from
     * the 7 or 30 mode only switches back to day mode and reloads with the last selectedDate. The
     * selected mode's text is colored common_red and the others common_text.
     */
    @OnClick({R.id.ll_day_passengerStatisticeActivity, R.id.tv_7_passengerStatisticeActivity, R.id.tv_30_passengerStatisticeActivity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_day_passengerStatisticeActivity:
                if (type.equals("1")) {
                    type = "1";
                    tvDayPassengerStatisticeActivity.setTextColor(getResources().getColor(R.color.common_red));
                    // The red line icon is shown only while the popup is open; both popup buttons
                    // set it back to huise_den.
                    ivDayPassengerStatisticeActivity.setBackground(getResources().getDrawable(R.mipmap.xian_hong));
                    //显示日期选择弹框
                    showDatePopup();
                } else {
                    type = "1";
                    tvDayPassengerStatisticeActivity.setTextColor(getResources().getColor(R.color.common_red));
                    ivDayPassengerStatisticeActivity.setBackground(getResources().getDrawable(R.mipmap.huise_den));
                    //7天、30天恢复未选中颜色
                    tv7PassengerStatisticeActivity.setTextColor(getResources().getColor(R.color.common_text));
                    tv30PassengerStatisticeActivity.setTextColor(getResources().getColor(R.color.common_text));
                    // Reloads with the previously chosen selectedDate, which is yesterday until a
                    // date has been confirmed in the popup.
                    loadData();
                }

                break;
            case R.id.tv_7_passengerStatisticeActivity:
                type = "7";
                tvDayPassengerStatisticeActivity.setTextColor(getResources().getColor(R.color.common_text));
                ivDayPassengerStatisticeActivity.setBackground(getResources().getDrawable(R.mipmap.huise_den));
                //7天选中
                tv7PassengerStatisticeActivity.setTextColor(getResources().getColor(R.color.common_red));
                //30
                tv30PassengerStatisticeActivity.setTextColor(getResources().getColor(R.color.common_text));
                loadData();
                break;
            case R.id.tv_30_passengerStatisticeActivity:
                type = "30";
                tvDayPassengerStatisticeActivity.setTextColor(getResources().getColor(R.color.common_text));
                ivDayPassengerStatisticeActivity.setBackground(getResources().getDrawable(R.mipmap.huise_den));
                tv7PassengerStatisticeActivity.setTextColor(getResources().getColor(R.color.common_text));
                //30天选中
                tv30PassengerStatisticeActivity.setTextColor(getResources().getColor(R.color.common_red));
                loadData();
                break;
        }
    }

    public void showMsg(String msg) {
        ToastUtils.showToastL(this, msg);
    }

    /**
     * Must run after initData has read shopName, because the center title takes its text when the
     * bar is built.
     */
    private void initTitleBar() {
        titleBar = new TitleBarBuilder(this, R.id.top_passengerStatisticeActivity)
                //左图标
                .setLeftIcon(R.mipmap.icon_back)
                .setLeftIconLitener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PassengerStatisticeActivity.this.finish();
                    }
                })
                //中间标题
                .setCenterTitleText(shopName)
                //右侧标
                .setRightTitleText("切换单位").setRightTextLitener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //弹出单位选择器
                        showUnitPicker();
                    }
                });
    }

    /**
     * 单位选择器
     */
    private void showUnitPicker() {
        //条件选择器初始化
        com.bigkoo.pickerview.builder.OptionsPickerBuilder builder = new com.bigkoo.pickerview.builder.OptionsPickerBuilder
                (this, new OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // options1 indexes both parallel lists. The statistics are reloaded with
                        // the new shopId and the current type and date, and the flow counts are
                        // requested separately.
                        shopId = shopIds.get(options1);
                        titleBar.setCenterTitleText(shopNames.get(options1));
                        //刷新数据
                        loadData();
                        //调用接口
                        presenter.loadFlowData(AppPreferences.INSTANCE.getLoginToken(), shopId);
                    }
                });
        //确定
        builder.setSubmitText("确定");
        //取消
        builder.setCancelText("取消");
        // Touching outside does not close the picker; only the confirm and cancel buttons close
        // it.
        builder.setOutSideCancelable(false);
        builder.setSubCalSize(18);
        builder.setSubmitColor(getResources().getColor(R.color.common_red));
        builder.setCancelColor(getResources().getColor(R.color.white));
        builder.setContentTextSize(20);
        com.bigkoo.pickerview.view.OptionsPickerView pvOptions = builder.build();

        // A single-level list, so only options1 has meaning in the listener. The list is empty
        // when the device list had no entries.
        pvOptions.setPicker(shopNames);
        pvOptions.show();

    }

    /**
     * Builds a new full-screen, focusable popup on each call and reassigns the popup widget
     * fields. The picker's maximum is the current time, so future dates cannot be chosen.
     */
    private void showDatePopup() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_date_picker,null);
        //全屏弹框
        final PopupWindow popup = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        tvCancel = view.findViewById(R.id.cancel);
        tvConfirm = view.findViewById(R.id.confirm);
        datePicker = view.findViewById(R.id.date_picker);
        //初始化日期
        Calendar calendar = Calendar.getInstance();
        // The picker is reset to today on every opening, so confirming without moving it selects
        // today rather than the earlier choice.
        pickedYear = calendar.get(Calendar.YEAR);
        pickedMonth = calendar.get(Calendar.MONTH);
        pickedDay = calendar.get(Calendar.DAY_OF_MONTH);
        datePicker.setMaxDate(calendar.getTimeInMillis());
        //取消监听
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ivDayPassengerStatisticeActivity.setBackground(getResources().getDrawable(R.mipmap.huise_den));
                popup.dismiss();
            }
        });
        //确定监听
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calendar months are zero-based: a pickedMonth of 2 with a pickedDay of 5 gives
                // text ending "-3-5", which formatDate pads to "-03-05".
                int month = pickedMonth + 1;
                String day = pickedYear + "-" + month + "-" + pickedDay;
                // If parsing fails, formatDate returns "", and that empty string becomes both the
                // label and the "day" parameter.
                selectedDate = formatDate(day);
                tvDayPassengerStatisticeActivity.setText(selectedDate);
                ivDayPassengerStatisticeActivity.setBackground(getResources().getDrawable(R.mipmap.huise_den));
                //查询接口
                loadData();
                popup.dismiss();
            }
        });

        // The listener only records the new choice; nothing is loaded until the confirm button is
        // pressed.
        datePicker.init(pickedYear, pickedMonth, pickedDay, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker datePicker, int year, int month, int dayOfMonth) {
                //赋值
                pickedYear = year;
                pickedMonth = month;
                pickedDay = dayOfMonth;
            }
        });
        popup.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * Does nothing if the dialog was never created or is already hidden.
     */
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Only day mode adds the "day" parameter, so 7 and 30 day requests carry just "shop" and
     * "type". presenter must already exist, which initData ensures by creating it first.
     */
    public void loadData() {
        Map<String, Object> params = new HashMap<>();
        params.put("shop", shopId);
        params.put("type", type);
        if (type.equals("1")) {
            params.put("day", selectedDate);
        }
        showLoading();
        presenter.loadPassengerStatistics(AppPreferences.INSTANCE.getLoginToken(), params);
    }

    /**
     * The dialog is not cancelable by back press or outside touch, so it stays up until
     * dismissLoading is called.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            MessageDialog.Builder builder = new MessageDialog.Builder(this);
            builder.setMessage("加载中");
            builder.setCancelable(false);
            builder.setCanceledOnTouchOutside(false);
            loadingDialog = builder.create();
        }
        loadingDialog.show();
    }

    /**
     * A null entity is ignored and the chart keeps its previous drawing.
     */
    public void onEntityLoaded(PassengerStatisticeEntity entity) {
        if (entity != null) {
            //折线
            drawLineChart(entity.getLine().getList());
        }
    }

    /**
     * The order matters: the presenter is created before loadData uses it, and shopName is read
     * before initTitleBar uses it.
     */
    @Override
    protected void initData() {
        presenter = new PassengerStatisticPresenterImpl(this);
        //商户信息
        Intent intent = getIntent();
        shopId = intent.getStringExtra("shopId");
        shopName = intent.getStringExtra("shopName");
        //标题
        initTitleBar();

        //设备列表信息
        List<ZedShopDeviceEntity.RetBean> retBeans = ZedFragment.instance.getDeviceList().getRet();

        // Relies on ZedFragment.instance already holding the device list. A null or empty ret
        // leaves the shop picker empty.
        if (retBeans != null && retBeans.size() != 0) {
            for (int i = 0; i < retBeans.size(); i++) {
                shopNames.add(retBeans.get(i).getName());
                shopIds.add(retBeans.get(i).get_id());
            }
        }

        // The default day is yesterday, formatted as yyyy-MM-dd for the request. The label shows a
        // fixed word instead, until a date is confirmed.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        selectedDate = sdf.format(calendar.getTime());
        //初始化时间为昨天
        tvDayPassengerStatisticeActivity.setText("昨天");
        //查询人流统计当日的数据
        loadData();
        //调用接口
        presenter.loadFlowData(AppPreferences.INSTANCE.getLoginToken(), shopId);
    }

    /**
     * Acts only when the string contains a comma, so a single value leaves all labels unchanged.
     * Each column is cut at its first '.', so "12.0,8,30.5" shows 12, 8 and 30. A label whose
     * column is missing keeps its old text.
     */
    public void showVisitorCounts(String substring) {
        //返回的是以逗号分隔的字符串，显示到TextView
        if (substring.contains(",")) {
            String[] columns = substring.split(",");
            //第一个是今日
            //第二个是昨日
            //第三个是上周同一天
            if (columns.length >= 1) {
                if (columns[0].contains(".")) {
                    // The pattern is "\\." because split takes a regex, and a bare "." would match
                    // every character.
                    String col0 = columns[0].split("\\.")[0];
                    tvTodayVisitorPassengerStatisticeActivity.setText(col0);
                } else {
                    tvTodayVisitorPassengerStatisticeActivity.setText(columns[0]);
                }
            }
            if (columns.length >= 2) {
                if (columns[1].contains(".")) {
                    String col1 = columns[1].split("\\.")[0];
                    tvYesterdayVisitorPassengerStatisticeActivity.setText(col1);
                } else {
                    tvYesterdayVisitorPassengerStatisticeActivity.setText(columns[1]);
                }
            }
            if (columns.length >= 3) {
                if (columns[2].contains(".")) {
                    String col2 = columns[2].split("\\.")[0];
                    tvLastWeekTodayVisitorPassengerStatisticeActivity.setText(col2);
                } else {
                    tvLastWeekTodayVisitorPassengerStatisticeActivity.setText(columns[2]);
                }
            }
        }
    }


    /**
     * Kept as fields because the x-axis formatter reads xLabels when the chart renders. Each
     * drawLineChart call replaces them, and the formatter sees the current arrays.
     */
    private String[] xLabels;
    private int[] yValues;


    /**
     * In day mode with 22 or more points, only the nine points at indices 7, 9, 11, 13, 15, 17,
     * 19, 21 and 22 are kept, so both arrays hold nine slots, or eight when index 22 is absent.
     * With fewer points, or in the 7 and 30 modes, every point is kept.
     */
    private void drawLineChart(List<PassengerStatisticeEntity.LineBean.ListBean> lists) {
        if (type.equals("1")) {
            if (lists.size() >= 22) {
                xLabels = new String[lists.size() > 22 ? 9 : 8];
                yValues = new int[lists.size() > 22 ? 9 : 8];
            } else {
                xLabels = new String[lists.size()];
                yValues = new int[lists.size()];
            }
        } else {
            xLabels = new String[lists.size()];
            yValues = new int[lists.size()];
        }
        // hourIndex counts the kept points and is the write position in the sampled arrays.
        int hourIndex = 0;

        for (int i = 0; i < lists.size(); i++) {
            PassengerStatisticeEntity.LineBean.ListBean listBean = lists.get(i);
            String time = listBean.getTime();
            try {
                if (type.equals("1")) {
                    //按日
                    if (lists.size() >= 22) {
                        //不少于22条数据时只取部分小时
                        if (i == 7 || i == 9 || i == 11 || i == 13 || i == 15 || i == 17 || i == 19 || i == 21 || i == 22) {
                            // Takes the first two characters after the space in time as the hour
                            // and drops one leading zero, so an hour part starting "09" gives the
                            // label "9". If a time throws here, hourIndex does not advance, the
                            // next kept point takes its slot, and the last slot stays null with a
                            // value of 0.
                            String date = time.split(" ")[1].substring(0, 2);
                            if (date.substring(0, 1).equals("0")) {
                                String newDate = date.substring(1, date.length());
                                xLabels[hourIndex] = newDate;
                            } else {
                                xLabels[hourIndex] = date;
                            }
                            int total = listBean.getTotal();
                            yValues[hourIndex] = total;
                            hourIndex++;
                        }
                    } else {
                        //少于22条数据
                        String date = time.split(" ")[1].substring(0, 2);
                        if (date.substring(0, 1).equals("0")) {
                            String newDate = date.substring(1, date.length());
                            xLabels[i] = newDate;
                        } else {
                            xLabels[i] = date;
                        }
                        int total = listBean.getTotal();
                        yValues[i] = total;
                    }
                } else {
                    // Drops the first five characters, which is the year and dash of a yyyy-MM-dd
                    // value, then one leading zero. So a month part "03" with day "08" gives
                    // "3-08".
                    String date = time.substring(5, time.length());
                    if (date.substring(0, 1).equals("0")) {
                        String newDate = date.substring(1, date.length());
                        xLabels[i] = newDate;
                    } else {
                        xLabels[i] = date;
                    }
                    int total = listBean.getTotal();
                    yValues[i] = total;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //折线图相关
        mpLineChartPassengerStatisticeActivity.setDrawBorders(false);
        // 不能双指缩放
        mpLineChartPassengerStatisticeActivity.setPinchZoom(false);
        //可以X轴放大
        mpLineChartPassengerStatisticeActivity.setScaleXEnabled(true);
        // 不可Y轴放大
        mpLineChartPassengerStatisticeActivity.setScaleYEnabled(false);
        // The chart animates on both axes for 800 ms on every redraw.
        mpLineChartPassengerStatisticeActivity.animateXY(800,800);
        // add data
        List<Entry> values = new ArrayList<>();
        // Each entry's x is its array index from 0 to n-1, which both the axis formatter and
        // StringListFormatter use to look up their text.
        for (Integer i = 0; i < yValues.length; i++) {
            values.add(new Entry(i, yValues[i]));
        }
        // create a dataset and give it a type
        LineDataSet set1 = new LineDataSet(values, "");
        //数据集样式
        set1.setColor(getResources().getColor(R.color.common_line));
        set1.setCircleColor(getResources().getColor(R.color.common_line));
        set1.setLineWidth(3f);
        set1.setValueTextColor(getResources().getColor(R.color.common_text));
        set1.setValueTextSize(12f);
        set1.setDrawFilled(false);
        // The point labels are these integer strings, so a count shows as "12" rather than the
        // chart's default float text.
        List<String> strList = new ArrayList<>();
        for (int i = 0; i < yValues.length; i++) {
            strList.add("" + yValues[i]);
        }
        set1.setValueFormatter(new StringListFormatter(strList));

        set1.setCircleRadius(3f);
        set1.setDrawCircles(true);
        set1.setDrawCircleHole(false);
        set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        LineData data = new LineData(set1);
        data.setDrawValues(true);

        // x轴
        XAxis xAxis = mpLineChartPassengerStatisticeActivity.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        // The axis starts at index 0, and granularity keeps its labels on whole steps so each
        // label maps to one point.
        xAxis.setAxisMinimum(0f);
        xAxis.setGranularityEnabled(true);

        xAxis.setValueFormatter(new IAxisValueFormatter() {
            //第一个是float为设置的数字，第二是依赖轴
            @Override
            public String getFormattedValue(float value, com.github.mikephil.charting.components.AxisBase axis) {
                // Negative values are clamped to 0. Values at or past the label count return "",
                // so with 9 labels a tick at 9 shows nothing.
                int index = (int) value;
                if (index < 0){
                    index = 0;
                }
                if (value < xLabels.length) {
                    return xLabels[index];
                } else {
                    return "";
                }
            }
        });

        //设置 左侧或右侧的 Y轴 样式

        com.github.mikephil.charting.components.AxisBase leftAxis = mpLineChartPassengerStatisticeActivity.getAxisLeft();
        com.github.mikephil.charting.components.AxisBase rightAxis = mpLineChartPassengerStatisticeActivity.getAxisRight();
        // Only the left y-axis is drawn.
        rightAxis.setEnabled(false);

        leftAxis.setGranularityEnabled(true);

        // The y-axis starts at 0, and its labels print only the integer part, so 12.5 shows as
        // "12".
        leftAxis.setAxisMinimum(0f);
        //左侧Y轴的样式
        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, com.github.mikephil.charting.components.AxisBase axis) {
                return "" + (int) value;
            }
        });


        //描述的设置
        Description description = new Description();
        // The description and legend are hidden because the chart has a single dataset with no
        // name.
        description.setEnabled(false);
        mpLineChartPassengerStatisticeActivity.getLegend().setEnabled(false);
        mpLineChartPassengerStatisticeActivity.setDescription(description);
        // create a data object with the data sets
        LineData data1 = new LineData(set1);
        // set data
        mpLineChartPassengerStatisticeActivity.setData(data1);
        // do not forget to refresh the chart
        mpLineChartPassengerStatisticeActivity.invalidate();
    }

    /**
     * A parse and format round trip with the same pattern pads month and day to two digits. On a
     * ParseException it returns "".
     */
    private String formatDate(String time) {
        String newTime = "";
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date parse = format.parse(time);
            newTime = format.format(parse);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return newTime;
    }

    /**
     * Maps an entry to its text by the entry's x index. The list must have at least as many items
     * as there are entries, or get throws.
     */
    public class StringListFormatter implements IValueFormatter {
        private final List<String> values;

        public StringListFormatter(List<String> values) {
            this.values = values;
        }

        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            int index = (int) entry.getX();
            return values.get(index);
        }
    }

}
