/*
 * Gives typed access to the views of the fragment_dev_remote_oper layout, so callers read fields
 * instead of repeating id lookups. Both inflate overloads inflate the layout without attaching it,
 * add it to the parent only on request, and then pass the root to bind; a caller with an already
 * inflated root can call bind directly. bind looks up 37 child views by id in a fixed order and
 * stops at the first one that is absent, throwing with that id's resource name. If all 37 are
 * found, it passes them and the root to the private constructor, and every field is final and set
 * only there.
 */
package com.yy.autokey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yy.autokey.R;

/**
 * A view binding class for the layout fragment_dev_remote_oper.xml.
 */
public final class FragmentDevRemoteOperBinding implements ViewBinding {
  /**
   * The view bind received, cast to ConstraintLayout; it is private and exposed only through
   * getRoot, and it is the same view every child below was searched under.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAutoDisconnect;

  @NonNull
  public final ConstraintLayout clAutoInfo;

  @NonNull
  public final ImageView imgAuto;

  /**
   * Typed as ImageButton, so the view carrying R.id.imgbtnRefreshState must be an ImageButton or a
   * subclass of it.
   */
  @NonNull
  public final ImageButton imgbtnRefreshState;

  @NonNull
  public final RelativeLayout itemCloseLong;

  @NonNull
  public final RelativeLayout itemCloseShort;

  @NonNull
  public final RelativeLayout itemDevGPS;

  @NonNull
  public final RelativeLayout itemOpenLong;

  @NonNull
  public final RelativeLayout itemOpenShort;

  @NonNull
  public final ImageView ivArrow3;

  @NonNull
  public final ImageView ivArrow5;

  @NonNull
  public final ImageView ivArrow6;

  @NonNull
  public final ImageView ivArrow7;

  @NonNull
  public final ImageView ivArrowOpenLong;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBluetooth;

  @NonNull
  public final ImageView ivLabelAutoMap;

  @NonNull
  public final ImageView ivLabelChangeKey;

  @NonNull
  public final ImageView ivLabelConfig;

  @NonNull
  public final ImageView ivLabelDevGps;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final ProgressBar prgbarConnectLoading;

  /**
   * Bound to R.id.tvAutoID; tvAutoId below is a different view bound to R.id.tvAutoId, so the two
   * names differ only in letter case and must not be swapped.
   */
  @NonNull
  public final TextView tvAutoID;

  @NonNull
  public final TextView tvAutoId;

  @NonNull
  public final TextView tvAutoOnLineState;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvLabelAutoMap;

  @NonNull
  public final TextView tvLabelChangeKey;

  @NonNull
  public final TextView tvLabelDevGps;

  @NonNull
  public final TextView tvLabelModeCarWash;

  @NonNull
  public final TextView tvLabelOpenShort;

  @NonNull
  public final View viewLineBelowCloseLong;

  @NonNull
  public final View viewLineBelowCloseShort;

  @NonNull
  public final View viewLineBelowOpenLong;

  @NonNull
  public final View viewLineBelowOpenShort;

  @NonNull
  public final LinearLayout viewTitle;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view, so no argument
   * is ever null; the parameter order must match the argument list at the single call site.
   */
  private FragmentDevRemoteOperBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAutoDisconnect, @NonNull ConstraintLayout clAutoInfo,
      @NonNull ImageView imgAuto, @NonNull ImageButton imgbtnRefreshState,
      @NonNull RelativeLayout itemCloseLong, @NonNull RelativeLayout itemCloseShort,
      @NonNull RelativeLayout itemDevGPS, @NonNull RelativeLayout itemOpenLong,
      @NonNull RelativeLayout itemOpenShort, @NonNull ImageView ivArrow3,
      @NonNull ImageView ivArrow5, @NonNull ImageView ivArrow6, @NonNull ImageView ivArrow7,
      @NonNull ImageView ivArrowOpenLong, @NonNull ImageView ivBack,
      @NonNull ImageView ivBluetooth, @NonNull ImageView ivLabelAutoMap,
      @NonNull ImageView ivLabelChangeKey, @NonNull ImageView ivLabelConfig,
      @NonNull ImageView ivLabelDevGps, @NonNull LinearLayout layoutBottom,
      @NonNull RelativeLayout layoutTop, @NonNull ProgressBar prgbarConnectLoading,
      @NonNull TextView tvAutoID, @NonNull TextView tvAutoId, @NonNull TextView tvAutoOnLineState,
      @NonNull TextView tvDialogTitle, @NonNull TextView tvLabelAutoMap,
      @NonNull TextView tvLabelChangeKey, @NonNull TextView tvLabelDevGps,
      @NonNull TextView tvLabelModeCarWash, @NonNull TextView tvLabelOpenShort,
      @NonNull View viewLineBelowCloseLong, @NonNull View viewLineBelowCloseShort,
      @NonNull View viewLineBelowOpenLong, @NonNull View viewLineBelowOpenShort,
      @NonNull LinearLayout viewTitle) {
    this.rootView = rootView;
    this.clAutoDisconnect = clAutoDisconnect;
    this.clAutoInfo = clAutoInfo;
    this.imgAuto = imgAuto;
    this.imgbtnRefreshState = imgbtnRefreshState;
    this.itemCloseLong = itemCloseLong;
    this.itemCloseShort = itemCloseShort;
    this.itemDevGPS = itemDevGPS;
    this.itemOpenLong = itemOpenLong;
    this.itemOpenShort = itemOpenShort;
    this.ivArrow3 = ivArrow3;
    this.ivArrow5 = ivArrow5;
    this.ivArrow6 = ivArrow6;
    this.ivArrow7 = ivArrow7;
    this.ivArrowOpenLong = ivArrowOpenLong;
    this.ivBack = ivBack;
    this.ivBluetooth = ivBluetooth;
    this.ivLabelAutoMap = ivLabelAutoMap;
    this.ivLabelChangeKey = ivLabelChangeKey;
    this.ivLabelConfig = ivLabelConfig;
    this.ivLabelDevGps = ivLabelDevGps;
    this.layoutBottom = layoutBottom;
    this.layoutTop = layoutTop;
    this.prgbarConnectLoading = prgbarConnectLoading;
    this.tvAutoID = tvAutoID;
    this.tvAutoId = tvAutoId;
    this.tvAutoOnLineState = tvAutoOnLineState;
    this.tvDialogTitle = tvDialogTitle;
    this.tvLabelAutoMap = tvLabelAutoMap;
    this.tvLabelChangeKey = tvLabelChangeKey;
    this.tvLabelDevGps = tvLabelDevGps;
    this.tvLabelModeCarWash = tvLabelModeCarWash;
    this.tvLabelOpenShort = tvLabelOpenShort;
    this.viewLineBelowCloseLong = viewLineBelowCloseLong;
    this.viewLineBelowCloseShort = viewLineBelowCloseShort;
    this.viewLineBelowOpenLong = viewLineBelowOpenLong;
    this.viewLineBelowOpenShort = viewLineBelowOpenShort;
    this.viewTitle = viewTitle;
  }

  /**
   * Returns the same root the fields were looked up under, for example to return from a fragment's
   * view creation or to add to a container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attachment, so the inflated root gets no layout params from a parent
   * and the caller must add getRoot to a container itself.
   */
  @NonNull
  public static FragmentDevRemoteOperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDevRemoteOperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent, which is what bind must search. A non-null parent is still used to build the root's
    // layout params.
    View root = inflater.inflate(R.layout.fragment_dev_remote_oper, parent, false);
    // Attaching happens here, after inflation, only when requested; in that case the caller has to
    // supply a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout: it is cast to ConstraintLayout when the binding is
   * built and must contain all 37 ids below, otherwise an exception is thrown rather than null
   * returned.
   */
  @NonNull
  public static FragmentDevRemoteOperBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every failed null check breaks out of this labeled block with id still holding the lookup
    // that failed, and execution falls through to the throw after it. Example: if
    // R.id.item_close_long is absent, the block exits with id equal to R.id.item_close_long, the
    // exception names that id, and the later lookups never run. Only a run that finds every view
    // reaches the return inside the block.
    missingId: {
      id = R.id.clAutoDisconnect;
      // findChildViewById searches the views under rootView and returns null when none has this
      // id; its result is cast to the declared type on assignment, so a view of another class with
      // the right id throws ClassCastException instead of taking the break.
      ConstraintLayout clAutoDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (clAutoDisconnect == null) {
        break missingId;
      }

      id = R.id.clAutoInfo;
      ConstraintLayout clAutoInfo = ViewBindings.findChildViewById(rootView, id);
      if (clAutoInfo == null) {
        break missingId;
      }

      id = R.id.img_auto;
      ImageView imgAuto = ViewBindings.findChildViewById(rootView, id);
      if (imgAuto == null) {
        break missingId;
      }

      id = R.id.imgbtnRefreshState;
      // The same lookup pattern repeats for each field: set id first, then look up, then break on
      // null. Setting id before the lookup is what lets the error after the block name the view
      // that failed.
      ImageButton imgbtnRefreshState = ViewBindings.findChildViewById(rootView, id);
      if (imgbtnRefreshState == null) {
        break missingId;
      }

      id = R.id.item_close_long;
      RelativeLayout itemCloseLong = ViewBindings.findChildViewById(rootView, id);
      if (itemCloseLong == null) {
        break missingId;
      }

      id = R.id.item_close_short;
      RelativeLayout itemCloseShort = ViewBindings.findChildViewById(rootView, id);
      if (itemCloseShort == null) {
        break missingId;
      }

      id = R.id.itemDevGPS;
      RelativeLayout itemDevGPS = ViewBindings.findChildViewById(rootView, id);
      if (itemDevGPS == null) {
        break missingId;
      }

      id = R.id.item_open_long;
      RelativeLayout itemOpenLong = ViewBindings.findChildViewById(rootView, id);
      if (itemOpenLong == null) {
        break missingId;
      }

      id = R.id.item_open_short;
      RelativeLayout itemOpenShort = ViewBindings.findChildViewById(rootView, id);
      if (itemOpenShort == null) {
        break missingId;
      }

      id = R.id.iv_arrow3;
      ImageView ivArrow3 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow3 == null) {
        break missingId;
      }

      id = R.id.iv_arrow5;
      ImageView ivArrow5 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow5 == null) {
        break missingId;
      }

      id = R.id.iv_arrow6;
      ImageView ivArrow6 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow6 == null) {
        break missingId;
      }

      id = R.id.iv_arrow7;
      ImageView ivArrow7 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow7 == null) {
        break missingId;
      }

      id = R.id.iv_arrow_open_long;
      ImageView ivArrowOpenLong = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowOpenLong == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The order of these lookups decides only which missing id is reported first when several
      // are absent; the constructor call does not depend on it.
      id = R.id.iv_bluetooth;
      ImageView ivBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (ivBluetooth == null) {
        break missingId;
      }

      id = R.id.iv_label_auto_map;
      ImageView ivLabelAutoMap = ViewBindings.findChildViewById(rootView, id);
      if (ivLabelAutoMap == null) {
        break missingId;
      }

      id = R.id.iv_label_change_key;
      ImageView ivLabelChangeKey = ViewBindings.findChildViewById(rootView, id);
      if (ivLabelChangeKey == null) {
        break missingId;
      }

      id = R.id.iv_label_config;
      ImageView ivLabelConfig = ViewBindings.findChildViewById(rootView, id);
      if (ivLabelConfig == null) {
        break missingId;
      }

      id = R.id.iv_label_dev_gps;
      ImageView ivLabelDevGps = ViewBindings.findChildViewById(rootView, id);
      if (ivLabelDevGps == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_top;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.prgbar_connect_loading;
      ProgressBar prgbarConnectLoading = ViewBindings.findChildViewById(rootView, id);
      if (prgbarConnectLoading == null) {
        break missingId;
      }

      id = R.id.tvAutoID;
      TextView tvAutoID = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoID == null) {
        break missingId;
      }

      // A separate lookup from the one just above; both ids must exist in the layout even though
      // they differ only in case.
      id = R.id.tvAutoId;
      TextView tvAutoId = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoId == null) {
        break missingId;
      }

      id = R.id.tvAutoOnLineState;
      TextView tvAutoOnLineState = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoOnLineState == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_label_auto_map;
      TextView tvLabelAutoMap = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelAutoMap == null) {
        break missingId;
      }

      id = R.id.tv_label_change_key;
      TextView tvLabelChangeKey = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelChangeKey == null) {
        break missingId;
      }

      id = R.id.tv_label_dev_gps;
      TextView tvLabelDevGps = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelDevGps == null) {
        break missingId;
      }

      id = R.id.tv_label_mode_car_wash;
      TextView tvLabelModeCarWash = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelModeCarWash == null) {
        break missingId;
      }

      id = R.id.tv_label_open_short;
      TextView tvLabelOpenShort = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelOpenShort == null) {
        break missingId;
      }

      id = R.id.view_line_below_close_long;
      View viewLineBelowCloseLong = ViewBindings.findChildViewById(rootView, id);
      if (viewLineBelowCloseLong == null) {
        break missingId;
      }

      id = R.id.view_line_below_close_short;
      View viewLineBelowCloseShort = ViewBindings.findChildViewById(rootView, id);
      if (viewLineBelowCloseShort == null) {
        break missingId;
      }

      id = R.id.view_line_below_open_long;
      View viewLineBelowOpenLong = ViewBindings.findChildViewById(rootView, id);
      if (viewLineBelowOpenLong == null) {
        break missingId;
      }

      id = R.id.view_line_below_open_short;
      View viewLineBelowOpenShort = ViewBindings.findChildViewById(rootView, id);
      if (viewLineBelowOpenShort == null) {
        break missingId;
      }

      // This is the last required view, so passing this check means all 37 lookups succeeded.
      id = R.id.view_title;
      LinearLayout viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      // Many arguments share a type, for example the ImageView and TextView runs, so swapping two
      // of them would still compile but would bind the wrong view to a field. The order must
      // follow the constructor exactly.
      return new FragmentDevRemoteOperBinding((ConstraintLayout) rootView, clAutoDisconnect,
          clAutoInfo, imgAuto, imgbtnRefreshState, itemCloseLong, itemCloseShort, itemDevGPS,
          itemOpenLong, itemOpenShort, ivArrow3, ivArrow5, ivArrow6, ivArrow7, ivArrowOpenLong,
          ivBack, ivBluetooth, ivLabelAutoMap, ivLabelChangeKey, ivLabelConfig, ivLabelDevGps,
          layoutBottom, layoutTop, prgbarConnectLoading, tvAutoID, tvAutoId, tvAutoOnLineState,
          tvDialogTitle, tvLabelAutoMap, tvLabelChangeKey, tvLabelDevGps, tvLabelModeCarWash,
          tvLabelOpenShort, viewLineBelowCloseLong, viewLineBelowCloseShort, viewLineBelowOpenLong,
          viewLineBelowOpenShort, viewTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name in the
    // form package:type/entry, for example package:id/view_title, which makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying the missing view's name, thrown from
    // bind and therefore from either inflate overload.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
