package com.yy.autokey.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.vise.log.ViseLog;
import com.yy.autokey.domain.model.ExeResBean;
import com.yy.autokey.repository.net.BaseRetrofitCallback;
import com.yy.autokey.repository.net.model.BaseResponse;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Base of the ViewModels that call the server. Results are published as ExeResBean: "1" with the
 * data on success, "-2" for an empty body, "-3" for an HTTP status other than 200, "-11" when the
 * request failed, else the server's code.
 */
public class BaseViewModel extends ViewModel {

    /** Logs a server code other than success. */
    public void handleInvalidRespCode(BaseResponse<?> response) {
        ViseLog.e("server answered code " + response.getCode());
    }

    /** Sends the request and publishes its result, tagged with exeType, on exeRes. */
    protected <T> void enqueue(Call<BaseResponse<T>> call, String exeType, MutableLiveData<ExeResBean> exeRes) {
        call.enqueue(new BaseRetrofitCallback<BaseResponse<T>>() {
            @Override
            public void onResponse(Call<BaseResponse<T>> call, Response<BaseResponse<T>> response) {
                ExeResBean exeResBean = new ExeResBean();
                exeResBean.exeType = exeType;
                if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    super.onResponse(call, response, exeRes, exeResBean);
                    return;
                }
                if (response.code() != HttpURLConnection.HTTP_OK) {
                    exeResBean.exeRes = "-3";
                } else if (response.body() == null) {
                    exeResBean.exeRes = "-2";
                } else if (response.body().getCode() == 1) {
                    exeResBean.exeRes = "1";
                    exeResBean.data = onSuccess(exeType, response.body().getData());
                } else {
                    exeResBean.exeRes = String.valueOf(response.body().getCode());
                    handleInvalidRespCode(response.body());
                }
                exeRes.setValue(exeResBean);
            }

            @Override
            public void onFailure(Call<BaseResponse<T>> call, Throwable t) {
                ExeResBean exeResBean = new ExeResBean();
                exeResBean.exeType = exeType;
                exeResBean.exeRes = "-11";
                exeRes.setValue(exeResBean);
                super.onFailure(call, t);
            }
        });
    }

    /** Called with the data of a successful request; what it returns is published as the result's data. */
    protected Object onSuccess(String exeType, Object data) {
        return data;
    }
}
