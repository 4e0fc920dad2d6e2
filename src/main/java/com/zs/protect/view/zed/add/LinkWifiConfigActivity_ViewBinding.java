/*
 * Butter Knife binding for LinkWifiConfigActivity. The constructor fills the two text fields and
 * two clickable views. It points both clickables at the same onViewClicked(View), which tells them
 * apart by the view's id. unbind nulls the fields, detaches both listeners and throws if the
 * bindings are already cleared.
 */
package com.zs.protect.view.zed.add;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zs.protect.R;

public class LinkWifiConfigActivity_ViewBinding implements Unbinder {
	private LinkWifiConfigActivity target;

	/**
	 * Each clickable view is kept so that unbind can remove its listener. This one holds the
	 * show-password icon.
	 */
	private View view2131296621;
	/**
	 * Holds the next button.
	 */
	private View view2131297322;

	public LinkWifiConfigActivity_ViewBinding(final LinkWifiConfigActivity target, View source) {
		this.target = target;

		View view;
		target.etWifiNameLinkWifiConfigActivity = Utils.findRequiredViewAsType(source, R.id.et_wifiName_linkWifiConfigActivity, "field 'etWifiNameLinkWifiConfigActivity'", EditText.class);
		target.etWifiPasswordLinkWifiConfigActivity = Utils.findRequiredViewAsType(source, R.id.et_wifiPassword_linkWifiConfigActivity, "field 'etWifiPasswordLinkWifiConfigActivity'", EditText.class);
		view = Utils.findRequiredView(source, R.id.iv_showPwd_linkWifiConfigActivity, "field 'ivShowPwdLinkWifiConfigActivity' and method 'onViewClicked'");
		target.ivShowPwdLinkWifiConfigActivity = Utils.castView(view, R.id.iv_showPwd_linkWifiConfigActivity, "field 'ivShowPwdLinkWifiConfigActivity'", ImageView.class);
		view2131296621 = view;
		// Passes the clicked view on so the switch in onViewClicked can pick the branch by id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_next_linkWifiConfigActivity, "field 'tvNextLinkWifiConfigActivity' and method 'onViewClicked'");
		target.tvNextLinkWifiConfigActivity = Utils.castView(view, R.id.tv_next_linkWifiConfigActivity, "field 'tvNextLinkWifiConfigActivity'", TextView.class);
		view2131297322 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	public void unbind() {
		LinkWifiConfigActivity target = this.target;
		// Guards against a second unbind.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.etWifiNameLinkWifiConfigActivity = null;
		target.etWifiPasswordLinkWifiConfigActivity = null;
		target.ivShowPwdLinkWifiConfigActivity = null;
		target.tvNextLinkWifiConfigActivity = null;

		// Detaching the listeners drops their references to the activity.
		view2131296621.setOnClickListener(null);
		view2131296621 = null;
		view2131297322.setOnClickListener(null);
		view2131297322 = null;
	}
}
