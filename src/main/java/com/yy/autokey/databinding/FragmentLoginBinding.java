/*
 * View binding for fragment_login, exposing the root LinearLayout and twelve required children as
 * public final fields: the remember-password checkbox, the two input fields, four images and six
 * text views. inflate creates the layout without attaching it and then calls bind. bind walks the
 * ids in field order, stops at the first missing one and throws naming it, so every field of a
 * returned binding is non-null. The binding holds plain references and keeps no other state;
 * callers keep it only as long as the view lives.
 */
package com.yy.autokey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yy.autokey.R;

/**
 * Binds R.layout.fragment_login.
 */
public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from the id cb_login_pwd_keep; snake-case ids in this layout are mapped to camel-case
   * field names.
   */
  @NonNull
  public final CheckBox cbLoginPwdKeep;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivPasswordVisibility;

  @NonNull
  public final TextView tvForgetPsw;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvLoginTxt;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvSelectLoginPri;

  @NonNull
  public final TextView tvSelectLoginUser;

  /**
   * Private, so bind is the only way to create an instance, and only after every lookup has
   * succeeded.
   */
  private FragmentLoginBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbLoginPwdKeep,
      @NonNull EditText etPassword,
      @NonNull EditText etUsername,
      @NonNull ImageView ivClear,
      @NonNull ImageView ivLogo,
      @NonNull ImageView ivPasswordVisibility,
      @NonNull TextView tvForgetPsw,
      @NonNull TextView tvLogin,
      @NonNull TextView tvLoginTxt,
      @NonNull TextView tvRegister,
      @NonNull TextView tvSelectLoginPri,
      @NonNull TextView tvSelectLoginUser) {
    this.rootView = rootView;
    this.cbLoginPwdKeep = cbLoginPwdKeep;
    this.etPassword = etPassword;
    this.etUsername = etUsername;
    this.ivClear = ivClear;
    this.ivLogo = ivLogo;
    this.ivPasswordVisibility = ivPasswordVisibility;
    this.tvForgetPsw = tvForgetPsw;
    this.tvLogin = tvLogin;
    this.tvLoginTxt = tvLoginTxt;
    this.tvRegister = tvRegister;
    this.tvSelectLoginPri = tvSelectLoginPri;
    this.tvSelectLoginUser = tvSelectLoginUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes are not turned into LayoutParams
    // until some container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false even when attachToParent is true, so bind always receives the
    // layout root itself and not the parent.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block whose break skips the constructor call and falls through to the error below,
    // with id still set to the lookup that failed.
    missingId: {
      id = R.id.cb_login_pwd_keep;
      CheckBox cbLoginPwdKeep = ViewBindings.findChildViewById(rootView, id);
      if (cbLoginPwdKeep == null) {
        break missingId;
      }

      // etPassword and etUsername share their ids with the found-password and register layouts;
      // each lookup searches only within this rootView.
      id = R.id.etPassword;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etUsername;
      EditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      // Bound from iv_logo, while ivClear and ivPasswordVisibility use camel-case ids that match
      // their fields.
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivPasswordVisibility;
      ImageView ivPasswordVisibility = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordVisibility == null) {
        break missingId;
      }

      id = R.id.tvForgetPsw;
      TextView tvForgetPsw = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPsw == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvLoginTxt;
      TextView tvLoginTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTxt == null) {
        break missingId;
      }

      id = R.id.tvRegister;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      // The two tv_select_login views are plain TextViews; the binding gives no grouping or
      // selection state between them.
      id = R.id.tv_select_login_pri;
      TextView tvSelectLoginPri = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectLoginPri == null) {
        break missingId;
      }

      id = R.id.tv_select_login_user;
      TextView tvSelectLoginUser = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectLoginUser == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned views; the root cast throws
      // ClassCastException if the layout root is not a LinearLayout.
      return new FragmentLoginBinding((LinearLayout) rootView, cbLoginPwdKeep, etPassword, etUsername, ivClear, ivLogo, ivPasswordVisibility, tvForgetPsw, tvLogin, tvLoginTxt, tvRegister, tvSelectLoginPri, tvSelectLoginUser);
    }
    // getResourceName turns the failed id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
