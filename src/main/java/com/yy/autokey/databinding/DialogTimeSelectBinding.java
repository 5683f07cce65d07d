/*
 * Binds the dialog_time_select layout, whose root is a LinearLayout, to a DateTimePicker and two
 * RoundTextView children. inflate produces the tree and may add it to a parent. bind then looks up
 * time_picker, tv_cancel and tv_confirm in that order and throws on the first one absent, naming
 * its resource.
 */
package com.yy.autokey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.loper7.date_time_picker.DateTimePicker;
import com.yy.autokey.R;
import com.yy.autokey.view.RoundTextView;

public final class DialogTimeSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DateTimePicker timePicker;

  @NonNull
  public final RoundTextView tvCancel;

  @NonNull
  public final RoundTextView tvConfirm;

  private DialogTimeSelectBinding(@NonNull LinearLayout rootView,
      @NonNull DateTimePicker timePicker, @NonNull RoundTextView tvCancel,
      @NonNull RoundTextView tvConfirm) {
    this.rootView = rootView;
    this.timePicker = timePicker;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  /**
   * Narrows the return type to LinearLayout, so callers get the root without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_time_select, parent, false);
    // parent must be non-null when attachToParent is true; the root is added after inflation, not
    // by the inflater.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimeSelectBinding bind(@NonNull View rootView) {
    // Each missing child breaks out of the labeled block with its id for the error message.
    int id;
    missingId: {
      // Checked first, so if both time_picker and tv_confirm are missing, the error names only
      // time_picker.
      id = R.id.time_picker;
      DateTimePicker timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      RoundTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      RoundTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three children are found; a root of
      // another class throws ClassCastException here.
      return new DialogTimeSelectBinding((LinearLayout) rootView, timePicker, tvCancel, tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
