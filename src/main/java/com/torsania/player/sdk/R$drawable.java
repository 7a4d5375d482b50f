/*
 * Holds one public static final int for each named drawable in this package, with no logic, shared
 * state or call order. Other code reads the fields by name, and because each initializer is a
 * constant expression, the compiler copies the number into every class that uses it. Values rise
 * strictly in the alphabetical order of the names, from 2131165190 to 2131165401, so no two fields
 * share a value and any of them can serve as a switch case label without a duplicate-label error.
 */
package com.torsania.player.sdk;

/**
 * Source code refers to this class as R$drawable, because the dollar sign is part of this
 * top-level class name. It is final, so it cannot be subclassed, and since every member is static
 * there is nothing to override.
 */
public final class R$drawable {

	/**
	 * Private and empty, so no code outside the class can create an instance. An instance would
	 * carry nothing anyway, because every field is static.
	 */
	private R$drawable() {
	}

	/**
	 * Lowest value in the class. Callers compiled against this field keep 2131165190 inlined in
	 * their own bytecode. If this number changes and those callers are not recompiled, they go on
	 * using the old one.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 2131165190;
	public static final int abc_action_bar_item_background_material = 2131165191;
	public static final int abc_btn_borderless_material = 2131165192;
	public static final int abc_btn_check_material = 2131165193;
	/**
	 * The 000 and 015 suffixes on this field and the next do not carry over into the values, which
	 * differ by only one (2131165194 and 2131165195). No value can be worked out from a name, so
	 * read the field itself.
	 */
	public static final int abc_btn_check_to_on_mtrl_000 = 2131165194;
	public static final int abc_btn_check_to_on_mtrl_015 = 2131165195;
	public static final int abc_btn_colored_material = 2131165196;
	public static final int abc_btn_default_mtrl_shape = 2131165197;
	public static final int abc_btn_radio_material = 2131165198;
	/**
	 * Same pattern as the check pair above: suffixes 000 and 015, but consecutive values
	 * 2131165199 and 2131165200.
	 */
	public static final int abc_btn_radio_to_on_mtrl_000 = 2131165199;
	public static final int abc_btn_radio_to_on_mtrl_015 = 2131165200;
	/**
	 * The suffixes 00001 and 00012 here and on the next field map to 2131165201 and 2131165202,
	 * which again are one apart.
	 */
	public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165201;
	public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165202;
	public static final int abc_cab_background_internal_bg = 2131165203;
	public static final int abc_cab_background_top_material = 2131165204;
	public static final int abc_cab_background_top_mtrl_alpha = 2131165205;
	public static final int abc_control_background_material = 2131165206;
	public static final int abc_dialog_material_background = 2131165207;
	public static final int abc_edit_text_material = 2131165208;
	public static final int abc_ic_ab_back_material = 2131165209;
	public static final int abc_ic_arrow_drop_right_black_24dp = 2131165210;
	public static final int abc_ic_clear_material = 2131165211;
	public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165212;
	public static final int abc_ic_go_search_api_material = 2131165213;
	public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165214;
	public static final int abc_ic_menu_cut_mtrl_alpha = 2131165215;
	public static final int abc_ic_menu_overflow_material = 2131165216;
	public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165217;
	public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165218;
	public static final int abc_ic_menu_share_mtrl_alpha = 2131165219;
	public static final int abc_ic_search_api_material = 2131165220;
	public static final int abc_ic_star_black_16dp = 2131165221;
	public static final int abc_ic_star_black_36dp = 2131165222;
	public static final int abc_ic_star_black_48dp = 2131165223;
	public static final int abc_ic_star_half_black_16dp = 2131165224;
	public static final int abc_ic_star_half_black_36dp = 2131165225;
	public static final int abc_ic_star_half_black_48dp = 2131165226;
	public static final int abc_ic_voice_search_api_material = 2131165227;
	public static final int abc_item_background_holo_dark = 2131165228;
	public static final int abc_item_background_holo_light = 2131165229;
	public static final int abc_list_divider_material = 2131165230;
	public static final int abc_list_divider_mtrl_alpha = 2131165231;
	public static final int abc_list_focused_holo = 2131165232;
	public static final int abc_list_longpressed_holo = 2131165233;
	public static final int abc_list_pressed_holo_dark = 2131165234;
	public static final int abc_list_pressed_holo_light = 2131165235;
	public static final int abc_list_selector_background_transition_holo_dark = 2131165236;
	public static final int abc_list_selector_background_transition_holo_light = 2131165237;
	public static final int abc_list_selector_disabled_holo_dark = 2131165238;
	public static final int abc_list_selector_disabled_holo_light = 2131165239;
	public static final int abc_list_selector_holo_dark = 2131165240;
	public static final int abc_list_selector_holo_light = 2131165241;
	public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165242;
	public static final int abc_popup_background_mtrl_mult = 2131165243;
	public static final int abc_ratingbar_indicator_material = 2131165244;
	public static final int abc_ratingbar_material = 2131165245;
	public static final int abc_ratingbar_small_material = 2131165246;
	public static final int abc_scrubber_control_off_mtrl_alpha = 2131165247;
	/**
	 * Suffixes 000 and 005 map to 2131165248 and 2131165249, so the gap in the names is not a gap
	 * in the values.
	 */
	public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165248;
	public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165249;
	public static final int abc_scrubber_primary_mtrl_alpha = 2131165250;
	public static final int abc_scrubber_track_mtrl_alpha = 2131165251;
	public static final int abc_seekbar_thumb_material = 2131165252;
	public static final int abc_seekbar_tick_mark_material = 2131165253;
	public static final int abc_seekbar_track_material = 2131165254;
	public static final int abc_spinner_mtrl_am_alpha = 2131165255;
	public static final int abc_spinner_textfield_background_material = 2131165256;
	public static final int abc_switch_thumb_material = 2131165257;
	public static final int abc_switch_track_mtrl_alpha = 2131165258;
	public static final int abc_tab_indicator_material = 2131165259;
	public static final int abc_tab_indicator_mtrl_alpha = 2131165260;
	public static final int abc_text_cursor_material = 2131165261;
	public static final int abc_text_select_handle_left_mtrl_dark = 2131165262;
	public static final int abc_text_select_handle_left_mtrl_light = 2131165263;
	public static final int abc_text_select_handle_middle_mtrl_dark = 2131165264;
	public static final int abc_text_select_handle_middle_mtrl_light = 2131165265;
	public static final int abc_text_select_handle_right_mtrl_dark = 2131165266;
	public static final int abc_text_select_handle_right_mtrl_light = 2131165267;
	public static final int abc_textfield_activated_mtrl_alpha = 2131165268;
	public static final int abc_textfield_default_mtrl_alpha = 2131165269;
	public static final int abc_textfield_search_activated_mtrl_alpha = 2131165270;
	public static final int abc_textfield_search_default_mtrl_alpha = 2131165271;
	public static final int abc_textfield_search_material = 2131165272;
	/**
	 * Takes 2131165273, between abc_textfield_search_material at 2131165272 and avd_hide_password
	 * at 2131165274. Its number follows the alphabetical position of its name, like every other
	 * field here.
	 */
	public static final int abc_vector_test = 2131165273;
	public static final int avd_hide_password = 2131165274;
	public static final int avd_show_password = 2131165275;
	public static final int bg_mat_download_progress = 2131165276;
	public static final int dangbei_logo_w300 = 2131165277;
	public static final int default_scroll_handle_bottom = 2131165278;
	public static final int default_scroll_handle_left = 2131165279;
	public static final int default_scroll_handle_right = 2131165280;
	public static final int default_scroll_handle_top = 2131165281;
	public static final int design_bottom_navigation_item_background = 2131165282;
	public static final int design_fab_background = 2131165283;
	public static final int design_ic_visibility = 2131165284;
	public static final int design_ic_visibility_off = 2131165285;
	public static final int design_password_eye = 2131165286;
	public static final int design_snackbar_background = 2131165287;
	/**
	 * First of a run of fields sharing the exo_ prefix, whose values go from 2131165288 to
	 * 2131165315 with no break. A range check on those two ends therefore matches exactly the 28
	 * prefixed fields and no others.
	 */
	public static final int exo_controls_fastforward = 2131165288;
	public static final int exo_controls_fullscreen_enter = 2131165289;
	public static final int exo_controls_fullscreen_exit = 2131165290;
	public static final int exo_controls_next = 2131165291;
	public static final int exo_controls_pause = 2131165292;
	public static final int exo_controls_play = 2131165293;
	public static final int exo_controls_previous = 2131165294;
	public static final int exo_controls_repeat_all = 2131165295;
	public static final int exo_controls_repeat_off = 2131165296;
	public static final int exo_controls_repeat_one = 2131165297;
	public static final int exo_controls_rewind = 2131165298;
	public static final int exo_controls_shuffle = 2131165299;
	public static final int exo_edit_mode_logo = 2131165300;
	public static final int exo_icon_fastforward = 2131165301;
	public static final int exo_icon_next = 2131165302;
	public static final int exo_icon_pause = 2131165303;
	public static final int exo_icon_play = 2131165304;
	public static final int exo_icon_previous = 2131165305;
	public static final int exo_icon_rewind = 2131165306;
	public static final int exo_icon_stop = 2131165307;
	public static final int exo_notification_fastforward = 2131165308;
	public static final int exo_notification_next = 2131165309;
	public static final int exo_notification_pause = 2131165310;
	public static final int exo_notification_play = 2131165311;
	public static final int exo_notification_previous = 2131165312;
	public static final int exo_notification_rewind = 2131165313;
	public static final int exo_notification_small_icon = 2131165314;
	public static final int exo_notification_stop = 2131165315;
	public static final int ic_androidos = 2131165316;
	public static final int ic_arrow_back = 2131165317;
	/**
	 * No field in this class holds 2131165318, the number between ic_arrow_back and this field.
	 * Code that steps through values by adding one would reach a number with no named field here.
	 */
	public static final int ic_dev_code = 2131165319;
	public static final int ic_login_password_picture = 2131165320;
	public static final int ic_login_username_picture = 2131165321;
	public static final int ic_mtrl_chip_checked_black = 2131165322;
	public static final int ic_mtrl_chip_checked_circle = 2131165323;
	public static final int ic_mtrl_chip_close_circle = 2131165324;
	public static final int ic_netstatus_available = 2131165325;
	public static final int ic_netstatus_invalid = 2131165326;
	public static final int ic_phone_num = 2131165327;
	public static final int ic_ram = 2131165328;
	public static final int ic_resolution = 2131165329;
	public static final int ic_root_false = 2131165330;
	public static final int ic_root_true = 2131165331;
	public static final int ic_setting_logo = 2131165332;
	public static final int ic_storage = 2131165333;
	public static final int ic_ver_info = 2131165334;
	public static final int ic_wifi = 2131165335;
	/**
	 * Named only logo and valued 2131165336. It is separate from ic_setting_logo at 2131165332, so
	 * a lookup by this short name returns neither that nor any other logo-named field.
	 */
	public static final int logo = 2131165336;
	public static final int mtrl_snackbar_background = 2131165337;
	public static final int mtrl_tabs_default_indicator = 2131165338;
	public static final int navigation_empty_icon = 2131165339;
	public static final int notification_action_background = 2131165340;
	public static final int notification_bg = 2131165341;
	public static final int notification_bg_low = 2131165342;
	public static final int notification_bg_low_normal = 2131165343;
	public static final int notification_bg_low_pressed = 2131165344;
	public static final int notification_bg_normal = 2131165345;
	public static final int notification_bg_normal_pressed = 2131165346;
	public static final int notification_icon_background = 2131165347;
	public static final int notification_template_icon_bg = 2131165348;
	public static final int notification_template_icon_low_bg = 2131165349;
	public static final int notification_tile_bg = 2131165350;
	public static final int notify_panel_notification_icon_bg = 2131165351;
	public static final int scroll_button = 2131165352;
	public static final int scroll_button_selector = 2131165353;
	/**
	 * Seven selector_btn_bg_ fields follow, valued 2131165354 through 2131165360 in a row. Each
	 * has a plain and _focused shape_btn_bg_ pair further down, though the names are spelled
	 * netstatu and osinf there rather than netstatus and osinfo.
	 */
	public static final int selector_btn_bg_devinfo = 2131165354;
	public static final int selector_btn_bg_netstatus = 2131165355;
	public static final int selector_btn_bg_osinfo = 2131165356;
	public static final int selector_btn_bg_ram = 2131165357;
	public static final int selector_btn_bg_resolution = 2131165358;
	public static final int selector_btn_bg_storage = 2131165359;
	public static final int selector_btn_bg_verinfo = 2131165360;
	/**
	 * The values jump from 2131165360 to 2131165363; 2131165361 and 2131165362 belong to no field
	 * in this class.
	 */
	public static final int selector_setting_bindbutton_bg = 2131165363;
	public static final int selector_setting_input_bg = 2131165364;
	public static final int selector_setting_tab = 2131165365;
	public static final int setting_backbutton_bg = 2131165366;
	/**
	 * In this shape_btn_bg_ block each plain value is odd and its _focused partner is the next
	 * number up, for example 2131165367 then 2131165368. The pairing holds for all seven pairs
	 * through 2131165379 and 2131165380.
	 */
	public static final int shape_btn_bg_devinfo = 2131165367;
	public static final int shape_btn_bg_devinfo_focused = 2131165368;
	public static final int shape_btn_bg_netstatu = 2131165369;
	public static final int shape_btn_bg_netstatu_focused = 2131165370;
	public static final int shape_btn_bg_osinf = 2131165371;
	public static final int shape_btn_bg_osinf_focused = 2131165372;
	public static final int shape_btn_bg_ram = 2131165373;
	public static final int shape_btn_bg_ram_focused = 2131165374;
	public static final int shape_btn_bg_resolution = 2131165375;
	public static final int shape_btn_bg_resolution_focused = 2131165376;
	public static final int shape_btn_bg_storage = 2131165377;
	public static final int shape_btn_bg_storage_focused = 2131165378;
	public static final int shape_btn_bg_verinfo = 2131165379;
	public static final int shape_btn_bg_verinfo_focused = 2131165380;
	/**
	 * The values jump from 2131165380 to 2131165387, and none of the six numbers between them is
	 * held by a field here. The odd-plain rule above does not carry on:
	 * shape_setting_bindbutton_bg below is even at 2131165388, with its _focused partner at
	 * 2131165389.
	 */
	public static final int shape_setting_bg = 2131165387;
	public static final int shape_setting_bindbutton_bg = 2131165388;
	public static final int shape_setting_bindbutton_bg_focused = 2131165389;
	public static final int shape_setting_btnstroke = 2131165390;
	/**
	 * Plain at 2131165391 and _focused at 2131165392. The region variant that follows takes
	 * 2131165393 and has no focused partner.
	 */
	public static final int shape_setting_input_bg = 2131165391;
	public static final int shape_setting_input_bg_focused = 2131165392;
	public static final int shape_setting_input_region_bg = 2131165393;
	/**
	 * The tab pair uses _selected instead of _focused, with values 2131165394 and 2131165395.
	 */
	public static final int shape_setting_tab_bg = 2131165394;
	public static final int shape_setting_tab_bg_selected = 2131165395;
	public static final int shape_storage_progress = 2131165396;
	/**
	 * 2131165397 is skipped just before this value, since shape_storage_progress ends at
	 * 2131165396.
	 */
	public static final int tips_bg = 2131165398;
	public static final int tooltip_frame_dark = 2131165399;
	public static final int tooltip_frame_light = 2131165400;
	/**
	 * Highest value, 2131165401. The 212 numbers from 2131165190 up to here cover 202 fields. The
	 * other ten are the skipped values noted above: one at 318, two at 361 and 362, six from 381
	 * to 386, and one at 397.
	 */
	public static final int transparency = 2131165401;
}
