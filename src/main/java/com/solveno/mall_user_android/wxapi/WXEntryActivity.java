/*
 * Receives WeChat's callbacks for requests this app sent, such as login authorization. The
 * launching intent, and any later one from onNewIntent, goes to handleIntent, which calls onReq or
 * onResp. A successful response is rebuilt as a SendAuth.Resp and posted on the default EventBus
 * for whichever subscriber waits. The activity finishes after every response.
 */
package com.solveno.mall_user_android.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：微信登录返回
 */

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{
    private IWXAPI wxApi;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The true argument asks the SDK to check the WeChat app's signature.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.handleIntent(getIntent(),this);
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current, because onResp reads its extras from it.
        setIntent(intent);
        wxApi.handleIntent(intent,this);
    }
    // 微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq baseReq) {
        Log.d("qqqq", "req");
        // No request type is handled; requests are only logged.
        switch (baseReq.getType()) {
            default:
                break;
        }
    }

    // 发送到微信的请求的响应将回调到onResp方法
    @Override
    public void onResp(BaseResp baseResp) {
        Log.d("qqqq", "resp.errCode:" + baseResp.errCode);
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK://用户同意
                Bundle bundle = this.getIntent().getExtras();
                // Whatever the response type, the response is rebuilt from the intent extras as a
                // login response, which is what subscribers receive.
                SendAuth.Resp resp = new SendAuth.Resp(bundle);
                EventBus.getDefault().post(resp);
                break;
        }
       // Finishing on every code, errors and cancels included, keeps this screen from staying on
       // top.
       finish();
    }
}
