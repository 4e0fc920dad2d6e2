/*
 * Declares integer ids for notification background and icon drawables, each a constant that javac
 * inlines into callers, in one consecutive run from notification_action_background through
 * notify_panel_notification_icon_bg.
 */
package androidx.legacy.coreutils;

public final class R$drawable
{
    public static final int notification_action_background = 2131230895;
    public static final int notification_bg = 2131230896;
    public static final int notification_bg_low = 2131230897;
    public static final int notification_bg_low_normal = 2131230898;
    public static final int notification_bg_low_pressed = 2131230899;
    public static final int notification_bg_normal = 2131230900;
    public static final int notification_bg_normal_pressed = 2131230901;
    public static final int notification_icon_background = 2131230902;
    public static final int notification_template_icon_bg = 2131230903;
    public static final int notification_template_icon_low_bg = 2131230904;
    public static final int notification_tile_bg = 2131230905;
    public static final int notify_panel_notification_icon_bg = 2131230906;
    
    /**
     * The constructor is private so this holder is never instantiated.
     */
    private R$drawable() {
    }
}
