/*
 * View binding for fragment_found_psw: the root LinearLayout plus seven required children,
 * btResetPswTxt, the four EditTexts, ivBack and ivSendPhoneCode. inflate always inflates
 * unattached, adds the root to the parent only when attachToParent is true, and then passes it to
 * bind. bind looks the children up in the same order as the fields and throws on the first one it
 * cannot find. A layout edit that drops or renames any of these ids therefore fails as soon as the
 * screen is inflated.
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
 * Binds R.layout.fragment_found_psw.
 */
public final class FragmentFoundPswBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btResetPswTxt;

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
   * Typed as TextView, although the id starts with iv; the declared type must match the layout's
   * view, or the generic lookup in bind throws ClassCastException at assignment.
   */
  @NonNull
  public final TextView ivSendPhoneCode;

  private FragmentFoundPswBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btResetPswTxt,
      @NonNull EditText etPassword,
      @NonNull EditText etRePassword,
      @NonNull EditText etUsername,
      @NonNull EditText etVerifyCode,
      @NonNull ImageView ivBack,
      @NonNull TextView ivSendPhoneCode) {
    this.rootView = rootView;
    this.btResetPswTxt = btResetPswTxt;
    this.etPassword = etPassword;
    this.etRePassword = etRePassword;
    this.etUsername = etUsername;
    this.etVerifyCode = etVerifyCode;
    this.ivBack = ivBack;
    this.ivSendPhoneCode = ivSendPhoneCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFoundPswBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFoundPswBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build LayoutParams from the root's layout_ attributes;
    // attaching happens separately on the next lines.
    View root = inflater.inflate(R.layout.fragment_found_psw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFoundPswBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so that after a break it still names the missing view.
    int id;
    missingId: {
      // The first missing id in this order is the one reported, even when later ids are missing
      // too.
      id = R.id.btResetPswTxt;
      TextView btResetPswTxt = ViewBindings.findChildViewById(rootView, id);
      if (btResetPswTxt == null) {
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

      // The layout id keeps its underscore, ivSend_phone_code, while the field name is
      // camel-cased.
      id = R.id.ivSend_phone_code;
      TextView ivSendPhoneCode = ViewBindings.findChildViewById(rootView, id);
      if (ivSendPhoneCode == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views.
      return new FragmentFoundPswBinding((LinearLayout) rootView, btResetPswTxt, etPassword, etRePassword, etUsername, etVerifyCode, ivBack, ivSendPhoneCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is "Missing required view with ID: " followed by the resource name, for example
    // one ending in id/etVerifyCode.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
