package net.ixvotor.h1.ui;

import org.json.JSONObject;

import net.ixvotor.h1.config.AppConfig;
import net.ixvotor.decoration.Decoration;
import net.ixvotor.decoration.DecorationSlot;
import net.ixvotor.decoration.Material;
import net.ixvotor.h1.util.NetworkUtil;

/**
 * Parses the decoration and material response, publishes both to AppConfig, then requests both
 * source files.
 */
final class DecorationResponseHandler
  extends com.a.a.c.a.d
{
  final WelcomeActivity activity;

  DecorationResponseHandler(WelcomeActivity paramWelcomeActivity) {
    this.activity = paramWelcomeActivity;
  }

  @Override
  public final void a(com.a.a.c.h responseInfo)
  {
    DecorationSlot localDecorationSlot = new DecorationSlot();
    Decoration localDecorationModel = new Decoration();
    Material localFontModel = new Material();
    try
    {
      // Any parse error, such as a missing "decoration" or "material" key, discards the whole slot
      // and uses the fallback below.
      JSONObject jobj = new JSONObject((String)responseInfo.a);
      JSONObject localJSONObject2 = jobj.getJSONObject("decoration");
      localDecorationModel.setTag(localJSONObject2.getString("tag"));
      localDecorationModel.setSrc(localJSONObject2.getString("src"));
      // scale is optional; when it is absent the Decoration keeps its default scale.
      if (localJSONObject2.has("scale"))
      {
        float fScale = (float)localJSONObject2.getDouble("scale");
        localDecorationModel.setScale(fScale);
      }
      JSONObject localJSONObject3 = jobj.getJSONObject("material");
      localFontModel.setSrc(localJSONObject3.getString("src"));
      localFontModel.setTag(localJSONObject3.getString("tag"));
      localDecorationSlot.setDecoration(localDecorationModel);
      localDecorationSlot.setMaterial(localFontModel);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      localDecorationSlot = null;
    }
    // The fallback tags are the literal string "null", and src is never set on either object.
    if (localDecorationSlot == null)
    {
      localDecorationSlot = new DecorationSlot();
      Decoration localDecorationModel2 = new Decoration();
      localDecorationModel2.setTag("null");
      Material localFontModel2 = new Material();
      localFontModel2.setTag("null");
      localDecorationSlot.setDecoration(localDecorationModel2);
      localDecorationSlot.setMaterial(localFontModel2);
    }
    AppConfig.randomDecoration = localDecorationSlot.getDecoration();
    AppConfig.randomMaterial = localDecorationSlot.getMaterial();
    // Both requests are made on the parsed path and the fallback path alike.
    WelcomeActivity.loadSplashImage(this.activity,AppConfig.decorationBaseUrl, localDecorationSlot.getDecoration().getSrc());
    WelcomeActivity.loadSplashImage(this.activity,AppConfig.headersBaseUrl, localDecorationSlot.getMaterial().getSrc());
  }

  	/**
  	 * On failure this only logs, and AppConfig is left unchanged.
  	 */
  	@Override
  	public final void b(String paramString)
  	{
  		NetworkUtil.log("onFailure" + paramString);
		new Decoration().setTag("null");
		new Material().setTag("null");
  	}
}
