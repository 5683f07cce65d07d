/*
 * Receives WeChat SDK callbacks for this app and reports share or payment results to the user.
 * onCreate builds an IWXAPI with the configured app id and passes the launching intent to it, and
 * onNewIntent does the same for intents delivered to an existing instance. The SDK then calls back
 * onReq or onResp on this activity. onResp logs the response and shows a success or failure toast
 * chosen by error code for message-send and pay responses, then finishes; any other response type
 * leaves the activity open.
 */
package com.yy.autokey.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vise.log.ViseLog;
import com.yy.autokey.R;
import com.yy.autokey.utils.ConstantConfig;

import java.lang.ref.WeakReference;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {


    private static String TAG = "MicroMsg.WXEntryActivity";

    private IWXAPI api;
    private MyHandler handler;

    private static class MyHandler extends Handler {
        /**
         * The weak reference keeps a pending message from holding on to an activity that has
         * already finished.
         */
        private final WeakReference<WXEntryActivity> wxEntryActivityWeakReference;

        public MyHandler(WXEntryActivity wxEntryActivity) {
            wxEntryActivityWeakReference = new WeakReference<WXEntryActivity>(wxEntryActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            ViseLog.i("AUTOKEY-WXEntryActv: MyHandler handleMessage");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        //通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, ConstantConfig.WX_PAY_APP_ID, false);

        handler = new MyHandler(this);

        // Any exception from handling the launch intent is printed and swallowed, so the activity
        // stays up instead of crashing.
        try {
            Intent intent = getIntent();
            //IWXAPI 是第三方app和微信通信的OpenApi接口
            api.handleIntent(intent, this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent before the SDK reads it.
        setIntent(intent);
        //当Intent启动模式为“singleTop”时，此方法会被重新调用
        api.handleIntent(intent, this);
    }

    // 微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq req) {
    }

    // 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    @Override
    public void onResp(BaseResp resp) {
        ViseLog.i("AUTOKEY-WXEntryActv: onResp :" + resp.getType() +" errCode " + resp.errCode);
        ViseLog.i("AUTOKEY-WXEntryActv: onResp errStr :" + resp.errStr);

        //1. 分享
        if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) { // 2： 微信的分享结果及状态获取
            // Every send-message outcome other than ERR_OK shows the same failure toast, including
            // user cancel and ERR_COMM; only the log lines differ between them.
            ViseLog.i("AUTOKEY-WXEntryActv: send MSG TO wx");

            // 在微信进行分享后回调
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    Toast.makeText(this, getString(R.string.share_success), Toast.LENGTH_SHORT).show();
                    ViseLog.d(TAG, "onResp: resp.errCode = 0   支付成功");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    ViseLog.d(TAG, "onResp: resp.errCode = -2  用户取消");
                    Toast.makeText(this, getString(R.string.share_failed), Toast.LENGTH_SHORT).show();

                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    Toast.makeText(this, getString(R.string.share_failed), Toast.LENGTH_SHORT).show();
                    ViseLog.d(TAG, "onResp: resp.errCode = -1  支付错误");

                    break;
                default:
                    Toast.makeText(this, getString(R.string.share_failed), Toast.LENGTH_SHORT).show();

                    break;
            }
            // Closes this callback-only activity once the result toast has been queued.
            finish();

        } else if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) { //5： 微信的调用支付等 结果及状态获取
            ViseLog.i("AUTOKEY-WXEntryActv: onResp not PAY Type");
            // result is never reassigned, so the extra toast below reads ", type=" followed by the
            // response type code.
            String result = "";
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    Toast.makeText(this, R.string.share_success, Toast.LENGTH_SHORT).show();
                    break;
                case BaseResp.ErrCode.ERR_BAN:
                    ViseLog.d(TAG, "onResp: resp.errCode = -6  ");

                    Toast.makeText(this, getString(R.string.share_failed), Toast.LENGTH_SHORT).show();
                    break;
                default:
                    Toast.makeText(this, getString(R.string.share_failed), Toast.LENGTH_SHORT).show(); //对所有不成功的失败以这个形式显示

            }
            // This second toast follows the success or failure toast for every pay response.
            Toast.makeText(this, result + ", type=" + resp.getType(), Toast.LENGTH_SHORT).show();
            finish();
        }
    }
}
