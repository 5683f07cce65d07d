/*
 * View binding for fragment_register: the root LinearLayout and nine required children, the
 * register text, five EditTexts, the back image, the send-code text and the user-name label.
 * inflate inflates the layout unattached, adds it to the parent only on request, and always
 * finishes in bind. bind resolves the ids one after another in field order and throws on the first
 * one it cannot find, so a binding is only returned complete.
 */
package com.yy.autokey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Binds R.layout.fragment_register.
 */
public final class FragmentRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A TextView, not a Button, despite the bt prefix.
   */
  @NonNull
  public final TextView btRegisterTxt;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etRePassword;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final EditText etVerifyCode;

  @NonNull
  public final ImageView ivBack;

  /**
   * Declared TextView while its id begins with iv; a mismatch with the view type in the layout
   * would throw ClassCastException inside bind.
   */
  @NonNull
  public final TextView ivSendPhoneCode;

  @NonNull
  public final TextView tvLabelUserName;

  private FragmentRegisterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btRegisterTxt,
      @NonNull EditText etName,
      @NonNull EditText etPassword,
      @NonNull EditText etRePassword,
      @NonNull EditText etUsername,
      @NonNull EditText etVerifyCode,
      @NonNull ImageView ivBack,
      @NonNull TextView ivSendPhoneCode,
      @NonNull TextView tvLabelUserName) {
    this.rootView = rootView;
    this.btRegisterTxt = btRegisterTxt;
    this.etName = etName;
    this.etPassword = etPassword;
    this.etRePassword = etRePassword;
    this.etUsername = etUsername;
    this.etVerifyCode = etVerifyCode;
    this.ivBack = ivBack;
    this.ivSendPhoneCode = ivSendPhoneCode;
    this.tvLabelUserName = tvLabelUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached here, so the returned root is the layout's own root, which bind can cast to
    // LinearLayout.
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so on failure it holds the id that was not found.
    int id;
    missingId: {
      id = R.id.btRegisterTxt;
      TextView btRegisterTxt = ViewBindings.findChildViewById(rootView, id);
      if (btRegisterTxt == null) {
        break missingId;
      }

      // etName is the one field this layout has beyond those of fragment_found_psw, apart from the
      // register text and the label.
      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etRePassword;
      EditText etRePassword = ViewBindings.findChildViewById(rootView, id);
      if (etRePassword == null) {
        break missingId;
      }

      id = R.id.etUsername;
      EditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.etVerifyCode;
      EditText etVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerifyCode == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // Same ivSend_phone_code id as in fragment_found_psw; the lookup is scoped to this rootView,
      // so there is no clash.
      id = R.id.ivSend_phone_code;
      TextView ivSendPhoneCode = ViewBindings.findChildViewById(rootView, id);
      if (ivSendPhoneCode == null) {
        break missingId;
      }

      id = R.id.tvLabelUserName;
      TextView tvLabelUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelUserName == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views.
      return new FragmentRegisterBinding((LinearLayout) rootView, btRegisterTxt, etName, etPassword, etRePassword, etUsername, etVerifyCode, ivBack, ivSendPhoneCode, tvLabelUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only the first missing id in lookup order, as its full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
