package net.ixvotor.h1.ui;

import android.util.Log;

import org.json.JSONObject;

import net.ixvotor.h1.config.AppConfig;
import net.ixvotor.decoration.Timing;
import net.ixvotor.h1.util.FontStatusStore;
import net.ixvotor.h1.util.ImageLoader;

/**
 * Reads the splash-image schedule and fetches the image from headersBaseUrl.
 */
final class ImageConfigHandler extends com.a.a.c.a.d
{
  final WelcomeActivity activity;

  ImageConfigHandler(WelcomeActivity activity)
  {
    super();
    this.activity = activity;
  }

  @Override
  public final void a(com.a.a.c.h stream)
  {
    String str = (String)stream.a;
    Timing localObject = null;
    int i = 0;
    try
    {
      localObject = new Timing();
      JSONObject jobj = new JSONObject(str);
      localObject.setSequence(jobj.getInt("ret"));
      // et, st and img are read only when ret is 0; for any other ret the label stays unset.
      if(localObject.getSequence() == 0)
      {
    	  localObject.setEndTime(jobj.getLong("et"));
    	  localObject.setStartTime(jobj.getLong("st"));
    	  localObject.setLabel(jobj.getString("img"));
      }
	Log.i("ZZZ", "img=" + localObject.getLabel());
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      localObject = null;
    }
    // A response that fails to parse leaves the stored schedule untouched.
    if(localObject == null)
    {
      return;
    }
    if (localObject.getLabel() != null&& !localObject.getLabel().equals(FontStatusStore.getSplashImage(this.activity.context)))
    {
      i = 1;
    }
    if(localObject.getSequence() == 0)
    {
	    FontStatusStore.setStartDay(this.activity.context,localObject.getStartTime());
	    FontStatusStore.setEndDay(this.activity.context,localObject.getEndTime());
	    FontStatusStore.setSplashImage(this.activity.context,localObject.getLabel());
    }
    if(i != 0)
    {
      ImageLoader.getImageLoader(this.activity.context).loadImage(AppConfig.headersBaseUrl + localObject.getLabel(),
        ImageLoader.getDefaultOptions(), new LoggingImageListener(this));
    }
  }

  @Override
  public final void b(String paramString)
  {
	// On failure both days are set to -1, and the stored splash image is kept.
	FontStatusStore.setStartDay(activity.context, -1);
	FontStatusStore.setEndDay(activity.context, -1);
  }
}
