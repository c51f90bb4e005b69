package net.ixvotor.h1;

/**
 * Dimension IDs use type byte 0x07. out_height 2131165184 = 0x7F070000 is entry 0.
 */
public final class R$dimen {
    /**
     * These are IDs, not sizes. The pixel value comes from resolving the ID against the current
     * display metrics.
     */
    public static final int alphabet_size = 2131165194;
    public static final int crop__bar_height = 2131165187;
    public static final int img_height = 2131165185;
    public static final int item_deco = 2131165189;
    public static final int item_font = 2131165190;
    public static final int item_font_height = 2131165191;
    public static final int ok_cancel_txt_size = 2131165188;
    public static final int out_height = 2131165184;
    public static final int umeng_socialize_pad_window_height = 2131165195;
    public static final int umeng_socialize_pad_window_width = 2131165196;
    public static final int viewpager_height = 2131165192;
    public static final int viewpager_input_height = 2131165193;
    public static final int white_height = 2131165186;
}
