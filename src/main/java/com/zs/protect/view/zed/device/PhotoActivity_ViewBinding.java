/*
 * Connects PhotoActivity to its inflated layout. The constructor looks up the four views by ID,
 * stores them in the activity's fields and sends taps on the refresh text to onViewClicked. unbind
 * clears those fields and the listener, and may run only once per instance.
 */
package com.zs.protect.view.zed.device;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.zs.protect.R;

public class PhotoActivity_ViewBinding implements Unbinder {
  private PhotoActivity target;

  private View refreshView;

  public PhotoActivity_ViewBinding(final PhotoActivity target, View source) {
    this.target = target;

    View view;
    target.rvPhotoActivity = Utils.findRequiredViewAsType(source, R.id.rv_photo_activity, "field 'rvPhotoActivity'", RecyclerView.class);
    target.rlNoPhotoActivity = Utils.findRequiredViewAsType(source, R.id.rl_no_photo_activity, "field 'rlNoPhotoActivity'", RelativeLayout.class);
    // The description string names the field and method in the exception thrown when the view is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_refresh_photo_activity, "field 'tvRefreshPhotoActivity' and method 'onViewClicked'");
    target.tvRefreshPhotoActivity = Utils.castView(view, R.id.tv_refresh_photo_activity, "field 'tvRefreshPhotoActivity'", TextView.class);
    // Kept so unbind can still detach the listener after the activity's field is cleared.
    refreshView = view;
    // The debouncing listener drops a second tap that arrives before the first is handled, so a
    // quick double tap starts only one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.llNoNetPhotoActivity = Utils.findRequiredViewAsType(source, R.id.ll_no_net_photo_activity, "field 'llNoNetPhotoActivity'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPhotoActivity = null;
    target.rlNoPhotoActivity = null;
    target.tvRefreshPhotoActivity = null;
    target.llNoNetPhotoActivity = null;

    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}
