/*
 * Lists int constants named like layouts, with no methods and no state. Every field is public
 * static final and set from a literal, so the values are inlined into callers at compile time.
 * Entries follow ASCII name order and the values rise with them from 2131558412 to 2131558578.
 */
package app.photoviewer.ui;

/**
 * Holds only static fields and declares no constructor.
 */
public final class LayoutRes2 {
    /**
     * The abc_ entries run without gaps from 2131558412 to 2131558439, one value apart each.
     */
    public static final int abc_action_bar_title_item = 2131558412;
    public static final int abc_action_bar_up_container = 2131558413;
    public static final int abc_action_menu_item_layout = 2131558414;
    public static final int abc_action_menu_layout = 2131558415;
    public static final int abc_action_mode_bar = 2131558416;
    public static final int abc_action_mode_close_item_material = 2131558417;
    public static final int abc_activity_chooser_view = 2131558418;
    public static final int abc_activity_chooser_view_list_item = 2131558419;
    public static final int abc_alert_dialog_button_bar_material = 2131558420;
    public static final int abc_alert_dialog_material = 2131558421;
    public static final int abc_alert_dialog_title_material = 2131558422;
    public static final int abc_cascading_menu_item_layout = 2131558423;
    public static final int abc_dialog_title_material = 2131558424;
    public static final int abc_expanded_menu_layout = 2131558425;
    public static final int abc_list_menu_item_checkbox = 2131558426;
    public static final int abc_list_menu_item_icon = 2131558427;
    public static final int abc_list_menu_item_layout = 2131558428;
    public static final int abc_list_menu_item_radio = 2131558429;
    public static final int abc_popup_menu_header_item_layout = 2131558430;
    public static final int abc_popup_menu_item_layout = 2131558431;
    public static final int abc_screen_content_include = 2131558432;
    public static final int abc_screen_simple = 2131558433;
    public static final int abc_screen_simple_overlay_action_mode = 2131558434;
    public static final int abc_screen_toolbar = 2131558435;
    public static final int abc_search_dropdown_item_icons_2line = 2131558436;
    public static final int abc_search_view = 2131558437;
    public static final int abc_select_dialog_material = 2131558438;
    public static final int abc_tooltip = 2131558439;
    /**
     * activity_photoviewer jumps to 2131558462 from abc_tooltip at 2131558439, and item_picture
     * sits at 2131558527, so values can't be derived from list position.
     */
    public static final int activity_photoviewer = 2131558462;
    public static final int item_picture = 2131558527;
    public static final int notification_action = 2131558556;
    public static final int notification_action_tombstone = 2131558557;
    public static final int notification_media_action = 2131558558;
    public static final int notification_media_cancel_action = 2131558559;
    public static final int notification_template_big_media = 2131558560;
    /**
     * Suffixes nest by prefix: notification_template_big_media comes first, then _custom, _narrow
     * and _narrow_custom, with consecutive values.
     */
    public static final int notification_template_big_media_custom = 2131558561;
    public static final int notification_template_big_media_narrow = 2131558562;
    public static final int notification_template_big_media_narrow_custom = 2131558563;
    public static final int notification_template_custom_big = 2131558564;
    public static final int notification_template_icon_group = 2131558565;
    public static final int notification_template_lines_media = 2131558566;
    public static final int notification_template_media = 2131558567;
    public static final int notification_template_media_custom = 2131558568;
    public static final int notification_template_part_chronometer = 2131558569;
    public static final int notification_template_part_time = 2131558570;
    /**
     * select_dialog_item_material is 2131558572, two above notification_template_part_time at
     * 2131558570.
     */
    public static final int select_dialog_item_material = 2131558572;
    public static final int select_dialog_multichoice_material = 2131558573;
    public static final int select_dialog_singlechoice_material = 2131558574;
    /**
     * support_simple_spinner_dropdown_item is the last and highest value, 2131558578.
     */
    public static final int support_simple_spinner_dropdown_item = 2131558578;
}
