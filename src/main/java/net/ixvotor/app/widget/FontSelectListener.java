package net.ixvotor.app.widget;

import net.ixvotor.decoration.FontType;

/**
 * Receives the FontType tapped in the font grid once stored statuses are reset.
 */
public interface FontSelectListener
{
    void onFontSelected(FontType item);
}
