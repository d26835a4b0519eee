/*
 * Holds named int constants and nothing else: no methods and no instance state. Each field is
 * public static final with a literal value, so Java inlines the number into any class that reads
 * it, and a changed value reaches those classes only when they are recompiled. Names run in ASCII
 * order and the values rise with them, with gaps, between 2131099651 and 2131099817.
 */
package app.photoviewer.ui;

/**
 * Final with no declared constructor, so Java supplies a public no-argument one; nothing here
 * needs an instance, since every member is static.
 */
public final class ColorRes {
    /**
     * Entries whose names differ only by a _dark or _light suffix sit next to each other with
     * consecutive values, such as 2131099651 and 2131099652 here.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099651;
    public static final int abc_background_cache_hint_selector_material_light = 2131099652;
    public static final int abc_btn_colored_borderless_text_material = 2131099653;
    public static final int abc_btn_colored_text_material = 2131099654;
    public static final int abc_color_highlight_material = 2131099655;
    public static final int abc_hint_foreground_material_dark = 2131099656;
    public static final int abc_hint_foreground_material_light = 2131099657;
    public static final int abc_input_method_navigation_guard = 2131099658;
    public static final int abc_primary_text_disable_only_material_dark = 2131099659;
    public static final int abc_primary_text_disable_only_material_light = 2131099660;
    public static final int abc_primary_text_material_dark = 2131099661;
    public static final int abc_primary_text_material_light = 2131099662;
    /**
     * abc_search_url_text sorts before its _normal, _pressed and _selected variants because a name
     * that is a prefix of another comes first.
     */
    public static final int abc_search_url_text = 2131099663;
    public static final int abc_search_url_text_normal = 2131099664;
    public static final int abc_search_url_text_pressed = 2131099665;
    public static final int abc_search_url_text_selected = 2131099666;
    public static final int abc_secondary_text_material_dark = 2131099667;
    public static final int abc_secondary_text_material_light = 2131099668;
    public static final int abc_tint_btn_checkable = 2131099669;
    public static final int abc_tint_default = 2131099670;
    public static final int abc_tint_edittext = 2131099671;
    public static final int abc_tint_seek_thumb = 2131099672;
    public static final int abc_tint_spinner = 2131099673;
    public static final int abc_tint_switch_track = 2131099674;
    /**
     * Values are not dense: after accent_material_light at 2131099676 the next is 2131099679, so a
     * value can't be worked out from an entry's position.
     */
    public static final int accent_material_dark = 2131099675;
    public static final int accent_material_light = 2131099676;
    public static final int background_floating_material_dark = 2131099679;
    public static final int background_floating_material_light = 2131099680;
    public static final int background_material_dark = 2131099681;
    public static final int background_material_light = 2131099682;
    /**
     * Plain color names such as black, green, red and white are not grouped apart; they take their
     * alphabetical place among the other entries.
     */
    public static final int black = 2131099683;
    public static final int bright_foreground_disabled_material_dark = 2131099684;
    public static final int bright_foreground_disabled_material_light = 2131099685;
    public static final int bright_foreground_inverse_material_dark = 2131099686;
    public static final int bright_foreground_inverse_material_light = 2131099687;
    public static final int bright_foreground_material_dark = 2131099688;
    public static final int bright_foreground_material_light = 2131099689;
    public static final int button_material_dark = 2131099690;
    public static final int button_material_light = 2131099691;
    /**
     * Here the numbers jump from 2131099691 to 2131099725, the widest gap in this list.
     */
    public static final int dim_foreground_disabled_material_dark = 2131099725;
    public static final int dim_foreground_disabled_material_light = 2131099726;
    public static final int dim_foreground_material_dark = 2131099727;
    public static final int dim_foreground_material_light = 2131099728;
    public static final int error_color_material_dark = 2131099729;
    public static final int error_color_material_light = 2131099730;
    public static final int foreground_material_dark = 2131099741;
    public static final int foreground_material_light = 2131099742;
    public static final int green = 2131099743;
    public static final int highlighted_text_material_dark = 2131099745;
    public static final int highlighted_text_material_light = 2131099746;
    public static final int material_blue_grey_800 = 2131099749;
    public static final int material_blue_grey_900 = 2131099750;
    public static final int material_blue_grey_950 = 2131099751;
    public static final int material_deep_teal_200 = 2131099752;
    public static final int material_deep_teal_500 = 2131099753;
    public static final int material_grey_100 = 2131099754;
    public static final int material_grey_300 = 2131099755;
    /**
     * material_grey_50 sits between 300 and 600 because names are ordered as text, not by the
     * number they contain, and its value 2131099756 follows that order.
     */
    public static final int material_grey_50 = 2131099756;
    public static final int material_grey_600 = 2131099757;
    public static final int material_grey_800 = 2131099758;
    public static final int material_grey_850 = 2131099759;
    public static final int material_grey_900 = 2131099760;
    /**
     * After material_grey_900 at 2131099760 the values jump to 2131099787, a gap of 27.
     */
    public static final int notification_action_color_filter = 2131099787;
    public static final int notification_icon_bg_color = 2131099788;
    public static final int notification_material_background_media_default_color = 2131099789;
    public static final int primary_dark_material_dark = 2131099790;
    public static final int primary_dark_material_light = 2131099791;
    public static final int primary_material_dark = 2131099792;
    public static final int primary_material_light = 2131099793;
    public static final int primary_text_default_material_dark = 2131099794;
    public static final int primary_text_default_material_light = 2131099795;
    public static final int primary_text_disabled_material_dark = 2131099796;
    public static final int primary_text_disabled_material_light = 2131099797;
    public static final int red = 2131099798;
    public static final int ripple_material_dark = 2131099799;
    public static final int ripple_material_light = 2131099800;
    public static final int secondary_text_default_material_dark = 2131099801;
    public static final int secondary_text_default_material_light = 2131099802;
    public static final int secondary_text_disabled_material_dark = 2131099803;
    public static final int secondary_text_disabled_material_light = 2131099804;
    public static final int switch_thumb_disabled_material_dark = 2131099805;
    public static final int switch_thumb_disabled_material_light = 2131099806;
    public static final int switch_thumb_material_dark = 2131099807;
    public static final int switch_thumb_material_light = 2131099808;
    public static final int switch_thumb_normal_material_dark = 2131099809;
    public static final int switch_thumb_normal_material_light = 2131099810;
    public static final int tooltip_background_dark = 2131099811;
    public static final int tooltip_background_light = 2131099812;
    /**
     * transparentColor is the only camelCase name; it still falls between tooltip_background_light
     * and white in ASCII order, and no constant here holds 2131099815 or 2131099816.
     */
    public static final int transparentColor = 2131099814;
    public static final int white = 2131099817;
}
