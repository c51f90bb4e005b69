/*
 * Stand-in for the obfuscated HTTP client the app was built with. a(method, url, callback) runs
 * the request on a worker thread with HttpURLConnection and hands the answer to the callback on
 * the main thread: a(response) with the body as text (UTF-8) for a 2xx status, b(message) for
 * any other status or an I/O error.
 */
package com.a.a;

import android.os.Handler;
import android.os.Looper;

import com.a.a.c.a.d;
import com.a.a.c.h;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class a_2 {

    public void a(final com.a.a.c.b.d method, final String url, final d callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String body = null;
                String failure;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    try {
                        connection.setRequestMethod(method.name());
                        connection.setConnectTimeout(15000);
                        connection.setReadTimeout(15000);
                        int status = connection.getResponseCode();
                        if (status >= 200 && status < 300) {
                            body = read(connection.getInputStream());
                            failure = null;
                        } else {
                            failure = "HTTP " + status + " " + connection.getResponseMessage();
                        }
                    } finally {
                        connection.disconnect();
                    }
                } catch (IOException | RuntimeException e) {
                    failure = e.toString();
                }
                final String text = body;
                final String message = failure;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (message == null) {
                            callback.a(new h(text));
                        } else {
                            callback.b(message);
                        }
                    }
                });
            }
        }, "http " + url).start();
    }

    private static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), "UTF-8");
        } finally {
            in.close();
        }
    }
}
