package net.ixvotor.h1.ui;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Every callback hides the rl_nothing overlay shown in AccessTokenTask.onStart. Only the one
 * carrying a bitmap passes it to showProfile.
 */
final class ProfileImageCallback
implements com.b.a.b.f.a_2 {

	final AccessTokenTask parentTask;

	ProfileImageCallback(AccessTokenTask accessTokenTask) {
		parentTask = accessTokenTask;
	}

	public final void a(String s) {
		parentTask.activity.rl_nothing.setVisibility( View.GONE);
	}

	public final void b() {
		parentTask.activity.rl_nothing.setVisibility(View.GONE);
	}

	public final void a(String s, View view, Bitmap bitmap) {
		parentTask.activity.showProfile( bitmap);
		parentTask.activity.rl_nothing.setVisibility( View.GONE);
	}
}
