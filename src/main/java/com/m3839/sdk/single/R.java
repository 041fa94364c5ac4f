package com.m3839.sdk.single;

public final class R {
    private R() {
    }

    public static final class xml {
        public static final int network_security_config = 2131689473;

        private xml() {
        }
    }

    public static final class styleable {
        public static final int[] HykbMaxHeightView = new int[]{2130837633};
        public static final int HykbMaxHeightView_hykb_max_height = 0;

        private styleable() {
        }
    }

    public static final class style {
        public static final int CommonDlgBottomTheme = 2131558563;
        public static final int CommonDlgTheme = 2131558564;
        public static final int TransparentTheme = 2131558688;

        private style() {
        }
    }

    public static final class string {
        public static final int hykb_common_anti_major = 2131492900;
        public static final int hykb_common_exit = 2131492901;
        public static final int hykb_common_login_exit_game = 2131492902;
        public static final int hykb_common_login_reset = 2131492903;
        public static final int hykb_common_login_switch = 2131492904;
        public static final int hykb_common_network_bad = 2131492905;
        public static final int hykb_common_network_bad_content = 2131492906;
        public static final int hykb_common_network_bad_tips = 2131492907;
        public static final int hykb_common_not_init = 2131492908;
        public static final int hykb_common_not_login = 2131492909;
        public static final int hykb_common_param_error = 2131492910;
        public static final int hykb_common_pay_dialog_close = 2131492911;
        public static final int hykb_common_pay_good = 2131492912;
        public static final int hykb_common_pay_good_long = 2131492913;
        public static final int hykb_common_pay_limit_dialog_close = 2131492914;
        public static final int hykb_common_pay_money = 2131492915;
        public static final int hykb_common_pay_money_long = 2131492916;
        public static final int hykb_common_pay_order_id = 2131492917;
        public static final int hykb_common_pay_order_id_long = 2131492918;
        public static final int hykb_common_pay_retry_dialog_close = 2131492919;
        public static final int hykb_common_server_exception = 2131492920;

        private string() {
        }
    }

    public static final class layout {
        public static final int fcm_config_error_dialog = 2131296284;
        public static final int fcm_login_policy = 2131296285;
        public static final int hykb_activity_contact = 2131296286;
        public static final int hykb_activity_contact_land = 2131296287;
        public static final int hykb_activity_fcm_dialog = 2131296288;
        public static final int hykb_activity_fcm_dialog_land = 2131296289;
        public static final int hykb_activity_fcm_mode = 2131296290;
        public static final int hykb_activity_fcm_mode_land = 2131296291;
        public static final int hykb_activity_password = 2131296292;
        public static final int hykb_activity_password_land = 2131296293;
        public static final int hykb_anti_dialog_anti = 2131296294;
        public static final int hykb_anti_dialog_real_name = 2131296295;
        public static final int hykb_anti_float_pop = 2131296296;
        public static final int hykb_common_dialog_abstract_body = 2131296297;
        public static final int hykb_common_dialog_abstract_bottom = 2131296298;
        public static final int hykb_common_dialog_abstract_web = 2131296299;
        public static final int hykb_common_dialog_network_bad = 2131296300;
        public static final int hykb_common_dialog_tip = 2131296301;
        public static final int hykb_digit_keyboard = 2131296302;
        public static final int hykb_float_count_down = 2131296303;
        public static final int hykb_float_fcm = 2131296304;
        public static final int hykb_login_web_fragment = 2131296305;
        public static final int hykb_widget_float_pop = 2131296306;

        private layout() {
        }
    }

    public static final class id {
        public static final int bettermovementmethod_highlight_background_span = 2131165216;
        public static final int bottom_layout = 2131165219;
        public static final int btn_close = 2131165220;
        public static final int btn_paste = 2131165221;
        public static final int btn_send = 2131165222;
        public static final int btn_sure = 2131165223;
        public static final int cancel_txt = 2131165227;
        public static final int common_dialog_web_webView = 2131165236;
        public static final int confirm_txt = 2131165238;
        public static final int content_txt = 2131165240;
        public static final int custom_key_board = 2131165243;
        public static final int dialog_all_layout = 2131165247;
        public static final int dialog_bottom_layout = 2131165248;
        public static final int dialog_content = 2131165249;
        public static final int dialog_content_layout = 2131165250;
        public static final int dlg_btn_negative = 2131165253;
        public static final int divider_view = 2131165252;
        public static final int edit_input = 2131165254;
        public static final int et_dialog_password = 2131165258;
        public static final int et_password = 2131165259;
        public static final int iv_close = 2131165275;
        public static final int iv_tip = 2131165278;
        public static final int ll_bottom = 2131165285;
        public static final int ll_fcm = 2131165287;
        public static final int ll_input = 2131165288;
        public static final int ll_keyboard = 2131165289;
        public static final int tip_txt = 2131165346;
        public static final int title_txt = 2131165351;
        public static final int tv_close_fcm = 2131165371;
        public static final int tv_confirm = 2131165372;
        public static final int tv_content = 2131165373;
        public static final int tv_detail = 2131165374;
        public static final int tv_exit_game = 2131165376;
        public static final int tv_fcm = 2131165377;
        public static final int tv_get_password = 2131165378;
        public static final int tv_know = 2131165380;
        public static final int tv_open_fcm = 2131165381;
        public static final int tv_public_policy = 2131165384;
        public static final int tv_public_policy_tip = 2131165385;
        public static final int tv_switch_account = 2131165386;
        public static final int tv_tip = 2131165387;
        public static final int tv_tip_content = 2131165388;
        public static final int tv_tip_title = 2131165389;
        public static final int tv_title = 2131165390;
        public static final int tv_warm_tip = 2131165391;
        public static final int webView = 2131165396;

        private id() {
        }
    }

    public static final class drawable {
        public static final int hkyb_keyboard_delete = 2131099732;
        public static final int hykb_bg_anti_float_pop = 2131099733;
        public static final int hykb_bg_close_button = 2131099734;
        public static final int hykb_bg_corner_edit_normal = 2131099735;
        public static final int hykb_bg_default_dialog = 2131099736;
        public static final int hykb_bg_default_dialog_left_btn = 2131099737;
        public static final int hykb_bg_default_dialog_right_btn = 2131099738;
        public static final int hykb_bg_default_dialog_single_btn = 2131099739;
        public static final int hykb_bg_disable_button = 2131099740;
        public static final int hykb_bg_edit = 2131099741;
        public static final int hykb_bg_enable_button = 2131099742;
        public static final int hykb_bg_fcm_dialog = 2131099743;
        public static final int hykb_bg_float_pop = 2131099744;
        public static final int hykb_bg_keyboard_confirm_button_normal = 2131099745;
        public static final int hykb_bg_keyboard_confirm_button_press = 2131099746;
        public static final int hykb_bg_know_button = 2131099747;
        public static final int hykb_bg_network_bad = 2131099748;
        public static final int hykb_bg_open_button = 2131099749;
        public static final int hykb_bg_teen_dialog = 2131099750;
        public static final int hykb_ic_back_default = 2131099751;
        public static final int hykb_icon_anti_close_grey = 2131099752;
        public static final int hykb_icon_anti_switch_account = 2131099753;
        public static final int hykb_icon_shutoff = 2131099754;
        public static final int hykb_icon_teen_hint = 2131099755;
        public static final int hykb_img_teen_head = 2131099756;
        public static final int hykb_keyboard_delete = 2131099757;
        public static final int hykb_keyboard_delete_normal = 2131099758;
        public static final int hykb_keyboard_delete_pressed = 2131099759;

        private drawable() {
        }
    }

    public static final class color {
        public static final int hykb_black = 2130968626;
        public static final int hykb_gray = 2130968627;
        public static final int hykb_green = 2130968628;
        public static final int hykb_thin_gray = 2130968629;
        public static final int hykb_thin_green = 2130968630;
        public static final int hykb_white = 2130968631;

        private color() {
        }
    }

    public static final class attr {
        public static final int hykb_max_height = 2130837633;

        private attr() {
        }
    }

}
