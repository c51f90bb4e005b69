/*
 * Stand-in for the QQ connect SDK's result listener: one of the three methods answers each
 * login or share request.
 */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
