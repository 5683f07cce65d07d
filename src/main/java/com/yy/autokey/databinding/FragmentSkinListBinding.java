/*
 * Wraps the views of the fragment_skin_list layout: inflate builds the view tree and hands its
 * root to bind, which finds the back image and the skin-list RecyclerView by id and keeps them in
 * final fields next to the root. If either view is missing, bind throws, so a binding object
 * always holds both views.
 */
package com.yy.autokey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yy.autokey.R;

/**
 * Binds R.layout.fragment_skin_list.
 */
public final class FragmentSkinListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView mdRecyclerviewSkinList;

  private FragmentSkinListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack,
      @NonNull RecyclerView mdRecyclerviewSkinList) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.mdRecyclerviewSkinList = mdRecyclerviewSkinList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSkinListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSkinListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is passed false for attaching, so the parent only supplies layout params; the
    // view is added by hand below, and the binding's root is the inflated view itself.
    View root = inflater.inflate(R.layout.fragment_skin_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSkinListBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up, so breaking out of this block reports exactly the
    // view not found: with iv_back present but md_recyclerview_skin_list absent, the message names
    // md_recyclerview_skin_list.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.md_recyclerview_skin_list;
      RecyclerView mdRecyclerviewSkinList = ViewBindings.findChildViewById(rootView, id);
      if (mdRecyclerviewSkinList == null) {
        break missingId;
      }

      return new FragmentSkinListBinding((ConstraintLayout) rootView, ivBack, mdRecyclerviewSkinList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
