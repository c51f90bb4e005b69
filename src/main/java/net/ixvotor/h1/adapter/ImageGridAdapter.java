/*
 * Backs the photo wall. The constructor counts the photos already flagged, toggle keeps that count
 * in step with each flag it flips and then redraws the grid, and getView shows each photo's file
 * with a check mark that follows its flag. The count and the flags are kept apart, so flags must
 * change only through toggle for the limit to hold.
 */
package net.ixvotor.h1.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import net.ixvotor.h1.R;
import net.ixvotor.decoration.PhotoItem;
import net.ixvotor.h1.util.ImageLoader;

import java.util.List;

/**
 * Photo wall over PhotoItem entries; each photo's own selected flag marks it. At most nine photos
 * are selected at once: a pick past that leaves the selection as it is and sends what 0 to the
 * handler.
 */
public final class ImageGridAdapter extends BaseAdapter {
	static final int MAX_SELECTED = 9;
	private Context context;
	private List photos;
	private Handler handler;
	private int selectedCount = 0;
	private com.nostra13.universalimageloader.core.ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;

	public ImageGridAdapter(Context context, List photos, Handler handler) {
		this.context = context;
		this.photos = photos;
		this.handler = handler;
		imageLoader = ImageLoader.getImageLoader(context);
		displayOptions = ImageLoader.getFrameOptions();
		// Counting the flags already set means a list handed in with, say, three photos selected
		// allows six more picks.
		for (Object photo : photos)
			if (((PhotoItem) photo).selected)
				selectedCount++;
	}

	/**
	 * Flips the photo at position, unless that would make ten selected.
	 */
	public final void toggle(int position) {
		PhotoItem photo = (PhotoItem) photos.get(position);
		if (photo.selected) {
			photo.selected = false;
			selectedCount--;
		} else if (selectedCount >= MAX_SELECTED) {
			handler.sendEmptyMessage(0);
			return;
		} else {
			photo.selected = true;
			selectedCount++;
		}
		notifyDataSetChanged();
	}

	public final int getCount() {
		return photos.size();
	}

	public final Object getItem(int position) {
		return photos.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		ImageGridHolder holder;
		if (convertView == null) {
			holder = new ImageGridHolder(this);
			convertView = View.inflate(context, R.layout.item_image_grid, null);
			holder.image = ((ImageView) convertView.findViewById(R.id.image));
			holder.checkMark = ((ImageView) convertView.findViewById(R.id.img_select));
			convertView.setTag(holder);
		} else {
			holder = (ImageGridHolder) convertView.getTag();
		}
		PhotoItem photo = (PhotoItem) photos.get(position);
		// The stored path is turned into a file URI for the image loader, and a recycled cell gets
		// its new image on each bind.
		imageLoader.displayImage("file://" + photo.path, holder.image, displayOptions);
		// This is set on every bind, because a recycled cell may still carry the previous photo's
		// mark.
		holder.checkMark.setVisibility(photo.selected ? View.VISIBLE : View.GONE);
		return convertView;
	}
}
