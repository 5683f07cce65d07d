/*
 * Builds the intent that the WeChat open SDK returns after a share, with a chosen error code, and
 * starts WXEntryActivity with it. The test checks that success and user cancel each show their own
 * toast, and that the activity finishes.
 */
package com.yy.autokey.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.a.a;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.yy.autokey.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    /** The intent that WeChat sends back after a share, as its SDK builds it. */
    static Intent shareResult(int errCode) {
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        // toBundle writes the response fields, including errCode, into the extras that the
        // activity reads back.
        resp.toBundle(bundle);
        String content = "weixin://sendresp";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 0x28000000)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", a.a(content, 0x28000000, "com.tencent.mm"));
        return intent;
    }

    @Test
    public void shareResultIsToldAndTheScreenCloses() {
        WXEntryActivity ok = Robolectric.buildActivity(WXEntryActivity.class, shareResult(BaseResp.ErrCode.ERR_OK)).setup().get();
        assertEquals(ok.getString(R.string.share_success), ShadowToast.getTextOfLatestToast());
        // The activity finishes right after the toast, since it only handles the result.
        assertTrue(ok.isFinishing());
        WXEntryActivity cancelled = Robolectric.buildActivity(WXEntryActivity.class,
                shareResult(BaseResp.ErrCode.ERR_USER_CANCEL)).setup().get();
        assertEquals(cancelled.getString(R.string.share_failed), ShadowToast.getTextOfLatestToast());
    }
}
