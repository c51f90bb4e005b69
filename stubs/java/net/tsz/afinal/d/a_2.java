/*
 * Stand-in for the obfuscated download callback of the downloader the app was built with:
 * c() the download starts, d() it succeeded, a(error, status, message) it failed. All are
 * called on the main thread; the base versions do nothing.
 */
package net.tsz.afinal.d;

public abstract class a_2 {

    public void a(Throwable error, int status, String message) {
    }

    public void c() {
    }

    public void d() {
    }
}
