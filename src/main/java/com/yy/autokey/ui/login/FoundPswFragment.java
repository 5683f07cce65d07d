/*
 * Lets a user who forgot the password set a new one through a RegisterViewModel owned by this
 * fragment. The send button asks the view model for a code. The reset button checks the fields and
 * submits them with the random that the send answered. Each outcome is read back from getExeRes().
 * A waiting dialog is shown before each request and is closed when any result other than "0"
 * arrives. That result is then replaced by a new ExeResBean.
 */
package com.yy.autokey.ui.login;

import static com.yy.autokey.ui.login.RegisterFragment.text;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.yy.autokey.R;
import com.yy.autokey.databinding.FragmentFoundPswBinding;
import com.yy.autokey.domain.model.ExeResBean;
import com.yy.autokey.repository.ApiDataStateCode;
import com.yy.autokey.repository.net.model.FoundPswRequest;
import com.yy.autokey.ui.BaseFragment;
import com.yy.base.utils.ToastCommon;

/**
 * Forgotten password: a code is sent to the account (by e-mail when it is an address, else by SMS)
 * and goes back with the new password.
 */
public class FoundPswFragment extends BaseFragment {

    private RegisterViewModel registerViewModel;
    private FragmentFoundPswBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // ViewModelProvider(this) scopes the view model to this fragment, so the random kept after
        // a send is not shared with the register screen.
        registerViewModel = new ViewModelProvider(this).get(RegisterViewModel.class);
        binding = FragmentFoundPswBinding.inflate(inflater, container, false);
        binding.ivBack.setOnClickListener(v -> Navigation.findNavController(v).navigateUp());
        binding.ivSendPhoneCode.setOnClickListener(v -> {
            String account = text(binding.etUsername);
            if (account.isEmpty()) {
                ToastCommon.showToastInCenter(getContext(), R.string.str_login_userName_Null);
                return;
            }
            showProgressDialog(getString(R.string.waiting));
            // An account containing "@" is taken as an e-mail and gets its code by mail; anything
            // else, e.g. a phone number, goes by SMS, with no format check made here.
            registerViewModel.sendVerifyCode(account, account.contains("@"));
        });
        binding.btResetPswTxt.setOnClickListener(v -> resetPassword());
        registerViewModel.getExeRes().observe(getViewLifecycleOwner(), this::onExeRes);
        return binding.getRoot();
    }

    private void resetPassword() {
        String account = text(binding.etUsername);
        String password = text(binding.etPassword);
        String code = text(binding.etVerifyCode);
        // Fields are trimmed by RegisterFragment.text, so whitespace-only input counts as empty;
        // the retyped password is compared only after the three required fields pass.
        if (account.isEmpty() || password.isEmpty() || code.isEmpty()) {
            ToastCommon.showToastInCenter(getContext(), R.string.str_register_param_null);
        } else if (!password.equals(text(binding.etRePassword))) {
            ToastCommon.showToastInCenter(getContext(), R.string.str_register_two_psw_noEqual);
        } else if (registerViewModel.getCodeRandom() == null) {
            ToastCommon.showToastInCenter(getContext(), R.string.str_register_verifyCode_Random_null);
        } else {
            FoundPswRequest req = new FoundPswRequest();
            req.setAccount(account);
            req.setPassword(password);
            req.setCode(code);
            req.setRandom(registerViewModel.getCodeRandom());
            showProgressDialog(getString(R.string.waiting));
            registerViewModel.foundPsw(req);
        }
    }

    private void onExeRes(ExeResBean res) {
        // A "0" result is skipped, and the waiting dialog stays up.
        if ("0".equals(res.exeRes)) {
            return;
        }
        dismissDialog();
        // A successful send is tested first because its result is also "1"; every other "1" is
        // taken as a finished reset and leaves this screen.
        if (RegisterViewModel.exeType_send_code.equals(res.exeType) && "1".equals(res.exeRes)) {
            ToastCommon.showToastInCenter(getContext(), R.string.str_register_sendCode_ok);
        } else if ("1".equals(res.exeRes)) {
            ToastCommon.showToastInCenter(getContext(), R.string.str_reset_psw_ok);
            Navigation.findNavController(binding.getRoot()).navigateUp();
        } else if (RegisterFragment.code_verify_code_invalid.equals(res.exeRes)) {
            ToastCommon.showToastInCenter(getContext(), R.string.str_verify_code_invalid);
        } else if (RegisterFragment.code_no_account.equals(res.exeRes)) {
            ToastCommon.showToastInCenter(getContext(), R.string.str_forget_psw_user_invalid);
        } else {
            // Codes with no message of their own are turned into text by ApiDataStateCode and
            // shown inside the str_register_error message.
            ToastCommon.showToastInCenter(getContext(), getString(R.string.str_register_error,
                    ApiDataStateCode.getErrorCodeStr(getContext(), res.exeRes)));
        }
        // LiveData hands its last value to each new observer, so without this a recreated view
        // would toast or navigate again for an old result.
        registerViewModel.getExeRes().setValue(new ExeResBean());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
