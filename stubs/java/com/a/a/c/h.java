/*
 * Stand-in for the obfuscated response of the HTTP client the app was built with: the body, as
 * text, is in field a.
 */
package com.a.a.c;

public class h {

    public Object a;

    public h(Object body) {
        this.a = body;
    }
}
