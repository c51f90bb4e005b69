/*
 * Scroll listener for MyPhotoActivity's list that resumes the shared image loader once scrolling
 * stops. onScroll ignores every position update.
 */
package net.ixvotor.h1.ui;

import android.widget.AbsListView;

import net.ixvotor.h1.util.ImageLoader;

final class PhotoScrollListener implements AbsListView.OnScrollListener {
	
	final MyPhotoActivity activity;

	PhotoScrollListener(MyPhotoActivity activity ) {
		this.activity = activity;
	}

	public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	/**
	 * Only when scrolling comes to rest (SCROLL_STATE_IDLE) does the loader resume. Other states are
	 * ignored.
	 */
	public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
		switch (scrollState) {
			// Fling, touch scroll and any unknown state all fall through to the same break, so in
			// those states this listener neither pauses nor resumes the loader.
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
