/*
 * Stand-in for the obfuscated HTTP downloader the app was built with. a(url, params, target,
 * callback) calls callback.c() (start) on the main thread, then downloads the url with
 * HttpURLConnection on a worker thread into the target file and calls, on the main thread,
 * callback.d() when the file is complete or callback.a(error, status, message) when it failed
 * (status is the HTTP status, or 0 when there was none; a partly written file is removed).
 */
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class a_2 {

    public void a(final String url, final net.tsz.afinal.d.b params, final String target,
            final net.tsz.afinal.d.a_2 callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        final Runnable start = new Runnable() {
            @Override
            public void run() {
                callback.c();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        download(main, url, target, callback);
                    }
                }, "download " + url).start();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            start.run();
        } else {
            main.post(start);
        }
    }

    private static void download(Handler main, String url, String target,
            final net.tsz.afinal.d.a_2 callback) {
        int status = 0;
        Throwable error = null;
        String message = null;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                status = connection.getResponseCode();
                if (status >= 200 && status < 300) {
                    copy(connection.getInputStream(), new File(target));
                } else {
                    message = "HTTP " + status + " " + connection.getResponseMessage();
                    error = new IOException(message);
                }
            } finally {
                connection.disconnect();
            }
        } catch (IOException | RuntimeException e) {
            error = e;
            message = e.toString();
        }
        final Throwable t = error;
        final int code = status;
        final String msg = message;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (t == null) {
                    callback.d();
                } else {
                    callback.a(t, code, msg);
                }
            }
        });
    }

    private static void copy(InputStream in, File file) throws IOException {
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                out.close();
                file.delete();
                throw e;
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }
}
