package net.ixvotor.h1.ui;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

import net.ixvotor.decoration.MediaInfo;

import java.util.HashMap;

final class TagTabClickListener implements android.view.View.OnClickListener {
	
	final MainActivity activity;

	TagTabClickListener(MainActivity activity ) {
        this.activity = activity;
    }

	@Override
	public final void onClick(View view) {

		// Child index i must match tabsClassify and the gallery group order. The clicked tab logs
		// "click_tag_xx" with its category key, shows the pager and its group, and every other
		// tab is deselected.
		for (int i = 0; i < activity.mRadioGroup_content.getChildCount(); i++) {
			View tab = activity.mRadioGroup_content.getChildAt(i);
			if (tab != view) {
				tab.setSelected(false);
				continue;
			}
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("deco_cat", ((MediaInfo) activity.tabsClassify.get(i)).key);
			MobclickAgent.onEvent(activity.context, "click_tag_xx", map);
			activity.showViewPager();
			tab.setSelected(true);
			activity.decorationGalleryView.selectSection(i);
		}
	}
}
