package net.ixvotor.h1;

/**
 * Each value is a resource ID of the form 0xPPTTEEEE: package byte, type byte, then a 16-bit entry
 * index. For example, callapse_anim 2130968576 = 0x7F040000 is package 0x7F, type 0x04, entry 0.
 * Every anim ID here shares the 0x7F04 prefix.
 */
public final class R$anim {
    /**
     * These IDs are resolved by value at run time, so any hand-edited number must still match the
     * packaged resource table, or lookups will load the wrong animation or fail.
     */
    public static final int callapse_anim = 2130968576;
    public static final int cycle_7 = 2130968577;
    public static final int dialog_enter = 2130968578;
    public static final int dialog_exit = 2130968579;
    public static final int expand_anim = 2130968580;
    public static final int loading = 2130968581;
    public static final int no_anim = 2130968582;
    public static final int order_down = 2130968583;
    public static final int order_up = 2130968584;
    public static final int popup_enter = 2130968585;
    public static final int popup_exit = 2130968586;
    public static final int shake = 2130968587;
    public static final int slide_left_in = 2130968588;
    public static final int slide_left_out = 2130968589;
    public static final int slide_right_in = 2130968590;
    public static final int slide_right_out = 2130968591;
    public static final int umeng_fb_slide_in_from_left = 2130968592;
    public static final int umeng_fb_slide_in_from_right = 2130968593;
    public static final int umeng_fb_slide_out_from_left = 2130968594;
    public static final int umeng_fb_slide_out_from_right = 2130968595;
    public static final int umeng_socialize_fade_in = 2130968596;
    public static final int umeng_socialize_fade_out = 2130968597;
    public static final int umeng_socialize_shareboard_animation_in = 2130968598;
    public static final int umeng_socialize_shareboard_animation_out = 2130968599;
    public static final int umeng_socialize_slide_in_from_bottom = 2130968600;
    public static final int umeng_socialize_slide_out_from_bottom = 2130968601;
    public static final int umeng_xp_fade_in = 2130968602;
    public static final int umeng_xp_fade_out = 2130968603;
    public static final int zoomout = 2130968604;
}
