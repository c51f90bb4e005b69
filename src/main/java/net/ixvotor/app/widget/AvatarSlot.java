/*
 * Holds one child view of an AvatarView with its name and target rectangle, and lays that view out
 * at the rectangle's edges.
 */
package net.ixvotor.app.widget;

import android.graphics.Rect;
import android.view.View;

public final class AvatarSlot {
    String name;
    View view;
    Rect bounds;
    final AvatarView avatar;

    AvatarSlot(final AvatarView avatar, final View view, final Rect bounds, final String name) {
        super();
        this.avatar = avatar;
        this.view = view;
        this.bounds = bounds;
        this.name = name;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Reads bounds when called, so a replaced bounds field takes effect on the next call.
     */
    public final void layoutView() {
        this.view.layout(this.bounds.left, this.bounds.top, this.bounds.right, this.bounds.bottom);
    }
}
