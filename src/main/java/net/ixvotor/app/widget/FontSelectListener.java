package net.ixvotor.app.widget;

import net.ixvotor.h1.model.FontType;

/**
 * Receives the font the user tapped in the font pager.
 */
public interface FontSelectListener
{
    void onFontSelected(FontType item);
}
