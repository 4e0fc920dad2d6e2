package com.zs.protect.view.zed.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Wires the views of PhotoAnalyzeActivity. The three image views share one click handler, which
 * tells them apart by view id.
 */
public class PhotoAnalyzeActivity_ViewBinding implements Unbinder {
  private PhotoAnalyzeActivity target;

  /**
   * Each clickable view is held so unbind can remove its listener. The text views need no such
   * field.
   */
  private View faceView;

  private View bodyView;

  private View fullView;

  public PhotoAnalyzeActivity_ViewBinding(final PhotoAnalyzeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if a view is missing or not of the expected type, so the layout must hold every id
    // bound here.
    view = Utils.findRequiredView(source, 2131296569, "field 'ivFacePhotoAnalyzeActivity' and method 'onViewClicked'");
    target.ivFacePhotoAnalyzeActivity = Utils.castView(view, 2131296569, "field 'ivFacePhotoAnalyzeActivity'", ImageView.class);
    faceView = view;
    // Drops a second click that arrives before the first is handled, so a double tap opens one
    // popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296542, "field 'ivBodyPhotoAnalyzeActivity' and method 'onViewClicked'");
    target.ivBodyPhotoAnalyzeActivity = Utils.castView(view, 2131296542, "field 'ivBodyPhotoAnalyzeActivity'", ImageView.class);
    bodyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296578, "field 'ivFullViewPhotoAnalyzeActivity' and method 'onViewClicked'");
    target.ivFullViewPhotoAnalyzeActivity = Utils.castView(view, 2131296578, "field 'ivFullViewPhotoAnalyzeActivity'", ImageView.class);
    fullView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSexPhotoAnalyzeActivity = Utils.findRequiredViewAsType(source, 2131297370, "field 'tvSexPhotoAnalyzeActivity'", TextView.class);
    target.tvAgePhotoAnalyzeActivity = Utils.findRequiredViewAsType(source, 2131297166, "field 'tvAgePhotoAnalyzeActivity'", TextView.class);
    target.tvMaskPhotoAnalyzeActivity = Utils.findRequiredViewAsType(source, 2131297299, "field 'tvMaskPhotoAnalyzeActivity'", TextView.class);
    target.tvLookPhotoAnalyzeActivity = Utils.findRequiredViewAsType(source, 2131297296, "field 'tvLookPhotoAnalyzeActivity'", TextView.class);
    target.tvGlassPhotoAnalyzeActivity = Utils.findRequiredViewAsType(source, 2131297275, "field 'tvGlassPhotoAnalyzeActivity'", TextView.class);
    target.tvTimePhotoAnalyzeActivity = Utils.findRequiredViewAsType(source, 2131297416, "field 'tvTimePhotoAnalyzeActivity'", TextView.class);
    target.tvDevNamePhotoAnalyzeActivity = Utils.findRequiredViewAsType(source, 2131297237, "field 'tvDevNamePhotoAnalyzeActivity'", TextView.class);
    target.tvShopNamePhotoAnalyzeActivity = Utils.findRequiredViewAsType(source, 2131297377, "field 'tvShopNamePhotoAnalyzeActivity'", TextView.class);
  }

  @Override
  public void unbind() {
    PhotoAnalyzeActivity target = this.target;
    // A second unbind throws. The fields are cleared so the activity holds no views after
    // teardown.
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

    // Listeners are removed through these fields, which are the only handle left to the views once
    // the target's fields are nulled.
    faceView.setOnClickListener(null);
    faceView = null;
    bodyView.setOnClickListener(null);
    bodyView = null;
    fullView.setOnClickListener(null);
    fullView = null;
  }
}
