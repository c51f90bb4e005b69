package net.ixvotor.h1;

/**
 * Style IDs use type byte 0x09. For example, AppTheme 2131296259 = 0x7F090003, which is entry 3.
 */
public final class R$style {
    public static final int AppBaseTheme = 2131296256;
    public static final int AppTheme = 2131296259;
    public static final int Crop = 2131296263;
    public static final int Crop_ActionButton = 2131296265;
    public static final int Crop_ActionButtonText = 2131296266;
    public static final int Crop_ActionButtonText_Cancel = 2131296270;
    public static final int Crop_ActionButtonText_Done = 2131296269;
    public static final int Crop_DoneCancelBar = 2131296264;
    public static final int OrderUpDown = 2131296262;
    public static final int Theme_Transparent = 2131296258;
    public static final int Theme_UMDefault = 2131296282;
    public static final int Theme_UMDialog = 2131296281;
    public static final int Theme_dialog = 2131296267;
    public static final int Theme_share = 2131296268;
    public static final int Widget_CropImageView = 2131296272;
    public static final int activityAnimation = 2131296260;
    public static final int loading_dialog = 2131296271;
    public static final int mystyle = 2131296261;
    public static final int top_category_scroll_view_item_text = 2131296257;
    public static final int umeng_socialize_action_bar_item_im = 2131296274;
    public static final int umeng_socialize_action_bar_item_tv = 2131296275;
    public static final int umeng_socialize_action_bar_itemlayout = 2131296273;
    public static final int umeng_socialize_dialog_anim_fade = 2131296279;
    public static final int umeng_socialize_dialog_animations = 2131296278;
    public static final int umeng_socialize_divider = 2131296283;
    public static final int umeng_socialize_edit_padding = 2131296285;
    public static final int umeng_socialize_list_item = 2131296284;
    public static final int umeng_socialize_popup_dialog = 2131296277;
    public static final int umeng_socialize_popup_dialog_anim = 2131296276;
    public static final int umeng_socialize_shareboard_animation = 2131296280;
}
