/*
 * Describes one section of gallery pages: its id, title, first and last page index and page count,
 * where -1 means not yet set.
 */
package net.ixvotor.app.widget;

public final class GalleryGroup
{
    public int end;
    final DecorationGalleryView gallery;
    public int id;
    public int pageCount;
    public int start;
    public String title;

    public GalleryGroup(final DecorationGalleryView gallery) {
        super();
        this.gallery = gallery;
        this.id = -1;
        this.start = -1;
        this.end = -1;
        this.pageCount = 0;
    }
}
