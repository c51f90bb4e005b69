/*
 * Feeds a list with the decorations of an InputGroup. The count and the items come from
 * dataSource.getDecorations(). Each cell loads its image from AppConfig.decorationBaseUrl plus the
 * decoration's src, and gets an AlbumItemClickListener for its position. context, dataSource and
 * imageLoader must be non-null before the list asks for counts or views, because they are used
 * directly.
 */
package net.ixvotor.h1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import net.ixvotor.h1.R;
import net.ixvotor.h1.config.AppConfig;
import net.ixvotor.decoration.Decoration;
import net.ixvotor.decoration.InputGroup;
import net.ixvotor.h1.util.ImageLoader;

public final class DecorationAlbumAdapter extends BaseAdapter {
	Context context;
	InputGroup dataSource;
	private AlbumViewHolder holder;
	private com.nostra13.universalimageloader.core.ImageLoader imageLoader;

	public final int getCount() {
		return dataSource.getDecorations().size();
	}

	public final Object getItem(int position) {
		return dataSource.getDecorations().get(position);
	}

	/**
	 * The id is the position itself, so an id matches an item only while the list order stays the
	 * same.
	 */
	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView,
			ViewGroup parent) {
		// A new cell is inflated when there is no view to recycle or the recycled view has no tag.
		// Otherwise the holder is read back from the tag.
		if ((convertView == null) || (convertView.getTag() == null)) {
			this.holder = new AlbumViewHolder(this);
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.decoration_album_item, null);
			this.holder.thumbnail = ((ImageView) convertView
					.findViewById(R.id.decoration_album_item_image));
			this.holder.container = ((RelativeLayout) convertView
					.findViewById(R.id.album_container));
		} else {
			this.holder = ((AlbumViewHolder) convertView.getTag());
		}
		this.imageLoader.displayImage(
				AppConfig.decorationBaseUrl
						+ ((Decoration) this.dataSource.getDecorations().get(
								position)).getSrc(), this.holder.thumbnail,
				ImageLoader.getDefaultOptions());
		// A fresh listener replaces the previous one on every bind, so a recycled container clicks
		// through to the position it now shows.
		this.holder.container.setOnClickListener(new AlbumItemClickListener(
				this, position));
		return convertView;
	}
}
