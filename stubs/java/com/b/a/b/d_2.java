/*
 * Stand-in for the obfuscated display options of the image loader the app was built with: it
 * carries a Universal Image Loader 1.9.5 DisplayImageOptions, built by its owner.
 */
package com.b.a.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class d_2 {

    final DisplayImageOptions options;

    public d_2(DisplayImageOptions options) {
        this.options = options;
    }

    static DisplayImageOptions unwrap(d_2 options) {
        return options == null ? null : options.options;
    }
}
