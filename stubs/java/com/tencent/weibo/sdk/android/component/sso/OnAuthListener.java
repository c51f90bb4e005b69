/*
 * Stand-in for the Tencent Weibo SDK's sign-in listener: one method answers each auth call.
 */
package com.tencent.weibo.sdk.android.component.sso;

public interface OnAuthListener {
    void onAuthFail(int result, String err);

    void onAuthPassed(String name, WeiboToken token);

    void onWeiBoNotInstalled();

    void onWeiboVersionMisMatch();
}
