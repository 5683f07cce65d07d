/*
 * Gives typed access to the ten child views of the fragment_dev_share_list layout, including a
 * RecyclerView and a SmartRefreshLayout. Both inflate overloads inflate the layout without
 * attaching it, add it to the parent only on request, and hand the root to bind. bind looks up
 * each child by id in order, throws at the first missing one with its resource name, and otherwise
 * builds the instance through the private constructor.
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
 * A view binding class for the layout fragment_dev_share_list.xml.
 */
public final class FragmentDevShareListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, so the view with R.id.iv_add_share must be a TextView or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView ivAddShare;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout layoutEmptyDddd;

  @NonNull
  public final ConstraintLayout layoutShareList;

  @NonNull
  public final RecyclerView mdRecyclerviewMyShareDev;

  /**
   * A third-party layout type; it is looked up like any other View, and its class must match for
   * the cast on assignment to succeed.
   */
  @NonNull
  public final SmartRefreshLayout rlMyShareList;

  @NonNull
  public final TextView tvShareEmpty;

  @NonNull
  public final TextView tvShareListBar;

  @NonNull
  public final TextView tvTitle;

  /**
   * The view bound to R.id.view_title here must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout viewTitle;

  /**
   * Called only from bind once all ten lookups succeed, so every argument is non-null and the
   * order must match that call.
   */
  private FragmentDevShareListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ivAddShare, @NonNull ImageView ivBack,
      @NonNull LinearLayout layoutEmptyDddd, @NonNull ConstraintLayout layoutShareList,
      @NonNull RecyclerView mdRecyclerviewMyShareDev, @NonNull SmartRefreshLayout rlMyShareList,
      @NonNull TextView tvShareEmpty, @NonNull TextView tvShareListBar, @NonNull TextView tvTitle,
      @NonNull ConstraintLayout viewTitle) {
    this.rootView = rootView;
    this.ivAddShare = ivAddShare;
    this.ivBack = ivBack;
    this.layoutEmptyDddd = layoutEmptyDddd;
    this.layoutShareList = layoutShareList;
    this.mdRecyclerviewMyShareDev = mdRecyclerviewMyShareDev;
    this.rlMyShareList = rlMyShareList;
    this.tvShareEmpty = tvShareEmpty;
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
  public static FragmentDevShareListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDevShareListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root itself, which bind needs.
    // The parent, if given, only supplies layout params, and attaching is done just below when
    // requested, with a non-null parent required then.
    View root = inflater.inflate(R.layout.fragment_dev_share_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDevShareListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null result breaks out with id still set to the failed lookup. Example: if
    // R.id.rl_my_share_list is missing, the remaining four lookups are skipped and the exception
    // names that id.
    missingId: {
      id = R.id.iv_add_share;
      TextView ivAddShare = ViewBindings.findChildViewById(rootView, id);
      if (ivAddShare == null) {
        break missingId;
      }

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

      id = R.id.layout_share_list;
      ConstraintLayout layoutShareList = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareList == null) {
        break missingId;
      }

      id = R.id.md_recyclerview_my_share_dev;
      RecyclerView mdRecyclerviewMyShareDev = ViewBindings.findChildViewById(rootView, id);
      if (mdRecyclerviewMyShareDev == null) {
        break missingId;
      }

      id = R.id.rl_my_share_list;
      SmartRefreshLayout rlMyShareList = ViewBindings.findChildViewById(rootView, id);
      if (rlMyShareList == null) {
        break missingId;
      }

      id = R.id.tv_share_empty;
      TextView tvShareEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvShareEmpty == null) {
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

      id = R.id.view_title;
      ConstraintLayout viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      // Reached only when all ten views were found. The cast requires the root to be a
      // ConstraintLayout, and the argument order must match the constructor's parameters.
      return new FragmentDevShareListBinding((ConstraintLayout) rootView, ivAddShare, ivBack,
          layoutEmptyDddd, layoutShareList, mdRecyclerviewMyShareDev, rlMyShareList, tvShareEmpty,
          tvShareListBar, tvTitle, viewTitle);
    }
    // getResourceName renders the failed id as package:type/entry for the exception message that
    // follows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
