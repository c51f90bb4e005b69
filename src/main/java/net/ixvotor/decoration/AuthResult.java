package net.ixvotor.decoration;

/**
 * A sign-in answer: the access token, the user's open id and the token's lifetime as text.
 */
public final class AuthResult {

	private final String accessToken;
	private final String openId;
	private final String expiresIn;

	/**
	 * Values are stored exactly as given, including null; nothing here checks or parses them.
	 */
	public AuthResult(String accessToken, String openId, String expiresIn) {
		this.accessToken = accessToken;
		this.openId = openId;
		this.expiresIn = expiresIn;
	}

	public final String getAccessToken() {
		return accessToken;
	}

	public final String getOpenId() {
		return openId;
	}

}
