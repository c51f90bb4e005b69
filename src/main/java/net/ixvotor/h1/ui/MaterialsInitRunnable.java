/*
 * Prepares the materials data file, then calls WelcomeActivity.saveMaterials whatever happened
 * before.
 */
package net.ixvotor.h1.ui;

import net.ixvotor.h1.util.AssetFileUtil;
import net.ixvotor.h1.util.FontAssetReader;
import net.ixvotor.h1.util.FontStatusStore;

final class MaterialsInitRunnable implements Runnable {
	final WelcomeActivity activity;
	MaterialsInitRunnable(WelcomeActivity activity){
		this.activity = activity;
	}
	@Override
	public void run() {
		String assetContent;
		
		FontAssetReader.readAsset(activity.context, "materials2502");
		boolean isFirst = FontStatusStore.isFirstTimeUse(activity.context);
		// The copy runs only when isFirstTimeUse returns false; the text of the bundled
		// materials.json asset is then written to both materials2502 and assets_materials2502, and
		// when it returns true those files are left as they are.
		if(!isFirst)
		{
			assetContent = AssetFileUtil.readText(activity.context, "materials.json");
			FontAssetReader.writeFile(activity.context, "materials2502", assetContent);
			FontAssetReader.writeFile(activity.context, "assets_materials2502", assetContent);
		}
		WelcomeActivity.saveMaterials(activity);
	}
}
