/*
 * Wires FeedbackActivity's two text fields, image grid, character counter and submit button to
 * their layout ids, and sends submit clicks to the parameterless onViewClicked. Each lookup throws
 * with its description if the required view is absent or of another type. unbind nulls the fields
 * and clears the submit listener, and it throws if called a second time.
 */
package com.zs.protect.view.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zs.protect.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View submitView;

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.tvNumberFeedbackActivity = Utils.findRequiredViewAsType(source, R.id.tv_number_FeedbackActivity, "field 'tvNumberFeedbackActivity'", TextView.class);
    target.etProblemFeedbackActivity = Utils.findRequiredViewAsType(source, R.id.et_problem_FeedbackActivity, "field 'etProblemFeedbackActivity'", EditText.class);
    target.rvFeedbackActivity = Utils.findRequiredViewAsType(source, R.id.rv_FeedbackActivity, "field 'rvFeedbackActivity'", RecyclerView.class);
    target.etPhoneFeedbackActivity = Utils.findRequiredViewAsType(source, R.id.et_phone_FeedbackActivity, "field 'etPhoneFeedbackActivity'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit_FeedbackActivity, "field 'tvSubmitFeedbackActivity' and method 'onViewClicked'");
    target.tvSubmitFeedbackActivity = Utils.castView(view, R.id.tv_submit_FeedbackActivity, "field 'tvSubmitFeedbackActivity'", TextView.class);
    submitView = view;
    // The debounce makes a quick double tap on submit produce one onViewClicked call, and each
    // call can start a network request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // A null target means unbind already ran; clearing it next makes any repeat fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNumberFeedbackActivity = null;
    target.etProblemFeedbackActivity = null;
    target.rvFeedbackActivity = null;
    target.etPhoneFeedbackActivity = null;
    target.tvSubmitFeedbackActivity = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
