/*
 * Stores a fetched response: the a override sets AppConfig.isVisible to true, then writes the
 * response's a field, as text, to the file decoration2502 through FontAssetReader. The b override
 * only logs under the ZZZ tag.
 */
package net.ixvotor.h1.ui;

import android.util.Log;

import net.ixvotor.h1.config.AppConfig;
import net.ixvotor.h1.util.FontAssetReader;

final class DecorationSaveHandler extends com.a.a.c.a.d
{
	final WelcomeActivity activity;
	DecorationSaveHandler(WelcomeActivity activity){
		this.activity = activity;
	}
	@Override
	public final void a(com.a.a.c.h responseInfo)
	{
		AppConfig.isVisible = true;
	    FontAssetReader.writeFile(this.activity.context, "decoration2502", (String)responseInfo.a);
	}
	@Override
	public final void b(String paramString)
	{
		Log.i("ZZZ", "onFailure"+paramString);
		
	}
}
