/*
 * Builds a mini-program share card and sends it to a WeChat chat through the caller's IWXAPI.
 * sendToWXMiniProgram puts the given id into the page path of a WXMiniProgramObject. It wraps that
 * object in a WXMediaMessage whose title and description are formatted from the current user's
 * display name, attaches a scaled thumbnail, and posts it as a session-scene request with a
 * time-tagged transaction. The share outcome arrives later through the SDK's response callback,
 * not through this call's return value.
 */
package com.yy.autokey.wxapi;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.yy.autokey.R;
import com.yy.autokey.ZApplication;
import com.yy.autokey.domain.LoginManager;
import com.yy.autokey.repository.net.model.UserInfoBean;
import com.yy.base.utils.ViewUtils;

public class SendToWXUtil {
    /**
     * Edge length in pixels of the square thumbnail; getThumb scales the drawable to 150 by 150
     * whatever its original aspect ratio.
     */
    private static final int THUMB_SIZE = 150;

    // 分享小程序卡片到微信会话
    public static boolean sendToWXMiniProgram(final IWXAPI api,String id) {
        //获取当前登录的用户
        String nickname = getCurrentUserNameForShare();
        //小程序消息对象
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl    = "/page/home/home";
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        miniProgramObj.userName = "MINI_PROGRAM_ORIGINAL_ID";    //小程序的原始ID
        // The id is appended as given, so an id of 42 gives the path /pages/home/home?id=42.
        miniProgramObj.path = "/pages/home/home?id=" + id;     //小程序页面的路径

        miniProgramObj.disableforward = 1;
        miniProgramObj.withShareTicket = true;

        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = ZApplication.getAppContext().getString(R.string.shareWXTitle,nickname);                    //小程序消息title
        msg.description      = ZApplication.getAppContext().getString(R.string.shareWX_describe,nickname);               //小程序消息desc
        msg.thumbData = getThumb();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction         = buildTransaction("miniProgram");
        req.message             = msg;
        req.scene               = SendMessageToWX.Req.WXSceneSession;
        //调用api接口，发送数据到微信
        api.sendReq(req);
        return true;
    }

    private static String buildTransaction(final String type) {
        // Appends the current time in milliseconds to the type, giving "miniProgram" followed by
        // the millisecond count; a null type yields the digits alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    private static String getCurrentUserNameForShare() {
        UserInfoBean userInfo = LoginManager.getCurrentUserInfo();
        // No logged-in user gives an empty display name, so the title and description are
        // formatted with "".
        if (userInfo == null) {
            return "";
        }
        // A null or empty name falls back to the user id.
        if (userInfo.getName() == null || userInfo.getName().isEmpty()) {
            return userInfo.getId();
        }
        return userInfo.getName();
    }

    private static byte[] getThumb() {
        Bitmap tmp = BitmapFactory.decodeResource(ZApplication.getAppContext().getResources(), R.drawable.img_mini_program);
        // The decoded bitmap is recycled once the scaled copy exists, because only the scaled copy
        // is encoded and sent.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(tmp, THUMB_SIZE, THUMB_SIZE, true);
        tmp.recycle();
        return ViewUtils.bmpToByteArray(thumbBmp, true);
    }
}
