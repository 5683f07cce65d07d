/*
 * Lets a logged-in user change the password through a MineViewModel scoped to this fragment. The
 * button checks the three fields locally, then sends the old and new passwords in a
 * ChangePswRequest. An observer on getExeRes() closes the waiting dialog. It then finishes the
 * hosting activity on success, or shows why the change failed. The back arrow also finishes the
 * activity instead of navigating up.
 */
package com.yy.autokey.ui.mine;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;

import com.yy.autokey.R;
import com.yy.autokey.databinding.FragmentChangePswBinding;
import com.yy.autokey.domain.model.ExeResBean;
import com.yy.autokey.repository.ApiDataStateCode;
import com.yy.autokey.repository.net.model.ChangePswRequest;
import com.yy.autokey.ui.BaseFragment;
import com.yy.base.utils.ToastCommon;

/**
 * Change password: the current one, the new one twice; each with an eye toggle.
 */
public class ChangePswFragment extends BaseFragment {

    /** The server's code for a wrong current password. */
    static final String code_psw_wrong = "-1003";

    private MineViewModel mineViewModel;
    private FragmentChangePswBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mineViewModel = new ViewModelProvider(this).get(MineViewModel.class);
        binding = FragmentChangePswBinding.inflate(inflater, container, false);
        binding.ivBack.setOnClickListener(v -> requireActivity().finish());
        toggle(binding.ivOldPswVisibility, binding.etPswOld);
        toggle(binding.ivPasswordVisibility, binding.etPassword);
        toggle(binding.ivRePasswordVisibility, binding.etRePassword);
        binding.btChangeTxt.setOnClickListener(v -> changePsw());
        mineViewModel.getExeRes().observe(getViewLifecycleOwner(), this::onExeRes);
        return binding.getRoot();
    }

    /**
     * The eye's selected state records whether its field is shown in clear; each click flips that
     * state and sets the matching transformation method.
     */
    private static void toggle(ImageView eye, EditText field) {
        eye.setOnClickListener(v -> {
            boolean show = !eye.isSelected();
            field.setTransformationMethod(show ? HideReturnsTransformationMethod.getInstance()
                    : PasswordTransformationMethod.getInstance());
            // The cursor is put back at the end of the text after the display changes, so typing
            // continues where it left off.
            field.setSelection(field.length());
            eye.setSelected(show);
        });
    }

    private void changePsw() {
        // Unlike the login screens, passwords are not trimmed here, so spaces count as part of
        // each password and a field of spaces is not empty.
        String old = binding.etPswOld.getText().toString();
        String psw = binding.etPassword.getText().toString();
        if (old.isEmpty() || psw.isEmpty() || binding.etRePassword.length() == 0) {
            ToastCommon.showToastInCenter(getContext(), R.string.str_change_psw_param_null);
        } else if (!psw.equals(binding.etRePassword.getText().toString())) {
            ToastCommon.showToastInCenter(getContext(), R.string.str_register_two_psw_noEqual);
        } else if (psw.equals(old)) {
            ToastCommon.showToastInCenter(getContext(), R.string.str_psw_old_new_same);
        } else {
            ChangePswRequest req = new ChangePswRequest();
            req.setOldPassword(old);
            req.setNewPassword(psw);
            showProgressDialog(getString(R.string.waiting));
            mineViewModel.changePsw(req);
        }
    }

    private void onExeRes(ExeResBean res) {
        // Null is accepted too; "0" leaves the waiting dialog up.
        if (res == null || "0".equals(res.exeRes)) {
            return;
        }
        dismissDialog();
        if ("1".equals(res.exeRes)) {
            ToastCommon.showToastInCenter(getContext(), R.string.str_change_psw_ok);
            requireActivity().finish();
        } else if (code_psw_wrong.equals(res.exeRes)) {
            ToastCommon.showToastInCenter(getContext(), R.string.str_change_old_psw_invalid);
        } else {
            // Codes other than "1" and -1003 are formatted by ApiDataStateCode behind the
            // str_change_psw_err_pre prefix.
            ToastCommon.showToastInCenter(getContext(), ApiDataStateCode.getErrorCodeStr(getContext(),
                    getString(R.string.str_change_psw_err_pre), res.exeRes));
        }
        // Replacing the result keeps a later observer of the same LiveData from handling it again,
        // e.g. finishing the activity a second time.
        mineViewModel.getExeRes().setValue(new ExeResBean());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
