/*
 * Stand-in for the QQ connect SDK's session token: the app id and, after a login, the access
 * token, its lifetime and the user's open id.
 */
package com.tencent.connect.auth;

public class QQToken {
    private final String appId;
    private String accessToken;
    private String expiresIn;
    private String openId;

    public QQToken(String appId) {
        this.appId = appId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
