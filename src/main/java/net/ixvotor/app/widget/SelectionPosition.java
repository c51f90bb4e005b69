/*
 * Holds a row and column tied to an AvatarView; the -1 assignments are replaced at once by the
 * arguments.
 */
package net.ixvotor.app.widget;

final class SelectionPosition
{
    public int column;
    public int row;
    final AvatarView view;

    public SelectionPosition(final AvatarView view, final int row, final int column) {
        super();
        this.view = view;
        this.row = -1;
        this.column = -1;
        this.row = row;
        this.column = column;
    }
}
