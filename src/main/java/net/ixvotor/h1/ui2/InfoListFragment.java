package net.ixvotor.h1.ui2;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.HashMap;
import java.util.List;

import net.ixvotor.h1.R;
import net.ixvotor.decoration.Material;
import net.ixvotor.decoration.SuperGroup;
import net.ixvotor.h1.bus.AppNotifier;

/**
 * One page of the material catalogue: the material groups of a super group, each under its title,
 * with their images three to a row.
 */
public class InfoListFragment extends Fragment {

	/**
	 * Set only through newInstance; onCreateView needs superGroup to be set.
	 */
	String title;

	SuperGroup superGroup;

	public static InfoListFragment newInstance(String title, SuperGroup superGroup) {
		InfoListFragment fragment = new InfoListFragment();
		fragment.title = title;
		fragment.superGroup = superGroup;
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_materials, container, false);
		ListView listView = (ListView) root.findViewById(R.id.list_materials);
		// A new adapter for each view creation; it splits every group into rows of up to three.
		listView.setAdapter(new MaterialRowAdapter(this, superGroup.getGroups()));
		return root;
	}

	/**
	 * Sends the chosen material with its group's list (event 2), then closes the catalogue (event
	 * 3).
	 */
	final void chooseMaterial(Material material, List groupMaterials) {
		// The receiver reads the material under "info" and its group under "list"; these keys must
		// match.
		HashMap map = new HashMap();
		map.put("info", material);
		map.put("list", groupMaterials);
		AppNotifier.getInstance().postMaterial(map);
		// Posted after the material, so the choice is sent before the catalogue closes.
		AppNotifier.getInstance().post(3, null);
	}
}
