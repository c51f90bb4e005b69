/*
 * Stand-in for the WeChat SDK's request base: a request the app sends through IWXAPI.sendReq.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;

    /** The request kind; its response has the same type. */
    public abstract int getType();
}
