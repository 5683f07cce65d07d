package com.yy.autokey.ui.login;

import androidx.lifecycle.MutableLiveData;

import com.yy.autokey.domain.model.ExeResBean;
import com.yy.autokey.repository.ApiGen;
import com.yy.autokey.repository.net.PlatformApiServer;
import com.yy.autokey.repository.net.SuperKeyApiServer;
import com.yy.autokey.repository.net.model.FoundPswRequest;
import com.yy.autokey.repository.net.model.SendMailCodeRequest;
import com.yy.autokey.repository.net.model.SendSMSRequest;
import com.yy.autokey.repository.net.model.SendVerifyCodeResp;
import com.yy.autokey.repository.net.model.UserRegisterRequest;
import com.yy.autokey.ui.BaseViewModel;

/**
 * Register and forgotten password: a verification code sent by SMS or e-mail, then the account
 * registered or its password set. The code's random, answered when it is sent, goes back with it.
 */
public class RegisterViewModel extends BaseViewModel {

    public static String exeType_send_code = "0";
    public static String exeType_register = "1";
    public static String exeType_found_psw = "2";

    private final MutableLiveData<ExeResBean> exeRes = new MutableLiveData<>(new ExeResBean());
    private String codeRandom;

    public MutableLiveData<ExeResBean> getExeRes() {
        return exeRes;
    }

    /** The random of the last code sent, or null before one was sent. */
    public String getCodeRandom() {
        return codeRandom;
    }

    public void sendVerifyCode(String account, boolean byMail) {
        PlatformApiServer api = ApiGen.generateApi2(PlatformApiServer.class);
        if (byMail) {
            SendMailCodeRequest req = new SendMailCodeRequest();
            req.setMail(account);
            enqueue(api.sendMail(req), exeType_send_code, exeRes);
        } else {
            SendSMSRequest req = new SendSMSRequest();
            req.setMobile(account);
            enqueue(api.sendSMS(req), exeType_send_code, exeRes);
        }
    }

    public void registerUser(UserRegisterRequest req) {
        enqueue(ApiGen.generateApi2(SuperKeyApiServer.class).registerUser(req), exeType_register, exeRes);
    }

    public void foundPsw(FoundPswRequest req) {
        enqueue(ApiGen.generateApi2(SuperKeyApiServer.class).foundPsw(req), exeType_found_psw, exeRes);
    }

    @Override
    protected Object onSuccess(String exeType, Object data) {
        if (exeType_send_code.equals(exeType)) {
            codeRandom = ((SendVerifyCodeResp) data).getRandom();
        }
        return data;
    }
}
