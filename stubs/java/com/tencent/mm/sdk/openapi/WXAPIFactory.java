/*
 * Stand-in for the WeChat SDK's factory of IWXAPI objects. There is no WeChat on the host, so by
 * default WeChat counts as not installed: isWXAppInstalled answers false and sendReq sends
 * nothing (returns false). A test may call setInstalledForTest: then a sign-in request is
 * answered with the given auth code (ERR_OK; with no code, ERR_USER_CANCEL) and a share
 * request with the given error code. As WeChat does, the answer starts the app's
 * <package>.wxapi.WXEntryActivity (on the main thread) with an intent that
 * IWXAPI.handleIntent turns back into the response. The last request sent is kept in
 * lastRequest.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {
    static volatile boolean installed;
    static volatile String authCode;
    static volatile int shareErrCode;

    /** The app id registered last (registerApp). */
    public static volatile String registeredAppId;

    /** The last request that sendReq sent. */
    public static volatile BaseReq lastRequest;

    public static void setInstalledForTest(boolean isInstalled, String code, int shareResult) {
        installed = isInstalled;
        authCode = code;
        shareErrCode = shareResult;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    /**
     * checkSignature is ignored in this stub; the WeChat SDK uses it to decide whether to check
     * the WeChat app's signature.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new WXApi(context.getApplicationContext(), appId);
    }
}
