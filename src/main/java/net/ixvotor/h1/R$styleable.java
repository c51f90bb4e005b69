package net.ixvotor.h1;

/**
 * The int constants are indexes into CropImageViewAttrs, not resource IDs. Each index must point
 * at the attribute ID of the same name.
 */
public final class R$styleable {
    public static final int CropImageView_highlightColor = 0;
    /**
     * The index is 2 because showHandles (0x7F010003) has the largest ID and the array is in
     * ascending ID order. If the array order changes, these indexes must change with it.
     */
    public static final int CropImageView_showHandles = 2;
    /**
     * The index is 1, matching 2130771970 = R$attr.showThirds in the second slot of the array.
     */
    public static final int CropImageView_showThirds = 1;
    // highlightColor, showThirds, showHandles
    public static final int[] CropImageViewAttrs = {2130771969, 2130771970, 2130771971};
}
