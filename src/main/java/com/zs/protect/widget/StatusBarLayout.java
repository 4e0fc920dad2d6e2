/*
 * A blank view sized to the system status bar, full display width by status bar height, that
 * reserves that space in a layout.
 */
package com.zs.protect.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

public class StatusBarLayout extends View {

		private Context context;
		public StatusBarLayout(Context context) {
			super(context);
			this.context=context;
		}
		public StatusBarLayout(Context context, AttributeSet attrs) {
			super(context, attrs);
			this.context=context;
		}
		public StatusBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
			super(context, attrs, defStyleAttr);
			this.context=context;
		}
		
		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// The parent's measure specs are ignored. Below API 19 the height stays 0, so the view
			// takes no vertical space.
			int statusBarHeight=0;
			
			if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){//Build.VERSION_CODES.KITKAT 19(4.4)
				statusBarHeight=getStatusBarHeight(this.context);
			}
			setMeasuredDimension(context.getResources().getDisplayMetrics().widthPixels,statusBarHeight);
		}

		public static int getStatusBarHeight(Context context) {
			
			int result = 0;
			// getIdentifier returns 0 when the framework has no such dimension, and in that case
			// the height is reported as 0.
			int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
			if (resourceId > 0) {
				result = context.getResources().getDimensionPixelSize(resourceId);
			}
			return result;
		}
}
