/*
 * Holds a flat table of named int constants in a final class with no methods, so other code reads
 * them as static fields such as R$drawable.abc_vector_test. Every field except
 * logo_play_prism_24dp has a constant initializer, which makes it a compile-time constant that the
 * Java compiler copies into any class reading it. logo_play_prism_24dp is a blank final set once
 * in the static initializer, so readers fetch it at run time after class initialization. Values
 * rise with declaration order across the initialized fields, and no two shown values are equal.
 */
package com.google.android.play.core.hsdp;

/**
 * Declared final, so it cannot be subclassed. With no constructor written, Java supplies a public
 * no-argument one, but an instance carries no state because every field is static, so access goes
 * through the class name.
 */
public final class R$drawable {
    /**
     * A blank final: without the assignment in the static block the class would not compile, and a
     * second assignment there would also fail. Because it is not a constant expression, it cannot
     * appear as a case label in a switch. Code compiled against this class reads its current value
     * at run time rather than a copy fixed at compile time. Its value, 2131231798, falls between
     * ic_search_black_24 (2131231700) and m3_avd_hide_password (2131231801), so it duplicates no
     * other field.
     */
    public static final int logo_play_prism_24dp;
    /**
     * From here on each field is a compile-time constant, so editing a value affects only classes
     * recompiled against it; classes compiled earlier keep the old inlined number. This opening
     * run steps by one with no gap through 79 fields, from 2131230844 here to 2131230922 at
     * abc_vector_test.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230844;
    public static final int abc_action_bar_item_background_material = 2131230845;
    public static final int abc_btn_borderless_material = 2131230846;
    public static final int abc_btn_check_material = 2131230847;
    public static final int abc_btn_check_material_anim = 2131230848;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230849;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230850;
    public static final int abc_btn_colored_material = 2131230851;
    public static final int abc_btn_default_mtrl_shape = 2131230852;
    public static final int abc_btn_radio_material = 2131230853;
    public static final int abc_btn_radio_material_anim = 2131230854;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230855;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230856;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230857;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230858;
    public static final int abc_cab_background_internal_bg = 2131230859;
    public static final int abc_cab_background_top_material = 2131230860;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230861;
    public static final int abc_control_background_material = 2131230862;
    public static final int abc_dialog_material_background = 2131230863;
    public static final int abc_edit_text_material = 2131230864;
    public static final int abc_ic_ab_back_material = 2131230865;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230866;
    public static final int abc_ic_clear_material = 2131230867;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230868;
    public static final int abc_ic_go_search_api_material = 2131230869;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230870;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230871;
    public static final int abc_ic_menu_overflow_material = 2131230872;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230873;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230874;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230875;
    public static final int abc_ic_search_api_material = 2131230876;
    public static final int abc_ic_voice_search_api_material = 2131230877;
    public static final int abc_item_background_holo_dark = 2131230878;
    public static final int abc_item_background_holo_light = 2131230879;
    public static final int abc_list_divider_material = 2131230880;
    public static final int abc_list_divider_mtrl_alpha = 2131230881;
    public static final int abc_list_focused_holo = 2131230882;
    public static final int abc_list_longpressed_holo = 2131230883;
    public static final int abc_list_pressed_holo_dark = 2131230884;
    public static final int abc_list_pressed_holo_light = 2131230885;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230886;
    public static final int abc_list_selector_background_transition_holo_light = 2131230887;
    public static final int abc_list_selector_disabled_holo_dark = 2131230888;
    public static final int abc_list_selector_disabled_holo_light = 2131230889;
    public static final int abc_list_selector_holo_dark = 2131230890;
    public static final int abc_list_selector_holo_light = 2131230891;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230892;
    public static final int abc_popup_background_mtrl_mult = 2131230893;
    public static final int abc_ratingbar_indicator_material = 2131230894;
    public static final int abc_ratingbar_material = 2131230895;
    public static final int abc_ratingbar_small_material = 2131230896;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230897;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230898;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230899;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230900;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230901;
    public static final int abc_seekbar_thumb_material = 2131230902;
    public static final int abc_seekbar_tick_mark_material = 2131230903;
    public static final int abc_seekbar_track_material = 2131230904;
    public static final int abc_spinner_mtrl_am_alpha = 2131230905;
    public static final int abc_spinner_textfield_background_material = 2131230906;
    public static final int abc_star_black_48dp = 2131230907;
    public static final int abc_star_half_black_48dp = 2131230908;
    public static final int abc_switch_thumb_material = 2131230909;
    public static final int abc_switch_track_mtrl_alpha = 2131230910;
    public static final int abc_tab_indicator_material = 2131230911;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230912;
    public static final int abc_text_cursor_material = 2131230913;
    public static final int abc_text_select_handle_left_mtrl = 2131230914;
    public static final int abc_text_select_handle_middle_mtrl = 2131230915;
    public static final int abc_text_select_handle_right_mtrl = 2131230916;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230917;
    public static final int abc_textfield_default_mtrl_alpha = 2131230918;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230919;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230920;
    public static final int abc_textfield_search_material = 2131230921;
    public static final int abc_vector_test = 2131230922;
    /**
     * The sequence jumps here from 2131230922 to 2131230957, a difference of 35, so the values are
     * ordered but not contiguous. Computing one constant by adding an offset to another only holds
     * inside an unbroken run, not across a jump like this.
     */
    public static final int avd_hide_password = 2131230957;
    public static final int avd_show_password = 2131230958;
    /**
     * Eight consecutive values, 2131230981 through 2131230988, end with
     * btn_radio_on_to_off_mtrl_animation, and the next field jumps to 2131231301 at
     * design_fab_background.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230981;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230982;
    public static final int btn_checkbox_unchecked_mtrl = 2131230983;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230984;
    public static final int btn_radio_off_mtrl = 2131230985;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230986;
    public static final int btn_radio_on_mtrl = 2131230987;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230988;
    public static final int design_fab_background = 2131231301;
    public static final int design_ic_visibility = 2131231302;
    public static final int design_ic_visibility_off = 2131231303;
    public static final int design_password_eye = 2131231304;
    public static final int design_snackbar_background = 2131231305;
    public static final int ic_arrow_back_black_24 = 2131231386;
    /**
     * ic_call_answer through ic_call_decline_low run from 2131231395 to 2131231400, six fields in
     * a row with no gap, before ic_clear_black_24 resumes at 2131231407.
     */
    public static final int ic_call_answer = 2131231395;
    public static final int ic_call_answer_low = 2131231396;
    public static final int ic_call_answer_video = 2131231397;
    public static final int ic_call_answer_video_low = 2131231398;
    public static final int ic_call_decline = 2131231399;
    public static final int ic_call_decline_low = 2131231400;
    public static final int ic_clear_black_24 = 2131231407;
    public static final int ic_clock_black_24dp = 2131231408;
    public static final int ic_expand_less_22px = 2131231425;
    public static final int ic_expand_more_22px = 2131231426;
    public static final int ic_keyboard_black_24dp = 2131231478;
    public static final int ic_m3_chip_check = 2131231493;
    public static final int ic_m3_chip_checked_circle = 2131231494;
    public static final int ic_m3_chip_close = 2131231495;
    /**
     * After ic_m3_chip_close at 2131231495 the next value is 2131231667, so the 171 numbers in
     * between have no field in this class.
     */
    public static final int ic_mtrl_arrow_circle = 2131231667;
    public static final int ic_mtrl_checked_circle = 2131231668;
    public static final int ic_mtrl_chip_checked_black = 2131231669;
    public static final int ic_mtrl_chip_checked_circle = 2131231670;
    public static final int ic_mtrl_chip_close_circle = 2131231671;
    public static final int ic_search_black_24 = 2131231700;
    /**
     * m3_avd_hide_password through m3_tabs_transparent_background span 2131231801 to 2131231812,
     * twelve consecutive values.
     */
    public static final int m3_avd_hide_password = 2131231801;
    public static final int m3_avd_show_password = 2131231802;
    public static final int m3_bottom_sheet_drag_handle = 2131231803;
    public static final int m3_password_eye = 2131231804;
    public static final int m3_popupmenu_background_overlay = 2131231805;
    public static final int m3_radiobutton_ripple = 2131231806;
    public static final int m3_selection_control_ripple = 2131231807;
    public static final int m3_split_button_chevron_avd = 2131231808;
    public static final int m3_tabs_background = 2131231809;
    public static final int m3_tabs_line_indicator = 2131231810;
    public static final int m3_tabs_rounded_line_indicator = 2131231811;
    public static final int m3_tabs_transparent_background = 2131231812;
    /**
     * material_cursor_drawable opens a run of ten values, 2131231847 to 2131231856, after a jump
     * of 35 from 2131231812.
     */
    public static final int material_cursor_drawable = 2131231847;
    public static final int material_ic_calendar_black_24dp = 2131231848;
    public static final int material_ic_clear_black_24dp = 2131231849;
    public static final int material_ic_edit_black_24dp = 2131231850;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231851;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231852;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231853;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231854;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231855;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231856;
    /**
     * A run of 37 fields starts here, from 2131231914 to 2131231950 at
     * mtrl_tabs_default_indicator. Stepping by one from this value stays within named fields until
     * 2131231950.
     */
    public static final int mtrl_bottomsheet_drag_handle = 2131231914;
    public static final int mtrl_checkbox_button = 2131231915;
    public static final int mtrl_checkbox_button_checked_unchecked = 2131231916;
    public static final int mtrl_checkbox_button_icon = 2131231917;
    public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131231918;
    public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131231919;
    public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131231920;
    public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231921;
    public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131231922;
    public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231923;
    public static final int mtrl_checkbox_button_unchecked_checked = 2131231924;
    public static final int mtrl_dialog_background = 2131231925;
    public static final int mtrl_dropdown_arrow = 2131231926;
    public static final int mtrl_ic_arrow_drop_down = 2131231927;
    public static final int mtrl_ic_arrow_drop_up = 2131231928;
    public static final int mtrl_ic_cancel = 2131231929;
    public static final int mtrl_ic_check_mark = 2131231930;
    public static final int mtrl_ic_checkbox_checked = 2131231931;
    public static final int mtrl_ic_checkbox_unchecked = 2131231932;
    public static final int mtrl_ic_error = 2131231933;
    public static final int mtrl_ic_indeterminate = 2131231934;
    public static final int mtrl_navigation_bar_item_background = 2131231935;
    public static final int mtrl_popupmenu_background = 2131231936;
    public static final int mtrl_popupmenu_background_overlay = 2131231937;
    public static final int mtrl_switch_thumb = 2131231938;
    public static final int mtrl_switch_thumb_checked = 2131231939;
    public static final int mtrl_switch_thumb_checked_pressed = 2131231940;
    public static final int mtrl_switch_thumb_checked_unchecked = 2131231941;
    public static final int mtrl_switch_thumb_pressed = 2131231942;
    public static final int mtrl_switch_thumb_pressed_checked = 2131231943;
    public static final int mtrl_switch_thumb_pressed_unchecked = 2131231944;
    public static final int mtrl_switch_thumb_unchecked = 2131231945;
    public static final int mtrl_switch_thumb_unchecked_checked = 2131231946;
    public static final int mtrl_switch_thumb_unchecked_pressed = 2131231947;
    public static final int mtrl_switch_track = 2131231948;
    public static final int mtrl_switch_track_decoration = 2131231949;
    public static final int mtrl_tabs_default_indicator = 2131231950;
    /**
     * navigation_empty_icon takes 2131231954, leaving 2131231951 to 2131231953 without a field,
     * and the notification block resumes at 2131231963.
     */
    public static final int navigation_empty_icon = 2131231954;
    public static final int notification_action_background = 2131231963;
    public static final int notification_bg = 2131231964;
    public static final int notification_bg_low = 2131231965;
    public static final int notification_bg_low_normal = 2131231966;
    public static final int notification_bg_low_pressed = 2131231967;
    public static final int notification_bg_normal = 2131231968;
    public static final int notification_bg_normal_pressed = 2131231969;
    public static final int notification_icon_background = 2131231970;
    /**
     * Between notification_icon_background (2131231970) and this field the values 2131231971 and
     * 2131231972 are skipped, so the notification names do not cover one unbroken range.
     */
    public static final int notification_oversize_large_icon_bg = 2131231973;
    public static final int notification_template_icon_bg = 2131231974;
    public static final int notification_template_icon_low_bg = 2131231975;
    public static final int notification_tile_bg = 2131231976;
    public static final int notify_panel_notification_icon_bg = 2131231977;
    /**
     * test_level_drawable sits at 2131232073, and tooltip_frame_dark follows at 2131232075,
     * skipping 2131232074.
     */
    public static final int test_level_drawable = 2131232073;
    public static final int tooltip_frame_dark = 2131232075;
    /**
     * The last initialized field. Its value, 2131232076, is the largest in the class, so every
     * shown value lies between 2131230844 and this one, inclusive.
     */
    public static final int tooltip_frame_light = 2131232076;

    static {
        // Runs once, when the JVM initializes R$drawable on its first active use, such as the
        // first read of logo_play_prism_24dp. Reading one of the inlined constants elsewhere does
        // not trigger this block, because those reads never touch the class at run time.
        logo_play_prism_24dp = 2131231798;
    }
}
