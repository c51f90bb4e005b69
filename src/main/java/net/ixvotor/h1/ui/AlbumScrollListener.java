package net.ixvotor.h1.ui;

import android.widget.AbsListView;

import net.ixvotor.h1.util.ImageLoader;

final class AlbumScrollListener
implements AbsListView.OnScrollListener {

	final AlbumActivity activity;

	AlbumScrollListener(AlbumActivity act ) {
		this.activity = act;
	}

	public final void onScroll(AbsListView absListView, int i, int j, int k) {
	}

	/**
	 * Only when scrolling comes to rest does the loader resume. Touch scrolling and
	 * flinging do nothing.
	 */
	public final void onScrollStateChanged(AbsListView absListView, int i) {
		switch (i) {
			case SCROLL_STATE_FLING:
			case SCROLL_STATE_TOUCH_SCROLL:
			default:
				break;

			case SCROLL_STATE_IDLE:
				ImageLoader.getImageLoader( activity.context).resume();
				break;
		}
	}

}
