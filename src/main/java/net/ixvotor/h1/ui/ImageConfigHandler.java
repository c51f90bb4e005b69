/*
 * Parses a splash schedule reply with ret, st, et and img fields into a Timing, stores it through
 * FontStatusStore, and downloads the named image when it differs from the stored one. A parse
 * error ends the a override with nothing stored. The b override marks both the start and end days
 * as -1.
 */
package net.ixvotor.h1.ui;

import android.util.Log;

import org.json.JSONObject;

import net.ixvotor.h1.config.AppConfig;
import net.ixvotor.decoration.Timing;
import net.ixvotor.h1.util.FontStatusStore;
import net.ixvotor.h1.util.ImageLoader;

final class ImageConfigHandler extends com.a.a.c.a.d
{
  final WelcomeActivity activity;

  ImageConfigHandler(WelcomeActivity activity)
  {
    super();
    this.activity = activity;
  }

  @Override
  public final void a(com.a.a.c.h response)
  {
    String str = (String)response.a;
    Timing timing = null;
    boolean newImage = false;
    try
    {
      timing = new Timing();
      JSONObject jobj = new JSONObject(str);
      timing.setResultCode(jobj.getInt("ret"));
      // et, st and img are read only when ret is 0; for any other ret the image name stays unset.
      if(timing.getResultCode() == 0)
      {
    	  timing.setEndTime(jobj.getLong("et"));
    	  timing.setStartTime(jobj.getLong("st"));
    	  timing.setImageName(jobj.getString("img"));
      }
	Log.i("ZZZ", "img=" + timing.getImageName());
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      timing = null;
    }
    if(timing == null)
    {
      // Returning on a parse failure leaves the previously stored days and splash image untouched.
      return;
    }
    // This comparison must run before setSplashImage below overwrites the stored name: with stored
    // "a.jpg" and reply img "b.jpg", newImage becomes true, while a repeated "a.jpg" skips the
    // download.
    if (timing.getImageName() != null&& !timing.getImageName().equals(FontStatusStore.getSplashImage(this.activity.context)))
    {
      newImage = true;
    }
    // For a non-zero ret nothing is stored through FontStatusStore.
    if(timing.getResultCode() == 0)
    {
	    FontStatusStore.setStartDay(this.activity.context,timing.getStartTime());
	    FontStatusStore.setEndDay(this.activity.context,timing.getEndTime());
	    FontStatusStore.setSplashImage(this.activity.context,timing.getImageName());
    }
    if(newImage)
    {
      // The URL is headersBaseUrl plus the image name; the download runs without being awaited,
      // and its listener only logs the outcome.
      ImageLoader.getImageLoader(this.activity.context).loadImage(AppConfig.headersBaseUrl + timing.getImageName(),
        ImageLoader.getDefaultOptions(), new LoggingImageListener(this));
    }
  }

  @Override
  public final void b(String paramString)
  {
	FontStatusStore.setStartDay(activity.context, -1);
	FontStatusStore.setEndDay(activity.context, -1);
  }
}
