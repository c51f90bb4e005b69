/*
 * Stand-in for the obfuscated request parameters of the downloader the app was built with. The
 * app passes an empty set, so it holds none.
 */
package net.tsz.afinal.d;

public class b {
}
