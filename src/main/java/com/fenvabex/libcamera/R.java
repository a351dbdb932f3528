package com.fenvabex.libcamera;

public final class R {
    private R() {
    }

    public static final class xml {
        private xml() {
        }

        public static final int camera_file_paths = 2131558401;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamily = {2130837522, 2130837523, 2130837524, 2130837525, 2130837526, 2130837527};
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130837521, 2130837528, 2130837529, 2130837530, 2130837600};
    }

    public static final class style {
        private style() {
        }

        public static final int TextAppearance_Compat_Notification = 2131427335;
        public static final int TextAppearance_Compat_Notification_Info = 2131427336;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131427337;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131427338;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131427339;
        public static final int TextAppearance_Compat_Notification_Media = 2131427340;
        public static final int TextAppearance_Compat_Notification_Time = 2131427341;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131427342;
        public static final int TextAppearance_Compat_Notification_Title = 2131427343;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131427344;
        public static final int Widget_Compat_NotificationActionContainer = 2131427347;
        public static final int Widget_Compat_NotificationActionText = 2131427348;
        public static final int theme_dialog_camera = 2131427353;
    }

    public static final class string {
        private string() {
        }

        public static final int camera_failed_permission_denied = 2131361799;
        public static final int failed_create_file = 2131361809;
        public static final int failed_create_file_Path = 2131361810;
        public static final int failed_msg_open_camera = 2131361811;
        public static final int failed_permission_no_declared = 2131361812;
        public static final int failed_popfile_null = 2131361813;
        public static final int failed_receive_data = 2131361814;
        public static final int failed_save_picture = 2131361816;
        public static final int failed_storage_permission_denied = 2131361817;
        public static final int msg_selector_in_album = 2131361830;
        public static final int msg_selector_picture_source = 2131361831;
        public static final int msg_take_photo = 2131361832;
        public static final int status_bar_notification_info_overflow = 2131361863;
        public static final int title_option = 2131361874;
        public static final int txt_camera_cancel = 2131361875;
        public static final int txt_camera_ok = 2131361876;
    }

    public static final class layout {
        private layout() {
        }

        public static final int camera_action_view = 2131230722;
        public static final int layout_fragment_camera = 2131230728;
        public static final int notification_action = 2131230735;
        public static final int notification_action_tombstone = 2131230736;
        public static final int notification_media_action = 2131230737;
        public static final int notification_media_cancel_action = 2131230738;
        public static final int notification_template_big_media = 2131230739;
        public static final int notification_template_big_media_custom = 2131230740;
        public static final int notification_template_big_media_narrow = 2131230741;
        public static final int notification_template_big_media_narrow_custom = 2131230742;
        public static final int notification_template_custom_big = 2131230743;
        public static final int notification_template_icon_group = 2131230744;
        public static final int notification_template_lines_media = 2131230745;
        public static final int notification_template_media = 2131230746;
        public static final int notification_template_media_custom = 2131230747;
        public static final int notification_template_part_chronometer = 2131230748;
        public static final int notification_template_part_time = 2131230749;
        public static final int selector_action_view = 2131230758;
    }

    public static final class integer {
        private integer() {
        }

        public static final int cancel_button_image_alpha = 2131165184;
        public static final int status_bar_notification_info_maxnum = 2131165186;
    }

    public static final class id {
        private id() {
        }

        public static final int action0 = 2131099648;
        public static final int action_container = 2131099649;
        public static final int action_divider = 2131099650;
        public static final int action_image = 2131099651;
        public static final int action_text = 2131099652;
        public static final int actions = 2131099653;
        public static final int async = 2131099656;
        public static final int blocking = 2131099660;
        public static final int bt_cancel = 2131099662;
        public static final int bt_ok = 2131099665;
        public static final int cancel_action = 2131099669;
        public static final int chronometer = 2131099674;
        public static final int end_padder = 2131099685;
        public static final int fm_output_container = 2131099690;
        public static final int forever = 2131099692;
        public static final int icon = 2131099705;
        public static final int icon_group = 2131099707;
        public static final int im_local_picture = 2131099718;
        public static final int im_matrix = 2131099719;
        public static final int imbt_capture = 2131099726;
        public static final int imbt_close = 2131099727;
        public static final int imbt_switch = 2131099728;
        public static final int include_camera_action = 2131099730;
        public static final int include_selector_action = 2131099731;
        public static final int info = 2131099732;
        public static final int italic = 2131099734;
        public static final int line1 = 2131099739;
        public static final int line3 = 2131099740;
        public static final int media_actions = 2131099742;
        public static final int normal = 2131099744;
        public static final int notification_background = 2131099745;
        public static final int notification_main_column = 2131099746;
        public static final int notification_main_column_container = 2131099747;
        public static final int right_icon = 2131099754;
        public static final int right_side = 2131099755;
        public static final int status_bar_latest_event_content = 2131099761;
        public static final int text = 2131099765;
        public static final int text2 = 2131099766;
        public static final int time = 2131099769;
        public static final int title = 2131099770;
        public static final int view_camera = 2131099795;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int camera_background_action = 2131034127;
        public static final int camera_background_take_button = 2131034128;
        public static final int camera_close_camera = 2131034137;
        public static final int camera_switch_camera = 2131034141;
        public static final int cancel = 2131034145;
        public static final int notification_action_background = 2131034153;
        public static final int notification_bg = 2131034154;
        public static final int notification_bg_low = 2131034155;
        public static final int notification_bg_low_normal = 2131034156;
        public static final int notification_bg_low_pressed = 2131034157;
        public static final int notification_bg_normal = 2131034158;
        public static final int notification_bg_normal_pressed = 2131034159;
        public static final int notification_icon_background = 2131034160;
        public static final int notification_template_icon_bg = 2131034161;
        public static final int notification_template_icon_low_bg = 2131034162;
        public static final int notification_tile_bg = 2131034163;
        public static final int notify_panel_notification_icon_bg = 2131034164;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int compat_button_inset_horizontal_material = 2130968577;
        public static final int compat_button_inset_vertical_material = 2130968578;
        public static final int compat_button_padding_horizontal_material = 2130968579;
        public static final int compat_button_padding_vertical_material = 2130968580;
        public static final int compat_control_corner_material = 2130968581;
        public static final int notification_action_icon_size = 2130968590;
        public static final int notification_action_text_size = 2130968591;
        public static final int notification_big_circle_margin = 2130968592;
        public static final int notification_content_margin_start = 2130968593;
        public static final int notification_large_icon_height = 2130968594;
        public static final int notification_large_icon_width = 2130968595;
        public static final int notification_main_column_padding_top = 2130968596;
        public static final int notification_media_narrow_margin = 2130968597;
        public static final int notification_right_icon_size = 2130968598;
        public static final int notification_right_side_padding_top = 2130968599;
        public static final int notification_small_icon_background_padding = 2130968600;
        public static final int notification_small_icon_size_as_large = 2130968601;
        public static final int notification_subtext_size = 2130968602;
        public static final int notification_top_pad = 2130968603;
        public static final int notification_top_pad_large_text = 2130968604;
    }

    public static final class color {
        private color() {
        }

        public static final int notification_action_color_filter = 2130903040;
        public static final int notification_icon_bg_color = 2130903041;
        public static final int notification_material_background_media_default_color = 2130903042;
        public static final int primary_text_default_material_dark = 2130903043;
        public static final int ripple_material_light = 2130903047;
        public static final int secondary_text_default_material_dark = 2130903048;
        public static final int secondary_text_default_material_light = 2130903049;
    }

    public static final class attr {
        private attr() {
        }

        public static final int font = 2130837521;
        public static final int fontProviderAuthority = 2130837522;
        public static final int fontProviderCerts = 2130837523;
        public static final int fontProviderFetchStrategy = 2130837524;
        public static final int fontProviderFetchTimeout = 2130837525;
        public static final int fontProviderPackage = 2130837526;
        public static final int fontProviderQuery = 2130837527;
        public static final int fontStyle = 2130837528;
        public static final int fontWeight = 2130837530;
    }
}
