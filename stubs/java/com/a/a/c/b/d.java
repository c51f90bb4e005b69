/*
 * Stand-in for the obfuscated request method enum of the HTTP client the app was built with.
 * The constant's name is the HTTP method sent.
 */
package com.a.a.c.b;

public enum d {
    GET
}
