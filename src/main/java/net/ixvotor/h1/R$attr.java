package net.ixvotor.h1;

/**
 * Attribute IDs use type byte 0x01, so highlightColor 2130771969 = 0x7F010001.
 */
public final class R$attr {
    public static final int cropImageStyle = 2130771968;
    public static final int highlightColor = 2130771969;
    /**
     * showHandles has a higher entry than showThirds (0x7F010003 against 0x7F010002), so the field
     * order here is not the ID order.
     */
    public static final int showHandles = 2130771971;
    public static final int showThirds = 2130771970;
}
