/*
 * Connects PhotoAnalyzeActivity to its inflated layout. The constructor finds three image views
 * and eight text views by ID and stores them in the activity's fields. It also gives each image a
 * listener that passes the tapped view to onViewClicked, which tells the images apart by ID.
 * unbind reverses this by nulling the fields and detaching the three listeners, and may be called
 * only once.
 */
package com.zs.protect.view.zed.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.zs.protect.R;

public class PhotoAnalyzeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value here is how a second unbind call is
   * detected.
   */
  private PhotoAnalyzeActivity target;

  /**
   * The three image views are also kept here so unbind can still reach them to remove their
   * listeners after the activity's fields are nulled.
   */
  private View faceView;

  private View bodyView;

  private View fullView;

  public PhotoAnalyzeActivity_ViewBinding(final PhotoAnalyzeActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an IllegalStateException naming the field and method when the ID is
    // missing from the layout. The cast then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_face_photo_analyze_activity, "field 'ivFacePhotoAnalyzeActivity' and method 'onViewClicked'");
    target.ivFacePhotoAnalyzeActivity = Utils.castView(view, R.id.iv_face_photo_analyze_activity, "field 'ivFacePhotoAnalyzeActivity'", ImageView.class);
    faceView = view;
    // Each debouncing listener passes the view itself, so one handler serves all three images.
    // Taps repeated before the first one is handled are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_body_photo_analyze_activity, "field 'ivBodyPhotoAnalyzeActivity' and method 'onViewClicked'");
    target.ivBodyPhotoAnalyzeActivity = Utils.castView(view, R.id.iv_body_photo_analyze_activity, "field 'ivBodyPhotoAnalyzeActivity'", ImageView.class);
    bodyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_full_view_photo_analyze_activity, "field 'ivFullViewPhotoAnalyzeActivity' and method 'onViewClicked'");
    target.ivFullViewPhotoAnalyzeActivity = Utils.castView(view, R.id.iv_full_view_photo_analyze_activity, "field 'ivFullViewPhotoAnalyzeActivity'", ImageView.class);
    fullView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Text views have no click handler, so each is found and cast in one step.
    target.tvSexPhotoAnalyzeActivity = Utils.findRequiredViewAsType(source, R.id.tv_sex_photo_analyze_activity, "field 'tvSexPhotoAnalyzeActivity'", TextView.class);
    target.tvAgePhotoAnalyzeActivity = Utils.findRequiredViewAsType(source, R.id.tv_age_photo_analyze_activity, "field 'tvAgePhotoAnalyzeActivity'", TextView.class);
    target.tvMaskPhotoAnalyzeActivity = Utils.findRequiredViewAsType(source, R.id.tv_mask_photo_analyze_activity, "field 'tvMaskPhotoAnalyzeActivity'", TextView.class);
    target.tvLookPhotoAnalyzeActivity = Utils.findRequiredViewAsType(source, R.id.tv_look_photo_analyze_activity, "field 'tvLookPhotoAnalyzeActivity'", TextView.class);
    target.tvGlassPhotoAnalyzeActivity = Utils.findRequiredViewAsType(source, R.id.tv_glass_photo_analyze_activity, "field 'tvGlassPhotoAnalyzeActivity'", TextView.class);
    target.tvTimePhotoAnalyzeActivity = Utils.findRequiredViewAsType(source, R.id.tv_time_photo_analyze_activity, "field 'tvTimePhotoAnalyzeActivity'", TextView.class);
    target.tvDevNamePhotoAnalyzeActivity = Utils.findRequiredViewAsType(source, R.id.tv_dev_name_photo_analyze_activity, "field 'tvDevNamePhotoAnalyzeActivity'", TextView.class);
    target.tvShopNamePhotoAnalyzeActivity = Utils.findRequiredViewAsType(source, R.id.tv_shop_name_photo_analyze_activity, "field 'tvShopNamePhotoAnalyzeActivity'", TextView.class);
  }

  @Override
  public void unbind() {
    PhotoAnalyzeActivity target = this.target;
    // Copying target into a local first lets the method null the field yet still clear the
    // activity's fields through the local.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFacePhotoAnalyzeActivity = null;
    target.ivBodyPhotoAnalyzeActivity = null;
    target.ivFullViewPhotoAnalyzeActivity = null;
    target.tvSexPhotoAnalyzeActivity = null;
    target.tvAgePhotoAnalyzeActivity = null;
    target.tvMaskPhotoAnalyzeActivity = null;
    target.tvLookPhotoAnalyzeActivity = null;
    target.tvGlassPhotoAnalyzeActivity = null;
    target.tvTimePhotoAnalyzeActivity = null;
    target.tvDevNamePhotoAnalyzeActivity = null;
    target.tvShopNamePhotoAnalyzeActivity = null;

    // Listeners are removed through the stored views, because the activity's own image fields were
    // just set to null.
    faceView.setOnClickListener(null);
    faceView = null;
    bodyView.setOnClickListener(null);
    bodyView = null;
    fullView.setOnClickListener(null);
    fullView = null;
  }
}
