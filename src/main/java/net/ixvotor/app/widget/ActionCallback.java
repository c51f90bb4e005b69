/*
 * Declares one no-argument method, onAction, for implementers to supply.
 */
package net.ixvotor.app.widget;

public interface ActionCallback
{
    void onAction();
}
