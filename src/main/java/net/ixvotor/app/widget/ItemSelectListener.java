package net.ixvotor.app.widget;

import net.ixvotor.decoration.DecorationItem;

/**
 * Receives the DecorationItem tapped in an input grid page.
 */
public interface ItemSelectListener
{
    void onItemSelected(DecorationItem item);
}
