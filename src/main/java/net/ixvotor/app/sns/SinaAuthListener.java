/*
 * Receives Sina SDK callbacks. The Bundle callback parses the values into the helper's accessToken
 * and, only when its a() returns true, reports an AuthResult through onSinaComplete. The exception
 * callback shows its message in a long toast.
 */
package net.ixvotor.app.sns;

import android.os.Bundle;
import android.widget.Toast;

import net.ixvotor.decoration.AuthResult;

final class SinaAuthListener implements com.sina.weibo.sdk.b.d {
	final SinaAuth owner;

	SinaAuthListener(final SinaAuth owner) {
		this.owner = owner;
	}

	@Override
	public final void a(final Bundle values) {
		owner.accessToken = com.sina.weibo.sdk.b.a_2.a(values);
		if (owner.accessToken.a()) {
			// expires_in is read from the raw bundle and joined to "", so a missing key yields the
			// text "null".
			owner.authToken = new AuthResult(owner.accessToken.c(),
					owner.accessToken.b(), ""
							+ values.getString("expires_in"));
			owner.listener.onSinaComplete(owner.authToken);
		}
	}

	@Override
	public final void a(final com.sina.weibo.sdk.c.c e) {
		Toast.makeText(owner.context, "Auth exception : " + e.getMessage(),
				Toast.LENGTH_LONG).show();
	}
}
