package com.m3839.sdk.common;

public final class R {
    private R() {}
    public static final class xml {
        private xml() {}
        public static final int network_security_config = 0x7f0f0001;
    }
    public static final class drawable {
        private drawable() {}
        public static final int hkyb_keyboard_delete = 0x7f060054;
        public static final int hykb_bg_default_dialog_left_btn = 0x7f060059;
        public static final int hykb_bg_default_dialog_right_btn = 0x7f06005a;
        public static final int hykb_bg_disable_button = 0x7f06005c;
        public static final int hykb_bg_edit = 0x7f06005d;
        public static final int hykb_bg_enable_button = 0x7f06005e;
        public static final int hykb_bg_network_bad = 0x7f060064;
        public static final int hykb_keyboard_delete = 0x7f06006d;
        public static final int hykb_keyboard_delete_normal = 0x7f06006e;
        public static final int hykb_keyboard_delete_pressed = 0x7f06006f;
        public static final int hykb_bg_default_dialog = 0x7f060058;
        public static final int hykb_bg_default_dialog_single_btn = 0x7f06005b;
    }
    public static final class id {
        private id() {}
        public static final int bottom_layout = 0x7f070023;
        public static final int btn_paste = 0x7f070025;
        public static final int btn_send = 0x7f070026;
        public static final int cancel_txt = 0x7f07002b;
        public static final int common_dialog_web_webView = 0x7f070034;
        public static final int confirm_txt = 0x7f070036;
        public static final int content_txt = 0x7f070038;
        public static final int dialog_all_layout = 0x7f07003f;
        public static final int dialog_bottom_layout = 0x7f070040;
        public static final int dialog_content_layout = 0x7f070042;
        public static final int divider_view = 0x7f070044;
        public static final int edit_input = 0x7f070046;
        public static final int ll_input = 0x7f070068;
        public static final int tip_txt = 0x7f0700a2;
        public static final int title_txt = 0x7f0700a7;
        public static final int tv_public_policy = 0x7f0700c8;
        public static final int tv_warm_tip = 0x7f0700cf;
        public static final int bettermovementmethod_highlight_background_span = 0x7f070020;
    }
    public static final class styleable {
        private styleable() {}
        public static final int[] HykbMaxHeightView = {0x7f020081};
        public static final int HykbMaxHeightView_hykb_max_height = 0;
    }
    public static final class attr {
        private attr() {}
        public static final int hykb_max_height = 0x7f020081;
    }
    public static final class string {
        private string() {}
        public static final int hykb_common_anti_major = 0x7f0c0024;
        public static final int hykb_common_exit = 0x7f0c0025;
        public static final int hykb_common_login_reset = 0x7f0c0027;
        public static final int hykb_common_network_bad = 0x7f0c0029;
        public static final int hykb_common_network_bad_content = 0x7f0c002a;
        public static final int hykb_common_network_bad_tips = 0x7f0c002b;
        public static final int hykb_common_not_init = 0x7f0c002c;
        public static final int hykb_common_param_error = 0x7f0c002e;
        public static final int hykb_common_pay_dialog_close = 0x7f0c002f;
        public static final int hykb_common_pay_good = 0x7f0c0030;
        public static final int hykb_common_pay_good_long = 0x7f0c0031;
        public static final int hykb_common_pay_limit_dialog_close = 0x7f0c0032;
        public static final int hykb_common_pay_money = 0x7f0c0033;
        public static final int hykb_common_pay_money_long = 0x7f0c0034;
        public static final int hykb_common_pay_order_id = 0x7f0c0035;
        public static final int hykb_common_pay_order_id_long = 0x7f0c0036;
        public static final int hykb_common_pay_retry_dialog_close = 0x7f0c0037;
        public static final int hykb_common_login_exit_game = 0x7f0c0026;
        public static final int hykb_common_not_login = 0x7f0c002d;
        public static final int hykb_common_server_exception = 0x7f0c0038;
        public static final int hykb_common_login_switch = 0x7f0c0028;
    }
    public static final class style {
        private style() {}
        public static final int CommonDlgBottomTheme = 0x7f0d00a3;
        public static final int CommonDlgTheme = 0x7f0d00a4;
    }
    public static final class layout {
        private layout() {}
        public static final int hykb_common_dialog_abstract_body = 0x7f090029;
        public static final int hykb_common_dialog_abstract_bottom = 0x7f09002a;
        public static final int hykb_common_dialog_abstract_web = 0x7f09002b;
        public static final int hykb_common_dialog_network_bad = 0x7f09002c;
        public static final int hykb_common_dialog_tip = 0x7f09002d;
        public static final int hykb_digit_keyboard = 0x7f09002e;
        public static final int hykb_widget_float_pop = 0x7f090032;
    }
}
