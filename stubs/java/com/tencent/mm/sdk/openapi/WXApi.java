/*
 * Stand-in for the WeChat SDK's IWXAPI implementation; answers as WXAPIFactory describes.
 * Responses travel as intent extras under this stand-in's own keys.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

/**
 * Unlike the real SDK, which hands a request to the WeChat app, sendReq here starts the app's own
 * WXEntryActivity straight away with a canned answer. handleIntent reads only the extras this
 * class wrote, so any other intent returns false and the handler is not called.
 */
final class WXApi implements IWXAPI {
    private static final String TYPE = "wx_resp_type";
    private static final String ERR_CODE = "wx_resp_err_code";
    private static final String TRANSACTION = "wx_resp_transaction";
    private static final String CODE = "wx_resp_code";
    private static final String STATE = "wx_resp_state";

    private final Context context;
    private String appId;

    WXApi(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    @Override
    public boolean registerApp(String id) {
        appId = id;
        WXAPIFactory.registeredAppId = id;
        return id != null;
    }

    @Override
    public boolean isWXAppInstalled() {
        return WXAPIFactory.installed;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        if (!WXAPIFactory.installed || appId == null) {
            return false;
        }
        WXAPIFactory.lastRequest = req;
        final Intent intent = new Intent();
        intent.setClassName(context, context.getPackageName() + ".wxapi.WXEntryActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(TYPE, req.getType());
        intent.putExtra(TRANSACTION, req.transaction);
        if (req instanceof SendAuth.Req) {
            String code = WXAPIFactory.authCode;
            intent.putExtra(ERR_CODE, code != null ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL);
            intent.putExtra(CODE, code);
            intent.putExtra(STATE, ((SendAuth.Req) req).state);
        } else {
            intent.putExtra(ERR_CODE, WXAPIFactory.shareErrCode);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                context.startActivity(intent);
            }
        });
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null || !extras.containsKey(TYPE)) {
            return false;
        }
        BaseResp resp;
        switch (extras.getInt(TYPE)) {
        case SendAuth.TYPE:
            SendAuth.Resp auth = new SendAuth.Resp();
            auth.code = extras.getString(CODE);
            auth.state = extras.getString(STATE);
            resp = auth;
            break;
        case SendMessageToWX.TYPE:
            resp = new SendMessageToWX.Resp();
            break;
        default:
            return false;
        }
        resp.errCode = extras.getInt(ERR_CODE);
        resp.transaction = extras.getString(TRANSACTION);
        handler.onResp(resp);
        return true;
    }
}
