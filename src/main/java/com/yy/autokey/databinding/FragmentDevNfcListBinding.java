/*
 * Gives typed access to the ten child views of the fragment_dev_nfc_list layout: an add and a back
 * button, a refresh-wrapped RecyclerView, an empty-state text and title texts. inflate builds the
 * tree from the layout and calls bind on its root. bind resolves each required view in turn and
 * either returns a binding holding all of them or throws naming the first id it could not find.
 * The root is exposed through getRoot for the caller to display or attach.
 */
package com.yy.autokey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yy.autokey.R;

/**
 * Holds no state beyond the view references captured at bind time; if the fragment recreates its
 * view, a fresh binding is needed.
 */
public final class FragmentDevNfcListBinding implements ViewBinding {
  /**
   * Set from the root passed to bind after a cast to ConstraintLayout, so this layout's top
   * element must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ConstraintLayout layoutNfcList;

  @NonNull
  public final RecyclerView mdRecyclerviewMyNfcDev;

  @NonNull
  public final SmartRefreshLayout rlMyNfcDevList;

  @NonNull
  public final TextView tvAutoId;

  @NonNull
  public final TextView tvNfcDevEmpty;

  @NonNull
  public final TextView tvShareListBar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RelativeLayout viewTitle;

  /**
   * Assigns each argument to its field without checks; bind guarantees every argument is non-null
   * before calling it.
   */
  private FragmentDevNfcListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAdd,
      @NonNull ImageView ivBack, @NonNull ConstraintLayout layoutNfcList,
      @NonNull RecyclerView mdRecyclerviewMyNfcDev, @NonNull SmartRefreshLayout rlMyNfcDevList,
      @NonNull TextView tvAutoId, @NonNull TextView tvNfcDevEmpty, @NonNull TextView tvShareListBar,
      @NonNull TextView tvTitle, @NonNull RelativeLayout viewTitle) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivBack = ivBack;
    this.layoutNfcList = layoutNfcList;
    this.mdRecyclerviewMyNfcDev = mdRecyclerviewMyNfcDev;
    this.rlMyNfcDevList = rlMyNfcDevList;
    this.tvAutoId = tvAutoId;
    this.tvNfcDevEmpty = tvNfcDevEmpty;
    this.tvShareListBar = tvShareListBar;
    this.tvTitle = tvTitle;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDevNfcListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, the usual form when the root is returned as a
    // fragment's view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDevNfcListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation rather than by the inflater, so a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_dev_nfc_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDevNfcListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The add button is the first lookup, so if several views are absent the exception reports
      // iv_add before any later id.
      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_nfc_list;
      ConstraintLayout layoutNfcList = ViewBindings.findChildViewById(rootView, id);
      if (layoutNfcList == null) {
        break missingId;
      }

      // The list and its refresh wrapper are separate required views; the RecyclerView is found by
      // its own id wherever it sits under the root.
      id = R.id.md_recyclerview_my_nfc_dev;
      RecyclerView mdRecyclerviewMyNfcDev = ViewBindings.findChildViewById(rootView, id);
      if (mdRecyclerviewMyNfcDev == null) {
        break missingId;
      }

      id = R.id.rl_my_nfc_dev_list;
      SmartRefreshLayout rlMyNfcDevList = ViewBindings.findChildViewById(rootView, id);
      if (rlMyNfcDevList == null) {
        break missingId;
      }

      id = R.id.tv_auto_id;
      TextView tvAutoId = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoId == null) {
        break missingId;
      }

      id = R.id.tv_nfc_dev_empty;
      TextView tvNfcDevEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvNfcDevEmpty == null) {
        break missingId;
      }

      id = R.id.tv_share_list_bar;
      TextView tvShareListBar = ViewBindings.findChildViewById(rootView, id);
      if (tvShareListBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // R.id.view_title is the same id the friend-share binding reads as a ConstraintLayout; here
      // the element must be a RelativeLayout, and a different type surfaces as a
      // ClassCastException at this assignment.
      id = R.id.view_title;
      RelativeLayout viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      return new FragmentDevNfcListBinding((ConstraintLayout) rootView, ivAdd, ivBack,
          layoutNfcList, mdRecyclerviewMyNfcDev, rlMyNfcDevList, tvAutoId, tvNfcDevEmpty,
          tvShareListBar, tvTitle, viewTitle);
    }
    // Only a break reaches this point; the id is converted to its resource name so the message
    // identifies which element is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
