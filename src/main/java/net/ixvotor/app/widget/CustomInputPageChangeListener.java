/*
 * Keeps the input view's page indicator in step with the pager by passing the selected index and
 * the page total, which counts the extra feedback page.
 */
package net.ixvotor.app.widget;

import android.support.v4.view.ViewPager;

final class CustomInputPageChangeListener extends ViewPager.SimpleOnPageChangeListener
{
    final CustomInputView inputView;

    CustomInputPageChangeListener(final CustomInputView inputView) {
        super();
        this.inputView = inputView;
    }

    @Override
    public final void onPageSelected(final int n) {
        this.inputView.updateIndicator(n, (int)(1.0 + Math.ceil(this.inputView.items.size() / 10.0)));
    }
}
