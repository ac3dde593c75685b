package com.android.volley;

public final class R
{
    public static final class dimen {
        public static final int activity_horizontal_margin = 2131099652;
        public static final int activity_vertical_margin = 2131099653;
    }
    public static final class drawable {
        public static final int ic_launcher = 2130837742;
    }
    public static final class layout {
        public static final int activity_main = 2130968602;
    }
    public static final class string {
        public static final int action_settings = 2131427416;
        public static final int app_name = 2131427417;
        public static final int hello_world = 2131427424;
    }
}
