/*
 * Maps each string name to a fixed int key, with one public static final field per name and no
 * other state or behaviour. All but two fields are initialized in place with literal values, which
 * makes them compile-time constants that other classes copy into their own code when compiled. The
 * two fields declared with no initializer, pcl_list_mark_new and teaser_circle_text, get their
 * values from the static block instead. Those two are read from this class at run time, and only
 * after it has been initialized. Across the whole list each value is distinct, and the values rise
 * in the same order as the names.
 */
package com.meltarix.android.pcl;

/**
 * Fields are grouped by name prefix only through alphabetical order, with no nested structure, so
 * a lookup is always a plain static field read. A new entry keeps the ordering only if its value
 * lies between the values of its alphabetical neighbours.
 */
public final class R$string {
    /**
     * The abc_ entries run without gaps from 2131951630 to 2131951656, one step per field. Their
     * count is 2131951656 − 2131951630 + 1 = 27, which matches the 27 declarations in this group.
     */
    public static final int abc_action_bar_home_description = 2131951630;
    public static final int abc_action_bar_up_description = 2131951631;
    public static final int abc_action_menu_overflow_description = 2131951632;
    public static final int abc_action_mode_done = 2131951633;
    public static final int abc_activity_chooser_view_see_all = 2131951634;
    public static final int abc_activitychooserview_choose_application = 2131951635;
    public static final int abc_capital_off = 2131951636;
    public static final int abc_capital_on = 2131951637;
    public static final int abc_menu_alt_shortcut_label = 2131951638;
    public static final int abc_menu_ctrl_shortcut_label = 2131951639;
    public static final int abc_menu_delete_shortcut_label = 2131951640;
    public static final int abc_menu_enter_shortcut_label = 2131951641;
    public static final int abc_menu_function_shortcut_label = 2131951642;
    public static final int abc_menu_meta_shortcut_label = 2131951643;
    public static final int abc_menu_shift_shortcut_label = 2131951644;
    public static final int abc_menu_space_shortcut_label = 2131951645;
    public static final int abc_menu_sym_shortcut_label = 2131951646;
    public static final int abc_prepend_shortcut_label = 2131951647;
    public static final int abc_search_hint = 2131951648;
    public static final int abc_searchview_description_clear = 2131951649;
    public static final int abc_searchview_description_query = 2131951650;
    public static final int abc_searchview_description_search = 2131951651;
    public static final int abc_searchview_description_submit = 2131951652;
    public static final int abc_searchview_description_voice = 2131951653;
    public static final int abc_shareactionprovider_share_with = 2131951654;
    public static final int abc_shareactionprovider_share_with_application = 2131951655;
    public static final int abc_toolbar_collapse_description = 2131951656;
    /**
     * The step from abc_toolbar_collapse_description at 2131951656 to alert_abort at 2131951780
     * skips 123 values. Gaps like this appear throughout, so neighbouring names do not imply
     * neighbouring values, and no code should derive one key from another by adding an offset.
     */
    public static final int alert_abort = 2131951780;
    public static final int alert_error_2fa_account_mismatch = 2131951781;
    public static final int alert_error_login_generic = 2131951782;
    public static final int alert_text_connection_unsuccessful = 2131951783;
    public static final int alert_text_login_failed = 2131951784;
    public static final int alert_title_login_failed = 2131951785;
    /**
     * Three androidx_ entries take 2131951789 to 2131951791 in a row. As with every initialized
     * field here, a change to one of these literals reaches callers only when those callers are
     * recompiled, because the compiler copies the constant value instead of reading the field.
     */
    public static final int androidx_compose_foundation_autofill = 2131951789;
    public static final int androidx_compose_ui_autofill = 2131951790;
    public static final int androidx_startup = 2131951791;
    /**
     * This field and the others whose names end in _behavior are plain int keys like the rest;
     * this class attaches no meaning to the suffix. The others are bottom_sheet_behavior,
     * fab_transformation_scrim_behavior, fab_transformation_sheet_behavior,
     * hide_bottom_view_on_scroll_behavior, searchbar_scrolling_view_behavior and
     * side_sheet_behavior.
     */
    public static final int appbar_scrolling_view_behavior = 2131951826;
    public static final int bottom_sheet_behavior = 2131951863;
    public static final int bottomsheet_action_collapse = 2131951867;
    public static final int bottomsheet_action_expand = 2131951868;
    public static final int bottomsheet_action_expand_halfway = 2131951869;
    public static final int bottomsheet_drag_handle_content_description = 2131951870;
    /**
     * The seven call_notification_ keys are consecutive, 2131951888 through 2131951894.
     */
    public static final int call_notification_answer_action = 2131951888;
    public static final int call_notification_answer_video_action = 2131951889;
    public static final int call_notification_decline_action = 2131951890;
    public static final int call_notification_hang_up_action = 2131951891;
    public static final int call_notification_incoming_text = 2131951892;
    public static final int call_notification_ongoing_text = 2131951893;
    public static final int call_notification_screening_text = 2131951894;
    /**
     * The character_counter_ keys take 2131951956 to 2131951958, and
     * clear_text_end_icon_content_description follows at 2131951960. The value 2131951959 does not
     * appear in this class, one of the small gaps inside an alphabetical run.
     */
    public static final int character_counter_content_description = 2131951956;
    public static final int character_counter_overflowed_content_description = 2131951957;
    public static final int character_counter_pattern = 2131951958;
    public static final int clear_text_end_icon_content_description = 2131951960;
    /**
     * close (2131951961) and close_drawer (2131951963) also leave one value out between them, so
     * even names that sort next to each other can be two apart.
     */
    public static final int close = 2131951961;
    public static final int close_drawer = 2131951963;
    public static final int close_sheet = 2131951964;
    /**
     * copy jumps to 2131952790, 826 above close_sheet at 2131951964, which is the largest single
     * step in the list. The ascending order still holds across it.
     */
    public static final int copy = 2131952790;
    public static final int copy_toast_msg = 2131952793;
    public static final int default_error_message = 2131952806;
    public static final int default_popup_window_title = 2131952810;
    public static final int dropdown_menu = 2131952849;
    public static final int error_a11y_label = 2131952906;
    public static final int error_icon_content_description = 2131952907;
    /**
     * error_ott_jump is 2131952914, seven above error_icon_content_description at 2131952907, so
     * the error_ group is not contiguous either.
     */
    public static final int error_ott_jump = 2131952914;
    public static final int expand_button_title = 2131952961;
    public static final int exposed_dropdown_menu_content_description = 2131952962;
    public static final int fab_transformation_scrim_behavior = 2131952964;
    public static final int fab_transformation_sheet_behavior = 2131952965;
    /**
     * The three fallback_menu_item_ keys are consecutive from 2131952966 to 2131952968.
     */
    public static final int fallback_menu_item_copy_link = 2131952966;
    public static final int fallback_menu_item_open_in_browser = 2131952967;
    public static final int fallback_menu_item_share_link = 2131952968;
    /**
     * hello at 2131953060 follows fallback_menu_item_share_link at 2131952968, a step of 92.
     */
    public static final int hello = 2131953060;
    public static final int hide_bottom_view_on_scroll_behavior = 2131953066;
    public static final int icon_content_description = 2131953103;
    public static final int in_progress = 2131953108;
    public static final int indeterminate = 2131953109;
    public static final int item_view_role_description = 2131953115;
    /**
     * The 17 m3_ keys run unbroken from 2131953162 to 2131953178 and continue directly into the
     * m3c_ keys, which start at 2131953179. Sorting these entries by name or by value gives the
     * same order.
     */
    public static final int m3_exceed_max_badge_text_suffix = 2131953162;
    public static final int m3_loading_indicator_content_description = 2131953163;
    public static final int m3_ref_typeface_brand_medium = 2131953164;
    public static final int m3_ref_typeface_brand_regular = 2131953165;
    public static final int m3_ref_typeface_plain_medium = 2131953166;
    public static final int m3_ref_typeface_plain_regular = 2131953167;
    public static final int m3_sys_motion_easing_emphasized = 2131953168;
    public static final int m3_sys_motion_easing_emphasized_accelerate = 2131953169;
    public static final int m3_sys_motion_easing_emphasized_decelerate = 2131953170;
    public static final int m3_sys_motion_easing_emphasized_path_data = 2131953171;
    public static final int m3_sys_motion_easing_legacy = 2131953172;
    public static final int m3_sys_motion_easing_legacy_accelerate = 2131953173;
    public static final int m3_sys_motion_easing_legacy_decelerate = 2131953174;
    public static final int m3_sys_motion_easing_linear = 2131953175;
    public static final int m3_sys_motion_easing_standard = 2131953176;
    public static final int m3_sys_motion_easing_standard_accelerate = 2131953177;
    public static final int m3_sys_motion_easing_standard_decelerate = 2131953178;
    /**
     * The m3c_ run covers 2131953179 to 2131953249 with no gaps. That is 2131953249 − 2131953179 +
     * 1 = 71 keys, one per declaration in this group, which makes it the longest contiguous block
     * in the class.
     */
    public static final int m3c_bottom_sheet_collapse_description = 2131953179;
    public static final int m3c_bottom_sheet_dismiss_description = 2131953180;
    public static final int m3c_bottom_sheet_drag_handle_description = 2131953181;
    public static final int m3c_bottom_sheet_expand_description = 2131953182;
    public static final int m3c_bottom_sheet_pane_title = 2131953183;
    public static final int m3c_button_group_more_options = 2131953184;
    public static final int m3c_date_input_headline = 2131953185;
    public static final int m3c_date_input_headline_description = 2131953186;
    public static final int m3c_date_input_invalid_for_pattern = 2131953187;
    public static final int m3c_date_input_invalid_not_allowed = 2131953188;
    public static final int m3c_date_input_invalid_year_range = 2131953189;
    public static final int m3c_date_input_label = 2131953190;
    public static final int m3c_date_input_no_input_description = 2131953191;
    public static final int m3c_date_input_title = 2131953192;
    public static final int m3c_date_picker_headline = 2131953193;
    public static final int m3c_date_picker_headline_description = 2131953194;
    public static final int m3c_date_picker_navigate_to_year_description = 2131953195;
    public static final int m3c_date_picker_no_selection_description = 2131953196;
    public static final int m3c_date_picker_scroll_to_earlier_years = 2131953197;
    public static final int m3c_date_picker_scroll_to_later_years = 2131953198;
    public static final int m3c_date_picker_switch_to_calendar_mode = 2131953199;
    public static final int m3c_date_picker_switch_to_day_selection = 2131953200;
    public static final int m3c_date_picker_switch_to_input_mode = 2131953201;
    public static final int m3c_date_picker_switch_to_next_month = 2131953202;
    public static final int m3c_date_picker_switch_to_previous_month = 2131953203;
    public static final int m3c_date_picker_switch_to_year_selection = 2131953204;
    public static final int m3c_date_picker_title = 2131953205;
    public static final int m3c_date_picker_today_description = 2131953206;
    public static final int m3c_date_picker_year_picker_pane_title = 2131953207;
    public static final int m3c_date_range_input_invalid_range_input = 2131953208;
    public static final int m3c_date_range_input_title = 2131953209;
    public static final int m3c_date_range_picker_day_in_range = 2131953210;
    public static final int m3c_date_range_picker_end_headline = 2131953211;
    public static final int m3c_date_range_picker_scroll_to_next_month = 2131953212;
    public static final int m3c_date_range_picker_scroll_to_previous_month = 2131953213;
    public static final int m3c_date_range_picker_start_headline = 2131953214;
    public static final int m3c_date_range_picker_title = 2131953215;
    public static final int m3c_dialog = 2131953216;
    public static final int m3c_dropdown_menu_collapsed = 2131953217;
    public static final int m3c_dropdown_menu_expanded = 2131953218;
    public static final int m3c_dropdown_menu_toggle = 2131953219;
    public static final int m3c_floating_toolbar_collapse = 2131953220;
    public static final int m3c_floating_toolbar_expand = 2131953221;
    public static final int m3c_floating_toolbar_more_options = 2131953222;
    public static final int m3c_search_bar_search = 2131953223;
    public static final int m3c_snackbar_dismiss = 2131953224;
    public static final int m3c_snackbar_pane_title = 2131953225;
    public static final int m3c_suggestions_available = 2131953226;
    public static final int m3c_time_input_dialog_title = 2131953227;
    public static final int m3c_time_picker_am = 2131953228;
    public static final int m3c_time_picker_dialog_title = 2131953229;
    public static final int m3c_time_picker_hour = 2131953230;
    public static final int m3c_time_picker_hour_24h_suffix = 2131953231;
    public static final int m3c_time_picker_hour_error = 2131953232;
    public static final int m3c_time_picker_hour_error_24h = 2131953233;
    public static final int m3c_time_picker_hour_selection = 2131953234;
    public static final int m3c_time_picker_hour_suffix = 2131953235;
    public static final int m3c_time_picker_hour_text_field = 2131953236;
    public static final int m3c_time_picker_minute = 2131953237;
    public static final int m3c_time_picker_minute_error = 2131953238;
    public static final int m3c_time_picker_minute_selection = 2131953239;
    public static final int m3c_time_picker_minute_suffix = 2131953240;
    public static final int m3c_time_picker_minute_text_field = 2131953241;
    public static final int m3c_time_picker_period_toggle_description = 2131953242;
    public static final int m3c_time_picker_pm = 2131953243;
    public static final int m3c_time_picker_toggle_keyboard = 2131953244;
    public static final int m3c_time_picker_toggle_touch = 2131953245;
    public static final int m3c_tooltip_long_press_label = 2131953246;
    public static final int m3c_tooltip_pane_description = 2131953247;
    public static final int m3c_wide_navigation_rail_close_rail = 2131953248;
    public static final int m3c_wide_navigation_rail_pane_title = 2131953249;
    /**
     * The material_ keys start at 2131953292, after a gap of 42 values following
     * m3c_wide_navigation_rail_pane_title, and run to 2131953313. mc2_snackbar_pane_title takes
     * the next value, 2131953314.
     */
    public static final int material_clock_display_divider = 2131953292;
    public static final int material_clock_toggle_content_description = 2131953293;
    public static final int material_hour_24h_suffix = 2131953294;
    public static final int material_hour_selection = 2131953295;
    public static final int material_hour_suffix = 2131953296;
    public static final int material_minute_selection = 2131953297;
    public static final int material_minute_suffix = 2131953298;
    public static final int material_motion_easing_accelerated = 2131953299;
    public static final int material_motion_easing_decelerated = 2131953300;
    public static final int material_motion_easing_emphasized = 2131953301;
    public static final int material_motion_easing_linear = 2131953302;
    public static final int material_motion_easing_standard = 2131953303;
    public static final int material_slider_range_end = 2131953304;
    public static final int material_slider_range_start = 2131953305;
    public static final int material_slider_value = 2131953306;
    public static final int material_timepicker_am = 2131953307;
    public static final int material_timepicker_clock_mode_description = 2131953308;
    public static final int material_timepicker_hour = 2131953309;
    public static final int material_timepicker_minute = 2131953310;
    public static final int material_timepicker_pm = 2131953311;
    public static final int material_timepicker_select_time = 2131953312;
    public static final int material_timepicker_text_input_mode_description = 2131953313;
    public static final int mc2_snackbar_pane_title = 2131953314;
    /**
     * mobile_context_path, at 2131953391, is the last field initialized before the static block.
     * Its placement has no effect on initialization order, because every field with a literal
     * initializer is a constant and already holds its value before any static block runs.
     */
    public static final int mobile_context_path = 2131953391;

    static {
        // Assigning a blank static final by simple name before its declaration is allowed, because
        // a forward reference is only forbidden when the field is read. Each of the two blank
        // finals must be assigned exactly once here, so deleting a line or adding a second
        // assignment makes the class fail to compile. teaser_circle_text gets 2131953918, between
        // tab at 2131953917 and template_percent at 2131953919, which keeps the ascending order.
        teaser_circle_text = 2131953918;
        // pcl_list_mark_new gets 2131953585, one above path_password_strike_through at 2131953584
        // and below preference_copied at 2131953601, matching its alphabetical slot. Because its
        // value comes from this block, the field is not a constant expression, so it cannot label
        // a switch case or fill an annotation element. Each use reads the field at run time, which
        // triggers initialization of this class.
        pcl_list_mark_new = 2131953585;
    }

    /**
     * The mtrl_ keys are consecutive from 2131953445 to 2131953510: 66 values, one field each.
     */
    public static final int mtrl_badge_numberless_content_description = 2131953445;
    public static final int mtrl_button_collapsed_content_description = 2131953446;
    public static final int mtrl_button_expanded_content_description = 2131953447;
    public static final int mtrl_checkbox_button_icon_path_checked = 2131953448;
    public static final int mtrl_checkbox_button_icon_path_group_name = 2131953449;
    public static final int mtrl_checkbox_button_icon_path_indeterminate = 2131953450;
    public static final int mtrl_checkbox_button_icon_path_name = 2131953451;
    public static final int mtrl_checkbox_button_path_checked = 2131953452;
    public static final int mtrl_checkbox_button_path_group_name = 2131953453;
    public static final int mtrl_checkbox_button_path_name = 2131953454;
    public static final int mtrl_checkbox_button_path_unchecked = 2131953455;
    public static final int mtrl_checkbox_state_description_checked = 2131953456;
    public static final int mtrl_checkbox_state_description_indeterminate = 2131953457;
    public static final int mtrl_checkbox_state_description_unchecked = 2131953458;
    public static final int mtrl_chip_close_icon_content_description = 2131953459;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131953460;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131953461;
    public static final int mtrl_picker_a11y_next_month = 2131953462;
    public static final int mtrl_picker_a11y_prev_month = 2131953463;
    public static final int mtrl_picker_announce_current_range_selection = 2131953464;
    public static final int mtrl_picker_announce_current_selection = 2131953465;
    public static final int mtrl_picker_announce_current_selection_none = 2131953466;
    public static final int mtrl_picker_cancel = 2131953467;
    public static final int mtrl_picker_confirm = 2131953468;
    public static final int mtrl_picker_date_header_selected = 2131953469;
    public static final int mtrl_picker_date_header_title = 2131953470;
    public static final int mtrl_picker_date_header_unselected = 2131953471;
    public static final int mtrl_picker_day_of_week_column_header = 2131953472;
    public static final int mtrl_picker_end_date_description = 2131953473;
    public static final int mtrl_picker_invalid_format = 2131953474;
    public static final int mtrl_picker_invalid_format_example = 2131953475;
    public static final int mtrl_picker_invalid_format_use = 2131953476;
    public static final int mtrl_picker_invalid_range = 2131953477;
    public static final int mtrl_picker_navigate_to_current_year_description = 2131953478;
    public static final int mtrl_picker_navigate_to_year_description = 2131953479;
    public static final int mtrl_picker_out_of_range = 2131953480;
    public static final int mtrl_picker_range_header_only_end_selected = 2131953481;
    public static final int mtrl_picker_range_header_only_start_selected = 2131953482;
    public static final int mtrl_picker_range_header_selected = 2131953483;
    public static final int mtrl_picker_range_header_title = 2131953484;
    public static final int mtrl_picker_range_header_unselected = 2131953485;
    public static final int mtrl_picker_save = 2131953486;
    public static final int mtrl_picker_start_date_description = 2131953487;
    public static final int mtrl_picker_text_input_date_hint = 2131953488;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131953489;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131953490;
    public static final int mtrl_picker_text_input_day_abbr = 2131953491;
    public static final int mtrl_picker_text_input_month_abbr = 2131953492;
    public static final int mtrl_picker_text_input_year_abbr = 2131953493;
    public static final int mtrl_picker_today_description = 2131953494;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131953495;
    public static final int mtrl_picker_toggle_to_day_selection = 2131953496;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131953497;
    public static final int mtrl_picker_toggle_to_year_selection = 2131953498;
    public static final int mtrl_picker_toggled_to_day_selection = 2131953499;
    public static final int mtrl_picker_toggled_to_year_selection = 2131953500;
    /**
     * The mtrl_switch_ keys end at 2131953508. The mtrl_timepicker_ pair then takes the last two
     * values of the block, 2131953509 and 2131953510.
     */
    public static final int mtrl_switch_thumb_group_name = 2131953501;
    public static final int mtrl_switch_thumb_path_checked = 2131953502;
    public static final int mtrl_switch_thumb_path_morphing = 2131953503;
    public static final int mtrl_switch_thumb_path_name = 2131953504;
    public static final int mtrl_switch_thumb_path_pressed = 2131953505;
    public static final int mtrl_switch_thumb_path_unchecked = 2131953506;
    public static final int mtrl_switch_track_decoration_path = 2131953507;
    public static final int mtrl_switch_track_path = 2131953508;
    public static final int mtrl_timepicker_cancel = 2131953509;
    public static final int mtrl_timepicker_confirm = 2131953510;
    /**
     * The nav_rail_ keys resume at 2131953527, after a gap of 16 values past the end of the mtrl_
     * run.
     */
    public static final int nav_rail_collapsed_a11y_label = 2131953527;
    public static final int nav_rail_expanded_a11y_label = 2131953528;
    public static final int navigation_menu = 2131953532;
    public static final int not_selected = 2131953549;
    public static final int not_set = 2131953550;
    public static final int password_toggle_content_description = 2131953580;
    /**
     * The path_password_ keys take 2131953581 to 2131953584, directly after
     * password_toggle_content_description at 2131953580.
     */
    public static final int path_password_eye = 2131953581;
    public static final int path_password_eye_mask_strike_through = 2131953582;
    public static final int path_password_eye_mask_visible = 2131953583;
    public static final int path_password_strike_through = 2131953584;
    /**
     * Declared with no initializer, so it is a blank final whose value, 2131953585, is supplied by
     * the static block. Adding a literal initializer here would conflict with that assignment and
     * fail to compile.
     */
    public static final int pcl_list_mark_new;
    /**
     * preference_copied, at 2131953601, is 16 above pcl_list_mark_new, so the order still rises
     * across the blank final and its constant neighbours.
     */
    public static final int preference_copied = 2131953601;
    public static final int range_end = 2131953656;
    public static final int range_start = 2131953657;
    public static final int restfs_auto_backup_api_key = 2131953680;
    public static final int search_menu_title = 2131953683;
    public static final int searchbar_scrolling_view_behavior = 2131953685;
    /**
     * The searchview_ keys take 2131953686 and 2131953687, right after
     * searchbar_scrolling_view_behavior at 2131953685. search_menu_title, at 2131953683, sits two
     * below that.
     */
    public static final int searchview_clear_text_content_description = 2131953686;
    public static final int searchview_navigation_content_description = 2131953687;
    public static final int selected = 2131953699;
    public static final int side_sheet_accessibility_pane_title = 2131953729;
    public static final int side_sheet_behavior = 2131953730;
    public static final int snackbar_pane_title = 2131953875;
    /**
     * The three state_ keys are consecutive from 2131953899 to 2131953901.
     */
    public static final int state_empty = 2131953899;
    public static final int state_off = 2131953900;
    public static final int state_on = 2131953901;
    public static final int status_bar_notification_info_overflow = 2131953903;
    public static final int summary_collapsed_preference_list = 2131953908;
    public static final int switch_role = 2131953910;
    public static final int tab = 2131953917;
    /**
     * A blank final like pcl_list_mark_new: its value, 2131953918, comes only from the static
     * block. Code compiled against this class therefore reads it at run time instead of carrying a
     * copy.
     */
    public static final int teaser_circle_text;
    public static final int template_percent = 2131953919;
    public static final int tooltip_description = 2131953941;
    public static final int tooltip_label = 2131953942;
    /**
     * two_args_string at 2131953960 and the v7_preference_ pair at 2131953989 and 2131953990
     * continue the rise, with gaps of 17 and 28 values.
     */
    public static final int two_args_string = 2131953960;
    public static final int v7_preference_off = 2131953989;
    public static final int v7_preference_on = 2131953990;
    /**
     * The two xuiapp keys, 2131954033 and 2131954034, are the largest values here, and xuiapp
     * sorts before xuiapp_feature_special by both name and value.
     */
    public static final int xuiapp = 2131954033;
    public static final int xuiapp_feature_special = 2131954034;
}
