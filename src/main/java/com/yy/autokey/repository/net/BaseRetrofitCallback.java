package com.yy.autokey.repository.net;

import androidx.lifecycle.MutableLiveData;

import com.vise.log.ViseLog;
import com.yy.autokey.domain.LoginManager;
import com.yy.autokey.domain.model.ExeResBean;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The app's Retrofit callback: logs transport failures and handles an expired token (HTTP 401) the
 * same way for every request.
 */
public abstract class BaseRetrofitCallback<T> implements Callback<T> {

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        ViseLog.e("request " + call.request().url() + " failed: " + t);
    }

    /**
     * For HTTP 401: publishes the result with the status as its code, then logs the user out, as
     * the token is no longer valid.
     */
    public void onResponse(Call<T> call, Response<T> response, MutableLiveData<ExeResBean> exeRes,
                           ExeResBean exeResBean) {
        if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
            exeResBean.exeRes = String.valueOf(response.code());
            exeRes.setValue(exeResBean);
            LoginManager.logoutHandle2(false);
        }
    }
}
