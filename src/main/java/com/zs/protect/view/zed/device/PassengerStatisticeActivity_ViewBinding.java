/*
 * Connects PassengerStatisticeActivity's annotated fields and click handler to the views under a
 * given root view, and undoes this in unbind. The constructor looks up each required view by id
 * and casts it to the field's type. For the three mode controls it also keeps the view and
 * installs a listener that forwards clicks to onViewClicked. unbind nulls every bound field and
 * removes those three listeners; a second call throws IllegalStateException.
 */
package com.zs.protect.view.zed.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.zs.protect.R;

import lecho.lib.hellocharts.view.LineChartView;
import lecho.lib.hellocharts.view.PieChartView;

public class PassengerStatisticeActivity_ViewBinding implements Unbinder {
  private PassengerStatisticeActivity target;

  /**
   * Kept only so unbind can remove the click listeners it installed.
   */
  private View tv7View;
  private View tv30View;
  private View llDayView;

  public PassengerStatisticeActivity_ViewBinding(final PassengerStatisticeActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string names the field, and the method when there is one, in the error
    // raised if the id is missing or the view has another type.
    target.tvDayPassengerStatisticeActivity = Utils.findRequiredViewAsType(source, R.id.tv_day_passengerStatisticeActivity, "field 'tvDayPassengerStatisticeActivity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_7_passengerStatisticeActivity, "field 'tv7PassengerStatisticeActivity' and method 'onViewClicked'");
    target.tv7PassengerStatisticeActivity = Utils.castView(view, R.id.tv_7_passengerStatisticeActivity, "field 'tv7PassengerStatisticeActivity'", TextView.class);
    tv7View = view;
    // The debouncing listener filters rapid repeated clicks before calling doClick. Every accepted
    // click goes through onViewClicked, which tells the controls apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_30_passengerStatisticeActivity, "field 'tv30PassengerStatisticeActivity' and method 'onViewClicked'");
    target.tv30PassengerStatisticeActivity = Utils.castView(view, R.id.tv_30_passengerStatisticeActivity, "field 'tv30PassengerStatisticeActivity'", TextView.class);
    tv30View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lineChartPassengerStatisticeActivity = Utils.findRequiredViewAsType(source, R.id.lineChart_passengerStatisticeActivity, "field 'lineChartPassengerStatisticeActivity'", LineChartView.class);
    target.mpLineChartPassengerStatisticeActivity = Utils.findRequiredViewAsType(source, R.id.mpLineChart_passengerStatisticeActivity, "field 'mpLineChartPassengerStatisticeActivity'", LineChart.class);
    target.ivDayPassengerStatisticeActivity = Utils.findRequiredViewAsType(source, R.id.iv_day_passengerStatisticeActivity, "field 'ivDayPassengerStatisticeActivity'", ImageView.class);
    // The day control is bound as a LinearLayout, so the click lands on the whole row rather than
    // only on its text.
    view = Utils.findRequiredView(source, R.id.ll_day_passengerStatisticeActivity, "field 'llDayPassengerStatisticeActivity' and method 'onViewClicked'");
    target.llDayPassengerStatisticeActivity = Utils.castView(view, R.id.ll_day_passengerStatisticeActivity, "field 'llDayPassengerStatisticeActivity'", LinearLayout.class);
    llDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pieChartPassengerStatisticeActivity = Utils.findRequiredViewAsType(source, R.id.pieChart_passengerStatisticeActivity, "field 'pieChartPassengerStatisticeActivity'", PieChartView.class);
    target.pieAgeChartPassengerStatisticeActivity = Utils.findRequiredViewAsType(source, R.id.pieAgeChart_passengerStatisticeActivity, "field 'pieAgeChartPassengerStatisticeActivity'", PieChartView.class);
    target.tvTodayVisitorPassengerStatisticeActivity = Utils.findRequiredViewAsType(source, R.id.tv_today_visitor_passengerStatisticeActivity, "field 'tvTodayVisitorPassengerStatisticeActivity'", TextView.class);
    target.tvYesterdayVisitorPassengerStatisticeActivity = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_visitor_passengerStatisticeActivity, "field 'tvYesterdayVisitorPassengerStatisticeActivity'", TextView.class);
    target.tvLastWeekTodayVisitorPassengerStatisticeActivity = Utils.findRequiredViewAsType(source, R.id.tv_lastWeekToday_visitor_passengerStatisticeActivity, "field 'tvLastWeekTodayVisitorPassengerStatisticeActivity'", TextView.class);
  }

  @Override
  public void unbind() {
    PassengerStatisticeActivity target = this.target;
    // Clearing target here is what makes a second unbind call fail instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, so code touching them after unbind would
    // throw NullPointerException.
    target.tvDayPassengerStatisticeActivity = null;
    target.tv7PassengerStatisticeActivity = null;
    target.tv30PassengerStatisticeActivity = null;
    target.lineChartPassengerStatisticeActivity = null;
    target.mpLineChartPassengerStatisticeActivity = null;
    target.ivDayPassengerStatisticeActivity = null;
    target.llDayPassengerStatisticeActivity = null;
    target.pieChartPassengerStatisticeActivity = null;
    target.pieAgeChartPassengerStatisticeActivity = null;
    target.tvTodayVisitorPassengerStatisticeActivity = null;
    target.tvYesterdayVisitorPassengerStatisticeActivity = null;
    target.tvLastWeekTodayVisitorPassengerStatisticeActivity = null;

    // Removing the listeners stops these views from calling back into the activity after
    // unbinding.
    tv7View.setOnClickListener(null);
    tv7View = null;
    tv30View.setOnClickListener(null);
    tv30View = null;
    llDayView.setOnClickListener(null);
    llDayView = null;
  }
}
