/*
 * Builds a dialog that shows only a message. Builder collects the text and the cancel settings,
 * and create inflates the shared dialog layout, applies those settings and returns the dialog
 * without showing it.
 */
package com.zs.protect.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zs.protect.R;

public class MessageDialog extends Dialog {

	public MessageDialog(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {

		private Context context;
		private String text;
		private boolean textVisible = true;
		/**
		 * Both cancel flags default to false, so unless the setters are called the dialog can only
		 * be closed in code.
		 */
		private boolean cancelable = false;
		private boolean canceledOnTouchOutside = false;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setMessage(String text) {
			this.text = text;
			return this;
		}

		public Builder setCancelable(boolean cancelable) {
			this.cancelable = cancelable;
			return this;
		}

		public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
			this.canceledOnTouchOutside = canceledOnTouchOutside;
			return this;
		}

		public MessageDialog create() {

			LayoutInflater inflater = LayoutInflater.from(this.context);
			View layout = inflater.inflate(R.layout.layout_dialog_comm, null);

			// The dialog uses the customDialog style, and the inflated layout becomes its whole
			// content.
			MessageDialog dialog = new MessageDialog(this.context, R.style.customDialog);
			TextView dialog_tishi = layout.findViewById(R.id.tv_msg_dialogComm);
			if (this.textVisible)
				dialog_tishi.setText(this.text);
			else
				dialog_tishi.setVisibility(View.GONE);

			dialog.setContentView(layout);
			dialog.setCancelable(this.cancelable);
			dialog.setCanceledOnTouchOutside(this.canceledOnTouchOutside);

			Window window = dialog.getWindow();
			// A transparent window background lets the layout's own background define the dialog's
			// visible shape instead of the theme's default frame.
			window.setBackgroundDrawableResource(android.R.color.transparent);

			return dialog;
		}
	}
}
