/*
 * Callbacks through which the Weibo helpers hand back their AuthResult.
 */
package net.ixvotor.app.sns;

import net.ixvotor.decoration.AuthResult;

public interface SnsAuthListener {
	void onTencentComplete(AuthResult token);
	void onSinaComplete(AuthResult token);
}
