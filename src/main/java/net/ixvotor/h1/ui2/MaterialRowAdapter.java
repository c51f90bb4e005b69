package net.ixvotor.h1.ui2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.ixvotor.h1.R;
import net.ixvotor.decoration.Material;
import net.ixvotor.decoration.MaterialGroup;
import net.ixvotor.h1.config.AppConfig;
import net.ixvotor.h1.util.ImageLoader;

/**
 * Rows of up to three materials of one group. A group's first row also shows the group title, so
 * the list reads title, images, title, images. Images come from headersBaseUrl, where the bundled
 * materials are cached as well.
 */
final class MaterialRowAdapter extends BaseAdapter {
	static final int PER_ROW = 3;
	final InfoListFragment fragment;
	private List groups;
	/**
	 * For each row: its group index and the index of its first material in that group.
	 */
	private List rows = new ArrayList();
	private com.nostra13.universalimageloader.core.ImageLoader imageLoader;

	MaterialRowAdapter(InfoListFragment fragment, List groups) {
		this.fragment = fragment;
		this.groups = groups;
		imageLoader = ImageLoader.getImageLoader(fragment.getActivity());
		// Rows are built once here: a group of 7 materials gives rows starting at 0, 3 and 6, and
		// an empty group gives no row, so it has no title.
		for (int g = 0; g < groups.size(); g++) {
			int size = ((MaterialGroup) groups.get(g)).getMaterials().size();
			for (int first = 0; first < size; first += PER_ROW) {
				rows.add(new int[] { g, first });
			}
		}
	}

	/**
	 * Counts rows, not materials or groups.
	 */
	public final int getCount() {
		return rows.size();
	}

	public final Object getItem(int position) {
		return rows.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		MaterialRowHolder holder;
		// A recycled row keeps its holder in its tag; only a new row looks its views up.
		if (convertView == null) {
			holder = new MaterialRowHolder();
			convertView = View.inflate(fragment.getActivity(), R.layout.item_material_group, null);
			holder.title = (TextView) convertView.findViewById(R.id.txt_group_name);
			holder.cells = new View[] { convertView.findViewById(R.id.ly_material1),
					convertView.findViewById(R.id.ly_material2), convertView.findViewById(R.id.ly_material3) };
			holder.images = new ImageView[] { (ImageView) convertView.findViewById(R.id.img_material1),
					(ImageView) convertView.findViewById(R.id.img_material2),
					(ImageView) convertView.findViewById(R.id.img_material3) };
			convertView.setTag(holder);
		} else {
			holder = (MaterialRowHolder) convertView.getTag();
		}
		int[] row = (int[]) rows.get(position);
		MaterialGroup group = (MaterialGroup) groups.get(row[0]);
		List materials = group.getMaterials();
		// Only a group's first row starts at index 0, so only that row shows the title.
		if (row[1] == 0) {
			holder.title.setVisibility(View.VISIBLE);
			holder.title.setText(group.getGroup());
		} else {
			holder.title.setVisibility(View.GONE);
		}
		// For the row starting at 6 in a 7-material group, slot 0 holds material 6 and slots 1 and
		// 2 stay empty.
		for (int i = 0; i < PER_ROW; i++) {
			int index = row[1] + i;
			if (index < materials.size()) {
				Material material = (Material) materials.get(index);
				holder.cells[i].setVisibility(View.VISIBLE);
				// The URL is headersBaseUrl followed directly by getSrc(); no separator is added.
				imageLoader.displayImage(AppConfig.headersBaseUrl + material.getSrc(), holder.images[i],
						ImageLoader.getDefaultOptions());
				// A new listener on each bind, so a recycled cell chooses the material it shows
				// now.
				holder.cells[i].setOnClickListener(new MaterialClickListener(fragment, material, materials));
			} else {
				// An empty slot keeps its place, so a short last row stays aligned with the others.
				holder.cells[i].setVisibility(View.INVISIBLE);
				// Drops the listener, so the empty cell no longer holds the material it showed
				// before.
				holder.cells[i].setOnClickListener(null);
			}
		}
		return convertView;
	}
}
