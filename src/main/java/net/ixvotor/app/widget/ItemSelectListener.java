package net.ixvotor.app.widget;

import net.ixvotor.h1.model.DecorationItem;

/**
 * Receives the decoration tapped in the custom input pager.
 */
public interface ItemSelectListener
{
    void onItemSelected(DecorationItem item);
}
