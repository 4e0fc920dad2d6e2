/*
 * ButterKnife view binding for SettingActivity. The constructor looks up each required view in the
 * source view, casts it, and stores it in the activity's package-visible fields. It also gives the
 * three clickable rows debouncing listeners that forward to onViewClicked. It keeps those three
 * views so that unbind can detach their listeners, and unbind nulls every field it set.
 */
package com.zs.protect.view.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zs.protect.R;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; unbind uses it to detect a second call.
     */
    private SettingActivity target;

    /**
     * Held only so that unbind can remove the click listeners it attached.
     */
    private View currentVersionView;
    private View aboutWeView;
    private View quitLoginView;

    /**
     * Each description string names the field and method, so a missing or wrongly typed view fails
     * with a message saying which binding broke.
     */
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.rl_current_version_setting_activity, "field 'rlCurrentVersionSettingActivity' and method 'onViewClicked'");
        target.rlCurrentVersionSettingActivity = Utils.castView(view, R.id.rl_current_version_setting_activity, "field 'rlCurrentVersionSettingActivity'", RelativeLayout.class);
        currentVersionView = view;
        // DebouncingOnClickListener ignores a click that arrives right after another one, so a
        // double tap does not open a screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Same pattern for the about row: find, cast, remember, then forward clicks to
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.rl_about_we_setting_activity, "field 'rlAboutWeSettingActivity' and method 'onViewClicked'");
        target.rlAboutWeSettingActivity = Utils.castView(view, R.id.rl_about_we_setting_activity, "field 'rlAboutWeSettingActivity'", RelativeLayout.class);
        aboutWeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The logout text is both stored as a field and wired to onViewClicked.
        view = Utils.findRequiredView(source, R.id.tv_quit_login_setting_activity, "field 'tvQuitLoginSettingActivity' and method 'onViewClicked'");
        target.tvQuitLoginSettingActivity = Utils.castView(view, R.id.tv_quit_login_setting_activity, "field 'tvQuitLoginSettingActivity'", TextView.class);
        quitLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handlers are found and cast in one step, with no stored reference.
        target.tvVersionSettingActivity = Utils.findRequiredViewAsType(source, R.id.tv_version_setting_activity, "field 'tvVersionSettingActivity'", TextView.class);
        target.ivNewVersionSettingActivity = Utils.findRequiredViewAsType(source, R.id.iv_new_version_setting_activity, "field 'ivNewVersionSettingActivity'", ImageView.class);
        target.switchPushNotificationSettingActivity = Utils.findRequiredViewAsType(source, R.id.switch_push_notification_setting_activity, "field 'switchPushNotificationSettingActivity'", Switch.class);
    }

    /**
     * Throws IllegalStateException if called twice, since target is cleared on the first call.
     */
    @Override
    public void unbind() {
        SettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field the constructor filled, so the activity no longer points at its view
        // hierarchy.
        target.rlCurrentVersionSettingActivity = null;
        target.rlAboutWeSettingActivity = null;
        target.tvQuitLoginSettingActivity = null;
        target.tvVersionSettingActivity = null;
        target.ivNewVersionSettingActivity = null;
        target.switchPushNotificationSettingActivity = null;

        // The listeners capture target, so they are removed here along with the stored view
        // references.
        currentVersionView.setOnClickListener(null);
        currentVersionView = null;
        aboutWeView.setOnClickListener(null);
        aboutWeView = null;
        quitLoginView.setOnClickListener(null);
        quitLoginView = null;
    }
}
