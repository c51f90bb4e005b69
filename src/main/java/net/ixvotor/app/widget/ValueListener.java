package net.ixvotor.app.widget;

/**
 * Receives a colour value string; ColorItemClickListener passes entries of colors.
 */
public interface ValueListener
{
    void onValueChanged(String colorValue);
}
