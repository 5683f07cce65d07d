/*
 * Binds the view_dialog_bind_info layout, whose root must be a ConstraintLayout, to fifteen child
 * views: two buttons, four edit fields with their four labels, three images, a title and a plain
 * View. inflate builds the tree and passes its root to bind. bind finds each required id in a
 * fixed order and creates the holder only when none is null; otherwise it throws a
 * NullPointerException naming the first absent id. The viewRootDialogBind field is the root
 * itself, taken by cast rather than lookup, so it is the same object getRoot returns.
 */
package com.yy.autokey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yy.autokey.R;

public final class ViewDialogBindInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * AppCompatButton fields; their ids must resolve to AppCompatButton instances or the typed
   * lookup throws ClassCastException.
   */
  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final EditText etAutoBrand;

  @NonNull
  public final EditText etAutoClass;

  @NonNull
  public final EditText etAutoID;

  @NonNull
  public final EditText etAutoReleaseData;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivArrow2;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final TextView tvAutoBrandLabel;

  @NonNull
  public final TextView tvAutoClassLabel;

  @NonNull
  public final TextView tvAutoIDLabel;

  @NonNull
  public final TextView tvAutoReleaseLabel;

  @NonNull
  public final TextView tvDialogTitle;

  /**
   * Typed as a bare View, so any widget class under view_line0 satisfies the lookup.
   */
  @NonNull
  public final View viewLine0;

  /**
   * Same instance as rootView, set from the cast in bind.
   */
  @NonNull
  public final ConstraintLayout viewRootDialogBind;

  /**
   * Parameters are positional and several share a type. Swapping two EditText or TextView
   * arguments would compile but bind the wrong widgets to the fields.
   */
  private ViewDialogBindInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnConfirm,
      @NonNull EditText etAutoBrand, @NonNull EditText etAutoClass, @NonNull EditText etAutoID,
      @NonNull EditText etAutoReleaseData, @NonNull ImageView ivArrow, @NonNull ImageView ivArrow2,
      @NonNull ImageView ivClear, @NonNull TextView tvAutoBrandLabel,
      @NonNull TextView tvAutoClassLabel, @NonNull TextView tvAutoIDLabel,
      @NonNull TextView tvAutoReleaseLabel, @NonNull TextView tvDialogTitle,
      @NonNull View viewLine0, @NonNull ConstraintLayout viewRootDialogBind) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.etAutoBrand = etAutoBrand;
    this.etAutoClass = etAutoClass;
    this.etAutoID = etAutoID;
    this.etAutoReleaseData = etAutoReleaseData;
    this.ivArrow = ivArrow;
    this.ivArrow2 = ivArrow2;
    this.ivClear = ivClear;
    this.tvAutoBrandLabel = tvAutoBrandLabel;
    this.tvAutoClassLabel = tvAutoClassLabel;
    this.tvAutoIDLabel = tvAutoIDLabel;
    this.tvAutoReleaseLabel = tvAutoReleaseLabel;
    this.tvDialogTitle = tvDialogTitle;
    this.viewLine0 = viewLine0;
    this.viewRootDialogBind = viewRootDialogBind;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDialogBindInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and receives no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDialogBindInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. When attachToParent is true the addView below
    // attaches, and bind still receives the layout root.
    View root = inflater.inflate(R.layout.view_dialog_bind_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDialogBindInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Fifteen lookups run in order and the first null breaks out. For example, if ivClear is
    // missing, eight lookups succeed, id holds R.id.ivClear, and the six later ids are never
    // checked.
    missingId: {
      id = R.id.btnCancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.etAutoBrand;
      EditText etAutoBrand = ViewBindings.findChildViewById(rootView, id);
      if (etAutoBrand == null) {
        break missingId;
      }

      id = R.id.etAutoClass;
      EditText etAutoClass = ViewBindings.findChildViewById(rootView, id);
      if (etAutoClass == null) {
        break missingId;
      }

      // The local etAutoId is spelled differently from the field etAutoID; only its position in
      // the constructor call sets that field.
      id = R.id.etAutoID;
      EditText etAutoId = ViewBindings.findChildViewById(rootView, id);
      if (etAutoId == null) {
        break missingId;
      }

      id = R.id.etAutoReleaseData;
      EditText etAutoReleaseData = ViewBindings.findChildViewById(rootView, id);
      if (etAutoReleaseData == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivArrow2;
      ImageView ivArrow2 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow2 == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.tvAutoBrandLabel;
      TextView tvAutoBrandLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoBrandLabel == null) {
        break missingId;
      }

      id = R.id.tvAutoClassLabel;
      TextView tvAutoClassLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoClassLabel == null) {
        break missingId;
      }

      // The same holds here: the local tvAutoIdLabel reaches the tvAutoIDLabel field only by its
      // argument position.
      id = R.id.tvAutoIDLabel;
      TextView tvAutoIdLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoIdLabel == null) {
        break missingId;
      }

      id = R.id.tvAutoReleaseLabel;
      TextView tvAutoReleaseLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoReleaseLabel == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.view_line0;
      View viewLine0 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine0 == null) {
        break missingId;
      }

      // The root needs no lookup, so it cannot cause the missing-id path; a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      ConstraintLayout viewRootDialogBind = (ConstraintLayout) rootView;

      return new ViewDialogBindInfoBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          etAutoBrand, etAutoClass, etAutoId, etAutoReleaseData, ivArrow, ivArrow2, ivClear,
          tvAutoBrandLabel, tvAutoClassLabel, tvAutoIdLabel, tvAutoReleaseLabel, tvDialogTitle,
          viewLine0, viewRootDialogBind);
    }
    // Reached only by a break, so id names the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
