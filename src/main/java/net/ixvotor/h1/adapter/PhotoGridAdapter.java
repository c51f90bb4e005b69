package net.ixvotor.h1.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import net.ixvotor.h1.R;
import net.ixvotor.decoration.PhotoItem;
import net.ixvotor.h1.util.ImageLoader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PhotoGridAdapter extends BaseAdapter {
	Activity activity;
	final String tag = getClass().getSimpleName();
	private ArrayList images;
	private boolean editable = false;
	private List selections = new ArrayList();

	public PhotoGridAdapter(Activity activity, ArrayList images) {
		this.activity = activity;
		imageLoader = ImageLoader.getImageLoader(activity);
		displayOptions = ImageLoader.getFrameOptions();
		this.images = images;
		// Builds one flag per image. If the images list later changes size, resetSelection must
		// run again, or getView and the selection methods can index past the flags.
		resetSelection();
	}

	public final void resetSelection() {
		selections.clear();
		// The loop only counts: next() runs in the update clause, so each image adds one false
		// flag. For example, 3 images give [false, false, false].
		Iterator iterator = images.iterator();
		for (; iterator.hasNext(); iterator.next())
			selections.add(Boolean.valueOf(false));
	}

	private com.nostra13.universalimageloader.core.ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;

	public final void selectItem(int position) {
		// The position must lie within 0 to size-1 of the flags, or List.set throws
		// IndexOutOfBoundsException.
		selections.set(position, true);
	}

	public final void setSelectMode(boolean value) {
		editable = value;
	}

	/**
	 * Flips one flag. For example, [false, true] toggled at 0 becomes [true, true].
	 */
	public final void toggleItem(int position) {
		selections.set(position, !((Boolean) selections.get(position))
				.booleanValue());
	}

	public final boolean isSelectMode() {
		return editable;
	}

	public final void selectAll() {
		for (int i = 0; i < selections.size(); i++)
			selections.set(i, true);
	}

	public final void clearSelection() {
		for (int i = 0; i < selections.size(); i++)
			selections.set(i, false);
	}

	/**
	 * Example: flags [true, false, true] give [0, 2]. When no flag is set, the result is an empty
	 * list.
	 */
	public final List getSelectedPositions() {
		List selectedPositions = new ArrayList();
		for (int i = 0; i < selections.size(); i++)
			if (((Boolean) selections.get(i)).booleanValue())
				selectedPositions.add(Integer.valueOf(i));
		return selectedPositions;
	}

	public final int getCount() {
		return images.size();
	}

	/**
	 * Returns null for every position, so the PhotoItem has to be taken from the images list given
	 * to the constructor.
	 */
	public final Object getItem(int position) {
		return null;
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView,
			ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder(this);
			convertView = View.inflate(activity, R.layout.photoitem, null);
			holder.thumbnail = ((ImageView) convertView
					.findViewById(R.id.photo_grid_item_image));
			holder.checkMark = ((ImageView) convertView
					.findViewById(R.id.photo_grid_item_selected_icon));
			// Storing the holder on the view lets a recycled convertView return it in the else
			// branch.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		imageLoader.displayImage("file://"
				+ ((PhotoItem) images.get(position)).path, holder.thumbnail, displayOptions);
		// The check mark shows only in edit mode on a selected item. A recycled cell is always
		// reset, so it never keeps another cell's mark.
		if ((editable)
				&& (((Boolean) selections.get(position)).booleanValue()))
			holder.checkMark.setVisibility(View.VISIBLE);
		else
			holder.checkMark.setVisibility(View.GONE);
		return convertView;
	}

	public final int getViewTypeCount() {
		return 3;
	}
}
