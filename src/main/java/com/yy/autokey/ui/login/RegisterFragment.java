/*
 * Drives account registration through a RegisterViewModel scoped to this fragment. The label above
 * the account field opens a dialog that switches between phone and e-mail input. The send button
 * validates the account and requests a code. The register button validates every field and submits
 * them with the random saved from the send. A single observer on getExeRes() closes the waiting
 * dialog, maps each finished result to a message, and leaves the screen when registration
 * succeeds. FoundPswFragment also uses the static text helper and the server code constants.
 */
package com.yy.autokey.ui.login;

import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.yy.autokey.R;
import com.yy.autokey.databinding.FragmentRegisterBinding;
import com.yy.autokey.domain.model.ExeResBean;
import com.yy.autokey.repository.ApiDataStateCode;
import com.yy.autokey.repository.net.model.UserRegisterRequest;
import com.yy.autokey.ui.BaseFragment;
import com.yy.base.utils.ToastCommon;

/**
 * Register: the account is a phone number or an e-mail address (registerTypeStrs); a code is sent
 * to it and goes back with the name and the password.
 */
public class RegisterFragment extends BaseFragment {

    /** Server codes: the account exists, the verification code is wrong, no such account. */
    public static final String code_account_exist = "-1001";
    public static final String code_verify_code_invalid = "-1002";
    public static final String code_no_account = "-1004";

    private RegisterViewModel registerViewModel;
    private FragmentRegisterBinding binding;
    /** Index in registerTypeStrs: 0 phone, 1 e-mail. */
    private int registerType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        registerViewModel = new ViewModelProvider(this).get(RegisterViewModel.class);
        binding = FragmentRegisterBinding.inflate(inflater, container, false);
        initView();
        return binding.getRoot();
    }

    private void initView() {
        binding.ivBack.setOnClickListener(v -> Navigation.findNavController(v).navigateUp());
        // Phone is preset on each view creation, so the label and hint match registerType before
        // any click, and a choice made earlier is not kept when the view is recreated.
        setRegisterType(0);
        binding.tvLabelUserName.setOnClickListener(v -> new AlertDialog.Builder(requireContext())
                .setTitle(R.string.title_register_type)
                .setItems(R.array.registerTypeStrs, (dialog, which) -> setRegisterType(which))
                .show());
        binding.ivSendPhoneCode.setOnClickListener(v -> sendCode());
        binding.btRegisterTxt.setOnClickListener(v -> register());
        registerViewModel.getExeRes().observe(getViewLifecycleOwner(), this::onExeRes);
    }

    private void setRegisterType(int type) {
        registerType = type;
        // The label text comes straight from the array at this index; the hint is the phone one
        // for 0 and the mail one for any other index.
        binding.tvLabelUserName.setText(getResources().getStringArray(R.array.registerTypeStrs)[type]);
        binding.etUsername.setHint(type == 0 ? R.string.str_register_phone : R.string.str_register_mail);
    }

    private void sendCode() {
        String account = text(binding.etUsername);
        if (account.isEmpty()) {
            ToastCommon.showToastInCenter(getContext(),
                    registerType == 0 ? R.string.str_register_phone_null : R.string.str_register_mail_null);
        } else if (registerType == 1 && !Patterns.EMAIL_ADDRESS.matcher(account).matches()) {
            ToastCommon.showToastInCenter(getContext(), R.string.str_register_mail_invalid);
        } else {
            showProgressDialog(getString(R.string.waiting));
            // byMail is true only for type 1, which makes the view model send a mail request; type
            // 0 sends an SMS request.
            registerViewModel.sendVerifyCode(account, registerType == 1);
        }
    }

    private void register() {
        String account = text(binding.etUsername);
        String name = text(binding.etName);
        String password = text(binding.etPassword);
        String code = text(binding.etVerifyCode);
        // All four fields are trimmed first, so a name made only of spaces is refused as empty.
        if (account.isEmpty() || name.isEmpty() || password.isEmpty() || code.isEmpty()) {
            ToastCommon.showToastInCenter(getContext(), R.string.str_register_param_null);
        } else if (!password.equals(text(binding.etRePassword))) {
            ToastCommon.showToastInCenter(getContext(), R.string.str_register_two_psw_noEqual);
        } else if (registerViewModel.getCodeRandom() == null) {
            ToastCommon.showToastInCenter(getContext(), R.string.str_register_verifyCode_Random_null);
        } else {
            UserRegisterRequest req = new UserRegisterRequest();
            req.setAccount(account);
            req.setName(name);
            req.setPassword(password);
            req.setCode(code);
            req.setRandom(registerViewModel.getCodeRandom());
            showProgressDialog(getString(R.string.waiting));
            registerViewModel.registerUser(req);
        }
    }

    private void onExeRes(ExeResBean res) {
        // A "0" result is ignored, so the waiting dialog stays up until a finished result arrives.
        if ("0".equals(res.exeRes)) {
            return;
        }
        dismissDialog();
        // A successful send is told apart by exeType because registration success is also "1";
        // every other "1" is taken as a finished registration and leaves the screen.
        if (RegisterViewModel.exeType_send_code.equals(res.exeType) && "1".equals(res.exeRes)) {
            ToastCommon.showToastInCenter(getContext(), R.string.str_register_sendCode_ok);
        } else if ("1".equals(res.exeRes)) {
            ToastCommon.showToastInCenter(getContext(), R.string.str_register_ok);
            Navigation.findNavController(binding.getRoot()).navigateUp();
        } else if (code_account_exist.equals(res.exeRes)) {
            ToastCommon.showToastInCenter(getContext(), R.string.str_register_user_exist);
        } else if (code_verify_code_invalid.equals(res.exeRes)) {
            ToastCommon.showToastInCenter(getContext(), R.string.str_register_code_invalid);
        } else {
            ToastCommon.showToastInCenter(getContext(), getString(R.string.str_register_error,
                    ApiDataStateCode.getErrorCodeStr(getContext(), res.exeRes)));
        }
        // Reset, so that a recreated view does not replay the last result.
        registerViewModel.getExeRes().setValue(new ExeResBean());
    }

    static String text(EditText editText) {
        return editText.getText().toString().trim();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
