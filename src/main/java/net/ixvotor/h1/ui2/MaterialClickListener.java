package net.ixvotor.h1.ui2;

import android.view.View;

import java.util.List;

import net.ixvotor.decoration.Material;

/**
 * Chooses the material bound to a catalogue cell, with the list of its group.
 */
final class MaterialClickListener implements View.OnClickListener {
	final InfoListFragment fragment;
	final Material material;
	/**
	 * The whole group's list, not just the row, so the receiver gets every material of the group.
	 */
	final List groupMaterials;

	MaterialClickListener(InfoListFragment fragment, Material material, List groupMaterials) {
		this.fragment = fragment;
		this.material = material;
		this.groupMaterials = groupMaterials;
	}

	public final void onClick(View view) {
		fragment.chooseMaterial(material, groupMaterials);
	}
}
