/*
 * Writes the response's a field, as a string, to the file fonttypes2502 through FontAssetReader.
 * The b override has an empty body, so nothing is written or logged there.
 */
package net.ixvotor.h1.ui;

import net.ixvotor.h1.util.FontAssetReader;

final class FontTypesSaveHandler extends com.a.a.c.a.d
{
  FontTypesSaveHandler(WelcomeActivity activity) {
	  this.activity = activity;
  }
  final WelcomeActivity activity;

  @Override
  public final void a(com.a.a.c.h responseInfo)
  {
    FontAssetReader.writeFile(this.activity.context, "fonttypes2502", (String)responseInfo.a);
  }

  @Override
  public final void b(String paramString)
  {
  }
}
