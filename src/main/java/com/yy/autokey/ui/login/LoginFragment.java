/*
 * Builds the login screen, wires its buttons and submits credentials through LoginViewModel.
 * onCreateView obtains the view model and inflates the binding. initView then registers click
 * listeners and LiveData observers, and initData asks the view model for the cached user name,
 * which the observer copies into the user name field. A login tap is gated by the agreement
 * checkbox, validated in handleLogin and sent as a LoginRequest. The result comes back as a string
 * on getExeLoginRes, where "1" opens MainActivity and any other non-null, non-"0" code shows an
 * error toast.
 */
package com.yy.autokey.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.bobomee.android.common.util.ToastUtil;
import com.kidsdynamic.commonlib.utils.SoftKeyBoardUtil;
import com.yy.autokey.MainActivity;
import com.yy.autokey.R;
import com.yy.autokey.databinding.FragmentLoginBinding;
import com.yy.autokey.domain.DevConnectManager;
import com.yy.autokey.repository.ApiDataStateCode;
import com.yy.autokey.repository.net.model.LoginRequest;
import com.yy.autokey.ui.BaseFragment;
import com.yy.autokey.ui.start.WebViewActivity;
import com.yy.autokey.utils.UtilsKt;
import com.yy.base.utils.ToastCommon;

public class LoginFragment extends BaseFragment {

    private LoginViewModel loginViewModel;
    private FragmentLoginBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        loginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);

        binding = FragmentLoginBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        initView();

        initData();

        return root;
    }

    private void initView() {
        // The flag from UtilsKt.isKakey() picks the header: the logo image when true, the tvLogin
        // text when false, so exactly one of the two is visible.
        if(UtilsKt.isKakey()){
            binding.tvLogin.setVisibility(View.GONE);
            binding.ivLogo.setVisibility(View.VISIBLE);
        }else {
            binding.tvLogin.setVisibility(View.VISIBLE);
            binding.ivLogo.setVisibility(View.GONE);
        }

        loginViewModel.getCacheLoginUser().observe(getViewLifecycleOwner(), userName -> {
            if(userName == null) {
                binding.etUsername.setText("");
            }
            else {
                binding.etUsername.setText(userName);
            }
        });

        //注册跳转
        binding.tvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigation.findNavController(v).navigate(R.id.navigation_register);
            }
        });

        //忘记密码按钮
        binding.tvForgetPsw.setOnClickListener(v ->
                Navigation.findNavController(v).navigate(R.id.navigation_forget_psw));

        //change password visibility
        binding.ivPasswordVisibility.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon's selected state records whether the password is shown, so each tap
                // inverts it; while the icon is unselected, a tap reveals the text.
                boolean isShow = !binding.ivPasswordVisibility.isSelected();
                if(isShow) {
                    //显示密码
                    binding.etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                else {
                    //隐藏密码
                    binding.etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                //光标切换至EditText的末尾
                binding.etPassword.setSelection(binding.etPassword.getEditableText().length());

                binding.ivPasswordVisibility.setSelected(isShow);
            }
        });

        binding.ivClear.setOnClickListener(v -> binding.etUsername.setText(""));

        //登录点击响应事件
        binding.tvLoginTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login proceeds only when cbLoginPwdKeep is ticked; otherwise a register_check
                // toast appears and no request is sent.
                if (binding.cbLoginPwdKeep.isChecked()) {
                    handleLogin();
                } else {
                    ToastUtil.show(getActivity(), getString(R.string.register_check));
                }
            }
        });

        //登录响应的观察
        loginViewModel.getExeLoginRes().observe(getViewLifecycleOwner(), exeRes -> {
            // Each handled result is reset to null below, so a null value here means nothing new
            // has arrived and it is skipped.
            if (exeRes == null) {
                return;
            }
            // A "0" is ignored without calling dismissDialog, so the progress dialog stays up
            // until some other code arrives.
            if ("0".equals(exeRes)) {
                return;
            }
            dismissDialog();
            // Only "1" counts as success; it opens MainActivity and finishes the host activity, so
            // back does not return to this screen.
            if (String.valueOf(1).equals(exeRes)) {
                ToastCommon.showToastInCenter(getContext(), R.string.str_login_ok);
                startActivity(new Intent(getContext(), MainActivity.class));
                getActivity().finish();
                // 初始化自动重连的设备
                DevConnectManager.initCanReconnectDev();
            } else if (exeRes.equals("-1")) {
                ToastCommon.showToastInCenter(getContext(), getString(R.string.str_login_fail_request));
            } else {
                ToastCommon.showToastInCenter(getContext(),
                        getString(R.string.str_login_fail, ApiDataStateCode.getErrorCodeStr(getContext(), exeRes)));
            }
            // Clearing the value stops LiveData from replaying the last result to an observer
            // registered when the view is recreated, which would otherwise repeat the toast or the
            // navigation.
            loginViewModel.getExeLoginRes().setValue(null);
        });

        binding.tvSelectLoginUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("url", "0");
                startActivity(intent);
            }
        });

        binding.tvSelectLoginPri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("url", "1");
                startActivity(intent);
            }
        });

    }

    private void initData(){
        loginViewModel.getCurrentUserName();

    }
    private void handleLogin(){
        SoftKeyBoardUtil.hideSoftKeyboard(getActivity());

        String username = binding.etUsername.getText().toString();
        String password = binding.etPassword.getText().toString();
        // An empty user name is reported before the password is checked, and either failure
        // returns before the progress dialog opens; text is not trimmed, so a name of only spaces
        // passes.
        if (username.isEmpty()) {
            ToastCommon.showToastInCenter(getContext(), R.string.str_login_userName_Null);
            return;
        } else if (password.isEmpty()) {
            ToastCommon.showToastInCenter(getContext(), R.string.str_login_psw_Null);
            return;
        }

        showProgressDialog(getContext().getString(R.string.str_login_ing));
        LoginRequest req = new LoginRequest();
        req.setUsername(username);
        req.setPassword(password);
        req.setAppVersion("59");
        // The typed user name also fills the mobile field, so both setUsername and setMobile carry
        // the same value.
        req.setMobile(username);
        req.setOsType("android");

        loginViewModel.exeLogin(req);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so the binding is released here; observers tied to
        // getViewLifecycleOwner stop at the same point.
        binding = null;
    }
}
