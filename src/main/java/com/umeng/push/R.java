package com.umeng.push;

public final class R {
	public static final class attr {
        public static final int centered=0x7f010006;
        public static final int checkedSrc=0x7f01000d;
        public static final int circlePageIndicatorStyle=0x7f01007c;
        /** Distance to clip the padding of this View to. 
*/
        public static final int clipPadding=0x7f010070;
        /** Fill color for the circles. 
*/
        public static final int fillColor=0x7f010007;
        /** Default color for the footer.
*/
        public static final int footerColor=0x7f010071;
        /** Height of the line that the indicator will draw below the footer text. 
*/
        public static final int footerIndicatorHeight=0x7f010074;
        /** Line(s) to draw under the active Footer.
*/
        public static final int footerIndicatorStyle=0x7f010073;
        /** Vertical padding around the footer strip. 
*/
        public static final int footerIndicatorUnderlinePadding=0x7f010075;
        /** Height of the line that cuts across the bottom of the Footer Background. 
*/
        public static final int footerLineHeight=0x7f010072;
        /** Padding around the Footer. 
*/
        public static final int footerPadding=0x7f010076;
        public static final int horizontalSpacing=0x7f01000e;
        public static final int imagePageIndicatorStyle=0x7f01007e;
        public static final int normalSrc=0x7f01000c;
        public static final int radius=0x7f010008;
        public static final int selectedBold=0x7f010078;
        /** Color value for the footer when it has been selected.
*/
        public static final int selectedColor=0x7f010077;
        /** If true, the active page position will snap immediately to the currently touched page. Default is false. 
*/
        public static final int snap=0x7f010009;
        public static final int strokeColor=0x7f01000a;
        /** Stroke width for drawing circles. 
*/
        public static final int strokeWidth=0x7f01000b;
        /** Default color for the footer text.
*/
        public static final int textColor=0x7f010079;
        /** Size for the Footer text, in pixels. 
*/
        public static final int textSize=0x7f01007a;
        public static final int titlePadding=0x7f01007b;
        public static final int titlePageIndicatorStyle=0x7f01007d;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f060004;
        public static final int activity_vertical_margin=0x7f060005;

        /** Radius of the circles.
*/
        public static final int default_circle_indicator_radius=0x7f06006f;
        /** Width of the stroke used to draw the circles. 
*/
        public static final int default_circle_indicator_stroke_width=0x7f060070;
        /** Padding around the text. 
*/
        public static final int default_title_indicator_clip_padding=0x7f060071;
        /** Height of the line that the indicator will draw below the footer text. 
*/
        public static final int default_title_indicator_footer_indicator_height=0x7f060072;
        /** Vertical padding around the footer strip. 
*/
        public static final int default_title_indicator_footer_indicator_underline_padding=0x7f060073;
        /** Height of the line that cuts across the bottom of the Footer Background. 
*/
        public static final int default_title_indicator_footer_line_height=0x7f060074;
        /** Padding around the Footer. 
*/
        public static final int default_title_indicator_footer_padding=0x7f060075;
        /** Size for the Footer text, in pixels. 
*/
        public static final int default_title_indicator_text_size=0x7f060076;
        /** Padding between each Tab. 
*/
        public static final int default_title_indicator_title_padding=0x7f060077;
        public static final int umeng_fb_item_content_size=0x7f060081;
        /** item 高度   
*/
        public static final int umeng_fb_item_height=0x7f060082;
        /** 横线的高度   
*/
        public static final int umeng_fb_item_line_height=0x7f060083;
        /** 时间的大小   
*/

        public static final int umeng_fb_item_time_size=0x7f060084;
        public static final int umeng_fb_spinner_padding_left=0x7f060086;
    }
    public static final class drawable {
        public static final int default_image_normal=0x7f0200c3;
        public static final int default_image_selected=0x7f0200c4;
        public static final int fb_default_dev_portrait=0x7f0200d5;
        public static final int fb_default_user_portrait=0x7f0200d6;
        public static final int fb_dev_reply_bg=0x7f0200d7;
        public static final int fb_input_bg=0x7f0200d8;
        public static final int fb_msg_tip=0x7f0200d9;
        public static final int fb_send_btn_bg=0x7f0200da;
        public static final int fb_send_btn_pressed=0x7f0200db;
        public static final int fb_send_btn_unpressed=0x7f0200dc;
        public static final int fb_user_reply_bg=0x7f0200dd;
        public static final int feedback_back=0x7f0200de;
        public static final int ic_launcher=0x7f0200ee;

        //自定义后的back背景图
        public static final int icn_back_n = 0x7f0200ef;
        public static final int icn_back_p = 0x7f0200f0;

        public static final int umeng_fb_action_replay = 0x7f02013c;
        public static final int umeng_fb_arrow_right = 0x7f02013d;
    }
    public static final class layout {
        public static final int activity_custom = 0x7f040016;
        public static final int activity_main=0x7f04001a;
        public static final int fragment_main=0x7f04002d;

        public static final int activity_item_detail = 0x7f040017;
        public static final int activity_item_list = 0x7f040018;
        public static final int activity_item_twopane = 0x7f040019;
        public static final int custom_fb_dev_reply = 0x7f040027;
        public static final int custom_fb_user_reply = 0x7f040028;

        public static final int umeng_fb_activity_conversation = 0x7f04003e;
        public static final int umeng_fb_contact = 0x7f040040;
        public static final int umeng_fb_contact_spinner = 0x7f040041;
        public static final int umeng_fb_fragment = 0x7f040042;
        public static final int umeng_fb_input_contact = 0x7f040044;
        public static final int umeng_fb_input_conversation = 0x7f040045;
        public static final int umeng_fb_reply_item = 0x7f040047;
        public static final int umeng_fb_welcome_item = 0x7f04004b;

    }
    public static final class id {
        public static final int item_detail_container=0x7f0d004d;
        public static final int item_list=0x7f0d004e;
        public static final int container=0x7f0d004f;

        public static final int fb_input_layout = 0x7f0d0048;
        public static final int fb_send_btn = 0x7f0d0049;
        public static final int fb_send_content = 0x7f0d004a;
        public static final int fb_reply_refresh = 0x7f0d004b;
        public static final int fb_reply_list = 0x7f0d004c;
        public static final int topDivider = 0x7f0d0047;

        public static final int backLayer = 0x7f0d0046;
        public static final int underline = 0x7f0d0015;
        public static final int triangle = 0x7f0d0014;
        public static final int none = 0x7f0d0013;

        public static final int fb_reply_layout = 0x7f0d00a5;
        public static final int fb_reply_content = 0x7f0d00a8;
        public static final int fb_reply_date = 0x7f0d00a9;
        public static final int fb_reply_progressBar = 0x7f0d00a7;
        public static final int fb_reply_state_failed = 0x7f0d00a6;
        public static final int user_portrait = 0x7f0d00a4;

        public static final int action_settings=0x7f0d0145;
        public static final int action_feedback =0x7f0d0146;
        public static final int action_new_conversation =0x7f0d0147;

        public static final int back = 0x7f0d0017;

        public static final int fb_fragment_activity_btn = 0x7f0d00c1;
        public static final int sdk_fb_activity_btn = 0x7f0d00c2;
        public static final int custom_activity_btn = 0x7f0d00c3;
        public static final int multi_conversation_btn = 0x7f0d00c4;

        public static final int umeng_fb_action_collapse = 0x7f0d0112;
        public static final int umeng_fb_container = 0x7f0d010c;
        public static final int umeng_fb_contact_spinner = 0x7f0d011b;
        public static final int umeng_fb_contact_title = 0x7f0d0111;
        public static final int umeng_fb_reply_content = 0x7f0d0124;
        public static final int umeng_fb_reply_date = 0x7f0d0125;
        public static final int umeng_fb_reply_item_view_line = 0x7f0d011a;
        public static final int umeng_fb_reply_item_view_tag = 0x7f0d0119;
        public static final int umeng_fb_reply_list = 0x7f0d0116;
        public static final int umeng_fb_resend = 0x7f0d0126;
        public static final int umeng_fb_send_btn = 0x7f0d011c;
        public static final int umeng_fb_send_content = 0x7f0d011d;
        public static final int umeng_fb_send_layout = 0x7f0d0114;
        public static final int umeng_fb_spinnerTarget = 0x7f0d0113;
        public static final int umeng_fb_swipe_container = 0x7f0d0115;
        public static final int umeng_fb_welcome_info = 0x7f0d012c;

        public static final int pagraghname = 0x7f0d0018;
    }
    public static final class bool {
        public static final int default_circle_indicator_centered=0x7f080006;
        public static final int default_circle_indicator_snap=0x7f080007;
        public static final int default_title_indicator_selected_bold=0x7f080008;
    }
    public static final class color {

        public static final int btn_active = 0x7f07000d;
        public static final int btn_n = 0x7f070010;
        public static final int default_circle_indicator_fill_color=0x7f070016;
        public static final int default_circle_indicator_stroke_color=0x7f070017;
        public static final int default_title_indicator_footer_color=0x7f070018;
        public static final int default_title_indicator_selected_color=0x7f070019;
        public static final int default_title_indicator_text_color=0x7f07001a;

        public static final int divider_color = 0x7f07001b;
        public static final int day_modle_status_bar = 0x7f070015;

        public static final int umeng_fb_gray = 0x7f07002d;
        public static final int umeng_fb_lightblue = 0x7f07002e;
        public static final int umeng_fb_line = 0x7f07002f;
        public static final int umeng_fb_secondary_text_light = 0x7f070030;
        public static final int umeng_fb_white = 0x7f070031;

    }
    public static final class style {
        public static final int AppTheme=0x7f0a0038;
        /** Base page indicator widget theme 
*/
        public static final int Theme_PageIndicatorDefaults=0x7f0a004d;

        public static final int Widget_CirclePageIndicator=0x7f0a0053;
        public static final int Widget_ImagePageIndicator=0x7f0a0054;
        public static final int Widget_TitlePageIndicator=0x7f0a005f;
    }
    public static final class string {
        public static final int action_feedback=0x7f0b0056;
        public static final int action_new_conversation = 0x7f0b0057;
        public static final int action_settings=0x7f0b0058;
        public static final int app_name=0x7f0b0059;

        public static final int custom_activity = 0x7f0b005a;
        public static final int fb_fragment_activity = 0x7f0b005e;
        public static final int feedback_title = 0x7f0b005f;
        public static final int hello_world = 0x7f0b0060;
        public static final int message_image_desc = 0x7f0b0061;
        public static final int multi_conversation_activity = 0x7f0b0062;

        public static final int sdk_fb_activity = 0x7f0b0064;
        public static final int title_item_list = 0x7f0b0066;

        public static final int umeng_fb_back = 0x7f0b0023;
        public static final int umeng_fb_change_contact_title = 0x7f0b0024;
        public static final int umeng_fb_contact_email = 0x7f0b0025;
        public static final int umeng_fb_contact_info = 0x7f0b0026;
        public static final int umeng_fb_contact_info_hint = 0x7f0b0027;
        public static final int umeng_fb_contact_key_email = 0x7f0b0028;
        public static final int umeng_fb_contact_key_other = 0x7f0b0029;
        public static final int umeng_fb_contact_key_phone = 0x7f0b002a;
        public static final int umeng_fb_contact_key_qq = 0x7f0b002b;
        public static final int umeng_fb_contact_other = 0x7f0b002c;
        public static final int umeng_fb_contact_phone = 0x7f0b002d;
        public static final int umeng_fb_contact_qq = 0x7f0b002e;
        public static final int umeng_fb_contact_save = 0x7f0b002f;
        public static final int umeng_fb_feedback = 0x7f0b0031;
        public static final int umeng_fb_feedback_hint = 0x7f0b0032;
        public static final int umeng_fb_notification_content_formatter_multiple_msg = 0x7f0b0034;
        public static final int umeng_fb_notification_content_formatter_single_msg = 0x7f0b0035;
        public static final int umeng_fb_notification_ticker_text = 0x7f0b0036;
        public static final int umeng_fb_reply_content_default = 0x7f0b003d;
        public static final int umeng_fb_send = 0x7f0b003e;
        public static final int umeng_fb_send_fail = 0x7f0b003f;
        public static final int umeng_fb_sending = 0x7f0b0040;
        public static final int umeng_fb_time_minutes_ago = 0x7f0b0042;
        public static final int umeng_fb_time_pre_year_format = 0x7f0b0043;
        public static final int umeng_fb_time_right_now = 0x7f0b0044;
        public static final int umeng_fb_time_this_year_format = 0x7f0b0045;
        public static final int umeng_fb_title = 0x7f0b0046;
        public static final int umeng_fb_write_contact_title = 0x7f0b0047;
    }
    public static final class styleable {
        /** Attributes that can be used with a CirclePageIndicator.
        */
        public static final int[] CirclePageIndicator={
            0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b
        };
        public static final int CirclePageIndicator_centered=0;
        public static final int CirclePageIndicator_fillColor=1;
        public static final int CirclePageIndicator_radius=2;
        public static final int CirclePageIndicator_snap=3;
        public static final int CirclePageIndicator_strokeColor=4;
        public static final int CirclePageIndicator_strokeWidth=5;
        /** Attributes that can be used with a ImagePageIndicator.
        */
        public static final int[] ImagePageIndicator={
            0x7f01000c, 0x7f01000d, 0x7f01000e
        };
        public static final int ImagePageIndicator_checkedSrc=1;
        public static final int ImagePageIndicator_horizontalSpacing=2;
        public static final int ImagePageIndicator_normalSrc=0;
        /** Attributes that can be used with a TitlePageIndicator.
        */
        public static final int[] TitlePageIndicator={
            0x7f010070, 0x7f010071, 0x7f010072, 0x7f010073,
            0x7f010074, 0x7f010075, 0x7f010076, 0x7f010077,
            0x7f010078, 0x7f010079, 0x7f01007a, 0x7f01007b
        };
        public static final int TitlePageIndicator_clipPadding=0;
        public static final int TitlePageIndicator_footerColor=1;
        public static final int TitlePageIndicator_footerIndicatorHeight=4;
        public static final int TitlePageIndicator_footerIndicatorStyle=3;
        public static final int TitlePageIndicator_footerIndicatorUnderlinePadding=5;
        public static final int TitlePageIndicator_footerLineHeight=2;
        public static final int TitlePageIndicator_footerPadding=6;
        public static final int TitlePageIndicator_selectedBold=8;
        public static final int TitlePageIndicator_selectedColor=7;
        public static final int TitlePageIndicator_textColor=9;
        public static final int TitlePageIndicator_textSize=10;
        public static final int TitlePageIndicator_titlePadding=11;
        /** Attributes that can be used with a ViewPagerIndicator.
        */
        public static final int[] ViewPagerIndicator={
            0x7f01007c, 0x7f01007d, 0x7f01007e
        };
        public static final int ViewPagerIndicator_circlePageIndicatorStyle=0;
        public static final int ViewPagerIndicator_imagePageIndicatorStyle=2;
        public static final int ViewPagerIndicator_titlePageIndicatorStyle=1;
    }
    public static final class integer {
        public static final int default_title_indicator_footer_indicator_style=0x7f090001;
    }
    
    public static final class menu {
        public static final int main=0x7f0e0000;

        public static final int multi_conversation = 0x7f0e0002;

    }
    public static final class array {
        public static final int umeng_fb_contact_key_array=0x7f0c0000;
        public static final int umeng_fb_contact_type_array=0x7f0c0001;
    }

}
