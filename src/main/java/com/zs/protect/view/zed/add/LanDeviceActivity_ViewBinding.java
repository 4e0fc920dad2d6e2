/*
 * Butter Knife binding for LanDeviceActivity. The constructor looks up the list, the confirm
 * button and the two layouts in source and stores them in the activity's fields. It also routes
 * confirm clicks to onViewClicked through a debouncing listener. unbind nulls those fields,
 * detaches the listener and throws if it is called a second time.
 */
package com.zs.protect.view.zed.add;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zs.protect.R;
import com.zs.protect.widget.MyListView;

public class LanDeviceActivity_ViewBinding implements Unbinder {
	private LanDeviceActivity target;

	/**
	 * Keeps the confirm button so unbind can remove its click listener.
	 */
	private View view2131297410;

	public LanDeviceActivity_ViewBinding(final LanDeviceActivity target, View source) {
		this.target = target;

		View view;
		// A view missing from the layout makes findRequiredView throw an IllegalStateException
		// that names the field.
		target.lvLanDevActivity = Utils.findRequiredViewAsType(source, R.id.lv_lanDeviceActivity, "field 'lvLanDevActivity'", MyListView.class);
		view = Utils.findRequiredView(source, R.id.tv_sureLanDeviceActivity, "field 'tvSureLanDeviceActivity' and method 'onViewClicked'");
		target.tvSureLanDeviceActivity = Utils.castView(view, R.id.tv_sureLanDeviceActivity, "field 'tvSureLanDeviceActivity'", TextView.class);
		view2131297410 = view;
		// The debouncing listener ignores further clicks until the next frame, so a double tap
		// starts the next screen only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked();
			}
		});
		target.llHaveDevLanDeviceActivity = Utils.findRequiredViewAsType(source, R.id.ll_haveDevLanDeviceActivity, "field 'llHaveDevLanDeviceActivity'", LinearLayout.class);
		target.llNoDevLanDeviceActivity = Utils.findRequiredViewAsType(source, R.id.ll_noDevLanDeviceActivity, "field 'llNoDevLanDeviceActivity'", LinearLayout.class);
	}

	@Override
	public void unbind() {
		LanDeviceActivity target = this.target;
		// A second unbind fails instead of silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.lvLanDevActivity = null;
		target.tvSureLanDeviceActivity = null;
		target.llHaveDevLanDeviceActivity = null;
		target.llNoDevLanDeviceActivity = null;

		view2131297410.setOnClickListener(null);
		view2131297410 = null;
	}
}
