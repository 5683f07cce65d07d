/*
 * Binds the item_nfc_rc layout, rooted in a LinearLayout, to nine typed child views found by id.
 * inflate builds the tree and passes its root to bind. bind checks each required id in a fixed
 * order and builds the holder only if none is null; otherwise it throws a NullPointerException
 * naming the first missing id. The root field here is a ConstraintLayout child found under
 * R.id.root, not the LinearLayout that getRoot returns.
 */
package com.yy.autokey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yy.autokey.R;

public final class ItemNfcRcBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFriendHead;

  /**
   * This field and ivOperDelNotify are TextViews despite their iv prefixes, as found under their
   * ids.
   */
  @NonNull
  public final TextView ivOperDelFriend;

  @NonNull
  public final TextView ivOperDelNotify;

  /**
   * The two LinearLayout containers are looked up like leaf views, so each must also exist or bind
   * fails.
   */
  @NonNull
  public final LinearLayout llLeftLayout;

  @NonNull
  public final LinearLayout llLeftLayoutRemark;

  /**
   * A descendant found by id, distinct from rootView; getRoot returns the outer LinearLayout
   * instead.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvMsgRemindDelete;

  @NonNull
  public final TextView tvOperRemark;

  private ItemNfcRcBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFriendHead,
      @NonNull TextView ivOperDelFriend, @NonNull TextView ivOperDelNotify,
      @NonNull LinearLayout llLeftLayout, @NonNull LinearLayout llLeftLayoutRemark,
      @NonNull ConstraintLayout root, @NonNull TextView tvDialogTitle,
      @NonNull TextView tvMsgRemindDelete, @NonNull TextView tvOperRemark) {
    this.rootView = rootView;
    this.ivFriendHead = ivFriendHead;
    this.ivOperDelFriend = ivOperDelFriend;
    this.ivOperDelNotify = ivOperDelNotify;
    this.llLeftLayout = llLeftLayout;
    this.llLeftLayoutRemark = llLeftLayoutRemark;
    this.root = root;
    this.tvDialogTitle = tvDialogTitle;
    this.tvMsgRemindDelete = tvMsgRemindDelete;
    this.tvOperRemark = tvOperRemark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNfcRcBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout params come from a container and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNfcRcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that parent only shapes layout params, and the explicit addView attaches
    // when requested. This keeps bind working on the layout root rather than on parent.
    View root = inflater.inflate(R.layout.item_nfc_rc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNfcRcBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Nine lookups run in order, and any null breaks out with id left at that view. A missing
    // tv_oper_remark is reported only after the other eight succeed; a missing ivFriendHead is
    // reported without checking the rest.
    missingId: {
      id = R.id.ivFriendHead;
      ImageView ivFriendHead = ViewBindings.findChildViewById(rootView, id);
      if (ivFriendHead == null) {
        break missingId;
      }

      id = R.id.ivOperDelFriend;
      TextView ivOperDelFriend = ViewBindings.findChildViewById(rootView, id);
      if (ivOperDelFriend == null) {
        break missingId;
      }

      id = R.id.ivOperDelNotify;
      TextView ivOperDelNotify = ViewBindings.findChildViewById(rootView, id);
      if (ivOperDelNotify == null) {
        break missingId;
      }

      id = R.id.llLeftLayout;
      LinearLayout llLeftLayout = ViewBindings.findChildViewById(rootView, id);
      if (llLeftLayout == null) {
        break missingId;
      }

      id = R.id.llLeftLayout_remark;
      LinearLayout llLeftLayoutRemark = ViewBindings.findChildViewById(rootView, id);
      if (llLeftLayoutRemark == null) {
        break missingId;
      }

      // This searches rootView's children for the id named root, so it finds an inner layout, not
      // the outer LinearLayout.
      id = R.id.root;
      ConstraintLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_msg_remind_delete;
      TextView tvMsgRemindDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgRemindDelete == null) {
        break missingId;
      }

      id = R.id.tv_oper_remark;
      TextView tvOperRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvOperRemark == null) {
        break missingId;
      }

      return new ItemNfcRcBinding((LinearLayout) rootView, ivFriendHead, ivOperDelFriend,
          ivOperDelNotify, llLeftLayout, llLeftLayoutRemark, root, tvDialogTitle, tvMsgRemindDelete,
          tvOperRemark);
    }
    // Reached only through a break, so id always holds the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
