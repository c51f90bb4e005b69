/*
 * Turns a JSON reply holding a "decoration" object and a "material" object into a DecorationSlot,
 * publishes both halves to AppConfig, then asks WelcomeActivity to load one image for each. The a
 * override reads the response's a field as the JSON text. Any parse error discards the partly
 * built slot and substitutes placeholders tagged "null", so AppConfig is set and loadSplashImage
 * runs twice on every call of a. The b override only logs the string it receives.
 */
package net.ixvotor.h1.ui;

import org.json.JSONObject;

import net.ixvotor.h1.config.AppConfig;
import net.ixvotor.decoration.Decoration;
import net.ixvotor.decoration.DecorationSlot;
import net.ixvotor.decoration.Material;
import net.ixvotor.h1.util.NetworkUtil;

final class DecorationResponseHandler
  extends com.a.a.c.a.d
{
  final WelcomeActivity activity;

  DecorationResponseHandler(WelcomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void a(com.a.a.c.h responseInfo)
  {
    DecorationSlot localDecorationSlot = new DecorationSlot();
    Decoration decoration = new Decoration();
    Material material = new Material();
    try
    {
      JSONObject jobj = new JSONObject((String)responseInfo.a);
      JSONObject decorationJson = jobj.getJSONObject("decoration");
      decoration.setTag(decorationJson.getString("tag"));
      decoration.setSrc(decorationJson.getString("src"));
      // scale is optional; when the key is absent setScale is never called and the Decoration
      // keeps its own default.
      if (decorationJson.has("scale"))
      {
        decoration.setScale((float)decorationJson.getDouble("scale"));
      }
      JSONObject materialJson = jobj.getJSONObject("material");
      material.setSrc(materialJson.getString("src"));
      material.setTag(materialJson.getString("tag"));
      localDecorationSlot.setDecoration(decoration);
      localDecorationSlot.setMaterial(material);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      // Decoration setters may already have run, for example when "material" is missing, so the
      // whole slot is dropped rather than publishing a half-filled one.
      localDecorationSlot = null;
    }
    if (localDecorationSlot == null)
    {
      // The placeholders set only tags, so the src values read below are whatever an unset src
      // holds on these objects.
      localDecorationSlot = new DecorationSlot();
      Decoration fallbackDecoration = new Decoration();
      fallbackDecoration.setTag("null");
      Material fallbackMaterial = new Material();
      fallbackMaterial.setTag("null");
      localDecorationSlot.setDecoration(fallbackDecoration);
      localDecorationSlot.setMaterial(fallbackMaterial);
    }
    AppConfig.randomDecoration = localDecorationSlot.getDecoration();
    AppConfig.randomMaterial = localDecorationSlot.getMaterial();
    // Decoration images are joined with decorationBaseUrl and material images with headersBaseUrl;
    // each src is passed separately from its base URL.
    WelcomeActivity.loadSplashImage(this.activity,AppConfig.decorationBaseUrl, localDecorationSlot.getDecoration().getSrc());
    WelcomeActivity.loadSplashImage(this.activity,AppConfig.headersBaseUrl, localDecorationSlot.getMaterial().getSrc());
  }

  	@Override
  	public final void b(String paramString)
  	{
  		NetworkUtil.log("onFailure" + paramString);
  	}
}
