/*
 * Receives replies from the WeChat open SDK. On creation the activity hands its launching intent
 * to the application's shared WeChat API object, and that object calls back onReq or onResp. A
 * successful authorization has its code posted on RxBus inside a LabelHolder. Every branch of
 * onResp ends by finishing the activity.
 */
package com.fennovel.oldman.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.fennovel.common.utils.RxBus;
import com.fennovel.common.utils.ToastUtils;
import com.fennovel.oldman.R;
import com.fennovel.oldman.event.LabelHolder;
import com.fennovel.oldman.module.MainApplication;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent must run here so the SDK can dispatch the reply to this handler.
        MainApplication.getInstance2().getWxApi().handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Denied and cancelled share one toast. Any other error code just closes the activity.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                ToastUtils.show(getString(R.string.toast_07));
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                // ERR_OK is read as the answer to a SendAuth request, and its code is what
                // subscribers receive.
                SendAuth.Resp resp = (SendAuth.Resp) baseResp;
                LabelHolder holder = new LabelHolder();
                holder.label = resp.code;
                RxBus.post(holder);
                finish();
                break;
            default:
                finish();
                break;
        }
    }

}
