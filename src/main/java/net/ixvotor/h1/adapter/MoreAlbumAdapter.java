package net.ixvotor.h1.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import net.ixvotor.h1.R;
import net.ixvotor.decoration.PhotoAlbum;
import net.ixvotor.decoration.PhotoItem;
import net.ixvotor.h1.util.ImageLoader;

import java.util.List;

/**
 * Album picker rows: row 0 is all photos, row n is albums.get(n - 1), the numbering that
 * AlbumActivity.albumIndex uses. Each row shows its first photo, its name and its photo count;
 * the row at selectedIndex carries the selected mark.
 */
public final class MoreAlbumAdapter extends BaseAdapter {
	static final String ALL_PHOTOS = "所有图片";
	Activity activity;
	private List albums;
	private int selectedIndex;
	private com.nostra13.universalimageloader.core.ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;

	public MoreAlbumAdapter(Activity activity, List albums, int selectedIndex) {
		this.activity = activity;
		this.albums = albums;
		this.selectedIndex = selectedIndex;
		imageLoader = ImageLoader.getImageLoader(activity);
		displayOptions = ImageLoader.getFrameOptions();
	}

	public final int getCount() {
		// One extra row for all photos, so an empty album list still gives one row.
		return albums.size() + 1;
	}

	public final Object getItem(int position) {
		// Row 0 stands for no single album, so it has no item.
		if (position == 0)
			return null;
		return albums.get(position - 1);
	}

	public final long getItemId(int position) {
		return position;
	}

	/**
	 * The label of a row, as the album button shows it.
	 */
	final String getLabel(int position) {
		if (position == 0)
			return ALL_PHOTOS;
		return ((PhotoAlbum) albums.get(position - 1)).name;
	}

	private int getPhotoCount(int position) {
		if (position > 0)
			return ((PhotoAlbum) albums.get(position - 1)).items.size();
		// Row 0 sums every album's photos, e.g. albums of 3 and 5 give 8; a photo in two albums
		// counts twice.
		int count = 0;
		for (Object album : albums)
			count += ((PhotoAlbum) album).items.size();
		return count;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		MoreAlbumViewHolder holder;
		if (convertView == null) {
			holder = new MoreAlbumViewHolder(this);
			convertView = View.inflate(activity, R.layout.item_list_albumns, null);
			holder.cover = ((ImageView) convertView.findViewById(R.id.image));
			holder.name = ((TextView) convertView.findViewById(R.id.alb_name));
			holder.count = ((TextView) convertView.findViewById(R.id.alb_count));
			holder.selectedMark = ((ImageView) convertView.findViewById(R.id.img_select));
			convertView.setTag(holder);
		} else {
			holder = (MoreAlbumViewHolder) convertView.getTag();
		}
		// The cover is the first photo of the row's album; all photos start with the first album's.
		PhotoAlbum coverAlbum = albums.isEmpty() ? null
				: (PhotoAlbum) albums.get(position == 0 ? 0 : position - 1);
		// With no albums or an empty album the cover is cleared, so a recycled row does not keep
		// an old picture.
		if (coverAlbum != null && !coverAlbum.items.isEmpty())
			imageLoader.displayImage("file://" + ((PhotoItem) coverAlbum.items.get(0)).path, holder.cover, displayOptions);
		else
			holder.cover.setImageDrawable(null);
		holder.name.setText(getLabel(position));
		holder.count.setText(String.valueOf(getPhotoCount(position)));
		// INVISIBLE keeps the mark's space, so names line up whether or not a row is selected.
		holder.selectedMark.setVisibility(position == selectedIndex ? View.VISIBLE : View.INVISIBLE);
		// A new listener on every bind, so a click uses the position the row shows now.
		convertView.setOnClickListener(new MoreAlbumClickListener(this, position));
		return convertView;
	}
}
