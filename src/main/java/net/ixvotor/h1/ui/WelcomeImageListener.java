package net.ixvotor.h1.ui;

import android.graphics.Bitmap;
import android.view.View;

/**
 * All three callbacks are empty, so every load outcome is ignored.
 */
final class WelcomeImageListener implements com.b.a.b.f.a_2
{

	final WelcomeActivity activity;

	WelcomeImageListener(WelcomeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void a(String paramString)
	{

	}

	@Override
	public final void a(String paramString, View paramView,
			Bitmap paramBitmap)
	{
	}

	@Override
	public final void b()
	{

	}
}
