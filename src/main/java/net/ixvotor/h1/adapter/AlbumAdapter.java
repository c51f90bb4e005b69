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
import java.util.List;

/**
 * Album grid: cells 0 to 2 are the fixed take-photo, WeChat-head and my-photos entries, and cell
 * n + 3 shows photos.get(n). Selection flags are kept per photo, by photo index, and their check
 * marks show only in select mode.
 */
public final class AlbumAdapter extends BaseAdapter {
	/**
	 * Number of fixed cells ahead of the photos.
	 */
	private static final int FIXED_CELLS = 3;
	Activity activity;
	private List photos;
	private boolean selectMode = false;
	/**
	 * Index i holds the flag of photos.get(i), so its size must match photos; select and
	 * toggleSelection throw for an index past its end.
	 */
	private List selections = new ArrayList();
	private com.nostra13.universalimageloader.core.ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;

	public AlbumAdapter(Activity activity, List photos) {
		this.activity = activity;
		imageLoader = ImageLoader.getImageLoader(activity);
		displayOptions = ImageLoader.getFrameOptions();
		this.photos = photos;
		// Fills the flags before the first getView reads them.
		resetSelection();
	}

	/**
	 * One false flag per current photo. Call it after the photo list changes size.
	 */
	public final void resetSelection() {
		selections.clear();
		for (int i = 0; i < photos.size(); i++)
			selections.add(Boolean.valueOf(false));
	}

	public final void setSelectMode(boolean value) {
		selectMode = value;
	}

	public final boolean isSelectMode() {
		return selectMode;
	}

	/**
	 * position is a photo index, the grid position minus FIXED_CELLS, e.g. grid cell 5 is photo 2.
	 */
	public final void select(int position) {
		selections.set(position, Boolean.valueOf(true));
	}

	/**
	 * Takes a photo index, like select.
	 */
	public final void toggleSelection(int position) {
		selections.set(position, Boolean.valueOf(!((Boolean) selections.get(position)).booleanValue()));
	}

	public final void selectAll() {
		for (int i = 0; i < selections.size(); i++)
			selections.set(i, Boolean.valueOf(true));
	}

	public final void clearSelection() {
		for (int i = 0; i < selections.size(); i++)
			selections.set(i, Boolean.valueOf(false));
	}

	/**
	 * Selected photo indexes in ascending order, e.g. flags [true, false, true] give [0, 2].
	 */
	public final List getSelectedPositions() {
		List selectedPositions = new ArrayList();
		for (int i = 0; i < selections.size(); i++)
			if (((Boolean) selections.get(i)).booleanValue())
				selectedPositions.add(Integer.valueOf(i));
		return selectedPositions;
	}

	public final int getCount() {
		return photos.size() + FIXED_CELLS;
	}

	public final Object getItem(int position) {
		if (position < FIXED_CELLS)
			return null;
		return photos.get(position - FIXED_CELLS);
	}

	public final long getItemId(int position) {
		return position;
	}

	/**
	 * Types 0 to 2 are the fixed cells, 3 a photo cell, so a recycled view always has the layout
	 * its position needs.
	 */
	public final int getItemViewType(int position) {
		// e.g. position 7 gives type 3, the same as every other photo cell.
		return Math.min(position, FIXED_CELLS);
	}

	public final int getViewTypeCount() {
		return FIXED_CELLS + 1;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		// Fixed cells carry no per-position data, so a recycled view of the same type is returned
		// as it is.
		if (position == 0) {
			return convertView != null ? convertView : View.inflate(activity, R.layout.grid_item_take_photo, null);
		} else if (position == 1) {
			return convertView != null ? convertView : View.inflate(activity, R.layout.grid_item_get_wxhead, null);
		} else if (position == 2) {
			return convertView != null ? convertView : View.inflate(activity, R.layout.grid_item_my_photo, null);
		}
		int index = position - FIXED_CELLS;
		AlbumPhotoHolder holder;
		if (convertView == null) {
			holder = new AlbumPhotoHolder(this);
			convertView = View.inflate(activity, R.layout.photoitem, null);
			holder.thumbnail = ((ImageView) convertView.findViewById(R.id.photo_grid_item_image));
			holder.checkMark = ((ImageView) convertView.findViewById(R.id.photo_grid_item_selected_icon));
			convertView.setTag(holder);
		} else {
			holder = (AlbumPhotoHolder) convertView.getTag();
		}
		// Bound on every call, since a recycled cell may still show another photo's thumbnail.
		imageLoader.displayImage("file://" + ((PhotoItem) photos.get(index)).path, holder.thumbnail, displayOptions);
		// Both branches set the visibility, so a recycled cell never keeps an older mark.
		if (selectMode && ((Boolean) selections.get(index)).booleanValue())
			holder.checkMark.setVisibility(View.VISIBLE);
		else
			holder.checkMark.setVisibility(View.GONE);
		return convertView;
	}
}
