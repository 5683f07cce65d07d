/*
 * Gives typed access to the views of the fragment_friend_list layout, whose root is a
 * ConstraintLayout. Both inflate methods inflate the layout and then hand it to bind, and bind can
 * also be called directly on a hierarchy that is already inflated. bind looks up all twelve child
 * views by id in a fixed order and builds the instance only after every lookup succeeds, so every
 * public field is set and non-null. The first id it cannot find ends the lookup and is named in a
 * NullPointerException.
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

public final class FragmentFriendListBinding implements ViewBinding {
  /**
   * The inflated root is kept private and reached through getRoot, while the child views below are
   * public final fields assigned once in the constructor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAddFriend;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ConstraintLayout layoutFriend;

  @NonNull
  public final ConstraintLayout layoutRequest;

  @NonNull
  public final RecyclerView mdRecyclerviewFriendList;

  @NonNull
  public final RecyclerView mdRecyclerviewFriendRequest;

  /**
   * Typed as the imported SmartRefreshLayout class, so the view under rl_friend_list must be that
   * class or a subclass, or the generic lookup in bind fails with a ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout rlFriendList;

  @NonNull
  public final SmartRefreshLayout rlFriendRequestList;

  @NonNull
  public final TextView tvFriendListBar;

  @NonNull
  public final TextView tvFriendRequestListBar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RelativeLayout viewTitle;

  /**
   * Private, so bind is the only caller and it passes in only views it has already checked for
   * null; the constructor itself stores the references without checking them.
   */
  private FragmentFriendListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAddFriend,
      @NonNull ImageView ivBack, @NonNull ConstraintLayout layoutFriend,
      @NonNull ConstraintLayout layoutRequest, @NonNull RecyclerView mdRecyclerviewFriendList,
      @NonNull RecyclerView mdRecyclerviewFriendRequest, @NonNull SmartRefreshLayout rlFriendList,
      @NonNull SmartRefreshLayout rlFriendRequestList, @NonNull TextView tvFriendListBar,
      @NonNull TextView tvFriendRequestListBar, @NonNull TextView tvTitle,
      @NonNull RelativeLayout viewTitle) {
    this.rootView = rootView;
    this.ivAddFriend = ivAddFriend;
    this.ivBack = ivBack;
    this.layoutFriend = layoutFriend;
    this.layoutRequest = layoutRequest;
    this.mdRecyclerviewFriendList = mdRecyclerviewFriendList;
    this.mdRecyclerviewFriendRequest = mdRecyclerviewFriendRequest;
    this.rlFriendList = rlFriendList;
    this.rlFriendRequestList = rlFriendRequestList;
    this.tvFriendListBar = tvFriendListBar;
    this.tvFriendRequestListBar = tvFriendRequestListBar;
    this.tvTitle = tvTitle;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFriendListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup to build the root's LayoutParams from, so
    // layout_ attributes on the root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFriendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes the inflater return the layout's own root rather than
    // the parent, while the parent still supplies LayoutParams. Attaching is done by hand below,
    // so attachToParent true with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_friend_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFriendListBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so when the labelled block is left on a miss it
    // still names the view that was not found.
    int id;
    missingId: {
      // The lookups stop at the first miss, so if iv_add_friend and iv_back are both absent, only
      // iv_add_friend is reported.
      id = R.id.iv_add_friend;
      ImageView ivAddFriend = ViewBindings.findChildViewById(rootView, id);
      if (ivAddFriend == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_friend;
      ConstraintLayout layoutFriend = ViewBindings.findChildViewById(rootView, id);
      if (layoutFriend == null) {
        break missingId;
      }

      id = R.id.layout_request;
      ConstraintLayout layoutRequest = ViewBindings.findChildViewById(rootView, id);
      if (layoutRequest == null) {
        break missingId;
      }

      id = R.id.md_recyclerview_friend_list;
      RecyclerView mdRecyclerviewFriendList = ViewBindings.findChildViewById(rootView, id);
      if (mdRecyclerviewFriendList == null) {
        break missingId;
      }

      id = R.id.md_recyclerview_friend_request;
      RecyclerView mdRecyclerviewFriendRequest = ViewBindings.findChildViewById(rootView, id);
      if (mdRecyclerviewFriendRequest == null) {
        break missingId;
      }

      id = R.id.rl_friend_list;
      SmartRefreshLayout rlFriendList = ViewBindings.findChildViewById(rootView, id);
      if (rlFriendList == null) {
        break missingId;
      }

      id = R.id.rl_friend_request_list;
      SmartRefreshLayout rlFriendRequestList = ViewBindings.findChildViewById(rootView, id);
      if (rlFriendRequestList == null) {
        break missingId;
      }

      id = R.id.tv_friend_list_bar;
      TextView tvFriendListBar = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendListBar == null) {
        break missingId;
      }

      id = R.id.tv_friend_request_list_bar;
      TextView tvFriendRequestListBar = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendRequestListBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_title;
      RelativeLayout viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned a view; the cast throws ClassCastException
      // if the layout's root is not a ConstraintLayout.
      return new FragmentFriendListBinding((ConstraintLayout) rootView, ivAddFriend, ivBack,
          layoutFriend, layoutRequest, mdRecyclerviewFriendList, mdRecyclerviewFriendRequest,
          rlFriendList, rlFriendRequestList, tvFriendListBar, tvFriendRequestListBar, tvTitle,
          viewTitle);
    }
    // getResourceName returns the full package:type/entry name, so the message shows which id was
    // absent rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
