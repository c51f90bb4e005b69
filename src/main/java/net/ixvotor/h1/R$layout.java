package net.ixvotor.h1;

/**
 * Layout IDs use type byte 0x03. For example, welcome 2130903113 = 0x7F030049, which is entry 73.
 */
public final class R$layout {
    public static final int activity_guild = 2130903040;
    public static final int activity_image_bucket = 2130903041;
    public static final int activity_image_grid = 2130903042;
    public static final int activity_input = 2130903043;
    public static final int activity_main = 2130903044;
    public static final int activity_material = 2130903045;
    public static final int activity_my_photo = 2130903046;
    public static final int activity_myphoto_preview = 2130903047;
    public static final int activity_pop_list = 2130903048;
    public static final int crop__activity_crop = 2130903049;
    public static final int crop__layout_done_cancel = 2130903050;
    public static final int delete_area = 2130903051;
    public static final int dialog_erweima = 2130903052;
    public static final int dialog_share = 2130903053;
    public static final int fragment_materials = 2130903054;
    public static final int grid_item_get_wxhead = 2130903055;
    public static final int grid_item_my_photo = 2130903056;
    public static final int grid_item_take_photo = 2130903057;
    public static final int item_cat_big = 2130903058;
    public static final int item_image_bucket = 2130903059;
    public static final int item_image_grid = 2130903060;
    public static final int item_list_albumns = 2130903061;
    public static final int item_material_group = 2130903062;
    public static final int item_material_more = 2130903063;
    public static final int item_materials = 2130903064;
    public static final int item_materials_tabs = 2130903065;
    public static final int item_pop_grid = 2130903066;
    public static final int item_tabs = 2130903067;
    public static final int item_take_photo = 2130903068;
    public static final int item_textview = 2130903069;
    public static final int loading_dialog = 2130903070;
    public static final int ly_cover = 2130903071;
    public static final int pop_more_album = 2130903072;
    public static final int r_okcanceldialogview = 2130903073;
    public static final int toast_share = 2130903074;
    public static final int umeng_bak_at_list = 2130903075;
    public static final int umeng_bak_at_list_item = 2130903076;
    public static final int umeng_bak_platform_item_simple = 2130903077;
    public static final int umeng_bak_platform_selector_dialog = 2130903078;
    public static final int umeng_common_download_notification = 2130903079;
    public static final int umeng_fb_activity_contact = 2130903080;
    public static final int umeng_fb_activity_conversation = 2130903081;
    public static final int umeng_fb_info = 2130903082;
    public static final int umeng_fb_list_header = 2130903083;
    public static final int umeng_fb_list_item = 2130903084;
    public static final int umeng_fb_new_reply_alert_dialog = 2130903085;
    public static final int umeng_socialize_at_item = 2130903086;
    public static final int umeng_socialize_at_overlay = 2130903087;
    public static final int umeng_socialize_at_view = 2130903088;
    public static final int umeng_socialize_base_alert_dialog = 2130903089;
    public static final int umeng_socialize_base_alert_dialog_button = 2130903090;
    public static final int umeng_socialize_bind_select_dialog = 2130903091;
    public static final int umeng_socialize_composer_header = 2130903092;
    public static final int umeng_socialize_failed_load_page = 2130903093;
    public static final int umeng_socialize_full_alert_dialog = 2130903094;
    public static final int umeng_socialize_full_alert_dialog_item = 2130903095;
    public static final int umeng_socialize_full_curtain = 2130903096;
    public static final int umeng_socialize_oauth_dialog = 2130903097;
    public static final int umeng_socialize_post_share = 2130903098;
    public static final int umeng_socialize_shareboard_item = 2130903099;
    public static final int umeng_socialize_simple_spinner_item = 2130903100;
    public static final int umeng_socialize_titile_bar = 2130903101;
    public static final int umeng_update_dialog = 2130903102;
    /**
     * Some layout names repeat names of other types, such as welcome here and in R$drawable. The
     * IDs still differ because the type byte differs.
     */
    public static final int view1 = 2130903103;
    public static final int view1_feedback = 2130903104;
    public static final int view_color_selector = 2130903105;
    public static final int view_custom_input_gallery = 2130903106;
    public static final int view_custom_input_item = 2130903107;
    public static final int view_deco_gallery = 2130903108;
    public static final int view_deco_page_item = 2130903109;
    public static final int view_fonts_item = 2130903110;
    public static final int view_frame_gallery = 2130903111;
    public static final int viewitem = 2130903112;
    public static final int welcome = 2130903113;
}
