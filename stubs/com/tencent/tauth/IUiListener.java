// Stand-in for the QQ Open SDK's IUiListener (com.tencent.tauth): how a QQ request reports back.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
