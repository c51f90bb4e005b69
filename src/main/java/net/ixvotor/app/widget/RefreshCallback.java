package net.ixvotor.app.widget;

/**
 * Single no-argument callback; ColorClickListener calls onRefresh on any click.
 */
public interface RefreshCallback
{
    void onRefresh();
}
