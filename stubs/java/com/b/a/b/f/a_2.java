/*
 * Stand-in for the obfuscated image loading listener of the image loader the app was built
 * with: a(uri) the load failed, a(uri, view, bitmap) the load completed, b() it was cancelled.
 * Adapter turns one into Universal Image Loader 1.9.5's ImageLoadingListener.
 */
package com.b.a.b.f;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public interface a_2 {

    void a(String uri);

    void a(String uri, View view, Bitmap bitmap);

    void b();

    final class Adapter implements ImageLoadingListener {
        private final a_2 listener;

        private Adapter(a_2 listener) {
            this.listener = listener;
        }

        public static ImageLoadingListener wrap(a_2 listener) {
            return listener == null ? null : new Adapter(listener);
        }

        @Override
        public void onLoadingStarted(String uri, View view) {
        }

        @Override
        public void onLoadingFailed(String uri, View view, FailReason reason) {
            listener.a(uri);
        }

        @Override
        public void onLoadingComplete(String uri, View view, Bitmap bitmap) {
            listener.a(uri, view, bitmap);
        }

        @Override
        public void onLoadingCancelled(String uri, View view) {
            listener.b();
        }
    }
}
