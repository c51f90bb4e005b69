/*
 * Stand-in for the Sina Weibo SDK's sign-in listener (obfuscated name b.d): a(Bundle) receives
 * the sign-in values (access_token, uid, expires_in), a(c) a failure.
 */
package com.sina.weibo.sdk.b;

public interface d {
    void a(android.os.Bundle values);

    void a(com.sina.weibo.sdk.c.c e);
}
