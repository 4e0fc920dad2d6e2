/*
 * Looks up one title bar by the id the screen passes, then finds its left icon, center and right
 * texts, right icon and progress bar inside it. Each method changes or reads one of those views.
 * The icon and right-text setters also make their view visible, while the listener and color
 * setters leave visibility alone. The builder must be created after the activity's content view is
 * set; otherwise titleBar is null and the constructor throws.
 */
package com.zs.protect.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zs.protect.R;
import com.zs.protect.widget.StatusBarLayout;

/**
 * Fills the shared title bar (layout/title_bar) found inside the view whose id the screen passes.
 * Every setter returns the builder so calls can be chained.
 */
public class TitleBarBuilder {

    private final Activity activity;
    private final View titleBar;
    private final ImageView ivTitlebarLeft;
    private final TextView tvTitlebarCenter;
    private final TextView tvTitlebarRight;
    private final ImageView ivTitlebarRight1;
    private final ProgressBar pbTitlebarBottomProgressbar;

    public TitleBarBuilder(Activity activity, int titleBarViewId) {
        this.activity = activity;
        // Children are searched within this bar only, so two bars with different ids on one screen
        // stay apart.
        titleBar = activity.findViewById(titleBarViewId);
        ivTitlebarLeft = titleBar.findViewById(R.id.iv_titlebar_left);
        tvTitlebarCenter = titleBar.findViewById(R.id.tv_titlebar_center);
        tvTitlebarRight = titleBar.findViewById(R.id.tv_titlebar_right);
        ivTitlebarRight1 = titleBar.findViewById(R.id.iv_titlebar_right1);
        pbTitlebarBottomProgressbar = titleBar.findViewById(R.id.pb_titlebar_bottom_progressbar);
    }

    public TitleBarBuilder setLeftIcon(int resId) {
        ivTitlebarLeft.setImageResource(resId);
        ivTitlebarLeft.setVisibility(View.VISIBLE);
        return this;
    }

    public TitleBarBuilder setLeftIconLitener(View.OnClickListener listener) {
        ivTitlebarLeft.setOnClickListener(listener);
        return this;
    }

    public TitleBarBuilder setCenterTitleText(String text) {
        tvTitlebarCenter.setText(text);
        return this;
    }

    public TitleBarBuilder setRightTitleText(String text) {
        tvTitlebarRight.setText(text);
        tvTitlebarRight.setVisibility(View.VISIBLE);
        return this;
    }

    public TitleBarBuilder setRightTitleTextTextColor(int colorResId) {
        // Takes a color resource id, not a color value; Resources.getColor resolves it without the
        // theme.
        tvTitlebarRight.setTextColor(activity.getResources().getColor(colorResId));
        return this;
    }

    public TitleBarBuilder setRightTextLitener(View.OnClickListener listener) {
        tvTitlebarRight.setOnClickListener(listener);
        return this;
    }

    public TitleBarBuilder setRightIcon1(int resId) {
        ivTitlebarRight1.setImageResource(resId);
        ivTitlebarRight1.setVisibility(View.VISIBLE);
        return this;
    }

    public TitleBarBuilder setRightIcon1Litener(View.OnClickListener listener) {
        ivTitlebarRight1.setOnClickListener(listener);
        return this;
    }

    /**
     * Empty when no right text was set.
     */
    public String getRigthTitleText() {
        return tvTitlebarRight.getText().toString();
    }

    /**
     * The progress bar is only handed out; showing and updating it is up to the caller.
     */
    public ProgressBar getPbTitlebarBottomProgressbar() {
        return pbTitlebarBottomProgressbar;
    }

    /**
     * The base activities lay the screen out under a transparent status bar, so the title bar
     * moves its content below it. isSetting tells whether the status-bar text is dark; if not, the
     * bar behind the light text is darkened.
     */
    public TitleBarBuilder setStatusBarColor(boolean isSetting) {
        // Replaces only the top padding with the status-bar height, so calling this twice keeps
        // the same value rather than adding up.
        titleBar.setPadding(titleBar.getPaddingLeft(), StatusBarLayout.getStatusBarHeight(activity),
                titleBar.getPaddingRight(), titleBar.getPaddingBottom());
        // setStatusBarColor exists only from Lollipop; older versions keep their default bar.
        if (!isSetting && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(Color.DKGRAY);
        }
        return this;
    }
}
