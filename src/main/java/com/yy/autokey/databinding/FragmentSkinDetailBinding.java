/*
 * View binding for fragment_skin_detail, holding a ConstraintLayout root and ten required
 * children: five buttons, three images and two text views. Both inflate overloads end in bind,
 * after an optional addView to the parent. bind looks each id up in field order and throws
 * NullPointerException with the resource name of the first id it cannot find. A returned binding
 * therefore has every field set, and the buttons can be wired without null checks.
 */
package com.yy.autokey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yy.autokey.R;

/**
 * Binds R.layout.fragment_skin_detail.
 */
public final class FragmentSkinDetailBinding implements ViewBinding {
  /**
   * The root is a ConstraintLayout here, unlike the LinearLayout or FrameLayout roots of the other
   * bindings, so getRoot returns that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAlreadyPayNotUsed;

  @NonNull
  public final Button btnChangeNow;

  @NonNull
  public final Button btnChangeNowRestore;

  @NonNull
  public final Button btnChangeNowTest;

  @NonNull
  public final Button btnNeedPay;

  @NonNull
  public final ImageView imgSkinBg;

  @NonNull
  public final ImageView imgSkinDetail;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvSkinDetailBriefInfo;

  @NonNull
  public final TextView tvSkinDetailTitle;

  /**
   * Private; bind calls it only after all ten views are found.
   */
  private FragmentSkinDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAlreadyPayNotUsed,
      @NonNull Button btnChangeNow,
      @NonNull Button btnChangeNowRestore,
      @NonNull Button btnChangeNowTest,
      @NonNull Button btnNeedPay,
      @NonNull ImageView imgSkinBg,
      @NonNull ImageView imgSkinDetail,
      @NonNull ImageView ivBack,
      @NonNull TextView tvSkinDetailBriefInfo,
      @NonNull TextView tvSkinDetailTitle) {
    this.rootView = rootView;
    this.btnAlreadyPayNotUsed = btnAlreadyPayNotUsed;
    this.btnChangeNow = btnChangeNow;
    this.btnChangeNowRestore = btnChangeNowRestore;
    this.btnChangeNowTest = btnChangeNowTest;
    this.btnNeedPay = btnNeedPay;
    this.imgSkinBg = imgSkinBg;
    this.imgSkinDetail = imgSkinDetail;
    this.ivBack = ivBack;
    this.tvSkinDetailBriefInfo = tvSkinDetailBriefInfo;
    this.tvSkinDetailTitle = tvSkinDetailTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSkinDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root's layout_ attributes wait for the
    // container that later adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSkinDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so the inflated view is always the layout
    // root, never the parent.
    View root = inflater.inflate(R.layout.fragment_skin_detail, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSkinDetailBinding bind(@NonNull View rootView) {
    // After a failed lookup this still holds the id that was missing, which the code after the
    // block reports.
    int id;
    // Every lookup follows the same pattern: set id, search within rootView, break on null.
    missingId: {
      id = R.id.btnAlreadyPayNotUsed;
      Button btnAlreadyPayNotUsed = ViewBindings.findChildViewById(rootView, id);
      if (btnAlreadyPayNotUsed == null) {
        break missingId;
      }

      id = R.id.btnChangeNow;
      Button btnChangeNow = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeNow == null) {
        break missingId;
      }

      // Bound from btnChangeNow_restore; the underscore suffix becomes the camel-case Restore in
      // the field name, and btnChangeNow_test below becomes Test.
      id = R.id.btnChangeNow_restore;
      Button btnChangeNowRestore = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeNowRestore == null) {
        break missingId;
      }

      id = R.id.btnChangeNow_test;
      Button btnChangeNowTest = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeNowTest == null) {
        break missingId;
      }

      id = R.id.btnNeedPay;
      Button btnNeedPay = ViewBindings.findChildViewById(rootView, id);
      if (btnNeedPay == null) {
        break missingId;
      }

      id = R.id.img_skin_bg;
      ImageView imgSkinBg = ViewBindings.findChildViewById(rootView, id);
      if (imgSkinBg == null) {
        break missingId;
      }

      id = R.id.img_skin_detail;
      ImageView imgSkinDetail = ViewBindings.findChildViewById(rootView, id);
      if (imgSkinDetail == null) {
        break missingId;
      }

      // This layout uses iv_back, whereas the found-password and register layouts use ivBack; the
      // field name is ivBack in all three.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_skin_detail_brief_info;
      TextView tvSkinDetailBriefInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSkinDetailBriefInfo == null) {
        break missingId;
      }

      id = R.id.tv_skin_detail_title;
      TextView tvSkinDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSkinDetailTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned views; the root cast throws ClassCastException
      // if the layout root is not a ConstraintLayout.
      return new FragmentSkinDetailBinding((ConstraintLayout) rootView, btnAlreadyPayNotUsed, btnChangeNow, btnChangeNowRestore, btnChangeNowTest, btnNeedPay, imgSkinBg, imgSkinDetail, ivBack, tvSkinDetailBriefInfo, tvSkinDetailTitle);
    }
    // Converts the failed id to its package:id/entry name, for example one ending in
    // id/tv_skin_detail_title.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException and the message names only the first missing view
    // in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
