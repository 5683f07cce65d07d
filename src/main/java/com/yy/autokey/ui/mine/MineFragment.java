/*
 * Shows the account page: user name and account, app version, and entries for friends, password
 * change, about, MapsActivity, log upload, version check, logout and account deletion.
 * onCreateView obtains MineViewModel and the binding. initView registers observers and listeners,
 * then initData asks the view model for the user info and name that fill tvLogoutItemValue and
 * tvName. Each of the four server actions (version check, logout, unregister, rename) opens a
 * progress dialog and calls the view model. Each answers through the one getExeRes LiveData as an
 * ExeResBean, whose exeType picks the handler and whose exeRes "1" means success. Every handler
 * dismisses the dialog first.
 */
package com.yy.autokey.ui.mine;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.input.DialogInputExtKt;
import com.yy.autokey.AppBaseActivity;
import com.yy.autokey.R;
import com.yy.autokey.ZApplication;
import com.yy.autokey.databinding.FragmentMineBinding;
import com.yy.autokey.domain.LoginManager;
import com.yy.autokey.domain.model.ExeResBean;
import com.yy.autokey.repository.ApiDataStateCode;
import com.yy.autokey.repository.LogUploader2LeanCloud;
import com.yy.autokey.repository.net.model.AppLastVerInfo;
import com.yy.autokey.repository.net.model.ChangeUserInfoRequest;
import com.yy.autokey.ui.BaseFragment;
import com.yy.autokey.ui.activity.AboutActivity;
import com.yy.autokey.ui.activity.ChangePswActivity;
import com.yy.autokey.ui.activity.FriendListActivity;
import com.yy.autokey.ui.activity.LoginActivity;
import com.yy.autokey.ui.activity.MapsActivity;
import com.yy.autokey.update.AppUpdateManager;
import com.yy.autokey.utils.ViseFileTree;
import com.yy.base.utils.ToastCommon;

public class MineFragment extends BaseFragment {

    private MineViewModel mineViewModel;
    private FragmentMineBinding binding;
    /**
     * Holds the last name passed by sendChangeUserNameReq; it is set only when a non-empty name is
     * actually sent.
     */
    private String accountName_new = "";

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mineViewModel = new ViewModelProvider(this).get(MineViewModel.class);

        binding = FragmentMineBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        initView();

        initData();

        return root;
    }
    private void initData(){
        mineViewModel.getCurrentUserInfo();
        mineViewModel.getCurrentUserName();
    }

    private void initView() {
        // Null or empty names are ignored, so tvName keeps its previous text instead of being
        // blanked.
        mineViewModel.getUserNameText().observe(getViewLifecycleOwner(), s -> {
            if(s != null && ! s.isEmpty()) {
                binding.tvName.setText(s);
            }
        });

        mineViewModel.getLocalUserInfo().observe(getViewLifecycleOwner(), userInfoBean -> {
            if(userInfoBean != null) {
                binding.tvLogoutItemValue.setText(userInfoBean.getAccount());
            }
        });

        // A long press on the avatar uploads the local log directory through
        // LogUploader2LeanCloud; returning false leaves the long press unconsumed.
        binding.ivHead.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                LogUploader2LeanCloud.uploadLocalLog(ZApplication.getAppContext(), ViseFileTree.getLodFileDir());
                ToastCommon.showToastInCenter(getContext(), "uploading Log ");
                return false;
            }
        });

        // The displayed version is a fixed string rather than one read from package info, so it
        // does not follow the installed build automatically.
        binding.tvCheckVerItemValue.setText("4.3.59112517");

        //好友列表
        binding.clFriendList.setOnClickListener(v -> startActivity(new Intent(getContext(), FriendListActivity.class)));
        //修改用户名
        binding.tvNameEdit.setOnClickListener(v -> handleChangeUserName(binding.tvName.getText().toString()));
        //检查app新版本
        binding.clCheckAppVer.setOnClickListener(v -> {
            //check app to upgrade
            showProgressDialog(getString(R.string.waiting));
            // The answer arrives on getExeRes with exeType_Check_App_Ver and is handled by
            // onCheckAppVerRes, which closes this dialog.
            mineViewModel.checkAppVerUpdate();
        });

        //修改密码
        binding.clChangePsw.setOnClickListener(v -> startActivity(new Intent(getContext(), ChangePswActivity.class)));

        //关于
        binding.clAboutApp.setOnClickListener(v -> startActivity(new Intent(getContext(), AboutActivity.class)));

        //退出登录
        binding.clLogoOut.setOnClickListener(v -> {
            // The dialog can be closed only through its two buttons: setCancelable(false) blocks
            // the back key and setCanceledOnTouchOutside(false) blocks taps outside it.
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(R.string.dialog_tip);
            builder.setMessage(R.string.str_mine_confirm_logou);
            //确定、取消两个按钮
            builder.setPositiveButton(R.string.text_confirm, (dialogInterface, i) -> {
                //将dialog关闭
                dialogInterface.dismiss();
                showProgressDialog(getString(R.string.waiting));
                // The result comes back as exeType_logout and is handled by onLogoutRes.
                mineViewModel.exeLogout();
            });
            builder.setNegativeButton(R.string.text_cancel, (dialogInterface, i) -> {
                //将dialog关闭
                dialogInterface.dismiss();
            });
            builder.setCancelable(false);
            AlertDialog alertDialog = builder.create();
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
        });

        //注销帐号
        binding.clUnregister.setOnClickListener(v -> {

            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(R.string.dialog_tip);

            //SpannableStringBuilder 加红色粗体字
            String one = getString(R.string.str_mine_confirm_unregister_account);
            String two = getString(R.string.str_mine_confirm_unregister_account_notify);
            SpannableStringBuilder ssb = new SpannableStringBuilder(one);
            ssb.append(two);
            // Both spans cover only the appended second string. If one is 10 characters and two is
            // 6, they span 10 to 16, leaving the first sentence in default style;
            // EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge out of the span.
            ssb.setSpan(new ForegroundColorSpan(Color.RED), one.length(), one.length() + two.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new StyleSpan(Typeface.BOLD), one.length(), one.length() + two.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setMessage(ssb);

            //确定、取消两个按钮
            builder.setPositiveButton(R.string.text_confirm, (dialogInterface, i) -> {
                //将dialog关闭
                dialogInterface.dismiss();
                showProgressDialog(getString(R.string.waiting));
                // The result comes back as exeType_unRegisterAccount and is handled by
                // onUnRegisterAccountRes.
                mineViewModel.unRegisterAccount();
            });
            builder.setNegativeButton(R.string.text_cancel, (dialogInterface, i) -> {
                //将dialog关闭
                dialogInterface.dismiss();
            });
            builder.setCancelable(false);
            AlertDialog alertDialog = builder.create();
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();

        });

        mineViewModel.getExeRes().observe(getViewLifecycleOwner(), exeResBean -> {
            // Beans without an exeType cannot be routed and are dropped, and "0" results are
            // skipped too; both return before the reset below and leave any progress dialog open.
            if(exeResBean == null || exeResBean.exeType == null) {
                return;
            }
            if("0".equals(exeResBean.exeRes)) {
                return;
            }

            // exeType is compared against the four MineViewModel constants; a type matching none
            // of them falls through and is only cleared below.
            if(MineViewModel.exeType_Check_App_Ver.equals(exeResBean.exeType)) {
                onCheckAppVerRes(exeResBean);
            }
            else if(MineViewModel.exeType_logout.equals(exeResBean.exeType)) {
                onLogoutRes(exeResBean);
            }
            else if(MineViewModel.exeType_changeUserName.equals(exeResBean.exeType)) {
                onChangeUserRes(exeResBean);
            }
            else if(MineViewModel.exeType_unRegisterAccount.equals(exeResBean.exeType)) {
                onUnRegisterAccountRes(exeResBean);
            }

            // Resetting to null after handling stops LiveData from replaying the same result to a
            // recreated view, which would repeat a toast or navigation.
            mineViewModel.getExeRes().setValue(null);
        });

        binding.clLog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MapsActivity.class));
            }
        });
    }

    /**
     * On "1" the bean's data is cast to AppLastVerInfo. Null data shows the fetch-failure toast, a
     * null or empty version shows str_mine_app_ver_no_last, and otherwise the update dialog opens.
     * Any other exeRes is formatted by ApiDataStateCode after the fetch-failure prefix.
     */
    private void onCheckAppVerRes(ExeResBean bean) {
        dismissDialog();
        String exeRes = bean.exeRes;
        if(String.valueOf(1).equals(exeRes)) {
            if(bean.data == null) {
                ToastCommon.showToastInCenter(getContext(), getString(R.string.str_mine_app_ver_get_fail));
                return;
            }
            AppLastVerInfo appLastVerInfo = (AppLastVerInfo) bean.data;
            if(appLastVerInfo.getVersion() == null || appLastVerInfo.getVersion().isEmpty()) {
                ToastCommon.showToastInCenter(getContext(), getString(R.string.str_mine_app_ver_no_last));
                return;
            }
            showUpdateInfoDialog(appLastVerInfo);
        }
        else {
            ToastCommon.showToastInCenter(getContext(), ApiDataStateCode.getErrorCodeStr(getContext(), getString(R.string.str_mine_app_ver_get_fail_code), exeRes));
        }
    }

    /**
     * On success the toast is shown at once, while logoutHandle2 and the LoginActivity start are
     * posted 350 ms later to the Handler of the calling thread.
     */
    private void onLogoutRes(ExeResBean bean) {
        dismissDialog();
        String exeRes = bean.exeRes;
        if(String.valueOf(1).equals(exeRes)) {
            ToastCommon.showToastInCenter(getContext(), getString(R.string.str_mine_app_logout_ok));
            //反馈结果，然后再关闭。动画先于事件
            (new Handler()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // This path passes false; onUnRegisterAccountRes runs the same delayed
                    // sequence with true.
                    LoginManager.logoutHandle2(false);
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            }, 350);
        }
        else {
            ToastCommon.showToastInCenter(getContext(), ApiDataStateCode.getErrorCodeStr(getContext(), getString(R.string.str_mine_app_logout_fail), exeRes));
        }
    }

    private void onChangeUserRes(ExeResBean bean) {
        dismissDialog();
        String exeRes = bean.exeRes;
        // On success the name and user info are fetched again, so tvName and tvLogoutItemValue
        // pick up the new values through their observers.
        if(String.valueOf(1).equals(exeRes)) {
            //title 显示的变化
            mineViewModel.getCurrentUserName();
            mineViewModel.getCurrentUserInfo();
        }
        else {
            ToastCommon.showToastInCenter(getContext(), ApiDataStateCode.getErrorCodeStr(getContext(), getString(R.string.str_change_psw_err_pre), exeRes));
        }
    }

    /**
     * Follows the same pattern as onLogoutRes, but a failure uses the long toast with the
     * formatted code inserted into str_register_error.
     */
    private void onUnRegisterAccountRes(ExeResBean bean) {
        dismissDialog();
        String exeRes = bean.exeRes;
        if(String.valueOf(1).equals(exeRes)) {
            ToastCommon.showToastInCenter(getContext(), getString(R.string.str_unregister_account_ok));
            //反馈结果，然后再关闭。动画先于事件
            (new Handler()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    LoginManager.logoutHandle2(true);
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            }, 350);
        }
        else {
            ToastCommon.showToastInCenter_long(getContext(), getString(R.string.str_register_error, ApiDataStateCode.getErrorCodeStr(getContext(), exeRes)));
        }
    }

    private void showUpdateInfoDialog(AppLastVerInfo appLastVerInfo) {
        String remark = appLastVerInfo.getRemark();
        String url = appLastVerInfo.getUrl();
        // The download file name is the version plus ".apk"; for example, version "2.1" gives
        // "2.1.apk".
        String fileName = appLastVerInfo.getVersion() + ".apk";
        // Only an isForce equal to AppLastVerInfo.force_yes picks the forced dialog; any other
        // value, null included, gives the normal one.
        if(AppLastVerInfo.force_yes.equals(appLastVerInfo.getIsForce())) {
            //强制升级
            AppUpdateManager.showUpdateDialogForForce(getActivity(), remark, url, fileName);
        }
        else {
            //非强制升级
            AppUpdateManager.showUpdateDialogForNormal(getActivity(), remark, url, fileName);
        }
    }

    /**
     * The input is prefilled with the current tvName text and capped at 20 characters. The
     * keyboard is hinted for person names with capitalized words, and the confirm callback passes
     * the entered text to sendChangeUserNameReq.
     */
    private void handleChangeUserName(String text) {
        MaterialDialog dialog = new MaterialDialog(getContext(), MaterialDialog.getDEFAULT_BEHAVIOR());
        dialog.title(R.string.str_change_name, null);
        dialog.message(R.string.str_modify_userName, null, null);

        MaterialDialog inputDialog = DialogInputExtKt.input(dialog, null, null,
                text, null, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME | InputType.TYPE_TEXT_FLAG_CAP_WORDS,
                20, true, false, (dialog1, text1) -> {
                    //确定时，校验，提交
                    sendChangeUserNameReq(text1.toString());
                    dialog1.dismiss();
                    return null;
                });
        // Taps outside do not close the dialog, so it ends only through confirm or cancel.
        inputDialog.cancelOnTouchOutside(false);
        inputDialog.negativeButton(R.string.text_cancel, null, (dialog1) ->{
            dialog1.dismiss();
            return null;
        });
        inputDialog.show();
    }
    private void sendChangeUserNameReq(String newName) {
        // Null or empty input is rejected with the empty-name toast before any progress dialog or
        // request; non-empty text is sent as typed, without trimming.
        if(newName != null && ! newName.isEmpty()) {
            accountName_new = newName;
            showProgressDialog(getString(R.string.waiting));

            ChangeUserInfoRequest req = new ChangeUserInfoRequest();
            req.setName(newName);
            mineViewModel.exeChangeUserName(req);
        }
        else {
            ToastCommon.showToastInCenter(getContext(), R.string.str_login_userName_Null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is released together with the view, because the fragment can outlive it.
        binding = null;
    }

    /**
     * This field is static, so the toggle state is shared by every MineFragment instance and lasts
     * for the life of the process.
     */
    private static boolean ischange = true;
    /**
     * Each call switches the host activity, cast to AppBaseActivity, between two themes: the first
     * call applies Theme_2, the next Theme_1, and so on alternately.
     */
    private void testChangeUITheme(){
        if(ischange){
            ((AppBaseActivity)getActivity()).changeTheme(R.style.Theme_2);
            ischange = false;
        }else {
            ((AppBaseActivity)getActivity()).changeTheme(R.style.Theme_1);
            ischange = true;
        }

    }
}
