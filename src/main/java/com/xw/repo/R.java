package com.xw.repo;

public final class R {
    public static final class attr {
        public static final int x_clearDrawable = 2130969058;
        public static final int x_disableClear = 2130969059;
        public static final int x_disableEmoji = 2130969060;
        public static final int x_hidePwdDrawable = 2130969061;
        public static final int x_separator = 2130969062;
        public static final int x_showPwdDrawable = 2130969063;
    }
    public static final class drawable {
        public static final int x_et_svg_ic_clear_24dp = 2131231067;
        public static final int x_et_svg_ic_hide_password_24dp = 2131231068;
        public static final int x_et_svg_ic_show_password_24dp = 2131231069;
    }
    public static final class string {
        public static final int app_name = 2131820578;
    }
    public static final class styleable {
        public static final int XEditText_x_clearDrawable = 0;
        public static final int XEditText_x_disableClear = 1;
        public static final int XEditText_x_disableEmoji = 2;
        public static final int XEditText_x_hidePwdDrawable = 3;
        public static final int XEditText_x_separator = 4;
        public static final int XEditText_x_showPwdDrawable = 5;
        public static final int[] XEditText = { 2130969058, 2130969059, 2130969060, 2130969061, 2130969062, 2130969063 };
    }
}
