/*
 * On each page change, finds the gallery section that holds the page and reports a section switch
 * only when its id differs from the current one. It then points the indicator at the page's offset
 * inside that section.
 */
package net.ixvotor.app.widget;

import android.support.v4.view.ViewPager;

final class GalleryPageChangeListener extends ViewPager.SimpleOnPageChangeListener
{
    final DecorationGalleryView galleryView;

    GalleryPageChangeListener(final DecorationGalleryView galleryView) {
        super();
        this.galleryView = galleryView;
    }

    @Override
    public final void onPageSelected(final int n) {
        final GalleryGroup group = DecorationGalleryView.findSection(this.galleryView, n);
        if (this.galleryView.current.id != group.id) {
            DecorationGalleryView.notifySectionChanged(this.galleryView, group);
            this.galleryView.current = group;
        }
        // Example: in a section starting at page 4 with 3 pages, page 5 shows position 1 of 3.
        this.galleryView.updateIndicator(n - group.start, group.pageCount);
    }
}
