/*
 * Stand-in for the obfuscated request callback of the HTTP client the app was built with:
 * a(response) on success, b(message) on failure; both are called on the main thread.
 */
package com.a.a.c.a;

import com.a.a.c.h;

public abstract class d {

    public abstract void a(h response);

    public abstract void b(String message);
}
