package net.ixvotor.app.widget;

import net.ixvotor.h1.model.Decoration;

/**
 * Reports gallery group changes and decoration taps.
 */
public interface GalleryListener
{
    void onGroupSelected(GalleryGroup group);

    void onItemSelected(Decoration item);
}
