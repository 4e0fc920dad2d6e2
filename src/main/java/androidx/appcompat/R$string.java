/*
 * Maps string resource names to integer ids so code can look up text such as menu shortcut labels,
 * search view descriptions and font family names by constant. Every field is a static final int
 * set from a literal, so callers get the number inlined at compile time and do not need to load
 * this class to read it. The class carries no state and no logic.
 */
package androidx.appcompat;

public final class R$string
{
    /**
     * From here to abc_toolbar_collapse_description the ids run with no gaps, one apart in
     * declaration order; for example, abc_action_bar_up_description is this value plus one.
     */
    public static final int abc_action_bar_home_description = 2131689776;
    public static final int abc_action_bar_up_description = 2131689777;
    public static final int abc_action_menu_overflow_description = 2131689778;
    public static final int abc_action_mode_done = 2131689779;
    public static final int abc_activity_chooser_view_see_all = 2131689780;
    public static final int abc_activitychooserview_choose_application = 2131689781;
    public static final int abc_capital_off = 2131689782;
    public static final int abc_capital_on = 2131689783;
    public static final int abc_font_family_body_1_material = 2131689784;
    public static final int abc_font_family_body_2_material = 2131689785;
    public static final int abc_font_family_button_material = 2131689786;
    public static final int abc_font_family_caption_material = 2131689787;
    public static final int abc_font_family_display_1_material = 2131689788;
    public static final int abc_font_family_display_2_material = 2131689789;
    public static final int abc_font_family_display_3_material = 2131689790;
    public static final int abc_font_family_display_4_material = 2131689791;
    public static final int abc_font_family_headline_material = 2131689792;
    public static final int abc_font_family_menu_material = 2131689793;
    public static final int abc_font_family_subhead_material = 2131689794;
    public static final int abc_font_family_title_material = 2131689795;
    public static final int abc_menu_alt_shortcut_label = 2131689796;
    public static final int abc_menu_ctrl_shortcut_label = 2131689797;
    public static final int abc_menu_delete_shortcut_label = 2131689798;
    public static final int abc_menu_enter_shortcut_label = 2131689799;
    public static final int abc_menu_function_shortcut_label = 2131689800;
    public static final int abc_menu_meta_shortcut_label = 2131689801;
    public static final int abc_menu_shift_shortcut_label = 2131689802;
    public static final int abc_menu_space_shortcut_label = 2131689803;
    public static final int abc_menu_sym_shortcut_label = 2131689804;
    public static final int abc_prepend_shortcut_label = 2131689805;
    public static final int abc_search_hint = 2131689806;
    public static final int abc_searchview_description_clear = 2131689807;
    public static final int abc_searchview_description_query = 2131689808;
    public static final int abc_searchview_description_search = 2131689809;
    public static final int abc_searchview_description_submit = 2131689810;
    public static final int abc_searchview_description_voice = 2131689811;
    public static final int abc_shareactionprovider_share_with = 2131689812;
    public static final int abc_shareactionprovider_share_with_application = 2131689813;
    public static final int abc_toolbar_collapse_description = 2131689814;
    /**
     * search_menu_title and status_bar_notification_info_overflow lie well outside that run, the
     * first being 312 above abc_toolbar_collapse_description, so code must not assume string ids
     * are contiguous.
     */
    public static final int search_menu_title = 2131690126;
    public static final int status_bar_notification_info_overflow = 2131690333;
    
    /**
     * The private constructor blocks instantiation, so the fields are only read statically.
     */
    private R$string() {
    }
}
