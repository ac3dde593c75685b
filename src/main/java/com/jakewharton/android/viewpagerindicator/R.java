package com.jakewharton.android.viewpagerindicator;

public final class R {
  public static final class attr {
    public static final int snap = 0x7f010009;
    public static final int circlePageIndicatorStyle = 0x7f01007c;
    public static final int centered = 0x7f010006;
    public static final int titlePageIndicatorStyle = 0x7f01007d;
    public static final int selectedColor = 0x7f010077;
    public static final int footerIndicatorUnderlinePadding = 0x7f010075;
    public static final int selectedBold = 0x7f010078;
    public static final int imagePageIndicatorStyle = 0x7f01007e;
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
    public static final int footerIndicatorHeight = 0x7f010074;
    public static final int checkedSrc = 0x7f01000d;
    public static final int footerIndicatorStyle = 0x7f010073;
  }
  public static final class bool {
    public static final int default_title_indicator_selected_bold = 0x7f080008;
    public static final int default_circle_indicator_centered = 0x7f080006;
    public static final int default_circle_indicator_snap = 0x7f080007;
  }
  public static final class color {
    public static final int default_circle_indicator_fill_color = 0x7f070016;
    public static final int default_title_indicator_selected_color = 0x7f070019;
    public static final int default_title_indicator_footer_color = 0x7f070018;
    public static final int default_title_indicator_text_color = 0x7f07001a;
    public static final int default_circle_indicator_stroke_color = 0x7f070017;
  }
  public static final class dimen {
    public static final int default_title_indicator_footer_indicator_height = 0x7f060072;
    public static final int default_title_indicator_clip_padding = 0x7f060071;
    public static final int default_title_indicator_text_size = 0x7f060076;
    public static final int default_circle_indicator_stroke_width = 0x7f060070;
    public static final int default_title_indicator_footer_indicator_underline_padding = 0x7f060073;
    public static final int default_circle_indicator_radius = 0x7f06006f;
    public static final int default_title_indicator_title_padding = 0x7f060077;
    public static final int default_title_indicator_footer_line_height = 0x7f060074;
    public static final int default_title_indicator_footer_padding = 0x7f060075;
  }
  public static final class drawable {
    public static final int default_image_normal = 0x7f0200c3;
    public static final int default_image_selected = 0x7f0200c4;
  }
  public static final class style {
    public static final int Widget_TitlePageIndicator = 0x7f0a005f;
    public static final int Widget_CirclePageIndicator = 0x7f0a0053;
    public static final int Widget_ImagePageIndicator = 0x7f0a0054;
    public static final int Theme_PageIndicatorDefaults = 0x7f0a004d;
  }
  public static final class styleable {
    public static final int[] CirclePageIndicator = { 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b };
    public static final int CirclePageIndicator_snap = 3;
    public static final int CirclePageIndicator_centered = 0;
    public static final int CirclePageIndicator_strokeWidth = 5;
    public static final int CirclePageIndicator_strokeColor = 4;
    public static final int CirclePageIndicator_radius = 2;
    public static final int CirclePageIndicator_fillColor = 1;
    public static final int[] ImagePageIndicator = { 0x7f01000c, 0x7f01000d, 0x7f01000e };
    public static final int ImagePageIndicator_horizontalSpacing = 2;
    public static final int ImagePageIndicator_checkedSrc = 1;
    public static final int ImagePageIndicator_normalSrc = 0;
    public static final int[] TitlePageIndicator = { 0x7f010070, 0x7f010071, 0x7f010072, 0x7f010073, 0x7f010074, 0x7f010075, 0x7f010076, 0x7f010077, 0x7f010078, 0x7f010079, 0x7f01007a, 0x7f01007b };
    public static final int TitlePageIndicator_textColor = 9;
    public static final int TitlePageIndicator_footerIndicatorStyle = 3;
    public static final int TitlePageIndicator_footerColor = 1;
    public static final int TitlePageIndicator_footerLineHeight = 2;
    public static final int TitlePageIndicator_footerIndicatorUnderlinePadding = 5;
    public static final int TitlePageIndicator_selectedBold = 8;
    public static final int TitlePageIndicator_footerPadding = 6;
    public static final int TitlePageIndicator_titlePadding = 11;
    public static final int TitlePageIndicator_selectedColor = 7;
    public static final int TitlePageIndicator_clipPadding = 0;
    public static final int TitlePageIndicator_footerIndicatorHeight = 4;
    public static final int TitlePageIndicator_textSize = 10;
    public static final int[] ViewPagerIndicator = { 0x7f01007c, 0x7f01007d, 0x7f01007e };
    public static final int ViewPagerIndicator_circlePageIndicatorStyle = 0;
    public static final int ViewPagerIndicator_titlePageIndicatorStyle = 1;
    public static final int ViewPagerIndicator_imagePageIndicatorStyle = 2;
  }
  public static final class integer {
    public static final int default_title_indicator_footer_indicator_style = 0x7f090001;
  }
  public static final class id {
    public static final int none = 0x7f0d0013;
    public static final int triangle = 0x7f0d0014;
    public static final int underline = 0x7f0d0015;
  }
}
