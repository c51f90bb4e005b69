package net.ixvotor.app.widget;

import android.support.v4.view.aw;

final class FontPageChangeListener implements aw
{
    final FontTypeView fontView;

    FontPageChangeListener(final FontTypeView fontView) {
        super();
        this.fontView = fontView;
    }

    @Override
    public final void a(final int n) {
        // Uses the same eight-per-page count as the pager so the indicator total matches.
        this.fontView.updateIndicator(n, (int)Math.ceil(this.fontView.fonts.size() / 8.0));
    }
}
