/*
 * Updates the font view's indicator with the selected page and the page count, ceil(fonts size /
 * 8); for example, 17 fonts give 3 pages.
 */
package net.ixvotor.app.widget;

import android.support.v4.view.ViewPager;

final class FontPageChangeListener extends ViewPager.SimpleOnPageChangeListener
{
    final FontTypeView fontView;

    FontPageChangeListener(final FontTypeView fontView) {
        super();
        this.fontView = fontView;
    }

    @Override
    public final void onPageSelected(final int n) {
        this.fontView.updateIndicator(n, (int)Math.ceil(this.fontView.fonts.size() / 8.0));
    }
}
