/*
 * Stand-in for the Tencent Weibo SDK's sign-in token.
 */
package com.tencent.weibo.sdk.android.component.sso;

public class WeiboToken {
    public String accessToken;
    public String openID;
    public long expiresIn;
}
