/*
 * Stand-in for the obfuscated hash-code file name generator of the image loader the app was
 * built with: a(uri) is the disk-cache file name of the uri, as Universal Image Loader 1.9.5's
 * HashCodeFileNameGenerator (which this is, so it can also be given to a disk cache) makes it.
 */
package com.b.a.a.a.b;

import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;

public class b extends HashCodeFileNameGenerator {

    public String a(String uri) {
        return generate(uri);
    }
}
