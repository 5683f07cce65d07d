/*
 * Shows the device chosen in the activity-scoped DevRemoteOperViewModel and lets the user send
 * open/close remote commands for it through HomeViewModel, after querying its online state from
 * the cloud each time the fragment starts. Click listeners read getDevRespSelected, which only the
 * selected-device observer fills, so commands fail with a toast until a non-null device has been
 * delivered. Both cloud requests report back through the single HomeViewModel.getExeRes LiveData,
 * which initView dispatches by exeType and then resets to null. The refresh button and onStart
 * both run initBle, which finishes the host activity when the device data is incomplete or there
 * is no network.
 */
package com.yy.autokey.ui.remote;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.vise.log.ViseLog;
import com.yy.autokey.R;
import com.yy.autokey.databinding.FragmentDevRemoteOperBinding;
import com.yy.autokey.domain.LocalDevInfoManager;
import com.yy.autokey.domain.model.ExeResBean;
import com.yy.autokey.repository.ApiDataStateCode;
import com.yy.autokey.repository.net.model.DevRemoteOperRequest;
import com.yy.autokey.repository.net.model.GetDevResp;
import com.yy.autokey.ui.BaseBleFragment;
import com.yy.autokey.ui.activity.AutoMapActivity;
import com.yy.autokey.ui.activity.DevRemoteOperActivity;
import com.yy.autokey.ui.home.HomeViewModel;
import com.yy.base.PauseHandler;
import com.yy.base.utils.NetUtils;
import com.yy.base.utils.ToastCommon;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 设备远程控制
 */
public class DevRemoteOperateFragment extends BaseBleFragment {
    //设备远程控制
    private DevRemoteOperViewModel devRemoteOperViewModel;
    /**
     * Shared with the host activity, so requests and their results pass through the same getExeRes
     * stream the activity and its other fragments see.
     */
    private HomeViewModel homeViewModel;
    private FragmentDevRemoteOperBinding binding;

    private Timer timer;
    private Timer timer_cmd_release;

    private String currentDevMac;
    /**
     * Reset to 0 in initView each time the view is built.
     */
    private int retryTime = 0;
    private final int retryTime_max = 3;
    /**
     * Last non-null device from the observer; a later null emission does not clear it.
     */
    private GetDevResp getDevRespSelected;
    private DevRemoteOperActivity holdActivity;

    private boolean isBtnReleaseActionExe = false;
    private long btnDownTime = 0;

    /**
     * Runs on the main thread; what 1 and 2 differ only in the flag they set. msg.obj must be an
     * Integer, since the cast and unboxing throw on any other object or on null.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                isBtnReleaseActionExe = false;
                handleOPENOper_msg((Integer) msg.obj);
            } else if (msg.what == 2) {
                isBtnReleaseActionExe = true;
                handleOPENOper_msg((Integer) msg.obj);
            }
        }
    };

    /**
     * OPEN事件调用handler对象
     */
    PauseHandler openHandler = new PauseHandler(Looper.getMainLooper()) {
        // storeMessage answers true for every message, and processMessage does nothing with the
        // messages it receives.
        @Override
        protected boolean storeMessage(Message message) {
            return true;
        }
        @Override
        protected void processMessage(Message msg) {
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Both view models come from requireActivity, so they are shared across the activity;
        // requireActivity throws if the fragment is not attached.
        homeViewModel= new ViewModelProvider(requireActivity()).get(HomeViewModel.class);
        devRemoteOperViewModel = new ViewModelProvider(requireActivity()).get(DevRemoteOperViewModel.class);
        binding = FragmentDevRemoteOperBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        // holdActivity stays null under any other host activity.
        if (getActivity() instanceof DevRemoteOperActivity) {
            holdActivity = (DevRemoteOperActivity) getActivity();
        }

        // initView needs binding, so it must run after the inflate above.
        initData();
        initView();

        // The four command buttons follow one pattern and differ only in the act constant. Each
        // needs cached operation device info and a selected device, and the progress dialog opened
        // here is closed by onDevRemoteOper once the result arrives.
        binding.itemOpenShort.setOnClickListener(v -> {
            GetDevResp getDevResp = getDevRespSelected;
            if (LocalDevInfoManager.isCacheOperDevInfo() && getDevResp != null) {
                showProgressDialog(getString(R.string.waiting));
                DevRemoteOperRequest req = new DevRemoteOperRequest();
                req.setDeviceId(getDevResp.getId());
                req.setAct(DevRemoteOperRequest.act_open_short);
                // Every command button sends act_freq_1.
                req.setFreq(DevRemoteOperRequest.act_freq_1);
                homeViewModel.devRemoteOperate(req);
            }else{
                ToastCommon.showToastInCenter(getActivity(), R.string.str_home_no_dev_cache);
            }
        });
        binding.itemOpenLong.setOnClickListener(v -> {
            GetDevResp getDevResp = getDevRespSelected;
            if (LocalDevInfoManager.isCacheOperDevInfo() && getDevResp != null) {
                showProgressDialog(getString(R.string.waiting));
                DevRemoteOperRequest req = new DevRemoteOperRequest();
                req.setDeviceId(getDevResp.getId());
                req.setAct(DevRemoteOperRequest.act_open_long);
                req.setFreq(DevRemoteOperRequest.act_freq_1);
                homeViewModel.devRemoteOperate(req);
            }else{
                ToastCommon.showToastInCenter(getActivity(), R.string.str_home_no_dev_cache);
            }
        });
        binding.itemCloseShort.setOnClickListener(v -> {
            GetDevResp getDevResp = getDevRespSelected;
            if (LocalDevInfoManager.isCacheOperDevInfo() && getDevResp != null) {
                showProgressDialog(getString(R.string.waiting));
                DevRemoteOperRequest req = new DevRemoteOperRequest();
                req.setDeviceId(getDevResp.getId());
                req.setAct(DevRemoteOperRequest.act_close_short);
                req.setFreq(DevRemoteOperRequest.act_freq_1);
                homeViewModel.devRemoteOperate(req);
            }else{
                ToastCommon.showToastInCenter(getActivity(), R.string.str_home_no_dev_cache);
            }
        });
        binding.itemCloseLong.setOnClickListener(v -> {
            GetDevResp getDevResp = getDevRespSelected;
            if (LocalDevInfoManager.isCacheOperDevInfo()&& getDevResp  != null) {
                showProgressDialog(getString(R.string.waiting));
                DevRemoteOperRequest req = new DevRemoteOperRequest();
                req.setDeviceId(getDevResp.getId());
                req.setAct(DevRemoteOperRequest.act_close_long);
                req.setFreq(DevRemoteOperRequest.act_freq_1);
                homeViewModel.devRemoteOperate(req);
            }else{
                ToastCommon.showToastInCenter(getActivity(), R.string.str_home_no_dev_cache);
            }
        });

        // Starts the map screen and places the current device in the static
        // DevRemoteOperViewModel.selectedDevInfo; both run in this one main-thread callback, so
        // the field is set before the new activity is created.
        binding.itemDevGPS.setOnClickListener(v -> {
            if (getActivity() != null) {
                //跳转到设备地图
                Intent i = new Intent(getActivity(), AutoMapActivity.class);
                getActivity().startActivity(i);
                //缓存当前的设备
                DevRemoteOperViewModel.selectedDevInfo = getDevRespSelected;
            }else{
                // Passes -1 as the format argument of the failure text.
                ToastCommon.showToastInCenter(getActivity(), getString(R.string.str_req_fail,-1));
            }
        });

        return root;
    }

    /**
     * 初始化视图控件
     */
    public void initView() {
        retryTime = 0;

        binding.ivBack.setOnClickListener(v -> {
            if (getActivity() != null) {
                getActivity().finish();
            }
        });
        // Reruns the cloud status query for the selected device.
        binding.imgbtnRefreshState.setOnClickListener(view -> {
            initBle();
        });
        //选中的设备
        devRemoteOperViewModel.getSelectDevItemBean().observe(getViewLifecycleOwner(), new Observer<GetDevResp>() {
            @Override
            public void onChanged(GetDevResp getDevResp) {
                // A null device only blanks the plate text; currentDevMac and getDevRespSelected
                // keep their old values.
                if (getDevResp == null) {
                    binding.tvAutoID.setText("");
                } else {
                    getDevRespSelected = getDevResp;
                    currentDevMac = getDevResp.getMac();
                    binding.tvAutoID.setText(getDevResp.getHphm());
                    // The online label stays blank until onGetDevInfoFromCloudRes fills it.
                    binding.tvAutoOnLineState.setText("");
                }
            }
        });

        //接口请求结果
        homeViewModel.getExeRes().observe(getViewLifecycleOwner(), exeRes -> {
            if (exeRes == null || exeRes.exeType == null) return;
            // A result of "0" returns before the reset below, so it stays in the LiveData.
            if ("0".equals(exeRes.exeRes)) {
                return;
            }
            if (HomeViewModel.exeType_query_dev_one.equals(exeRes.exeType)) {
                onGetDevInfoFromCloudRes(exeRes);
            }else if(HomeViewModel.exeType_dev_remote_oper.equals(exeRes.exeType)){
                onDevRemoteOper(exeRes);
            }
            // Clearing the value keeps LiveData from redelivering this result to an observer
            // registered later, for example when the view is recreated; results of other exeTypes
            // are cleared here too.
            homeViewModel.getExeRes().setValue(null);
        });
    }

    /**
     * 获取车辆在线状态Res
     */
    private void onGetDevInfoFromCloudRes(ExeResBean exeRes) {
        // On null the progress dialog is left open.
        if (exeRes == null) {
            ToastCommon.showToastInCenter(getContext(), getString(R.string.str_get_dev_Info_fail));
            return;
        }
        dismissDialog();
        String resRet = exeRes.exeRes;
        // "1" means success; data is then cast to GetDevResp, and any other type throws
        // ClassCastException.
        if (String.valueOf(1).equals(resRet)) {
            if (exeRes.data == null) {
                ViseLog.i("DevRemoteOperate get DevInfo Cloud fail- data null: ");
                ToastCommon.showToastInCenter(getContext(), getString(R.string.str_get_dev_Info_fail) + " -1");
                return;
            }
            GetDevResp getDevResp = (GetDevResp) exeRes.data;
            // The selected state of the info panel mirrors the online flag, as does the label text
            // below.
            binding.clAutoInfo.setSelected(getDevResp.isOnline());
            //在线状态
            if(getDevResp.isOnline()){
                binding.tvAutoOnLineState.setText(R.string.str_remote_online);
            }else{
                binding.tvAutoOnLineState.setText(R.string.str_remote_offline);
            }
        } else {
            // Any code other than "1" is appended to the failure toast, e.g. "2" gives the failure
            // text followed by " 2".
            ToastCommon.showToastInCenter(getContext(), getString(R.string.str_get_dev_Info_fail) + " " + resRet);
            ViseLog.i("dev remote oper getInfo fail: " + resRet);
        }
    }

    /**
     * 远程控制 控制Res
     */
    private void onDevRemoteOper(ExeResBean exeRes) {
        if (exeRes == null) {
            ToastCommon.showToastInCenter(getContext(),getString(R.string.str_remote_oper_fail));
            return;
        }
        dismissDialog();
        String resRet = exeRes.exeRes;
        // Only "1" counts as success; other codes go to ApiDataStateCode together with the generic
        // failure text.
        if (String.valueOf(1).equals(resRet)) {
            ToastCommon.showToastInCenter(getContext(),getString(R.string.str_remote_oper_ok));
        }else{
            ToastCommon.showToastInCenter(getContext(),
                    ApiDataStateCode.getErrorCodeStr(getContext(),getString(R.string.str_remote_oper_fail),resRet));
            ViseLog.i("dev remote oper fail: " + resRet);
        }
    }

    /**
     * 取消超时任务定时器
     */
    private  void cancelTimer(){
        // Cancels the Timer and drops the reference, so a second call does nothing; exceptions are
        // only printed.
        try {
            if(timer != null){
                timer.cancel();
                timer = null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 取消超时任务定时器
     */
    private void cancelTimer_release(){
        // Same as cancelTimer, for timer_cmd_release.
        try {
            if(timer_cmd_release != null){
                timer_cmd_release.cancel();
                timer_cmd_release = null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    TimerTask timerTask;
    TimerTask timerTask_cmd_release;

    /**
     * 将按键放在队列执行
     */
    private void handleOPENOper_msg(int msgWhat){
        // The message is taken from openHandler's pool so it is targeted at openHandler; msgWhat
        // comes from msg.obj of the main handler.
        Message msg = openHandler.obtainMessage();
        msg.what = msgWhat;
        openHandler.sendMessage(msg);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ViseLog.i("DevRemoteOperate onAttach");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so coming back from the map screen queries the cloud state again.
        initBle();
    }

    private void initData() {

    }

    /**
     * 查询选中设备的云端状态
     */
    private void initBle(){
        // The device is read straight from the LiveData value, not from getDevRespSelected. A null
        // device, a null or empty MAC, or an empty id shows the no-cache toast and finishes the
        // activity; a null id throws.
        GetDevResp curSelectDevItemBean = devRemoteOperViewModel.getSelectDevItemBean().getValue();
        String mac = curSelectDevItemBean == null ? null : curSelectDevItemBean.getMac();
        if(curSelectDevItemBean == null || mac == null || mac.isEmpty() || curSelectDevItemBean.getId().isEmpty()){
            ToastCommon.showToastInCenter(getContext(), R.string.str_home_no_dev_cache);
            if (getActivity() != null) {
                getActivity().finish();
            }
        }else{
            ViseLog.i("initBle: local save data");
            //如果有网络，先查询远程的一次设备状态
            if(NetUtils.isNetworkConnected(getContext())) {
                showProgressDialog(getString(R.string.waiting));
                homeViewModel.queryDevsInfoFromCloud(curSelectDevItemBean.getId());
            }else{
                ToastCommon.showToastInCenter(getContext(), R.string.cloud_api_call_net_error);
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        }
    }

    /**
     * 显示连接界面进度条
     */
    private void showConnectingUI(){
        // Unlike dismissConnectingUI, this does not check binding, so it needs a live view.
        binding.prgbarConnectLoading.setVisibility(View.VISIBLE);
    }

    /**
     * 关闭连接进度条
     */
    private void dismissConnectingUI(){
        // dismissDialog can be reached after onDestroyView has set binding to null, hence the
        // check.
        if(binding != null)
            binding.prgbarConnectLoading.setVisibility(View.GONE);
    }

    @Override
    public void showProgressDialog_cancelable(String s) {
        // The cancelable dialog also shows the inline loading bar.
        super.showProgressDialog_cancelable(s);
        showConnectingUI();
    }

    @Override
    public void dismissDialog() {
        // Hides the inline bar along with the dialog.
        super.dismissDialog();
        dismissConnectingUI();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending open messages are dropped before binding is released.
        clearBLEOperHandler();
        binding = null;
        ViseLog.i("onDestroyView "+getActivity());
        ToastCommon.cancelToastForOnce();
    }

    /**
     * 清空handler消息列表
     */
    private void clearBLEOperHandler(){
        try{
            // Queued messages are cleared before resume, so they are not released to
            // processMessage.
            openHandler.clearMessage();
            openHandler.resume();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
