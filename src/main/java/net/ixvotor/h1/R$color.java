package net.ixvotor.h1;

/**
 * Color IDs use type byte 0x06. For example, white 2131099652 = 0x7F060004, which is entry 4.
 */
public final class R$color {
    /**
     * Fields are listed by name, not by entry, so entry numbers jump around. No code may assume
     * that neighbouring fields hold neighbouring IDs.
     */
    public static final int ab_more = 2131099662;
    public static final int accent_1 = 2131099670;
    public static final int all_track_color = 2131099674;
    public static final int background = 2131099648;
    public static final int background_1 = 2131099672;
    public static final int black = 2131099659;
    public static final int block_column_1 = 2131099675;
    public static final int block_column_2 = 2131099676;
    public static final int block_column_3 = 2131099677;
    public static final int body_text_1 = 2131099665;
    public static final int body_text_1_inverse = 2131099668;
    public static final int body_text_2 = 2131099666;
    public static final int body_text_2_inverse = 2131099669;
    public static final int body_text_disabled = 2131099667;
    public static final int crop__button_bar = 2131099654;
    public static final int crop__button_text = 2131099655;
    public static final int crop__highlight = 2131099658;
    public static final int crop__selector_focused = 2131099657;
    public static final int crop__selector_pressed = 2131099656;
    public static final int dark_background = 2131099650;
    public static final int dark_confirm = 2131099653;
    public static final int fontcolor = 2131099649;
    public static final int green = 2131099660;
    public static final int hyperlink = 2131099671;
    public static final int input_text = 2131099693;
    public static final int input_text2 = 2131099694;
    public static final int input_text3 = 2131099695;
    public static final int light_blue = 2131099661;
    public static final int point_normal = 2131099663;
    public static final int point_selected = 2131099664;
    public static final int red = 2131099651;
    public static final int sel_item_album = 2131099696;
    public static final int sel_more_album = 2131099697;
    public static final int sel_more_text = 2131099698;
    public static final int set_qq_text = 2131099699;
    public static final int share_text = 2131099700;
    public static final int top_category_scroll_text_color_day = 2131099701;
    public static final int txt_feedback = 2131099702;
    public static final int umeng_fb_color_btn_normal = 2131099679;
    public static final int umeng_fb_color_btn_pressed = 2131099678;
    public static final int umeng_socialize_color_group = 2131099681;
    public static final int umeng_socialize_comments_bg = 2131099680;
    public static final int umeng_socialize_divider = 2131099684;
    public static final int umeng_socialize_edit_bg = 2131099691;
    public static final int umeng_socialize_grid_divider_line = 2131099692;
    public static final int umeng_socialize_list_item_bgcolor = 2131099683;
    public static final int umeng_socialize_list_item_textcolor = 2131099682;
    public static final int umeng_socialize_text_friends_list = 2131099687;
    public static final int umeng_socialize_text_share_content = 2131099688;
    public static final int umeng_socialize_text_time = 2131099685;
    public static final int umeng_socialize_text_title = 2131099686;
    public static final int umeng_socialize_text_ucenter = 2131099690;
    public static final int umeng_socialize_ucenter_bg = 2131099689;
    public static final int whats_on_separator = 2131099673;
    public static final int white = 2131099652;
}
