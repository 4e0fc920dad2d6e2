/*
 * Looks up CutDevActivity's two ListViews by id in the given root view and assigns them to its
 * fields. unbind nulls both fields again.
 */
package com.zs.protect.view.zed;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zs.protect.R;

public class CutDevActivity_ViewBinding implements Unbinder {
  private CutDevActivity target;

  public CutDevActivity_ViewBinding(CutDevActivity target, View source) {
    this.target = target;

    target.lvShopCutDevActivity = Utils.findRequiredViewAsType(source, R.id.lv_shop_cut_dev_activity, "field 'lvShopCutDevActivity'", ListView.class);
    target.lvDevCutDevActivity = Utils.findRequiredViewAsType(source, R.id.lv_dev_cut_dev_activity, "field 'lvDevCutDevActivity'", ListView.class);
  }

  @Override
  public void unbind() {
    CutDevActivity target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvShopCutDevActivity = null;
    target.lvDevCutDevActivity = null;
  }
}
