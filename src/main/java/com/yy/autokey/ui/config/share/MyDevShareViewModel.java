/*
 * ViewModel for the screen where the user shares devices with friends: it sends Retrofit calls to
 * create, update and cancel shares and to fetch the shares sent from a given id, and it holds the
 * friend and share-type selections between screens. The first create method, the cancel method and
 * the query post their result to exeRes as an ExeResBean tagged with one of the exeType constants,
 * so one observer can tell which request finished from exeType and read the outcome code from
 * exeRes. The other create and update variants skip exeRes: they report an integer status on
 * shareEvent, or the created share on shareEvent2. A successful query replaces sharedDevList and
 * recounts super shares, and callers read both after seeing a query result on exeRes.
 */
package com.yy.autokey.ui.config.share;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.GsonUtils;
import com.yy.autokey.domain.model.ExeResBean;
import com.yy.autokey.repository.ApiGen;
import com.yy.autokey.repository.net.BaseRetrofitCallback;
import com.yy.autokey.repository.net.SuperKeyApiServer;
import com.yy.autokey.repository.net.model.ApplyFriendInfo;
import com.yy.autokey.repository.net.model.BaseResponse;
import com.yy.autokey.repository.net.model.CreateShareDevResp;
import com.yy.autokey.repository.net.model.ShareDevInfo;
import com.yy.autokey.repository.net.model.ShareDevRequest;
import com.yy.autokey.repository.net.model.UpdateShare;
import com.yy.autokey.ui.BaseViewModel;
import com.yy.autokey.utils.SingleLiveEvent;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class MyDevShareViewModel extends BaseViewModel {

    // 以下是与接口请求相关的异步消息类型标志，与回调中ExeResBean的exeType相同
    public static String exeType_query_my_share_dev = "0";
    public static String exeType_devShareRequest = "1";
    public static String exeType_cancelShareRequest = "2";

    /**
     * 超级分享设备最大数目
     */
    public static int   share_super_dev_max=5;

    /**
     * Status values: 1 means server code 1, 3 means server code -3006 (sent only by
     * sendDevShareRequest2 and sendDevShareRequest3), and 2 covers everything else: a non-200
     * status, a missing body, any other server code or a transport failure.
     */
    final SingleLiveEvent<Integer>           shareEvent = new SingleLiveEvent<>();
    /**
     * Set only by sendDevShareRequest4 when the server returns code 1, carrying the created share.
     * That method reports its failures as 2 on shareEvent, so its caller needs to observe both
     * events.
     */
    final SingleLiveEvent<CreateShareDevResp> shareEvent2=  new SingleLiveEvent<>();

    /**
     * Recounted by updateMyShareDevNum after each successful non-empty query and reset to 0 when
     * the query returns no data. The public setter lets callers change it locally between queries.
     */
    private int myShareDev_super_num=0;//当前分享的超级设备数目

    private final MutableLiveData<String> mText = new MutableLiveData<>();
    private final MutableLiveData<ExeResBean> exeRes;//存放异步消息的返回结果，类型未ExeResBean，其中包括了异常类型，到时候比较下，就知道异步请求是哪个在返回了
    /**
     * The getter returns this same list, not a copy. It is not LiveData, so readers learn it
     * changed only through an exeRes bean whose exeType is exeType_query_my_share_dev.
     */
    private final ArrayList<ShareDevInfo> sharedDevList;// 由我分享的设备列表
    private final MutableLiveData<Integer> mFriendSelectedForShare; //准备分享的时候，选择的好友ID
    private final MutableLiveData<ApplyFriendInfo> friendInfoSelectedForShare; //准备分享的时候，选择的好友信息
    private ArrayList<String> shareDevTypes; //准备分享的时候，需要输出哪些类型的设备-共享那种类型的设备到ListView显示


    /**
     * exeRes starts with an empty bean, so an observer that attaches before any request still gets
     * a non-null value. -1 marks that no friend is selected. friendInfoSelectedForShare starts
     * with no value. The share types are listed normal first, then super.
     */
    public MyDevShareViewModel() {
        mText.setValue("This is notifications fragment");

        exeRes=new MutableLiveData<>();
        exeRes.setValue(new ExeResBean());// 创建一个任务方式返回状态bean

        mFriendSelectedForShare=new MutableLiveData<>();
        mFriendSelectedForShare.setValue(-1);//默认为：未选择好友

        friendInfoSelectedForShare=new MutableLiveData<>();

        shareDevTypes=new ArrayList<>(2);
        shareDevTypes.add(ShareDevRequest.share_type_normal);
        shareDevTypes.add(ShareDevRequest.share_type_super);

        sharedDevList=new ArrayList<>(8);
    }


    public MutableLiveData<ExeResBean> getExeRes() {
        return exeRes;
    }

    public MutableLiveData<Integer> getFriendSelectedForShare() {
        return mFriendSelectedForShare;
    }

    public ArrayList<ShareDevInfo> getSharedDevList() {
        return sharedDevList;
    }

    public MutableLiveData<ApplyFriendInfo> getFriendInfoSelectedForShare() {
        return friendInfoSelectedForShare;
    }

    public ArrayList<String> getShareDevTypes() {
        return shareDevTypes;
    }

    public LiveData<String> getText() {
        return mText;
    }

    public int getMyShareDev_super_num() {
        return myShareDev_super_num;
    }

    public void setMyShareDev_super_num(int myShareDev_super_num) {
        this.myShareDev_super_num = myShareDev_super_num;
    }

    ///////////////////////////////////////////retrofit网络请求部分/////////////////////////////////////////////////////////////

    /**
     * 发送设置分享请求
     * @param devInfo 要分享的设备信息
     */
    public  void sendDevShareRequest(ShareDevRequest devInfo) {
        // Each call builds its API through generateApi2NeedToken, so the request is sent with the
        // stored token.
        Call<BaseResponse<CreateShareDevResp>> call = ApiGen.generateApi2NeedToken(SuperKeyApiServer.class).requestShareDev(devInfo);
        call.enqueue(new BaseRetrofitCallback<BaseResponse<CreateShareDevResp>>() {
            @Override
            public void onResponse(Call<BaseResponse<CreateShareDevResp>> call, Response<BaseResponse<CreateShareDevResp>> response) {
                ExeResBean exeResBean = new ExeResBean();
                exeResBean.exeType = exeType_devShareRequest;
                // Codes written to exeRes: "1" for server code 1 (the created share goes into
                // data), the server code as text for any other code, "-2" for a 200 with no parsed
                // body, "-3" for a non-200 other than 401, and "-11" for a transport failure.
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    BaseResponse<CreateShareDevResp> responseT = response.body();
                    if (responseT == null) {
                        // 转换出问题了
                        exeResBean.exeRes = "-2";//-2错误：转json数据失败
                        exeRes.setValue(exeResBean);
                        return;
                    }
                    if (responseT.getCode() == 1) {
                        exeResBean.exeRes = "1";//1是成功
                        exeResBean.data = responseT.getData();
                    } else {
                        exeResBean.exeRes = ""+responseT.getCode();
                        handleInvalidRespCode(responseT);
                    }
                } else {
                    // This publishes the bean before its code is filled in. On a non-401 error the
                    // same object is set to "-3" and published again at the end of the method.
                    exeRes.setValue(exeResBean);//暂时还没有收到成功消息.
                    if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        // A 401 goes to the base callback together with the LiveData and the bean.
                        // The return skips the "-3" code and the final publish.
                        super.onResponse(call, response, exeRes, exeResBean);
                        return;
                    }
                    exeResBean.exeRes = "-3";//-3错误：非正确返回码200
                }
                exeRes.setValue(exeResBean);//重新设置一下
            }

            @Override
            public void onFailure(Call<BaseResponse<CreateShareDevResp>> call, Throwable throwable) {
                ExeResBean exeResBean = new ExeResBean();
                exeResBean.exeType = exeType_devShareRequest;
                // "-11" marks a transport failure, as opposed to an HTTP or server error. The bean
                // is published before the base class gets the throwable.
                exeResBean.exeRes = "-11";
                exeRes.setValue(exeResBean);
                super.onFailure(call, throwable);
            }
        });
    }
    /**
     * Sends the same create request as sendDevShareRequest but reports only a status on
     * shareEvent. A success needs HTTP 200, a non-null body and server code 1. For example, a 200
     * whose body has code -3006 posts 3.
     */
    public void sendDevShareRequest2(ShareDevRequest devInfo){
        Call<BaseResponse<CreateShareDevResp>> call = ApiGen.generateApi2NeedToken(SuperKeyApiServer.class).requestShareDev(devInfo);
        call.enqueue(new BaseRetrofitCallback<BaseResponse<CreateShareDevResp> >() {
            @Override
            public void onResponse(Call<BaseResponse<CreateShareDevResp>> call, Response<BaseResponse<CreateShareDevResp>> response) {
                if(response.code()==HttpURLConnection.HTTP_OK && response.body()!=null){
                    BaseResponse<CreateShareDevResp> responseT=response.body();
                    if(responseT.getCode()==1){
                        shareEvent.setValue(1);//成功
                    }else if(responseT.getCode()==-3006){
                        shareEvent.setValue(3);//已分享，不能重复
                    }else{
                        shareEvent.setValue(2);//失败
                    }
                }else {
                    shareEvent.setValue(2);//失败
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<CreateShareDevResp>> call, Throwable t) {
                shareEvent.setValue(2);//失败
            }
        });
    }
    /**
     * Updates the share identified by shareId with updateShare. Results reach shareEvent with the
     * same 1/2/3 mapping as sendDevShareRequest2.
     */
    public void sendDevShareRequest3(String shareId, UpdateShare updateShare){
        Call<BaseResponse<Object>> call=ApiGen.generateApi2NeedToken(SuperKeyApiServer.class).updateShareDetail(shareId,updateShare);
        call.enqueue(new BaseRetrofitCallback<BaseResponse<Object> >() {
            @Override
            public void onResponse(Call<BaseResponse<Object>> call, Response<BaseResponse<Object>> response) {
                if(response.code()==HttpURLConnection.HTTP_OK && response.body()!=null){
                    BaseResponse<Object> responseT=response.body();
                    if(responseT.getCode()==1){
                        shareEvent.setValue(1);//成功
                    }else if(responseT.getCode()==-3006){
                        shareEvent.setValue(3);//已分享，不能重复
                    }else{
                        shareEvent.setValue(2);//失败
                    }
                }else {
                    shareEvent.setValue(2);//失败
                }
            }
            @Override
            public void onFailure(Call<BaseResponse<Object>> call, Throwable t) {
                shareEvent.setValue(2);//失败
            }
        });
    }
    /**
     * Unlike sendDevShareRequest2 there is no -3006 branch, so a duplicate share posts 2. Only a
     * success is sent to shareEvent2.
     */
    public void sendDevShareRequest4(ShareDevRequest devInfo){
        Call<BaseResponse<CreateShareDevResp>> call = ApiGen.generateApi2NeedToken(SuperKeyApiServer.class).requestShareDev(devInfo);
        call.enqueue(new BaseRetrofitCallback<BaseResponse<CreateShareDevResp> >() {
            @Override
            public void onResponse(Call<BaseResponse<CreateShareDevResp>> call, Response<BaseResponse<CreateShareDevResp>> response) {
                if(response.code()==HttpURLConnection.HTTP_OK && response.body()!=null){
                    BaseResponse<CreateShareDevResp> responseT=response.body();
                    if(responseT.getCode()==1){
                        shareEvent2.setValue(responseT.getData());//成功
                    }else {
                        shareEvent.setValue(2);//失败
                    }
                }else {
                    shareEvent.setValue(2);//失败
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<CreateShareDevResp>> call, Throwable t) {
                shareEvent.setValue(2);//失败
            }
        });
    }

    /**
     * 查询我的分享设备列表
     * @param fromId 分享设备是 谁->到此设备的。
     */
    public void queryShareDevsFromMeInServer(String fromId) {
        // Asks for the shares sent from fromId and always passes the fixed arguments "1" and
        // "500".
        Call<BaseResponse<ArrayList<ShareDevInfo>>> call = ApiGen.generateApi2NeedToken(SuperKeyApiServer.class).queryMyShareList(fromId,"1","500");

        call.enqueue(new BaseRetrofitCallback<BaseResponse<ArrayList<ShareDevInfo>>>() {
            @Override
            public void onResponse(Call<BaseResponse<ArrayList<ShareDevInfo>>> call, Response<BaseResponse<ArrayList<ShareDevInfo>>> response) {
                ExeResBean exeResBean = new ExeResBean();
                exeResBean.exeType = exeType_query_my_share_dev;
                if (response.code() == HttpURLConnection.HTTP_OK ) {
                    BaseResponse<ArrayList<ShareDevInfo>> responseT = response.body();
                    // A 200 whose body could not be parsed is published as "-2" straight away. The
                    // stored list is left as it was.
                    if (responseT == null) {
                        // 转json数据失败
                        exeResBean.exeRes = "-2";//-2错误：转json数据失败
                        exeRes.setValue(exeResBean);//重新设置一下
                        return;
                    }
                    // Only server code 1 touches sharedDevList and the count. Any other code keeps
                    // the previous list and reports the code as text.
                    if(responseT.getCode() == 1){
                        exeResBean.exeRes = "1";//1是成功
                        // A null or empty list clears the stored list and the super-share count.
                        if(responseT.getData()==null||responseT.getData().isEmpty()){
                            sharedDevList.clear();
                            myShareDev_super_num = 0;
                        }else{
                            // The list is cleared and refilled in place, not replaced, so anyone
                            // holding the reference from getSharedDevList sees the new contents.
                            sharedDevList.clear();
                            sharedDevList.addAll(responseT.getData());
                            // Logs the whole returned list as JSON at error level on every
                            // successful non-empty query.
                            Log.e("data:", GsonUtils.toJson(responseT.getData()));
                            // Recounts the super shares from the data just stored, so the count
                            // always matches sharedDevList after this step.
                            updateMyShareDevNum((ArrayList<ShareDevInfo>) responseT.getData());
                        }
                    } else{
                        exeResBean.exeRes = ""+responseT.getCode();
                        handleInvalidRespCode(responseT);
                    }
                }else{
                    // Unlike the share and cancel methods, nothing is published before this check,
                    // so a 401 leaves exeRes untouched here and the base callback handles it.
                    if(response.code() == HttpURLConnection.HTTP_UNAUTHORIZED){
                        super.onResponse(call,response,exeRes,exeResBean);
                        return;
                    }
                    exeResBean.exeRes = "-3";//-3错误：非正确返回码200
                }
                // Publishes "1", a server code, or "-3" for a non-200 other than 401.
                exeRes.setValue(exeResBean);//重新设置一下
            }

            @Override
            public void onFailure(Call<BaseResponse<ArrayList<ShareDevInfo>>> call, Throwable throwable) {
                ExeResBean exeResBean = new ExeResBean();
                exeResBean.exeType = exeType_query_my_share_dev;
                exeResBean.exeRes = "-11";
                exeRes.setValue(exeResBean);
                super.onFailure(call, throwable);
            }
        });
    }

    //////////////////////////////////////////本地数据操作部分///////////////////////////////////////////////////////////////
    /**
     * 统计分享列表中超级分享的设备数目
     * @param pDevList 从服务器获取的分享设备信息列表
     */
    private void updateMyShareDevNum(ArrayList<ShareDevInfo> pDevList) {
        // The count starts again from zero on every call, so it never adds up across queries. Null
        // entries are skipped, and a null type never matches because equals is called on the
        // constant. For example, types [super, normal, null entry, super] give 2.
        myShareDev_super_num = 0;
        for (ShareDevInfo iterator : pDevList) {
            if (iterator == null) continue;
            if(ShareDevRequest.share_type_super.equals(iterator.getType()))  myShareDev_super_num++;
        }
    }

    ///////////////////////////////////////////retrofit网络请求部分/////////////////////////////////////////////////////////////

    /**
     * 发送取消分享请求
     * @param shareId 要取消的分享信息ID
     */
    public  void sendCancelShareRequest(String shareId) {
        // Works like sendDevShareRequest but tags results with exeType_cancelShareRequest and puts
        // no data in the bean, since the response payload is typed as Object.
        Call<BaseResponse<Object>> call = ApiGen.generateApi2NeedToken(SuperKeyApiServer.class).cancelShare(shareId);
        call.enqueue(new BaseRetrofitCallback<BaseResponse<Object>>() {
            @Override
            public void onResponse(Call<BaseResponse<Object>> call, Response<BaseResponse<Object>> response) {
                ExeResBean exeResBean = new ExeResBean();
                exeResBean.exeType = exeType_cancelShareRequest;
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    BaseResponse<Object> responseT = response.body();
                    if (responseT == null) {
                        // 转换出问题了
                        exeResBean.exeRes = "-2";//-2错误：转json数据失败
                        exeRes.setValue(exeResBean);
                        return;
                    }
                    if (responseT.getCode() == 1) {
                        exeResBean.exeRes = "1";//1是成功
                    } else {
                        exeResBean.exeRes = ""+responseT.getCode();
                        handleInvalidRespCode(responseT);
                    }
                } else {
                    // As in the create method, observers first get the bean without a code. On a
                    // non-401 status it is published again with "-3".
                    exeRes.setValue(exeResBean);//暂时还没有收到成功消息.
                    if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        super.onResponse(call, response, exeRes, exeResBean);
                        return;
                    }
                    exeResBean.exeRes = "-3";//-3错误：非正确返回码200
                }
                exeRes.setValue(exeResBean);//重新设置一下
            }

            @Override
            public void onFailure(Call<BaseResponse<Object>> call, Throwable throwable) {
                ExeResBean exeResBean = new ExeResBean();
                exeResBean.exeType = exeType_cancelShareRequest;
                exeResBean.exeRes = "-11";
                exeRes.setValue(exeResBean);
                // The bean goes out as "-11" before the base class handles the throwable, which
                // matches the failure path of the other exeRes requests.
                super.onFailure(call, throwable);
            }
        });
    }
}
