/*
 * Stand-in for the obfuscated image loader the app was built with. It hands each call on to
 * Universal Image Loader 1.9.5's ImageLoader, which must be initialised by whoever builds this
 * wrapper (net.ixvotor.h1.util.ImageLoader): a(uri, view[, options][, listener]) displays into
 * an ImageView, a(uri[, options], listener) loads a bitmap, b() resumes loading, clearCache()
 * empties the memory cache.
 */
package com.b.a.b;

import android.widget.ImageView;

import com.b.a.b.f.a_2;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class f_2 {

    private final ImageLoader loader;

    public f_2(ImageLoader loader) {
        this.loader = loader;
    }

    public void a(String uri, ImageView view) {
        loader.displayImage(uri, view);
    }

    public void a(String uri, ImageView view, d_2 options) {
        loader.displayImage(uri, view, d_2.unwrap(options));
    }

    public void a(String uri, ImageView view, d_2 options, a_2 listener) {
        loader.displayImage(uri, view, d_2.unwrap(options), a_2.Adapter.wrap(listener));
    }

    public void a(String uri, a_2 listener) {
        loader.loadImage(uri, a_2.Adapter.wrap(listener));
    }

    public void a(String uri, d_2 options, a_2 listener) {
        loader.loadImage(uri, d_2.unwrap(options), a_2.Adapter.wrap(listener));
    }

    public void b() {
        loader.resume();
    }

    public void clearCache() {
        loader.clearMemoryCache();
    }
}
