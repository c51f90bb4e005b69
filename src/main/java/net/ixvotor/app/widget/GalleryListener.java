package net.ixvotor.app.widget;

import net.ixvotor.decoration.Decoration;

/**
 * Callbacks for a section change and for a tapped Decoration.
 */
public interface GalleryListener
{
    void onGroupSelected(GalleryGroup group);

    void onItemSelected(Decoration item);
}
