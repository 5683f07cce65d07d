/*
 * Runs login as two chained requests: the login call without a token, then the user-info call that
 * needs the saved token. The second call is made only when the first is graded "1". Both answers
 * are graded by checkResponse into one string code. exeLoginRes becomes "1" only after user info
 * is saved. If the second step fails, LoginManager.logoutHandle2(false) is also called.
 */
package com.yy.autokey.ui.login;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.yy.autokey.domain.LoginManager;
import com.yy.autokey.repository.ApiGen;
import com.yy.autokey.repository.net.BaseRetrofitCallback;
import com.yy.autokey.repository.net.PlatformApiServer;
import com.yy.autokey.repository.net.SuperKeyApiServer;
import com.yy.autokey.repository.net.model.BaseResponse;
import com.yy.autokey.repository.net.model.LoginRequest;
import com.yy.autokey.repository.net.model.LoginRsp;
import com.yy.autokey.repository.net.model.UserInfoBean;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Login: asks the server for a token, keeps it (pref auth_token, read by ApiGen), then fetches and
 * keeps the user's info. The result code goes to getExeLoginRes(): "0" while running, "1" on
 * success, "-1" when no answer came, "-2" for an empty answer, "-3" for an HTTP error, else the
 * server's code.
 */
public class LoginViewModel extends ViewModel {

    private final MutableLiveData<String> cacheLoginUser = new MutableLiveData<>();
    /**
     * Holds no value until exeLogin first sets "0", so observers see nothing before a login
     * starts.
     */
    private final MutableLiveData<String> exeLoginRes = new MutableLiveData<>();

    public MutableLiveData<String> getCacheLoginUser() {
        return cacheLoginUser;
    }

    public MutableLiveData<String> getExeLoginRes() {
        return exeLoginRes;
    }

    /** Puts the account that last logged in into getCacheLoginUser(). */
    public void getCurrentUserName() {
        cacheLoginUser.setValue(LoginManager.getLoginCacheUserAccount());
    }

    public void exeLogin(LoginRequest req) {
        // Set before the call is queued, so observers can show progress; it stays "0" across both
        // requests until one of them ends.
        exeLoginRes.setValue("0");
        ApiGen.generateApi2(PlatformApiServer.class).login(req.getUsername(), req.getPassword())
                .enqueue(new BaseRetrofitCallback<BaseResponse<LoginRsp>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<LoginRsp>> call, Response<BaseResponse<LoginRsp>> response) {
                        String res = checkResponse(response);
                        // Any other grade, such as "-3" for a non-200 status or "-2" for an empty
                        // body, ends the login here with that code and no token saved.
                        if (!"1".equals(res)) {
                            exeLoginRes.setValue(res);
                            return;
                        }
                        // The token must be saved before queryUserInfo runs, since
                        // generateApi2NeedToken builds that request from the stored token.
                        LoginManager.saveLoginToken(req.getUsername(), response.body().getData().getToken());
                        // The account is published at once, before user info has arrived.
                        cacheLoginUser.setValue(req.getUsername());
                        queryUserInfo();
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<LoginRsp>> call, Throwable t) {
                        super.onFailure(call, t);
                        exeLoginRes.setValue("-1");
                    }
                });
    }

    private void queryUserInfo() {
        ApiGen.generateApi2NeedToken(SuperKeyApiServer.class).getUserInfo()
                .enqueue(new BaseRetrofitCallback<BaseResponse<UserInfoBean>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<UserInfoBean>> call, Response<BaseResponse<UserInfoBean>> response) {
                        String res = checkResponse(response);
                        if ("1".equals(res)) {
                            LoginManager.saveCurrentUserInfo(response.body().getData());
                        } else {
                            // A failed grade is passed on unchanged as the login result after the
                            // logout call; e.g. a 500 status ends login with "-3".
                            LoginManager.logoutHandle2(false);
                        }
                        exeLoginRes.setValue(res);
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<UserInfoBean>> call, Throwable t) {
                        super.onFailure(call, t);
                        LoginManager.logoutHandle2(false);
                        exeLoginRes.setValue("-1");
                    }
                });
    }

    /**
     * Grades in order: a status other than 200 gives "-3" even with a body, a 200 without a body
     * gives "-2", else the body's code as text, e.g. code 1 gives "1".
     */
    private static String checkResponse(Response<? extends BaseResponse<?>> response) {
        if (response.code() != HttpURLConnection.HTTP_OK) {
            return "-3";
        }
        BaseResponse<?> body = response.body();
        if (body == null) {
            return "-2";
        }
        return String.valueOf(body.getCode());
    }
}
