/*
 * Binds the filter screen's checkbox, list and confirm text to the fields of a
 * FilterAlermActivity. It routes taps on the checkbox and the confirm text to onViewClicked
 * through debouncing listeners. unbind nulls the fields and removes both listeners, and it may be
 * called only once.
 */
package com.zs.protect.view.alert;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zs.protect.R;

public class FilterAlermActivity_ViewBinding implements Unbinder {
  private FilterAlermActivity target;

  /**
   * Kept only so that unbind can remove the checkbox's click listener.
   */
  private View viewCbAll;

  private View viewTvSure;

  /**
   * Each lookup throws IllegalStateException if the id is missing under source or the view is not
   * of the field's type.
   */
  public FilterAlermActivity_ViewBinding(final FilterAlermActivity target, View source) {
    this.target = target;

    View view;
    // The checkbox gets an OnClickListener rather than a checked-change listener, so only a user's
    // tap reaches onViewClicked, and setChecked calls made in code do not.
    view = Utils.findRequiredView(source, R.id.cb_all_filter_alerm_activity, "field 'cbAllFilterAlermActivity' and method 'onViewClicked'");
    target.cbAllFilterAlermActivity = Utils.castView(view, R.id.cb_all_filter_alerm_activity, "field 'cbAllFilterAlermActivity'", CheckBox.class);
    viewCbAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The list is only a field, so it has no listener to store.
    target.rvFilterAlermActivity = Utils.findRequiredViewAsType(source, R.id.rv_filter_alerm_activity, "field 'rvFilterAlermActivity'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_sure_filter_alerm_activity, "field 'tvSureFilterAlermActivity' and method 'onViewClicked'");
    target.tvSureFilterAlermActivity = Utils.castView(view, R.id.tv_sure_filter_alerm_activity, "field 'tvSureFilterAlermActivity'", TextView.class);
    viewTvSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    FilterAlermActivity target = this.target;
    // The target is nulled right after this check, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbAllFilterAlermActivity = null;
    target.rvFilterAlermActivity = null;
    target.tvSureFilterAlermActivity = null;

    // Clearing the listeners drops the target that the anonymous classes captured.
    viewCbAll.setOnClickListener(null);
    viewCbAll = null;
    viewTvSure.setOnClickListener(null);
    viewTvSure = null;
  }
}
