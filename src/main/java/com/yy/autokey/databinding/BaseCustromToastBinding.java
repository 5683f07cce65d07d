/*
 * Binds the base_custrom_toast layout: the ConstraintLayout root also serves as layoutDialogBg,
 * and pb_loading is the one child looked up. inflate builds the tree and optionally adds it to a
 * parent before calling bind. bind throws, naming pb_loading, when that child cannot be found.
 */
package com.yy.autokey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yy.autokey.R;

public final class BaseCustromToastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutDialogBg;

  @NonNull
  public final ProgressBar pbLoading;

  private BaseCustromToastBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutDialogBg, @NonNull ProgressBar pbLoading) {
    this.rootView = rootView;
    this.layoutDialogBg = layoutDialogBg;
    this.pbLoading = pbLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseCustromToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseCustromToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_custrom_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseCustromToastBinding bind(@NonNull View rootView) {
    // Each missing child breaks out of the labeled block with its id for the error message.
    int id;
    missingId: {
      // Taken from the root itself rather than looked up, so this step cannot reach the missing-id
      // branch; layoutDialogBg and getRoot return the same object.
      ConstraintLayout layoutDialogBg = (ConstraintLayout) rootView;

      id = R.id.pb_loading;
      // The only lookup; it searches below the root, so pb_loading must be a descendant, not the
      // root.
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      // rootView is cast to the same class twice, once for each field that holds it.
      return new BaseCustromToastBinding((ConstraintLayout) rootView, layoutDialogBg, pbLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
