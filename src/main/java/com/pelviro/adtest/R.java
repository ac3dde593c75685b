package com.pelviro.adtest;

public final class R {
  public static final class attr {
    public static final int snap = 0x7f010009;
    public static final int centered = 0x7f010006;
    public static final int selectedColor = 0x7f010077;
    public static final int clipPadding = 0x7f010070;
    public static final int textColor = 0x7f010079;
    public static final int strokeWidth = 0x7f01000b;
    public static final int fillColor = 0x7f010007;
    public static final int titlePadding = 0x7f01007b;
    public static final int normalSrc = 0x7f01000c;
    public static final int strokeColor = 0x7f01000a;
    public static final int footerLineHeight = 0x7f010072;
    public static final int footerPadding = 0x7f010076;
    public static final int horizontalSpacing = 0x7f01000e;
    public static final int radius = 0x7f010008;
    public static final int footerColor = 0x7f010071;
    public static final int textSize = 0x7f01007a;
    public static final int checkedSrc = 0x7f01000d;
    public static final int circlePageIndicatorStyle = 0x7f01007c;
    public static final int imagePageIndicatorStyle = 0x7f01007e;
    public static final int titlePageIndicatorStyle = 0x7f01007d;
    public static final int footerIndicatorHeight = 0x7f010074;
    public static final int footerIndicatorStyle = 0x7f010073;
    public static final int footerIndicatorUnderlinePadding = 0x7f010075;
  }
  public static final class id {
    public static final int button = 0x7f0d0052;
    public static final int none = 0x7f0d0013;
    public static final int progress = 0x7f0d0054;
    public static final int iv_ad_xf = 0x7f0d0050;
    public static final int triangle = 0x7f0d0014;
    public static final int underline = 0x7f0d0015;
    public static final int icon_app = 0x7f0d0051;
    public static final int wv_xfad = 0x7f0d0053;
  }
  public static final class drawable {
    public static final int default_image_normal = 0x7f0200c3;
    public static final int ad_btn_download_p = 0x7f020074;
    public static final int ad_btn_info = 0x7f020075;
    public static final int default_image_selected = 0x7f0200c4;
    public static final int ic_launcher = 0x7f0200ee;
    public static final int divider = 0x7f020169;
    public static final int webview_progress = 0x7f020164;
    public static final int icon = 0x7f0200f1;
    public static final int ad_appicon = 0x7f020073;
  }
  public static final class mipmap {
    public static final int ic_launcher = 0x7f030000;
  }
  public static final class layout {
    public static final int social_list_item_ad = 0x7f04003a;
    public static final int activity_main = 0x7f04001a;
    public static final int activity_xfad_web = 0x7f04001c;
    public static final int activity_xfad = 0x7f04001b;
  }
  public static final class string {
    public static final int hello_world = 0x7f0b0060;
    public static final int action_settings = 0x7f0b0058;
    public static final int app_name = 0x7f0b0059;
  }
  public static final class dimen {
    public static final int default_title_indicator_footer_indicator_height = 0x7f060072;
    public static final int default_circle_indicator_stroke_width = 0x7f060070;
    public static final int default_circle_indicator_radius = 0x7f06006f;
    public static final int activity_horizontal_margin = 0x7f060004;
    public static final int default_title_indicator_text_size = 0x7f060076;
    public static final int default_title_indicator_footer_indicator_underline_padding = 0x7f060073;
    public static final int default_title_indicator_clip_padding = 0x7f060071;
    public static final int activity_vertical_margin = 0x7f060005;
    public static final int default_title_indicator_footer_padding = 0x7f060075;
    public static final int default_title_indicator_title_padding = 0x7f060077;
    public static final int default_title_indicator_footer_line_height = 0x7f060074;
    public static final int aboutus_item_height = 0x7f060000;
    public static final int aboutus_item_margin_top = 0x7f060001;
    public static final int aboutus_textsize = 0x7f060002;
    public static final int aboutus_top_margin = 0x7f060003;
    public static final int buy_btn_text_size = 0x7f060008;
    public static final int buy_point_btn_height = 0x7f060009;
    public static final int buy_point_item_height = 0x7f06000a;
    public static final int buy_point_unloack_all_text_height = 0x7f06000b;
    public static final int buy_privilege_title_size = 0x7f06000c;
    public static final int buy_pro_bigtext_size = 0x7f06000d;
    public static final int buy_pro_smalltext_size = 0x7f06000e;
    public static final int buy_pro_text_marginbottom = 0x7f06000f;
    public static final int buy_top_title_txt_size = 0x7f060010;
    public static final int buy_vip_text_size = 0x7f060011;
    public static final int center_view_circle_margintop = 0x7f060012;
    public static final int center_view_pth = 0x7f060013;
    public static final int center_viewpager_hight = 0x7f060014;
    public static final int center_viewpager_play_btn_margin_left = 0x7f060015;
    public static final int center_viewpager_play_txt_size = 0x7f060016;
    public static final int center_viewpager_pth_name_txt_size = 0x7f060017;
    public static final int dialog_btn_margin = 0x7f060019;
    public static final int divider_height = 0x7f06001b;
    public static final int index_bottom_space_height = 0x7f06001c;
    public static final int index_text_margin_top = 0x7f06001d;
    public static final int letter_bg_image_height = 0x7f06001e;
    public static final int letter_bg_image_width = 0x7f06001f;
    public static final int letter_item_height = 0x7f060020;
    public static final int letter_txt_size = 0x7f060021;
    public static final int lottery_textsize = 0x7f060022;
    public static final int main_bottom_nav_hight = 0x7f060023;
    public static final int main_list_item_hight = 0x7f060024;
    public static final int main_sub_title_txt_size = 0x7f060027;
    public static final int main_top_hight = 0x7f060028;
    public static final int page_point_bottom_item_height = 0x7f06002c;
    public static final int page_point_divider_height = 0x7f06002d;
    public static final int page_point_item_margin = 0x7f06002e;
    public static final int page_point_portrait_margin = 0x7f06002f;
    public static final int page_point_sign_text_size = 0x7f060030;
    public static final int plugin_page_radius = 0x7f060031;
    public static final int point_centerlay_margin_top = 0x7f060032;
    public static final int point_freebtn_margin_top = 0x7f060033;
    public static final int point_mall_goodsdetails_bottom_image_margintop = 0x7f060034;
    public static final int point_mall_share_center_item_margin_top = 0x7f060035;
    public static final int point_mall_share_top_txt_margin_top = 0x7f060036;
    public static final int point_mall_small_txt_size = 0x7f060037;
    public static final int point_set_free_image_marginRight = 0x7f060038;
    public static final int point_set_item_hight = 0x7f060039;
    public static final int point_set_txt_size = 0x7f06003a;
    public static final int recommend_textsize = 0x7f06003c;
    public static final int selcet_article_listview_margintop = 0x7f060044;
    public static final int selcet_article_listview_vertical_space = 0x7f060045;
    public static final int select_article_margin = 0x7f060046;
    public static final int share_center_tips_text_size = 0x7f060047;
    public static final int share_couponimg_margin_height = 0x7f060048;
    public static final int tone_bottom_height = 0x7f06004b;
    public static final int tone_bottom_letter_height = 0x7f06004c;
    public static final int tone_btn_layer_height = 0x7f06004d;
    public static final int tone_center_btn_height = 0x7f06004e;
    public static final int tone_center_letter_txt_size = 0x7f06004f;
    public static final int tone_center_margin = 0x7f060050;
    public static final int tone_center_stop_btn_height = 0x7f060051;
    public static final int tone_center_txt_size = 0x7f060052;
    public static final int tone_image_height = 0x7f060053;
    public static final int tone_image_margin_top = 0x7f060054;
    public static final int tone_image_width = 0x7f060055;
    public static final int top_viewpager_textsize = 0x7f060056;
  }
  public static final class style {
    public static final int Widget_TitlePageIndicator = 0x7f0a005f;
    public static final int Widget_ImagePageIndicator = 0x7f0a0054;
    public static final int Widget_CirclePageIndicator = 0x7f0a0053;
    public static final int Theme_PageIndicatorDefaults = 0x7f0a004d;
    public static final int AppTheme = 0x7f0a0038;
  }
  public static final class color {
    public static final int default_circle_indicator_fill_color = 0x7f070016;
    public static final int default_title_indicator_selected_color = 0x7f070019;
    public static final int black = 0x7f07000a;
    public static final int default_title_indicator_footer_color = 0x7f070018;
    public static final int default_title_indicator_text_color = 0x7f07001a;
    public static final int colorPrimary = 0x7f070013;
    public static final int default_circle_indicator_stroke_color = 0x7f070017;
    public static final int white = 0x7f070033;
    public static final int main_bg_color = 0x7f070023;
    public static final int colorPrimaryDark = 0x7f070014;
    public static final int colorAccent = 0x7f070012;
  }
  public static final class integer {
    public static final int default_title_indicator_footer_indicator_style = 0x7f090001;
  }
  public static final class bool {
    public static final int default_title_indicator_selected_bold = 0x7f080008;
    public static final int default_circle_indicator_centered = 0x7f080006;
    public static final int default_circle_indicator_snap = 0x7f080007;
  }
  public static final class styleable {
    public static final int[] CirclePageIndicator = new int[] { 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b };
    public static final int CirclePageIndicator_centered = 0;
    public static final int CirclePageIndicator_strokeWidth = 5;
    public static final int CirclePageIndicator_snap = 3;
    public static final int CirclePageIndicator_radius = 2;
    public static final int CirclePageIndicator_strokeColor = 4;
    public static final int CirclePageIndicator_fillColor = 1;
    public static final int[] ImagePageIndicator = new int[] { 0x7f01000c, 0x7f01000d, 0x7f01000e };
    public static final int ImagePageIndicator_checkedSrc = 1;
    public static final int ImagePageIndicator_horizontalSpacing = 2;
    public static final int ImagePageIndicator_normalSrc = 0;
    public static final int[] TitlePageIndicator = new int[] { 0x7f010070, 0x7f010071, 0x7f010072, 0x7f010073, 0x7f010074, 0x7f010075, 0x7f010076, 0x7f010077, 0x7f010078, 0x7f010079, 0x7f01007a, 0x7f01007b };
    public static final int TitlePageIndicator_selectedColor = 7;
    public static final int TitlePageIndicator_clipPadding = 0;
    public static final int TitlePageIndicator_footerIndicatorUnderlinePadding = 5;
    public static final int TitlePageIndicator_selectedBold = 8;
    public static final int TitlePageIndicator_textColor = 9;
    public static final int TitlePageIndicator_footerColor = 1;
    public static final int TitlePageIndicator_footerPadding = 6;
    public static final int TitlePageIndicator_footerLineHeight = 2;
    public static final int TitlePageIndicator_titlePadding = 11;
    public static final int TitlePageIndicator_textSize = 10;
    public static final int TitlePageIndicator_footerIndicatorStyle = 3;
    public static final int TitlePageIndicator_footerIndicatorHeight = 4;
    public static final int[] ViewPagerIndicator = new int[] { 0x7f01007c, 0x7f01007d, 0x7f01007e };
    public static final int ViewPagerIndicator_circlePageIndicatorStyle = 0;
    public static final int ViewPagerIndicator_titlePageIndicatorStyle = 1;
    public static final int ViewPagerIndicator_imagePageIndicatorStyle = 2;
  }
}
