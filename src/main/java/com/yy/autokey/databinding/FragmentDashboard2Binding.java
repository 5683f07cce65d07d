/*
 * Gives typed access to the fourteen child views of the fragment_dashboard2 layout, which holds
 * three RecyclerViews, two SmartRefreshLayouts and several title and bar texts. inflate builds the
 * tree from the layout and passes its root to bind. bind finds each child by id in a fixed order
 * and throws on the first one that is absent. Only when every lookup succeeds does bind pass the
 * views to the private constructor, so a caller either gets a fully populated binding or an
 * exception, never a partial one.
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

public final class FragmentDashboard2Binding implements ViewBinding {
  /**
   * Root returned by getRoot; it comes from the cast in bind, so the layout's top element must be
   * a ConstraintLayout or a subclass.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout layoutBindedDev;

  @NonNull
  public final LinearLayout layoutSharedDev;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RecyclerView mdRecyclerviewBindList;

  @NonNull
  public final RecyclerView mdRecyclerviewContent;

  @NonNull
  public final RecyclerView mdRecyclerviewShareList;

  /**
   * The two refresh containers are separate views with separate ids, so each list's
   * pull-to-refresh state is driven through its own field.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayoutShare;

  @NonNull
  public final TextView textUnbond;

  @NonNull
  public final TextView tvBindListBar;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvShareListBar;

  @NonNull
  public final LinearLayout viewTitle;

  /**
   * Only stores references and checks nothing itself, which is why it stays private and is called
   * solely from bind after every argument has been found non-null.
   */
  private FragmentDashboard2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout layoutBindedDev, @NonNull LinearLayout layoutSharedDev,
      @NonNull LinearLayout linearLayout, @NonNull RecyclerView mdRecyclerviewBindList,
      @NonNull RecyclerView mdRecyclerviewContent, @NonNull RecyclerView mdRecyclerviewShareList,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull SmartRefreshLayout refreshLayoutShare,
      @NonNull TextView textUnbond, @NonNull TextView tvBindListBar, @NonNull TextView tvDialogTitle,
      @NonNull TextView tvShareListBar, @NonNull LinearLayout viewTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.layoutBindedDev = layoutBindedDev;
    this.layoutSharedDev = layoutSharedDev;
    this.linearLayout = linearLayout;
    this.mdRecyclerviewBindList = mdRecyclerviewBindList;
    this.mdRecyclerviewContent = mdRecyclerviewContent;
    this.mdRecyclerviewShareList = mdRecyclerviewShareList;
    this.refreshLayout = refreshLayout;
    this.refreshLayoutShare = refreshLayoutShare;
    this.textUnbond = textUnbond;
    this.tvBindListBar = tvBindListBar;
    this.tvDialogTitle = tvDialogTitle;
    this.tvShareListBar = tvShareListBar;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboard2Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching; the caller adds getRoot to
    // a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboard2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params but never lets the inflater attach. When
    // attachToParent is true, the root is added explicitly, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_dashboard2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboard2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The back button here is looked up under R.id.ivBack, not the R.id.iv_back the other
      // bindings use, so the layout element must carry exactly this id.
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_binded_dev;
      LinearLayout layoutBindedDev = ViewBindings.findChildViewById(rootView, id);
      if (layoutBindedDev == null) {
        break missingId;
      }

      id = R.id.layout_shared_dev;
      LinearLayout layoutSharedDev = ViewBindings.findChildViewById(rootView, id);
      if (layoutSharedDev == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.md_recyclerview_bind_list;
      RecyclerView mdRecyclerviewBindList = ViewBindings.findChildViewById(rootView, id);
      if (mdRecyclerviewBindList == null) {
        break missingId;
      }

      id = R.id.md_recyclerview_content;
      RecyclerView mdRecyclerviewContent = ViewBindings.findChildViewById(rootView, id);
      if (mdRecyclerviewContent == null) {
        break missingId;
      }

      id = R.id.md_recyclerview_share_list;
      RecyclerView mdRecyclerviewShareList = ViewBindings.findChildViewById(rootView, id);
      if (mdRecyclerviewShareList == null) {
        break missingId;
      }

      // Both refresh containers are required lookups, so a layout that drops either one makes bind
      // throw with that id's name.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.refreshLayout_share;
      SmartRefreshLayout refreshLayoutShare = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayoutShare == null) {
        break missingId;
      }

      id = R.id.text_unbond;
      TextView textUnbond = ViewBindings.findChildViewById(rootView, id);
      if (textUnbond == null) {
        break missingId;
      }

      id = R.id.tv_bind_list_bar;
      TextView tvBindListBar = ViewBindings.findChildViewById(rootView, id);
      if (tvBindListBar == null) {
        break missingId;
      }

      // A TextView with id tvDialogTitle is required here even though this is a fragment layout;
      // the lookup fails if the id is on another element type or absent.
      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_share_list_bar;
      TextView tvShareListBar = ViewBindings.findChildViewById(rootView, id);
      if (tvShareListBar == null) {
        break missingId;
      }

      id = R.id.view_title;
      LinearLayout viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned views; the argument order must match the
      // constructor's parameter list, since several parameters share a type and a swap would still
      // compile.
      return new FragmentDashboard2Binding((ConstraintLayout) rootView, ivBack, layoutBindedDev,
          layoutSharedDev, linearLayout, mdRecyclerviewBindList, mdRecyclerviewContent,
          mdRecyclerviewShareList, refreshLayout, refreshLayoutShare, textUnbond, tvBindListBar,
          tvDialogTitle, tvShareListBar, viewTitle);
    }
    // Turns the id left by the failing lookup into its resource name, such as the entry for
    // text_unbond when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
