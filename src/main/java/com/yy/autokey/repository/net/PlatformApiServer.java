/*
 * Declares Retrofit calls for login, SMS and mail verification codes, logout, and lookups of car
 * makers and models, all under api/open. Instances come from a Retrofit builder such as
 * ApiGen.generateApi. Each method returns an unexecuted Call that the caller must execute or
 * enqueue.
 */
package com.yy.autokey.repository.net;

import com.yy.autokey.repository.net.model.AutoFactoryInfo;
import com.yy.autokey.repository.net.model.AutoInfo;
import com.yy.autokey.repository.net.model.BaseResponse;
import com.yy.autokey.repository.net.model.LoginRsp;
import com.yy.autokey.repository.net.model.SendMailCodeRequest;
import com.yy.autokey.repository.net.model.SendSMSRequest;
import com.yy.autokey.repository.net.model.SendVerifyCodeResp;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The paged lookups here pass pageNo and pageSize as request headers rather than query parameters.
 * They also return their model types directly rather than inside BaseResponse.
 */
public interface PlatformApiServer {
    /**
     * 用户登录
     *
     */
    @GET("api/open/core/app/token")
    @Headers({
            "Content-Type: application/json; charset=UTF-8",
    })
    Call<BaseResponse<LoginRsp>> login(@Query("username") String mobile, @Query("password") String sms);

    /**
     * 获取验证码,短信
     */
    @POST("api/open/core/sms/send")
    @Headers({
            "Content-Type: application/json; charset=UTF-8",
    })
    Call<BaseResponse<SendVerifyCodeResp>> sendSMS(@Body SendSMSRequest sendSMSRequest);

    /**
     *发送邮箱确认码
     */
    @POST("api/open/core/mail/send")
    @Headers({
            "Content-Type: application/json; charset=UTF-8",
    })
    Call<BaseResponse<SendVerifyCodeResp>> sendMail(@Body SendMailCodeRequest sendMailCodeRequest);

    /**
     * Sends no parameters and no Content-Type header, so the session it ends can only be
     * identified by headers the building client adds.
     */
    @DELETE("api/open/core/logout")
    Call<BaseResponse<Object>> userLogout();


    /**
     * Retrofit drops a null name from the query, so passing null leaves the lookup unfiltered.
     */
    @GET("api/open/sk/auto/factory")
    @Headers({
            "Content-Type: application/json; charset=UTF-8",
    })
    Call<AutoFactoryInfo> getAutoFactoryInfoList(@Query("name") String name,
                                                 @Header("pageNo") String pageNo,
                                                 @Header("pageSize") String pageSize);


    @GET("api/open/sk/auto")
    @Headers({
            "Content-Type: application/json; charset=UTF-8",
    })
    Call<AutoInfo> getAutoInfoList(@Query("factoryId") String factoryId,
                                   @Header("pageNo") String pageNo,
                                   @Header("pageSize") String pageSize);

}
