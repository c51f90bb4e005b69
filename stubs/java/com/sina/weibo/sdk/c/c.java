/*
 * Stand-in for the Sina Weibo SDK's exception (obfuscated name c.c): the failure a sign-in
 * listener is given.
 */
package com.sina.weibo.sdk.c;

public class c extends RuntimeException {

    public c(String message) {
        super(message);
    }
}
