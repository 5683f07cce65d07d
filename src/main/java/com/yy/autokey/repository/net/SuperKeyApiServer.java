/*
 * Declares the Retrofit calls behind account, skin purchase, device binding, remote control, GPS,
 * sharing, friend and update features. Most routes sit under api/app; registration, password
 * recovery and the pay-order request sit under api/open. Placeholders in paths are filled from
 * @Path arguments, small filters travel as @Query values, and list endpoints take page number and
 * size as request headers. Every result type is BaseResponse wrapping a payload model, Object
 * where no model is declared, or String for the remote state. A proxy comes from a Retrofit
 * builder such as ApiGen.generateApi2NeedToken, which decides whether the auth header is attached.
 */
package com.yy.autokey.repository.net;

import com.yy.autokey.repository.net.model.AddFriendRequest;
import com.yy.autokey.repository.net.model.AppLastVerInfo;
import com.yy.autokey.repository.net.model.ApplyFriendInfo;
import com.yy.autokey.repository.net.model.AutoFactoryInfo;
import com.yy.autokey.repository.net.model.AutoInfo;
import com.yy.autokey.repository.net.model.BaseResponse;
import com.yy.autokey.repository.net.model.BondDevRequest;
import com.yy.autokey.repository.net.model.ChangeAlias_NFC_RCRequest;
import com.yy.autokey.repository.net.model.ChangePswRequest;
import com.yy.autokey.repository.net.model.ChangeUserInfoRequest;
import com.yy.autokey.repository.net.model.CreateOrderResp;
import com.yy.autokey.repository.net.model.CreateShareDevResp;
import com.yy.autokey.repository.net.model.DelnfcRcListRequest;
import com.yy.autokey.repository.net.model.DevIsBindResp;
import com.yy.autokey.repository.net.model.DevRemoteOperRequest;
import com.yy.autokey.repository.net.model.FoundPswRequest;
import com.yy.autokey.repository.net.model.GetDevGPSResp;
import com.yy.autokey.repository.net.model.GetDevResp;
import com.yy.autokey.repository.net.model.GetnfcRcResp;
import com.yy.autokey.repository.net.model.OTADevLastVersionContentResp;
import com.yy.autokey.repository.net.model.OTADevLastVersionResp;
import com.yy.autokey.repository.net.model.RemarkFriendRequest;
import com.yy.autokey.repository.net.model.ReqCreatePayOrderForWXResp;
import com.yy.autokey.repository.net.model.RequestCreatePayOrderForWX;
import com.yy.autokey.repository.net.model.SendDevVersionRequest;
import com.yy.autokey.repository.net.model.ShareDevInfo;
import com.yy.autokey.repository.net.model.ShareDevRequest;
import com.yy.autokey.repository.net.model.SkinInfo;
import com.yy.autokey.repository.net.model.UpdateAllInfo_nfcRc_Request;
import com.yy.autokey.repository.net.model.UpdateAutohphmResp;
import com.yy.autokey.repository.net.model.UpdateHphmRequest;
import com.yy.autokey.repository.net.model.UpdateShare;
import com.yy.autokey.repository.net.model.UserInfoBean;
import com.yy.autokey.repository.net.model.UserRegisterRequest;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Each Call runs once; to retry one it must be cloned. Some methods share a route and differ only
 * in parameters. getALLAutoFactoryInfoList and getAutoFactoryInfoList both hit
 * api/app/sk/auto/factory, and the second adds a name filter. The two queryAppVer overloads hit
 * the same softVersion route.
 */
public interface SuperKeyApiServer {
    /**
     * Registration sits under api/open, like the login calls in PlatformApiServer, whereas the
     * calls that act on the current user sit under api/app. The payload is declared as Object, so
     * no typed result is read from the reply.
     */
    @POST("api/open/sk/user/register")
    @Headers({
            "Content-Type: application/json; charset=UTF-8",
    })
    Call<BaseResponse<Object>> registerUser(@Body UserRegisterRequest userRegisterRequest);

   /**
    * Password recovery posts a FoundPswRequest body under api/open, the same prefix as
    * registration, and likewise declares an Object payload. Compare changePsw further down, which
    * uses PUT under api/app with a ChangePswRequest instead.
    */
   @POST("api/open/sk/user/getPassword")
    @Headers({
            "Content-Type: application/json; charset=UTF-8",
    })
    Call<BaseResponse<Object>> foundPsw(@Body FoundPswRequest foundPswRequest);

   /**
    * Account removal is a PUT with neither body nor parameters, so the account is known only from
    * what the client adds to the request, such as ApiGen's Authorization header. The skin calls
    * that follow page through pageNo and pageSize headers, and querySkinList filters by category
    * and platform codes. createOrderOnly puts the skin id into the path, while the separate
    * pay-order request puts an appid in the path and sends its details as a body.
    */
   @PUT("api/app/sk/user/destroy")
    @Headers({
            "Content-Type: application/json; charset=UTF-8",
    })
    Call<BaseResponse<Object>> unRegisterUserAccount();


    //获取皮肤
    @GET("api/app/sk/skin")
    @Headers({
            "Content-Type: application/json; charset=UTF-8",
    })
    Call<BaseResponse<ArrayList<SkinInfo>>> querySkinList(@Header("pageNo") String pageNo,
                                                          @Header("pageSize") String pageSize,
                                                          @Query("category") String category,//0钥匙，1snfc,2 遥控器
                                                          @Query("platform") String platform// 0 无，1 ios，2 安卓
    );



    //单独创建订单
    @POST("api/app/sk/skin/{skinId}/createOrder")
    @Headers({
            "Content-Type: application/json; charset=UTF-8",
    })
    Call<BaseResponse<CreateOrderResp>> createOrderOnly(@Path("skinId") String skinId);

    //向第三方支付平台 请求创建订单
    @POST("api/open/wx/pay/v2/{appid}/createOrder")
    @Headers({
            "Content-Type: application/json; charset=UTF-8",
    })
    Call<BaseResponse<ReqCreatePayOrderForWXResp>> createPayOrder_WX(@Path("appid") String appid, @Body RequestCreatePayOrderForWX request);


    //--------  extends API ---------

    //设备绑定
    @POST("api/app/sk/device/v2")
    @Headers({
            "Content-Type: application/json; charset=UTF-8",
    })
    Call<BaseResponse<GetDevResp>> requestBondedDevice(@Body BondDevRequest bondDevInfo);

    /**
     * Takes no arguments and returns the current user's details, while getUserInfoByAccountName
     * below fetches a named account; both return UserInfoBean. requestBondedDevice just above
     * returns a GetDevResp, the same model that getBondedDevice lists later.
     */
    @GET("api/app/sk/user/detail")
    @Headers({
            "Content-Type: application/json; charset=UTF-8",
    })
    Call<BaseResponse<UserInfoBean>> getUserInfo();
    @GET("api/app/sk/user/detail/{account}")
    @Headers({
            "Content-Type: application/json; charset=UTF-8",
    })
    Call<BaseResponse<UserInfoBean>> getUserInfoByAccountName(@Path("account") String account);
    @PUT("api/app/sk/user/changePassword")
    @Headers({
            "Content-Type: application/json; charset=UTF-8",
    })
    Call<BaseResponse<Object>> changePsw(@Body ChangePswRequest pswInfo);


     //通用
    @GET("api/app/sk/auto/factory")
    @Headers({
            "Content-Type: application/json; charset=UTF-8",
    })
    Call<BaseResponse<ArrayList<AutoFactoryInfo>>> getALLAutoFactoryInfoList(
                             @Header("pageNo") String pageNo,
                             @Header("pageSize") String pageSize);

    //通用
    @GET("api/app/sk/auto/factory")
    @Headers({
            "Content-Type: application/json; charset=UTF-8",
    })
    Call<BaseResponse<ArrayList<AutoFactoryInfo>>> getAutoFactoryInfoList(@Query("name") String name,
                                                 @Header("pageNo") String pageNo,
                                                 @Header("pageSize") String pageSize);

    //车型
    @GET("api/app/sk/auto")
    @Headers({
            "Content-Type: application/json; charset=UTF-8",
    })
    Call<BaseResponse<ArrayList<AutoInfo>>> getAutoInfoList(@Query("factoryId") String factoryId,
                                   @Header("pageNo") String pageNo,
                                   @Header("pageSize") String pageSize);

    //解绑
    @Headers({
            "Content-Type: application/json; charset=UTF-8",
    })
    @PUT("api/app/sk/device/{id}/unbind")
    Call<BaseResponse<Object>> unbondDev(@Path("id") String id);

    //发送版本信息
    @Headers({
            "Content-Type: application/json; charset=UTF-8",
    })
    @PUT("api/app/sk/device/version")
    Call<BaseResponse<Object>> sendDevVersion(@Body SendDevVersionRequest devVersionRequest);

    //修改用户昵称
    @Headers({
            "Content-Type: application/json; charset=UTF-8",
    })
    @PUT("api/app/sk/user/changeName")
    Call<BaseResponse<Object>> changeUserName(@Body ChangeUserInfoRequest bondDevInfo);


    //---------------

    //获取绑定设备
    @GET("api/app/sk/device")
    @Headers({
            "Content-Type: application/json; charset=UTF-8",
    })
     Call<BaseResponse<ArrayList<GetDevResp>>> getBondedDevice();

    //获取绑车辆gps信息列表
    @GET("api/app/sk/gps")
    @Headers({
            "Content-Type: application/json; charset=UTF-8",
    })
    Call<BaseResponse<ArrayList<GetDevGPSResp>>> getDevGPSList(@Query("mac") String mac,
                                                                       @Query("startTime") String startTime,
                                                                       @Query("endTime") String endTime,
                                                                       @Header("pageNo") String pageNo,
                                                                       @Header("pageSize") String pageSize);
    //获取绑车辆最新gps信息
    @GET("api/app/sk/gps/last")
    @Headers({
            "Content-Type: application/json; charset=UTF-8",
    })
    Call<BaseResponse<GetDevGPSResp>> getDevLastGPSList(@Query("deviceId") String deviceId);


    //----------------遥控器数据
    //遥控器nfc列表 SNFC 遥控器列表
    @GET("api/app/sk/nfcRc")
    @Headers({
            "Content-Type: application/json; charset=UTF-8",
    })
    Call<BaseResponse<ArrayList<GetnfcRcResp>>> getnfcRcList(@Query("mac") String mac,//keyBoxMac
                                                             @Query("type") String type,//nfc,rc,snfc
                                                             @Query("no") String no//snfc的no 例如0 ,1
    );
    //修改遥控器名称
    @PUT("api/app/sk/nfcRc")
    @Headers({
            "Content-Type: application/json; charset=UTF-8",
    })
    Call<BaseResponse<Object>> changeNfcRcName(@Body ChangeAlias_NFC_RCRequest changData);

    //SNFC车门数据及nfc列表全量更新
    @POST("api/app/sk/nfcRc/all")
    @Headers({
            "Content-Type: application/json; charset=UTF-8",
    })
    Call<BaseResponse<Object>> updateAllNfcRc(@Body UpdateAllInfo_nfcRc_Request nfcRc);

    //删除遥控器
    @HTTP(method = "DELETE", path = "api/app/sk/nfcRc", hasBody = true)
    @Headers({
            "Content-Type: application/json; charset=UTF-8",
    })
    Call<BaseResponse<Object>> delSingleNfcRc(@Body DelnfcRcListRequest nfcRc);


    //----------------同步设备
    //查询mac是否已绑定
    @GET("api/app/sk/device/isBind")
    @Headers({
            "Content-Type: application/json; charset=UTF-8",
    })
    Call<BaseResponse<DevIsBindResp>> isBondDev(@Query("mac") String mac);

    //更新绑定车辆号牌
    @Headers({
            "Content-Type: application/json; charset=UTF-8",
    })
    @PUT("api/app/sk/device/hphm/v2")
    Call<BaseResponse<UpdateAutohphmResp>> updateAutoHphm(@Body UpdateHphmRequest updateHphmRequest);

    //-----------------远程控制
    //[app]sk远程操作指令下发
    @Headers({
            "Content-Type: application/json; charset=UTF-8",
    })
    @POST("api/app/sk/remote/operate")
    Call<BaseResponse<Object>> devRemoteOperate(@Body DevRemoteOperRequest updateHphmRequest);


    //远程控制状态 查询
    @GET("api/app/sk/remote/state")
    @Headers({
            "Content-Type: application/json; charset=UTF-8",
    })
    Call<BaseResponse<String>> getDevState_remote(@Query("deviceId") String deviceId);

    //从云端获取最新gps定位数据
    @GET("api/app/sk/remote/gps/now")
    @Headers({
            "Content-Type: application/json; charset=UTF-8",
    })
    Call<BaseResponse<GetDevGPSResp>> getDevNowGPSList(@Query("deviceId") String deviceId);

    //车辆共享

    //创建共享
    @Headers({
            "Content-Type: application/json; charset=UTF-8",
    })
    @POST("api/app/sk/share")
    Call<BaseResponse<CreateShareDevResp>> requestShareDev(@Body ShareDevRequest updateHphmRequest);

    /**
     * Takes the share id in the path and the changes as an UpdateShare body. cancelShare and
     * makeShareUse also put the share id in the path, and makeShareUse adds a friendId segment.
     * The share lists are split by direction: from for shares the user made, and to for shares
     * received. Each list is filtered by a state string and paged through headers. Among the
     * friend calls, handleApplyFriend puts both the request id and the chosen state into the path.
     */
    @Headers({
            "Content-Type: application/json; charset=UTF-8",
    })
    @POST("api/app/sk/share/{id}/update")
    Call<BaseResponse<Object>> updateShareDetail(@Path("id") String shareId,@Body UpdateShare updateShare);

    //取消共享
    @Headers({
            "Content-Type: application/json; charset=UTF-8",
    })
    @PUT("api/app/sk/share/{id}/cancel")
    Call<BaseResponse<Object>> cancelShare(@Path("id") String shareId);

    ///查询我共享的设备
    @GET("api/app/sk/share/from")
    @Headers({
            "Content-Type: application/json; charset=UTF-8",
    })
    Call<BaseResponse<ArrayList<ShareDevInfo>>> queryMyShareList(@Query("state") String state,
                                                                 @Header("pageNo") String pageNo,
                                                                 @Header("pageSize") String pageSize);

    //查询共享我的设备
    @GET("api/app/sk/share/to")
    @Headers({
            "Content-Type: application/json; charset=UTF-8",
    })
    Call<BaseResponse<ArrayList<ShareDevInfo>>> queryShareToMeList(@Query("state") String state,
                                                                   @Header("pageNo") String pageNo,
                                                                   @Header("pageSize") String pageSize);

    //共享详情
    @GET("api/app/sk/share/{id}")
    @Headers({
            "Content-Type: application/json; charset=UTF-8",
    })
    Call<BaseResponse<ShareDevInfo>> queryShareDetail(@Path("id") String msgId);


    //共享转移
    @Headers({
            "Content-Type: application/json; charset=UTF-8",
    })
    @PUT("api/app/sk/share/{id}/used/{friendId}")
    Call<BaseResponse<Object>> makeShareUse(@Path("id") String shareId,@Path("friendId") String friendId);

    //查询好友列表
    @GET("api/app/sk/friend/list")
    @Headers({
            "Content-Type: application/json; charset=UTF-8",
    })
    Call<BaseResponse<ArrayList<ApplyFriendInfo>>> getFriendInfoList();

    //查询添加好友申请列表
    @GET("api/app/sk/friend/apply/list")
    @Headers({
            "Content-Type: application/json; charset=UTF-8",
    })
    Call<BaseResponse<ArrayList<ApplyFriendInfo>>> getMyApplyFriendInfoList();

    //删除好友
    @DELETE("api/app/sk/friend/{friendId}")
    @Headers({
            "Content-Type: application/json; charset=UTF-8",
    })
    Call<BaseResponse<Object>> delFriend(@Path("friendId") String friendId);

    //备注好友
    @PUT("api/app/sk/friend/remark")
    @Headers({
            "Content-Type: application/json; charset=UTF-8",
    })
    Call<BaseResponse<Object>> remarkFriend(@Body RemarkFriendRequest remarkFriendRequest);

    //查询收到的好友申请列表
    @GET("api/app/sk/friend/apply/receive/list")
    @Headers({
            "Content-Type: application/json; charset=UTF-8",
    })
    Call<BaseResponse<ArrayList<ApplyFriendInfo>>> getMyRecvApplyFriendInfoList();

    //添加好友
    @POST("api/app/sk/friend/apply")
    @Headers({
            "Content-Type: application/json; charset=UTF-8",
    })
    Call<BaseResponse<Object>> applyFriend(@Body AddFriendRequest addFriendRequest);

    //处理好友申请
    @POST("api/app/sk/friend/apply/{id}/handle/{state}")
    @Headers({
            "Content-Type: application/json; charset=UTF-8",
    })
    Call<BaseResponse<Object>> handleApplyFriend(@Path("id") String id,@Path("state") String state);

    //OTA
    @GET("api/app/sk/update/lastVersion?category=2")
    @Headers({
            "Content-Type: application/json; charset=UTF-8",
    })
    Call<BaseResponse<OTADevLastVersionResp>> OTAGetLastVersion();

    @GET("api/app/sk/update/{id}/lastVersionData")
    @Headers({
            "Content-Type: application/json; charset=UTF-8",
    })
    Call<BaseResponse<OTADevLastVersionContentResp>> OTAGetLastVersionContent(@Path("id") String devId);


    //获取 apk 软件 最新版本
    @GET("api/app/sk/softVersion/{version}/{platform}")
    @Headers({
            "Content-Type: application/json; charset=UTF-8",
    })
    Call<BaseResponse<AppLastVerInfo>> queryAppVer(@Query("category") String category,
                                                   @Path("version") String versionCode,
                                                   @Path("platform") String platform//平台;0无，1ios，2android，3后台
    );

    //获取 apk 软件 最新版本
    @GET("api/app/sk/softVersion/{version}/{platform}?category=2")
    @Headers({
            "Content-Type: application/json; charset=UTF-8",
    })
    Call<BaseResponse<AppLastVerInfo>> queryAppVer(@Path("version") String versionCode,
                                                   @Path("platform") String platform//平台;0无，1ios，2android，3后台
    );

}
