/*
 * Binds the fragment_change_psw layout: a ConstraintLayout root, an AppCompatButton, three
 * EditText fields, three ImageView children plus ivBack, a RelativeLayout and a TextView. inflate
 * produces the tree without attaching it, optionally adds it to a parent, and passes the root to
 * bind. bind looks up ten children, in declaration order, by camelCase ids that match the field
 * names. It throws with the resource name of the first one it cannot find; only a full set reaches
 * the private constructor, which stores each view in a final field.
 */
package com.yy.autokey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yy.autokey.R;

public final class FragmentChangePswBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btChangeTxt;

  /**
   * etPassword, etPswOld and etRePassword share the type EditText, so swapping two of them in the
   * constructor call compiles but binds the wrong fields.
   */
  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPswOld;

  @NonNull
  public final EditText etRePassword;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivOldPswVisibility;

  @NonNull
  public final ImageView ivPasswordVisibility;

  @NonNull
  public final ImageView ivRePasswordVisibility;

  @NonNull
  public final RelativeLayout rlChange;

  @NonNull
  public final TextView tvChangePsw;

  /**
   * Private; only bind calls it, after every lookup has returned a view.
   */
  private FragmentChangePswBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btChangeTxt, @NonNull EditText etPassword,
      @NonNull EditText etPswOld, @NonNull EditText etRePassword, @NonNull ImageView ivBack,
      @NonNull ImageView ivOldPswVisibility, @NonNull ImageView ivPasswordVisibility,
      @NonNull ImageView ivRePasswordVisibility, @NonNull RelativeLayout rlChange,
      @NonNull TextView tvChangePsw) {
    this.rootView = rootView;
    this.btChangeTxt = btChangeTxt;
    this.etPassword = etPassword;
    this.etPswOld = etPswOld;
    this.etRePassword = etRePassword;
    this.ivBack = ivBack;
    this.ivOldPswVisibility = ivOldPswVisibility;
    this.ivPasswordVisibility = ivPasswordVisibility;
    this.ivRePasswordVisibility = ivRePasswordVisibility;
    this.rlChange = rlChange;
    this.tvChangePsw = tvChangePsw;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePswBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePswBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root that bind expects, even when
    // a parent is given.
    View root = inflater.inflate(R.layout.fragment_change_psw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePswBinding bind(@NonNull View rootView) {
    // Each missing child breaks out of the labeled block with its id for the error message.
    int id;
    missingId: {
      // Ids here are camelCase, the same as the field names, unlike the snake_case ids in the
      // other layouts of this package.
      id = R.id.btChangeTxt;
      AppCompatButton btChangeTxt = ViewBindings.findChildViewById(rootView, id);
      if (btChangeTxt == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etPswOld;
      EditText etPswOld = ViewBindings.findChildViewById(rootView, id);
      if (etPswOld == null) {
        break missingId;
      }

      // Worked case: if etRePassword is absent, btChangeTxt, etPassword and etPswOld are found
      // first, id is R.id.etRePassword at the break, and the message names it. ivBack and the
      // later ids are not searched.
      id = R.id.etRePassword;
      EditText etRePassword = ViewBindings.findChildViewById(rootView, id);
      if (etRePassword == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivOldPswVisibility;
      ImageView ivOldPswVisibility = ViewBindings.findChildViewById(rootView, id);
      if (ivOldPswVisibility == null) {
        break missingId;
      }

      id = R.id.ivPasswordVisibility;
      ImageView ivPasswordVisibility = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordVisibility == null) {
        break missingId;
      }

      id = R.id.ivRePasswordVisibility;
      ImageView ivRePasswordVisibility = ViewBindings.findChildViewById(rootView, id);
      if (ivRePasswordVisibility == null) {
        break missingId;
      }

      id = R.id.rlChange;
      RelativeLayout rlChange = ViewBindings.findChildViewById(rootView, id);
      if (rlChange == null) {
        break missingId;
      }

      id = R.id.tvChangePsw;
      TextView tvChangePsw = ViewBindings.findChildViewById(rootView, id);
      if (tvChangePsw == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only now, so a root of another class throws
      // ClassCastException after all ten lookups.
      return new FragmentChangePswBinding((ConstraintLayout) rootView, btChangeTxt, etPassword,
          etPswOld, etRePassword, ivBack, ivOldPswVisibility, ivPasswordVisibility,
          ivRePasswordVisibility, rlChange, tvChangePsw);
    }
    // Reached only by a break; the message carries the id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
