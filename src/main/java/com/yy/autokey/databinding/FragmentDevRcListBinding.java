/*
 * Gives typed access to the ten child views of the fragment_dev_rc_list layout, whose shape
 * matches the NFC list: add and back buttons, a RecyclerView in a SmartRefreshLayout, an
 * empty-state text and title texts. inflate builds the tree and passes its root to bind. bind
 * looks up every required view by id and calls the private constructor only if none is missing;
 * otherwise it throws with the name of the first missing id. Callers show getRoot and work through
 * the public fields.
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

public final class FragmentDevRcListBinding implements ViewBinding {
  /**
   * Cast from the root given to bind, so the layout's top element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ConstraintLayout layoutRemoteList;

  @NonNull
  public final RecyclerView mdRecyclerviewMyRcDev;

  @NonNull
  public final SmartRefreshLayout rlMyRcDevList;

  @NonNull
  public final TextView tvAutoId;

  /**
   * Bound under tv_list_bar, unlike the NFC list's tv_share_list_bar, so this layout must use that
   * exact id.
   */
  @NonNull
  public final TextView tvListBar;

  @NonNull
  public final TextView tvRemoteDevEmpty;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RelativeLayout viewTitle;

  /**
   * Only copies references into fields; bind has already proved each one non-null before calling
   * it.
   */
  private FragmentDevRcListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAdd,
      @NonNull ImageView ivBack, @NonNull ConstraintLayout layoutRemoteList,
      @NonNull RecyclerView mdRecyclerviewMyRcDev, @NonNull SmartRefreshLayout rlMyRcDevList,
      @NonNull TextView tvAutoId, @NonNull TextView tvListBar, @NonNull TextView tvRemoteDevEmpty,
      @NonNull TextView tvTitle, @NonNull RelativeLayout viewTitle) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivBack = ivBack;
    this.layoutRemoteList = layoutRemoteList;
    this.mdRecyclerviewMyRcDev = mdRecyclerviewMyRcDev;
    this.rlMyRcDevList = rlMyRcDevList;
    this.tvAutoId = tvAutoId;
    this.tvListBar = tvListBar;
    this.tvRemoteDevEmpty = tvRemoteDevEmpty;
    this.tvTitle = tvTitle;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDevRcListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach; the caller places getRoot into a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDevRcListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater; attaching is done by the explicit
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_dev_rc_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDevRcListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups begin with the add button, so when several views are absent the exception names
      // iv_add first.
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

      id = R.id.layout_remote_list;
      ConstraintLayout layoutRemoteList = ViewBindings.findChildViewById(rootView, id);
      if (layoutRemoteList == null) {
        break missingId;
      }

      id = R.id.md_recyclerview_my_rc_dev;
      RecyclerView mdRecyclerviewMyRcDev = ViewBindings.findChildViewById(rootView, id);
      if (mdRecyclerviewMyRcDev == null) {
        break missingId;
      }

      id = R.id.rl_my_rc_dev_list;
      SmartRefreshLayout rlMyRcDevList = ViewBindings.findChildViewById(rootView, id);
      if (rlMyRcDevList == null) {
        break missingId;
      }

      id = R.id.tv_auto_id;
      TextView tvAutoId = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoId == null) {
        break missingId;
      }

      id = R.id.tv_list_bar;
      TextView tvListBar = ViewBindings.findChildViewById(rootView, id);
      if (tvListBar == null) {
        break missingId;
      }

      // The empty-state text is required like every other view; a layout without
      // tv_remote_dev_empty makes bind throw even though the list views exist.
      id = R.id.tv_remote_dev_empty;
      TextView tvRemoteDevEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoteDevEmpty == null) {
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

      // Runs only after all ten lookups succeed; arguments must keep the constructor's order,
      // since same-typed parameters could be swapped without a compile error.
      return new FragmentDevRcListBinding((ConstraintLayout) rootView, ivAdd, ivBack,
          layoutRemoteList, mdRecyclerviewMyRcDev, rlMyRcDevList, tvAutoId, tvListBar,
          tvRemoteDevEmpty, tvTitle, viewTitle);
    }
    // Reached only by a break; the id last assigned before it is turned into its resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
