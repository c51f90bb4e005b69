/*
 * Backs a list of colour swatches: getView inflates a cell once, keeps its swatch view in a
 * ColorViewHolder set as the cell's tag, and on each bind paints the swatch with the colour at
 * that position.
 */
package net.ixvotor.h1.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import net.ixvotor.h1.R;

/**
 * One swatch per colour string, in the order of the array. Each entry must be a #rrggbb string.
 */
public final class ColorAdapter extends BaseAdapter {
	private Context context;
	private String[] colors;

	public ColorAdapter(Context context, String[] colors) {
		this.context = context;
		this.colors = colors;
	}

	public final int getCount() {
		return colors.length;
	}

	public final Object getItem(int position) {
		return colors[position];
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		ColorViewHolder holder;
		if (convertView == null) {
			holder = new ColorViewHolder(this);
			// Inflating against parent without attaching lets the cell take the parent's layout
			// parameters, while the list attaches the cell itself.
			convertView = LayoutInflater.from(context).inflate(R.layout.viewitem, parent, false);
			holder.swatch = ((ImageView) convertView.findViewById(R.id.item_image_hori));
			convertView.setTag(holder);
		} else {
			holder = (ColorViewHolder) convertView.getTag();
		}
		// Color.parseColor throws IllegalArgumentException on a string it cannot read, so a bad
		// entry fails only when its cell is shown.
		holder.swatch.setBackgroundColor(Color.parseColor(colors[position]));
		return convertView;
	}
}
