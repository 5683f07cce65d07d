/*
 * Gives typed access to the views of the fragment_choose_friend_share layout. Both inflate methods
 * build the view tree and hand its root to bind. bind looks up each required child by id and calls
 * the private constructor only when all eight are found. Callers read the public fields for child
 * views and use getRoot as the view to show; after construction no lookup runs again.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yy.autokey.R;

/**
 * Every public field is final and is set once by the constructor, which only bind reaches, so each
 * refers to a view that existed when bind ran.
 */
public final class FragmentChooseFriendShareBinding implements ViewBinding {
  /**
   * Outermost view of the layout; bind casts whatever root it is given to ConstraintLayout, so a
   * layout with another top element type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout layoutEmptyDddd;

  @NonNull
  public final ConstraintLayout layoutFriend;

  @NonNull
  public final RecyclerView mdRecyclerviewFriendList;

  @NonNull
  public final SmartRefreshLayout rlFriendList;

  @NonNull
  public final TextView tvFriendListBar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ConstraintLayout viewTitle;

  private FragmentChooseFriendShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull LinearLayout layoutEmptyDddd,
      @NonNull ConstraintLayout layoutFriend, @NonNull RecyclerView mdRecyclerviewFriendList,
      @NonNull SmartRefreshLayout rlFriendList, @NonNull TextView tvFriendListBar,
      @NonNull TextView tvTitle, @NonNull ConstraintLayout viewTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.layoutEmptyDddd = layoutEmptyDddd;
    this.layoutFriend = layoutFriend;
    this.mdRecyclerviewFriendList = mdRecyclerviewFriendList;
    this.rlFriendList = rlFriendList;
    this.tvFriendListBar = tvFriendListBar;
    this.tvTitle = tvTitle;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseFriendShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and the caller
    // must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseFriendShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; false stops the
    // inflater from attaching, and the addView below does it instead, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_choose_friend_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseFriendShareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The id is reassigned before each lookup in this fixed order, so at a break it names the
      // view that failed. For example, if iv_back is found but layout_empty_dddd is not, id still
      // holds R.id.layout_empty_dddd.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_empty_dddd;
      LinearLayout layoutEmptyDddd = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyDddd == null) {
        break missingId;
      }

      id = R.id.layout_friend;
      ConstraintLayout layoutFriend = ViewBindings.findChildViewById(rootView, id);
      if (layoutFriend == null) {
        break missingId;
      }

      id = R.id.md_recyclerview_friend_list;
      RecyclerView mdRecyclerviewFriendList = ViewBindings.findChildViewById(rootView, id);
      if (mdRecyclerviewFriendList == null) {
        break missingId;
      }

      id = R.id.rl_friend_list;
      SmartRefreshLayout rlFriendList = ViewBindings.findChildViewById(rootView, id);
      if (rlFriendList == null) {
        break missingId;
      }

      id = R.id.tv_friend_list_bar;
      TextView tvFriendListBar = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendListBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_title;
      ConstraintLayout viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      return new FragmentChooseFriendShareBinding((ConstraintLayout) rootView, ivBack,
          layoutEmptyDddd, layoutFriend, mdRecyclerviewFriendList, rlFriendList, tvFriendListBar,
          tvTitle, viewTitle);
    }
    // Reached only by a break; the numeric id is turned into its full resource name so the
    // exception names the absent element.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
