/*
 * Maps names to int constants, two of which the listeners pass to the fragment's
 * findCachedViewById: mIv for the photo view and root for its frame. The rest are plain named
 * values with no methods or state around them. Each field is a public static final int initialised
 * from a literal, so readers get the value inlined at compile time. Names follow ASCII order,
 * uppercase before underscore before lowercase, and the values rise with them.
 */
package app.photoviewer.ui;

/**
 * Declares no constructor and holds only static members.
 */
public final class IdRes {
    /**
     * action0 precedes action_bar because the digit 0 sorts before the underscore.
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
    /**
     * actions follows all the action_ names because the underscore sorts before s.
     */
    public static final int actions = 2131361869;
    public static final int activity_chooser_view_content = 2131361870;
    public static final int add = 2131361871;
    public static final int alertTitle = 2131361872;
    /**
     * Values skip here: alertTitle is 2131361872 and async is 2131361876, so no formula links
     * position to value.
     */
    public static final int async = 2131361876;
    public static final int blocking = 2131361894;
    public static final int bottom = 2131361895;
    public static final int buttonPanel = 2131361916;
    public static final int cancel_action = 2131361918;
    public static final int checkbox = 2131361928;
    public static final int chronometer = 2131361930;
    public static final int content = 2131361938;
    public static final int contentPanel = 2131361939;
    public static final int custom = 2131361942;
    public static final int customPanel = 2131361943;
    public static final int decor_content_parent = 2131361945;
    public static final int default_activity_button = 2131361946;
    public static final int edit_query = 2131361960;
    public static final int end = 2131361962;
    public static final int end_padder = 2131361963;
    /**
     * The values jump from 2131361963 for end_padder to 2131362038 here, a gap of 75.
     */
    public static final int expand_activities_button = 2131362038;
    public static final int expanded_menu = 2131362039;
    public static final int forever = 2131362054;
    public static final int group_divider = 2131362063;
    public static final int home = 2131362066;
    public static final int icon = 2131362072;
    public static final int icon_group = 2131362073;
    public static final int image = 2131362075;
    public static final int info = 2131362079;
    public static final int italic = 2131362081;
    public static final int left = 2131362132;
    public static final int line1 = 2131362184;
    public static final int line3 = 2131362185;
    /**
     * listMode sorts before list_item because uppercase M comes before the underscore in ASCII.
     */
    public static final int listMode = 2131362188;
    public static final int list_item = 2131362189;
    /**
     * Read by both listeners with findCachedViewById; the result is cast to PhotoView, which
     * panning, scaling and click forwarding rely on.
     */
    public static final int mIv = 2131362203;
    /**
     * mLookPicVP stays next to mIv, both ahead of media_actions, because uppercase letters sort
     * before lowercase ones.
     */
    public static final int mLookPicVP = 2131362204;
    public static final int media_actions = 2131362208;
    public static final int message = 2131362210;
    public static final int multiply = 2131362215;
    public static final int none = 2131362218;
    public static final int normal = 2131362219;
    public static final int notification_background = 2131362220;
    public static final int notification_main_column = 2131362221;
    public static final int notification_main_column_container = 2131362222;
    public static final int parentPanel = 2131362235;
    public static final int progress_circular = 2131362243;
    public static final int progress_horizontal = 2131362244;
    public static final int radio = 2131362245;
    public static final int right = 2131362252;
    public static final int right_icon = 2131362253;
    public static final int right_side = 2131362254;
    /**
     * PhotoDragListener looks this up and casts it to FrameLayout, then sets the alpha of its
     * background drawable on every drag.
     */
    public static final int root = 2131362258;
    public static final int screen = 2131362278;
    public static final int scrollIndicatorDown = 2131362280;
    public static final int scrollIndicatorUp = 2131362281;
    public static final int scrollView = 2131362282;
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
    public static final int select_dialog_listview = 2131362295;
    public static final int shortcut = 2131362297;
    public static final int spacer = 2131362306;
    public static final int split_action_bar = 2131362308;
    public static final int src_atop = 2131362311;
    public static final int src_in = 2131362312;
    public static final int src_over = 2131362313;
    public static final int start = 2131362320;
    public static final int status_bar_latest_event_content = 2131362321;
    public static final int submenuarrow = 2131362326;
    public static final int submit_area = 2131362327;
    public static final int tabMode = 2131362330;
    public static final int tag_transition_group = 2131362336;
    public static final int tag_unhandled_key_event_manager = 2131362337;
    public static final int tag_unhandled_key_listeners = 2131362338;
    public static final int text = 2131362339;
    /**
     * text2 and textSpacerNoButtons follow text in that order: a prefix comes first, and the digit
     * 2 sorts before uppercase S.
     */
    public static final int text2 = 2131362340;
    public static final int textSpacerNoButtons = 2131362341;
    public static final int textSpacerNoTitle = 2131362342;
    public static final int time = 2131362351;
    public static final int title = 2131362352;
    /**
     * titleDividerNoCustom comes before title_template for the same reason: uppercase D sorts
     * before the underscore.
     */
    public static final int titleDividerNoCustom = 2131362353;
    public static final int title_template = 2131362355;
    public static final int top = 2131362356;
    public static final int topPanel = 2131362357;
    /**
     * uniform, at 2131362498, is 141 above topPanel, the widest gap in this list.
     */
    public static final int uniform = 2131362498;
    public static final int up = 2131362500;
    /**
     * wrap_content is the last and highest value, 2131362520.
     */
    public static final int wrap_content = 2131362520;
}
