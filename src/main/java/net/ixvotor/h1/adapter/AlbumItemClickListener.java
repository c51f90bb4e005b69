/*
 * Handles a click on one album cell. It reports the decoration's tag as an analytics event, stores
 * that tag in AppConfig.decoMatterKey, then posts the decoration through AppNotifier. The position
 * is fixed when the listener is built, so it always refers to the index the cell was bound to.
 */
package net.ixvotor.h1.adapter;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

import net.ixvotor.h1.bus.AppNotifier;
import net.ixvotor.h1.config.AppConfig;
import net.ixvotor.decoration.Decoration;

final class AlbumItemClickListener implements View.OnClickListener {
	final DecorationAlbumAdapter adapter;
	final int position;

	AlbumItemClickListener(DecorationAlbumAdapter albumAdapter, int position) {
		adapter = albumAdapter;
		this.position = position;
	}

	/**
	 * The decoration is looked up by position three times. If the data source changes after
	 * binding, the index can point at another decoration or fall out of range.
	 */
	public final void onClick(View view) {
		MobclickAgent.onEvent(adapter.context,
				((Decoration) adapter.dataSource.getDecorations().get(position))
						.getTag());
		AppConfig.decoMatterKey = ((Decoration) adapter.dataSource
				.getDecorations().get(position)).getTag();
		AppNotifier
				.getInstance()
				.postDecoration(
						(Decoration) adapter.dataSource.getDecorations().get(
								position));
	}
}
