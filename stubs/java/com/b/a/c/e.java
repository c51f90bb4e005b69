/*
 * Stand-in for the obfuscated log helper of the image loader the app was built with: c(msg)
 * writes a warning.
 */
package com.b.a.c;

import android.util.Log;

public final class e {

    private e() {
    }

    public static void c(String message) {
        Log.w("ImageLoader", message);
    }
}
