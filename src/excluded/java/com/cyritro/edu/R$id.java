/*
 * Holds a table of int constants that identify views and related items by name, so other code can
 * refer to a widget or tag through a readable field instead of a raw number. The class has no
 * methods and no mutable state; callers only read these fields, for example passing one to an
 * Android lookup that takes an int id, or using it as a case label when dispatching on a view's
 * id. Each field has a distinct value, and the values rise by one from the first field to the
 * last. The fields appear in the order of their names sorted by character code.
 */
package com.cyritro.edu;

/**
 * Being final, the class cannot be extended, and since it declares no constructor Java supplies a
 * default one, though an instance adds nothing because every member is static. Each field is
 * static final with a literal initializer, which makes it a compile-time constant: javac copies
 * the number into every class that reads it rather than loading it from here at run time, so a
 * changed value reaches a caller only after that caller is recompiled. The same property is what
 * makes these fields legal as switch case labels.
 */
public final class R$id {
    /**
     * ALT holds the lowest value in the table, 2131361792. Names compare by character code, so
     * every name starting with an uppercase letter (codes 65 to 90) comes before any name starting
     * with a lowercase one (97 to 122). That is why ALT, BLOCK and the other capitalised names
     * fill the first lines and get the smallest numbers, ending with Translate at 2131361816.
     */
    public static final int ALT = 2131361792;
    public static final int BLOCK = 2131361793;
    public static final int BOTH = 2131361794;
    public static final int BOTTOM = 2131361795;
    /**
     * BaseQuickAdapter_databinding_support comes after BOTTOM even though plain alphabetical order
     * would put it first, because the comparison is by code and case never folds: at the second
     * character 'O' is 79 and 'a' is 97. So BOTTOM gets 2131361795 and
     * BaseQuickAdapter_databinding_support gets 2131361796.
     */
    public static final int BaseQuickAdapter_databinding_support = 2131361796;
    public static final int BaseQuickAdapter_dragging_support = 2131361797;
    public static final int BaseQuickAdapter_swiping_support = 2131361798;
    public static final int BaseQuickAdapter_viewholder_support = 2131361799;
    public static final int CTRL = 2131361800;
    public static final int FUNCTION = 2131361801;
    public static final int FixedBehind = 2131361802;
    public static final int FixedFront = 2131361803;
    /**
     * LEFT, RIGHT, TOP, BOTTOM, NONE and NORMAL each have a lowercase twin further down, and the
     * twins hold different numbers: LEFT is 2131361804 while left is 2131362132, 328 apart. Java
     * names are case-sensitive and so are these values, so code that tests a view id against one
     * spelling will not match an item identified by the other.
     */
    public static final int LEFT = 2131361804;
    public static final int META = 2131361805;
    public static final int MatchLayout = 2131361806;
    public static final int NONE = 2131361807;
    public static final int NORMAL = 2131361808;
    public static final int RIGHT = 2131361809;
    public static final int SELECT = 2131361810;
    public static final int SHIFT = 2131361811;
    public static final int SYM = 2131361812;
    public static final int Scale = 2131361813;
    public static final int TOP = 2131361814;
    public static final int TRIANGLE = 2131361815;
    public static final int Translate = 2131361816;
    /**
     * a_divider, 2131361817, comes right after Translate because 'T' (84) is below 'a' (97). It
     * also comes before every accessibility_ name because at the second character '_' (95) sorts
     * below 'c' (99). The underscore, at code 95, sits between the uppercase and lowercase
     * letters, which explains many placements further down the table.
     */
    public static final int a_divider = 2131361817;
    public static final int accessibility_action_clickable_span = 2131361818;
    /**
     * The 32 accessibility_custom_action_ fields have suffixes 0 to 31 but are ordered as text,
     * not as numbers: _0, _1, then _10 through _19, then _2, _20 through _29, _3, _30, _31, and
     * last _4 through _9. So the value for suffix n cannot be found by adding n to the value for
     * _0: _0 is 2131361819 and _10 is 2131361821, while _2 is 2131361831, twelve above _0. Code
     * that needs the id for a given index has to pick the named field.
     */
    public static final int accessibility_custom_action_0 = 2131361819;
    public static final int accessibility_custom_action_1 = 2131361820;
    public static final int accessibility_custom_action_10 = 2131361821;
    public static final int accessibility_custom_action_11 = 2131361822;
    public static final int accessibility_custom_action_12 = 2131361823;
    public static final int accessibility_custom_action_13 = 2131361824;
    public static final int accessibility_custom_action_14 = 2131361825;
    public static final int accessibility_custom_action_15 = 2131361826;
    public static final int accessibility_custom_action_16 = 2131361827;
    public static final int accessibility_custom_action_17 = 2131361828;
    public static final int accessibility_custom_action_18 = 2131361829;
    public static final int accessibility_custom_action_19 = 2131361830;
    public static final int accessibility_custom_action_2 = 2131361831;
    public static final int accessibility_custom_action_20 = 2131361832;
    public static final int accessibility_custom_action_21 = 2131361833;
    public static final int accessibility_custom_action_22 = 2131361834;
    public static final int accessibility_custom_action_23 = 2131361835;
    public static final int accessibility_custom_action_24 = 2131361836;
    public static final int accessibility_custom_action_25 = 2131361837;
    public static final int accessibility_custom_action_26 = 2131361838;
    public static final int accessibility_custom_action_27 = 2131361839;
    public static final int accessibility_custom_action_28 = 2131361840;
    public static final int accessibility_custom_action_29 = 2131361841;
    public static final int accessibility_custom_action_3 = 2131361842;
    public static final int accessibility_custom_action_30 = 2131361843;
    public static final int accessibility_custom_action_31 = 2131361844;
    public static final int accessibility_custom_action_4 = 2131361845;
    public static final int accessibility_custom_action_5 = 2131361846;
    public static final int accessibility_custom_action_6 = 2131361847;
    public static final int accessibility_custom_action_7 = 2131361848;
    public static final int accessibility_custom_action_8 = 2131361849;
    /**
     * accessibility_custom_action_9, at 2131361850, closes its series with the highest of the 32
     * values even though 31 is the largest suffix; _31 holds 2131361844. The series covers
     * 2131361819 to 2131361850 with no gaps.
     */
    public static final int accessibility_custom_action_9 = 2131361850;
    /**
     * action0 comes before action_bar because the digit '0' (48) sorts below '_' (95). So action0
     * is 2131361851 and action_bar is 2131361852, and the action_ names after it continue upward
     * from there.
     */
    public static final int action0 = 2131361851;
    public static final int action_bar = 2131361852;
    public static final int action_bar_activity_content = 2131361853;
    public static final int action_bar_container = 2131361854;
    public static final int action_bar_root = 2131361855;
    public static final int action_bar_spinner = 2131361856;
    public static final int action_bar_subtitle = 2131361857;
    public static final int action_bar_title = 2131361858;
    public static final int action_container = 2131361859;
    public static final int action_context_bar = 2131361860;
    public static final int action_divider = 2131361861;
    public static final int action_image = 2131361862;
    public static final int action_menu_divider = 2131361863;
    public static final int action_menu_presenter = 2131361864;
    public static final int action_mode_bar = 2131361865;
    public static final int action_mode_bar_stub = 2131361866;
    public static final int action_mode_close_button = 2131361867;
    public static final int action_text = 2131361868;
    public static final int actions = 2131361869;
    public static final int activity_chooser_view_content = 2131361870;
    /**
     * Short plain words such as add, all, always, async and auto are ordered the same way as
     * longer names. add is 2131361871 and all is 2131361873, with alertTitle between them because
     * 'd' (100) is below 'l' (108) at the second character and 'e' (101) is below 'l' at the
     * third. Every name has exactly one field and one number.
     */
    public static final int add = 2131361871;
    public static final int alertTitle = 2131361872;
    public static final int all = 2131361873;
    public static final int always = 2131361874;
    public static final int app_bar = 2131361875;
    public static final int async = 2131361876;
    public static final int attachPopupContainer = 2131361877;
    public static final int auto = 2131361878;
    public static final int back_tiny = 2131361879;
    public static final int ball_question_img_list = 2131361880;
    public static final int bannerContainer = 2131361881;
    public static final int bannerDefaultImage = 2131361882;
    public static final int bannerTitle = 2131361883;
    public static final int bannerViewPager = 2131361884;
    public static final int banner_subject = 2131361885;
    public static final int barrier = 2131361886;
    public static final int base_container = 2131361887;
    public static final int base_refresh_footer = 2131361888;
    public static final int base_refresh_header = 2131361889;
    public static final int base_refresh_layout = 2131361890;
    public static final int base_title_footer_layout = 2131361891;
    public static final int base_title_header_layout = 2131361892;
    public static final int beginning = 2131361893;
    public static final int blocking = 2131361894;
    /**
     * bottom holds 2131361895, exactly 100 above BOTTOM's 2131361795, which matches the 100
     * positions between the two names. The same count works anywhere in the table: the gap between
     * two values equals the number of positions between their names.
     */
    public static final int bottom = 2131361895;
    public static final int bottomPopupContainer = 2131361896;
    public static final int bottom_progressbar = 2131361897;
    /**
     * btnSortCarAge (2131361898), btnSortLocation and btnSortPrice come before every btn_ name
     * because 'S' (83) is below '_' (95), so btn_bottom_btn_layout follows at 2131361901. Among
     * the three, 'C' < 'L' < 'P' sets their order.
     */
    public static final int btnSortCarAge = 2131361898;
    public static final int btnSortLocation = 2131361899;
    public static final int btnSortPrice = 2131361900;
    public static final int btn_bottom_btn_layout = 2131361901;
    public static final int btn_exam_login = 2131361902;
    public static final int btn_home_submit = 2131361903;
    public static final int btn_login = 2131361904;
    public static final int btn_login_by_password = 2131361905;
    public static final int btn_mine_login = 2131361906;
    public static final int btn_option = 2131361907;
    public static final int btn_register = 2131361908;
    public static final int btn_reset = 2131361909;
    public static final int btn_retry = 2131361910;
    public static final int btn_set_password_next = 2131361911;
    public static final int btn_study = 2131361912;
    public static final int btn_submit = 2131361913;
    public static final int btn_to_login_page = 2131361914;
    public static final int btn_to_register_page = 2131361915;
    public static final int buttonPanel = 2131361916;
    public static final int bv_banner = 2131361917;
    public static final int cancel_action = 2131361918;
    public static final int cb_login_agreement = 2131361919;
    public static final int center = 2131361920;
    public static final int centerPopupContainer = 2131361921;
    public static final int center_crop = 2131361922;
    public static final int center_horizontal = 2131361923;
    public static final int center_inside = 2131361924;
    public static final int center_vertical = 2131361925;
    public static final int chains = 2131361926;
    public static final int check_view = 2131361927;
    public static final int checkbox = 2131361928;
    public static final int checked = 2131361929;
    public static final int chronometer = 2131361930;
    public static final int circleIndicator = 2131361931;
    public static final int city_name = 2131361932;
    public static final int clip_horizontal = 2131361933;
    public static final int clip_vertical = 2131361934;
    public static final int collapseActionView = 2131361935;
    public static final int community_home_banner = 2131361936;
    /**
     * container (2131361937) and content (2131361938) are neighbours, like many near-identical
     * names here. Because every value in this class differs from every other, a switch on a view
     * id can use any set of these fields as case labels without the compiler rejecting duplicate
     * labels.
     */
    public static final int container = 2131361937;
    public static final int content = 2131361938;
    public static final int contentPanel = 2131361939;
    public static final int content_scrollview = 2131361940;
    public static final int coordinator = 2131361941;
    public static final int custom = 2131361942;
    public static final int customPanel = 2131361943;
    public static final int dataBinding = 2131361944;
    public static final int decor_content_parent = 2131361945;
    public static final int default_activity_button = 2131361946;
    public static final int design_bottom_sheet = 2131361947;
    public static final int design_menu_item_action_area = 2131361948;
    public static final int design_menu_item_action_area_stub = 2131361949;
    public static final int design_menu_item_text = 2131361950;
    public static final int design_navigation_view = 2131361951;
    public static final int dialog_button = 2131361952;
    public static final int dimensions = 2131361953;
    public static final int direct = 2131361954;
    public static final int disableHome = 2131361955;
    public static final int drawerContentContainer = 2131361956;
    public static final int drawerLayout = 2131361957;
    public static final int duration_image_tip = 2131361958;
    public static final int duration_progressbar = 2131361959;
    public static final int edit_query = 2131361960;
    public static final int empty_layout = 2131361961;
    public static final int end = 2131361962;
    public static final int end_padder = 2131361963;
    public static final int enterAlways = 2131361964;
    public static final int enterAlwaysCollapsed = 2131361965;
    /**
     * The 22 et_ fields run from et_company_name at 2131361966 to et_verify_code at 2131361987. A
     * shared prefix keeps names together under text sorting, so each such group takes one unbroken
     * run of values.
     */
    public static final int et_company_name = 2131361966;
    public static final int et_confirm_password = 2131361967;
    public static final int et_input = 2131361968;
    public static final int et_login_phone_code = 2131361969;
    public static final int et_login_user_mobile = 2131361970;
    public static final int et_login_user_password = 2131361971;
    public static final int et_login_user_phone = 2131361972;
    public static final int et_new_password = 2131361973;
    public static final int et_phone_number = 2131361974;
    public static final int et_question_dialog_content = 2131361975;
    public static final int et_register_check_code = 2131361976;
    public static final int et_register_company = 2131361977;
    public static final int et_register_identity_num = 2131361978;
    public static final int et_register_real_name = 2131361979;
    public static final int et_register_user_mobile = 2131361980;
    public static final int et_set_password_confirm = 2131361981;
    public static final int et_set_password_user_password = 2131361982;
    public static final int et_text = 2131361983;
    public static final int et_user_email = 2131361984;
    public static final int et_user_name = 2131361985;
    public static final int et_user_phone = 2131361986;
    public static final int et_verify_code = 2131361987;
    public static final int exam_tab_layout = 2131361988;
    public static final int exitUntilCollapsed = 2131361989;
    /**
     * The exo_ block holds 48 fields, from exo_ad_overlay at 2131361990 to exo_vr at 2131362037.
     * Because the group is contiguous, it can be recognised by a range test on those two bounds as
     * well as by name.
     */
    public static final int exo_ad_overlay = 2131361990;
    public static final int exo_artwork = 2131361991;
    public static final int exo_basic_controls = 2131361992;
    public static final int exo_bottom_bar = 2131361993;
    public static final int exo_buffering = 2131361994;
    public static final int exo_center_view = 2131361995;
    public static final int exo_center_view_background = 2131361996;
    public static final int exo_check = 2131361997;
    public static final int exo_content_frame = 2131361998;
    public static final int exo_controller = 2131361999;
    public static final int exo_controller_placeholder = 2131362000;
    public static final int exo_duration = 2131362001;
    public static final int exo_embedded_transport_controls = 2131362002;
    public static final int exo_error_message = 2131362003;
    public static final int exo_extra_controls = 2131362004;
    public static final int exo_extra_controls_scroll_view = 2131362005;
    public static final int exo_ffwd = 2131362006;
    public static final int exo_ffwd_with_amount = 2131362007;
    public static final int exo_fullscreen = 2131362008;
    public static final int exo_icon = 2131362009;
    public static final int exo_main_text = 2131362010;
    public static final int exo_minimal_controls = 2131362011;
    public static final int exo_next = 2131362012;
    public static final int exo_overflow_hide = 2131362013;
    public static final int exo_overflow_show = 2131362014;
    public static final int exo_overlay = 2131362015;
    public static final int exo_pause = 2131362016;
    public static final int exo_play = 2131362017;
    public static final int exo_play_pause = 2131362018;
    public static final int exo_position = 2131362019;
    public static final int exo_prev = 2131362020;
    public static final int exo_progress = 2131362021;
    public static final int exo_progress_placeholder = 2131362022;
    public static final int exo_repeat_toggle = 2131362023;
    public static final int exo_rew = 2131362024;
    public static final int exo_rew_with_amount = 2131362025;
    public static final int exo_settings = 2131362026;
    public static final int exo_settings_listview = 2131362027;
    public static final int exo_shuffle = 2131362028;
    public static final int exo_shutter = 2131362029;
    public static final int exo_sub_text = 2131362030;
    public static final int exo_subtitle = 2131362031;
    public static final int exo_subtitles = 2131362032;
    public static final int exo_text = 2131362033;
    public static final int exo_time = 2131362034;
    public static final int exo_time_interpunct = 2131362035;
    public static final int exo_track_selection_view = 2131362036;
    public static final int exo_vr = 2131362037;
    public static final int expand_activities_button = 2131362038;
    public static final int expanded_menu = 2131362039;
    /**
     * fill, fill_horizontal and fill_vertical show the rule for a name that is a prefix of
     * another: the shorter name sorts first, so fill is 2131362040 and the other two follow at
     * 2131362041 and 2131362042. filled comes next because '_' (95) is below 'e' (101). The same
     * rule puts fit before fit_center and fixed before fixed_height.
     */
    public static final int fill = 2131362040;
    public static final int fill_horizontal = 2131362041;
    public static final int fill_vertical = 2131362042;
    public static final int filled = 2131362043;
    public static final int filter_view = 2131362044;
    public static final int fit = 2131362045;
    public static final int fit_center = 2131362046;
    public static final int fit_end = 2131362047;
    public static final int fit_start = 2131362048;
    public static final int fit_xy = 2131362049;
    public static final int fixed = 2131362050;
    public static final int fixed_height = 2131362051;
    public static final int fixed_width = 2131362052;
    public static final int fl_content = 2131362053;
    public static final int forever = 2131362054;
    public static final int fragment_container_view_tag = 2131362055;
    public static final int framelayout_item_root = 2131362056;
    public static final int ftl_answer_option_layout = 2131362057;
    public static final int fullscreen = 2131362058;
    public static final int ghost_view = 2131362059;
    public static final int glide_custom_view_target_tag = 2131362060;
    public static final int gone = 2131362061;
    public static final int grid_view = 2131362062;
    public static final int group_divider = 2131362063;
    public static final int groups = 2131362064;
    public static final int hl_home_case_view = 2131362065;
    public static final int home = 2131362066;
    public static final int homeAsUp = 2131362067;
    public static final int home_content = 2131362068;
    public static final int home_tab_layout = 2131362069;
    public static final int hsScreenLayout = 2131362070;
    public static final int ic_camera_face = 2131362071;
    public static final int icon = 2131362072;
    public static final int icon_group = 2131362073;
    public static final int ifRoom = 2131362074;
    public static final int image = 2131362075;
    public static final int imageview = 2131362076;
    public static final int img_banner = 2131362077;
    public static final int indicatorInside = 2131362078;
    public static final int info = 2131362079;
    public static final int invisible = 2131362080;
    public static final int italic = 2131362081;
    public static final int item_touch_helper_previous_elevation = 2131362082;
    /**
     * ivBack (2131362083) and iv_back (2131362091) differ only in spelling style but are separate
     * ids, eight apart. All seven camel-case iv names come before the 36 iv_ names because
     * uppercase letters sort below '_'. Using one spelling for the other still compiles and
     * quietly refers to a different id.
     */
    public static final int ivBack = 2131362083;
    public static final int ivCollect = 2131362084;
    public static final int ivPk = 2131362085;
    public static final int ivShare = 2131362086;
    public static final int ivSortCarAge = 2131362087;
    public static final int ivSortLocation = 2131362088;
    public static final int ivSortPrice = 2131362089;
    public static final int iv_avatar = 2131362090;
    public static final int iv_back = 2131362091;
    public static final int iv_banner = 2131362092;
    public static final int iv_center_play = 2131362093;
    public static final int iv_center_start_play = 2131362094;
    public static final int iv_change_orientation = 2131362095;
    public static final int iv_close = 2131362096;
    public static final int iv_close_dialog = 2131362097;
    public static final int iv_common_image = 2131362098;
    public static final int iv_company_logo = 2131362099;
    public static final int iv_delete = 2131362100;
    public static final int iv_duration = 2131362101;
    public static final int iv_empty = 2131362102;
    public static final int iv_expend_tips = 2131362103;
    public static final int iv_eye = 2131362104;
    public static final int iv_face_photo = 2131362105;
    public static final int iv_fail = 2131362106;
    public static final int iv_fullscreen = 2131362107;
    public static final int iv_id_card_photo = 2131362108;
    public static final int iv_image = 2131362109;
    public static final int iv_img = 2131362110;
    public static final int iv_mine_right_arrow = 2131362111;
    public static final int iv_mine_user_header = 2131362112;
    public static final int iv_partner_image = 2131362113;
    public static final int iv_question_top_layout = 2131362114;
    public static final int iv_setting = 2131362115;
    public static final int iv_solution_image = 2131362116;
    public static final int iv_start_play = 2131362117;
    public static final int iv_study_tag = 2131362118;
    public static final int iv_subject_img = 2131362119;
    public static final int iv_subject_state_tips = 2131362120;
    public static final int iv_success = 2131362121;
    public static final int iv_tab_icon = 2131362122;
    public static final int iv_third_icon = 2131362123;
    public static final int iv_thumb = 2131362124;
    public static final int iv_video_menu = 2131362125;
    public static final int label_txt = 2131362126;
    public static final int labeled = 2131362127;
    public static final int largeLabel = 2131362128;
    public static final int layoutScreeView = 2131362129;
    public static final int layout_bottom = 2131362130;
    public static final int layout_top = 2131362131;
    public static final int left = 2131362132;
    public static final int linLayPrice = 2131362133;
    public static final int linScreenLayout = 2131362134;
    public static final int linSortCarAge = 2131362135;
    public static final int linSortLocation = 2131362136;
    public static final int linSortPrice = 2131362137;
    /**
     * The 46 lin_ fields run from lin_about_us (2131362138) to lin_user_other_info (2131362183).
     * linLayPrice, linScreenLayout and the three linSort names come just before them, again
     * because uppercase sorts below the underscore. line1 (2131362184) comes straight after them
     * because at the fourth character 'e' (101) is above '_' (95).
     */
    public static final int lin_about_us = 2131362138;
    public static final int lin_answer_analysis_layout = 2131362139;
    public static final int lin_answer_count_layout = 2131362140;
    public static final int lin_back_layout = 2131362141;
    public static final int lin_back_layout_set_password = 2131362142;
    public static final int lin_banner_view_layout = 2131362143;
    public static final int lin_btn_layout = 2131362144;
    public static final int lin_check_update = 2131362145;
    public static final int lin_clear_memory = 2131362146;
    public static final int lin_company_name = 2131362147;
    public static final int lin_cut_down = 2131362148;
    public static final int lin_exam_content_layout = 2131362149;
    public static final int lin_exam_detail_exam_tips = 2131362150;
    public static final int lin_exam_info = 2131362151;
    public static final int lin_exam_no_login = 2131362152;
    public static final int lin_home_case_view = 2131362153;
    public static final int lin_homepage_solution_child_view = 2131362154;
    public static final int lin_img_text_layout = 2131362155;
    public static final int lin_log_out = 2131362156;
    public static final int lin_mine_login_layout = 2131362157;
    public static final int lin_mine_no_login_layout = 2131362158;
    public static final int lin_mine_user_company = 2131362159;
    public static final int lin_mine_user_identity = 2131362160;
    public static final int lin_mine_user_job = 2131362161;
    public static final int lin_mine_user_school = 2131362162;
    public static final int lin_model_title = 2131362163;
    public static final int lin_no_login_layout = 2131362164;
    public static final int lin_partner_items = 2131362165;
    public static final int lin_persional_info_layout = 2131362166;
    public static final int lin_question_my_question_layout = 2131362167;
    public static final int lin_question_no_login_layout = 2131362168;
    public static final int lin_reset_password = 2131362169;
    public static final int lin_result_layout = 2131362170;
    public static final int lin_screen_layout = 2131362171;
    public static final int lin_solution_items = 2131362172;
    public static final int lin_subject_catalog = 2131362173;
    public static final int lin_subject_info = 2131362174;
    public static final int lin_subject_state_tips = 2131362175;
    public static final int lin_tab = 2131362176;
    public static final int lin_third_layout = 2131362177;
    public static final int lin_tips = 2131362178;
    public static final int lin_title = 2131362179;
    public static final int lin_to_feedback = 2131362180;
    public static final int lin_tv_layout = 2131362181;
    public static final int lin_user_avatar = 2131362182;
    public static final int lin_user_other_info = 2131362183;
    public static final int line1 = 2131362184;
    public static final int line3 = 2131362185;
    public static final int lineIndicator = 2131362186;
    public static final int line_question_fragment_line = 2131362187;
    public static final int listMode = 2131362188;
    public static final int list_item = 2131362189;
    public static final int ll_actions = 2131362190;
    public static final int ll_bottom = 2131362191;
    public static final int ll_footer_container = 2131362192;
    public static final int ll_progress = 2131362193;
    public static final int ll_tap = 2131362194;
    public static final int ll_top = 2131362195;
    public static final int load_more_load_end_view = 2131362196;
    public static final int load_more_load_fail_view = 2131362197;
    public static final int load_more_loading_view = 2131362198;
    public static final int loading_progress = 2131362199;
    public static final int loading_progress_bar = 2131362200;
    public static final int loading_text = 2131362201;
    public static final int loading_view = 2131362202;
    /**
     * mIv, mLookPicVP and mProgress (2131362203 to 2131362205) sort before masked even though they
     * share its first letter, because 'I', 'L' and 'P' are uppercase codes below 'a'.
     */
    public static final int mIv = 2131362203;
    public static final int mLookPicVP = 2131362204;
    public static final int mProgress = 2131362205;
    public static final int masked = 2131362206;
    public static final int matrix = 2131362207;
    public static final int media_actions = 2131362208;
    public static final int menu_first_pay_recycler = 2131362209;
    public static final int message = 2131362210;
    public static final int middle = 2131362211;
    public static final int mini = 2131362212;
    public static final int mtrl_child_content_container = 2131362213;
    public static final int mtrl_internal_children_alpha_tag = 2131362214;
    public static final int multiply = 2131362215;
    public static final int navigation_header_container = 2131362216;
    public static final int never = 2131362217;
    /**
     * none is 2131362218 and NONE is 2131361807, 411 apart. normal (2131362219) and NORMAL
     * (2131361808) differ by the same 411, because in both regions the two names sit next to each
     * other.
     */
    public static final int none = 2131362218;
    public static final int normal = 2131362219;
    public static final int notification_background = 2131362220;
    public static final int notification_main_column = 2131362221;
    public static final int notification_main_column_container = 2131362222;
    public static final int numIndicator = 2131362223;
    public static final int numIndicatorInside = 2131362224;
    public static final int off = 2131362225;
    public static final int on = 2131362226;
    public static final int onAttachStateChangeListener = 2131362227;
    public static final int onDateChanged = 2131362228;
    public static final int one = 2131362229;
    public static final int outline = 2131362230;
    public static final int packed = 2131362231;
    public static final int pager = 2131362232;
    public static final int parallax = 2131362233;
    public static final int parent = 2131362234;
    public static final int parentPanel = 2131362235;
    public static final int parent_matrix = 2131362236;
    public static final int percent = 2131362237;
    public static final int photoViewContainer = 2131362238;
    public static final int pin = 2131362239;
    public static final int placeholderView = 2131362240;
    public static final int player_view = 2131362241;
    public static final int progress_bar = 2131362242;
    public static final int progress_circular = 2131362243;
    public static final int progress_horizontal = 2131362244;
    public static final int radio = 2131362245;
    public static final int recyclerView = 2131362246;
    public static final int relTitle = 2131362247;
    public static final int rel_question_dialog_content = 2131362248;
    public static final int rel_subject = 2131362249;
    public static final int rel_tab_layout = 2131362250;
    public static final int rel_top_layout = 2131362251;
    public static final int right = 2131362252;
    public static final int right_icon = 2131362253;
    public static final int right_side = 2131362254;
    public static final int rlScreenLayout = 2131362255;
    public static final int rl_banner_root = 2131362256;
    public static final int rl_clear_screen = 2131362257;
    /**
     * root, rootView, root_content and root_layout hold 2131362258 to 2131362261 in that order:
     * the bare stem first as a prefix, then 'V' (86), then '_' (95). root and rootView share a
     * stem but are distinct ids.
     */
    public static final int root = 2131362258;
    public static final int rootView = 2131362259;
    public static final int root_content = 2131362260;
    public static final int root_layout = 2131362261;
    public static final int rtv_msg_tip = 2131362262;
    /**
     * The 11 rv_ fields take the unbroken run 2131362263 to 2131362273.
     */
    public static final int rv_base_list = 2131362263;
    public static final int rv_bottom_layout = 2131362264;
    public static final int rv_exam_history = 2131362265;
    public static final int rv_home_page = 2131362266;
    public static final int rv_partner_children = 2131362267;
    public static final int rv_partner_view = 2131362268;
    public static final int rv_question_answers = 2131362269;
    public static final int rv_solution_children = 2131362270;
    public static final int rv_subject_catalog = 2131362271;
    public static final int rv_subject_menu_catalog = 2131362272;
    public static final int rv_top_layout = 2131362273;
    public static final int save_image_matrix = 2131362274;
    public static final int save_non_transition_alpha = 2131362275;
    public static final int save_scale_type = 2131362276;
    public static final int sb_progress = 2131362277;
    public static final int screen = 2131362278;
    /**
     * scroll, scrollIndicatorDown, scrollIndicatorUp, scrollView and then scrollable follow the
     * same code order: the bare stem first, then 'I' (73), then 'V' (86), and only then the
     * lowercase 'a' (97).
     */
    public static final int scroll = 2131362279;
    public static final int scrollIndicatorDown = 2131362280;
    public static final int scrollIndicatorUp = 2131362281;
    public static final int scrollView = 2131362282;
    public static final int scrollable = 2131362283;
    public static final int search_badge = 2131362284;
    public static final int search_bar = 2131362285;
    public static final int search_button = 2131362286;
    public static final int search_close_btn = 2131362287;
    public static final int search_edit_frame = 2131362288;
    public static final int search_go_btn = 2131362289;
    public static final int search_mag_icon = 2131362290;
    public static final int search_plate = 2131362291;
    public static final int search_src_text = 2131362292;
    public static final int search_voice_btn = 2131362293;
    public static final int second_level_name = 2131362294;
    public static final int select_dialog_listview = 2131362295;
    public static final int selected = 2131362296;
    public static final int shortcut = 2131362297;
    public static final int showCustom = 2131362298;
    public static final int showHome = 2131362299;
    public static final int showTitle = 2131362300;
    public static final int smallLabel = 2131362301;
    public static final int snackbar_action = 2131362302;
    public static final int snackbar_text = 2131362303;
    public static final int snap = 2131362304;
    public static final int snapMargins = 2131362305;
    public static final int spacer = 2131362306;
    public static final int spherical_gl_surface_view = 2131362307;
    public static final int split_action_bar = 2131362308;
    public static final int spread = 2131362309;
    public static final int spread_inside = 2131362310;
    public static final int src_atop = 2131362311;
    public static final int src_in = 2131362312;
    public static final int src_over = 2131362313;
    /**
     * The five srl_classics_ fields take 2131362314 to 2131362318, sorted by their last word.
     */
    public static final int srl_classics_arrow = 2131362314;
    public static final int srl_classics_center = 2131362315;
    public static final int srl_classics_progress = 2131362316;
    public static final int srl_classics_title = 2131362317;
    public static final int srl_classics_update = 2131362318;
    public static final int standard = 2131362319;
    public static final int start = 2131362320;
    public static final int status_bar_latest_event_content = 2131362321;
    public static final int stretch = 2131362322;
    public static final int subject_catalog_fragment = 2131362323;
    public static final int subject_detail_tab_layout = 2131362324;
    public static final int subject_page_banner = 2131362325;
    public static final int submenuarrow = 2131362326;
    public static final int submit_area = 2131362327;
    public static final int surface_container = 2131362328;
    public static final int surface_view = 2131362329;
    public static final int tabMode = 2131362330;
    /**
     * The eight tag_ fields hold 2131362331 to 2131362338. Android's View.setTag(int, Object) and
     * getTag(int) take an int key of this kind, and a value stored under one key is read back only
     * with that same key.
     */
    public static final int tag_accessibility_actions = 2131362331;
    public static final int tag_accessibility_clickable_spans = 2131362332;
    public static final int tag_accessibility_heading = 2131362333;
    public static final int tag_accessibility_pane_title = 2131362334;
    public static final int tag_screen_reader_focusable = 2131362335;
    public static final int tag_transition_group = 2131362336;
    public static final int tag_unhandled_key_event_manager = 2131362337;
    public static final int tag_unhandled_key_listeners = 2131362338;
    public static final int text = 2131362339;
    public static final int text2 = 2131362340;
    public static final int textSpacerNoButtons = 2131362341;
    public static final int textSpacerNoTitle = 2131362342;
    public static final int textStart = 2131362343;
    public static final int textWatcher = 2131362344;
    public static final int text_input_password_toggle = 2131362345;
    public static final int textinput_counter = 2131362346;
    public static final int textinput_error = 2131362347;
    public static final int textinput_helper_text = 2131362348;
    /**
     * textureView (2131362349) and texture_view (2131362350) are neighbours with different values;
     * 'V' (86) is below '_' (95), so the camel-case name comes first.
     */
    public static final int textureView = 2131362349;
    public static final int texture_view = 2131362350;
    public static final int time = 2131362351;
    public static final int title = 2131362352;
    public static final int titleDividerNoCustom = 2131362353;
    public static final int titleView = 2131362354;
    public static final int title_template = 2131362355;
    public static final int top = 2131362356;
    public static final int topPanel = 2131362357;
    public static final int touch_outside = 2131362358;
    public static final int transition_current_scene = 2131362359;
    public static final int transition_layout_save = 2131362360;
    public static final int transition_position = 2131362361;
    public static final int transition_scene_layoutid_cache = 2131362362;
    public static final int transition_transform = 2131362363;
    /**
     * tvTitle is 2131362364, while tv_title is 2131362483, 119 positions later. All 131 tv_
     * fields, from 2131362365 to 2131362495, follow tvTitle because uppercase sorts below the
     * underscore.
     */
    public static final int tvTitle = 2131362364;
    public static final int tv_analysis = 2131362365;
    public static final int tv_answer = 2131362366;
    public static final int tv_back = 2131362367;
    public static final int tv_bottom_model_title = 2131362368;
    public static final int tv_cancel = 2131362369;
    public static final int tv_car_count = 2131362370;
    public static final int tv_check_code = 2131362371;
    public static final int tv_common_text = 2131362372;
    public static final int tv_company_description = 2131362373;
    public static final int tv_company_lable = 2131362374;
    public static final int tv_company_name = 2131362375;
    public static final int tv_confirm = 2131362376;
    public static final int tv_content = 2131362377;
    public static final int tv_current = 2131362378;
    public static final int tv_current_duration = 2131362379;
    public static final int tv_cut_down = 2131362380;
    /**
     * The six tv_dialog_ fields take 2131362381 to 2131362386, with cancel and confirm first and
     * title last in text order.
     */
    public static final int tv_dialog_cancel = 2131362381;
    public static final int tv_dialog_confirm = 2131362382;
    public static final int tv_dialog_content = 2131362383;
    public static final int tv_dialog_img = 2131362384;
    public static final int tv_dialog_sub_content = 2131362385;
    public static final int tv_dialog_title = 2131362386;
    public static final int tv_duration = 2131362387;
    public static final int tv_empty_content = 2131362388;
    public static final int tv_exam_belong = 2131362389;
    public static final int tv_exam_date = 2131362390;
    public static final int tv_exam_detail_answer_time = 2131362391;
    public static final int tv_exam_detail_exam_date = 2131362392;
    public static final int tv_exam_detail_exam_tips = 2131362393;
    public static final int tv_exam_detail_limit_time = 2131362394;
    public static final int tv_exam_detail_passing_score = 2131362395;
    public static final int tv_exam_detail_start = 2131362396;
    public static final int tv_exam_passed = 2131362397;
    public static final int tv_exam_question = 2131362398;
    public static final int tv_exam_result_duration = 2131362399;
    public static final int tv_exam_result_rate = 2131362400;
    public static final int tv_exam_result_score = 2131362401;
    public static final int tv_exam_result_tips = 2131362402;
    public static final int tv_exam_result_total_score = 2131362403;
    public static final int tv_exam_result_view_paper = 2131362404;
    public static final int tv_exam_subject_name = 2131362405;
    public static final int tv_exam_time_tips = 2131362406;
    public static final int tv_exam_unpassed = 2131362407;
    public static final int tv_foot_title = 2131362408;
    public static final int tv_forget_password = 2131362409;
    public static final int tv_get_verify_code = 2131362410;
    public static final int tv_image_name = 2131362411;
    public static final int tv_introduce = 2131362412;
    public static final int tv_key = 2131362413;
    public static final int tv_limit = 2131362414;
    public static final int tv_login_by_password = 2131362415;
    public static final int tv_login_by_phone = 2131362416;
    public static final int tv_message = 2131362417;
    public static final int tv_mine_class_time = 2131362418;
    public static final int tv_mine_last_time = 2131362419;
    public static final int tv_mine_user_company = 2131362420;
    public static final int tv_mine_user_identity_num = 2131362421;
    public static final int tv_mine_user_job = 2131362422;
    public static final int tv_mine_user_mobile = 2131362423;
    public static final int tv_mine_user_name = 2131362424;
    public static final int tv_mine_user_school = 2131362425;
    public static final int tv_model_title = 2131362426;
    public static final int tv_my_question_count = 2131362427;
    public static final int tv_my_question_to_ask = 2131362428;
    public static final int tv_pager_indicator = 2131362429;
    public static final int tv_partner_tips = 2131362430;
    public static final int tv_partner_title = 2131362431;
    public static final int tv_password_page_register = 2131362432;
    public static final int tv_phone_page_register = 2131362433;
    public static final int tv_privacy = 2131362434;
    public static final int tv_progress = 2131362435;
    public static final int tv_prompt = 2131362436;
    /**
     * The eight tv_q_and_a_ fields (2131362437 to 2131362444) put the answer names before the
     * question names because 'a' is below 'q' after the shared prefix. Within each half, a name
     * that is a prefix of another comes first, so _answer comes before _answer_time.
     */
    public static final int tv_q_and_a_answer = 2131362437;
    public static final int tv_q_and_a_answer_time = 2131362438;
    public static final int tv_q_and_a_answer_user_id = 2131362439;
    public static final int tv_q_and_a_answer_user_school = 2131362440;
    public static final int tv_q_and_a_question_description = 2131362441;
    public static final int tv_q_and_a_question_time = 2131362442;
    public static final int tv_q_and_a_question_user_id = 2131362443;
    public static final int tv_q_and_a_question_user_school = 2131362444;
    public static final int tv_question_answers_belong_school_name = 2131362445;
    public static final int tv_question_answers_content = 2131362446;
    public static final int tv_question_answers_count = 2131362447;
    public static final int tv_question_answers_time = 2131362448;
    public static final int tv_question_answers_user_id = 2131362449;
    public static final int tv_question_belong_subject_name = 2131362450;
    public static final int tv_question_content = 2131362451;
    public static final int tv_question_content_length = 2131362452;
    public static final int tv_question_description = 2131362453;
    public static final int tv_question_description_me = 2131362454;
    public static final int tv_question_dialog_close = 2131362455;
    public static final int tv_question_dialog_submit = 2131362456;
    public static final int tv_question_fragment_title = 2131362457;
    public static final int tv_question_submit = 2131362458;
    public static final int tv_question_tag = 2131362459;
    public static final int tv_question_time = 2131362460;
    public static final int tv_question_to_ask = 2131362461;
    public static final int tv_question_user_id = 2131362462;
    public static final int tv_question_view_more = 2131362463;
    public static final int tv_register_check_code = 2131362464;
    public static final int tv_save = 2131362465;
    public static final int tv_score = 2131362466;
    public static final int tv_score_tips = 2131362467;
    public static final int tv_select_photo = 2131362468;
    public static final int tv_solution_title = 2131362469;
    public static final int tv_subject_description = 2131362470;
    public static final int tv_subject_name = 2131362471;
    public static final int tv_subject_state = 2131362472;
    public static final int tv_subject_state_tips = 2131362473;
    public static final int tv_subject_study_situation = 2131362474;
    public static final int tv_tab_title = 2131362475;
    public static final int tv_tag = 2131362476;
    public static final int tv_take_photo = 2131362477;
    public static final int tv_test_times = 2131362478;
    public static final int tv_text = 2131362479;
    public static final int tv_third_tips = 2131362480;
    public static final int tv_third_title_name = 2131362481;
    public static final int tv_tip = 2131362482;
    public static final int tv_title = 2131362483;
    public static final int tv_title_right = 2131362484;
    public static final int tv_to_feedback = 2131362485;
    public static final int tv_to_login = 2131362486;
    public static final int tv_total_duration = 2131362487;
    public static final int tv_user_company = 2131362488;
    public static final int tv_user_identity_num = 2131362489;
    public static final int tv_user_index = 2131362490;
    public static final int tv_user_job = 2131362491;
    public static final int tv_user_name = 2131362492;
    public static final int tv_user_phone = 2131362493;
    public static final int tv_version_name = 2131362494;
    public static final int tv_view_test_paper = 2131362495;
    /**
     * txtBottom, 2131362496, follows the whole tv_ block because 'x' (120) is above 'v' (118), and
     * unchecked follows it at 2131362497.
     */
    public static final int txtBottom = 2131362496;
    public static final int unchecked = 2131362497;
    public static final int uniform = 2131362498;
    public static final int unlabeled = 2131362499;
    public static final int up = 2131362500;
    public static final int useLogo = 2131362501;
    public static final int v_dialog_line = 2131362502;
    public static final int v_marge = 2131362503;
    public static final int video_decoder_gl_surface_view = 2131362504;
    public static final int videoview = 2131362505;
    /**
     * viewPager and viewScreenLine (2131362506, 2131362507) come before view_line (2131362508)
     * because 'P' (80) and 'S' (83) are below '_' (95).
     */
    public static final int viewPager = 2131362506;
    public static final int viewScreenLine = 2131362507;
    public static final int view_line = 2131362508;
    public static final int view_offset_helper = 2131362509;
    public static final int visible = 2131362510;
    public static final int visible_removing_fragment_view_tag = 2131362511;
    public static final int volume_progressbar = 2131362512;
    /**
     * The three vp_ fields hold 2131362513 to 2131362515.
     */
    public static final int vp_exam = 2131362513;
    public static final int vp_home = 2131362514;
    public static final int vp_subject_detail = 2131362515;
    public static final int vs_footer_view = 2131362516;
    public static final int when_playing = 2131362517;
    public static final int withText = 2131362518;
    public static final int wrap = 2131362519;
    public static final int wrap_content = 2131362520;
    public static final int wvContent = 2131362521;
    public static final int xpopup_divider = 2131362522;
    /**
     * zoom ends the table with the highest value, 2131362523, which is 731 above ALT across 732
     * fields. So every int from 2131361792 to 2131362523 inclusive belongs to exactly one field,
     * and no value outside that range belongs to any. All values are positive, so none equals zero
     * or View.NO_ID (-1). The largest is about 16 million below Integer.MAX_VALUE, so adding one
     * to any of them cannot overflow.
     */
    public static final int zoom = 2131362523;
}
