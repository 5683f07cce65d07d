/*
 * Holds typed references to the views of the activity_about layout, so callers need no repeated
 * lookups. inflate builds the layout and passes its root to bind, which finds each required child
 * by id. bind either returns a new binding holding all of them or throws, naming the first id it
 * could not find. The root must be a RelativeLayout, because bind casts it to one and getRoot
 * returns it as one.
 */
package com.yy.autokey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yy.autokey.R;

/**
 * All fields are final and set once, and bind calls the private constructor only after every
 * lookup has found a view.
 */
public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clPrivacyList;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSkinLogo;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvCopyright;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvIntegral;

  @NonNull
  public final TextView tvSkinName;

  @NonNull
  public final TextView tvVersionName;

  @NonNull
  public final LinearLayout viewTitle;

  private ActivityAboutBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clPrivacyList, @NonNull ImageView ivBack,
      @NonNull ImageView ivSkinLogo, @NonNull RelativeLayout layoutTop, @NonNull View line,
      @NonNull TextView tvCopyright, @NonNull TextView tvDialogTitle, @NonNull TextView tvIntegral,
      @NonNull TextView tvSkinName, @NonNull TextView tvVersionName,
      @NonNull LinearLayout viewTitle) {
    this.rootView = rootView;
    this.clPrivacyList = clPrivacyList;
    this.ivBack = ivBack;
    this.ivSkinLogo = ivSkinLogo;
    this.layoutTop = layoutTop;
    this.line = line;
    this.tvCopyright = tvCopyright;
    this.tvDialogTitle = tvDialogTitle;
    this.tvIntegral = tvIntegral;
    this.tvSkinName = tvSkinName;
    this.tvVersionName = tvVersionName;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes no parent, so the root's layout attributes are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added by hand only when attachToParent is true,
    // so parent must be non-null in that case; passing parent still gives the root layout
    // parameters suited to it.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so when a lookup fails and the block is left, it still
    // holds the id that was missing.
    int id;
    // The labelled block gives one exit for every missing view: any break skips the constructor
    // call and falls through to the exception below.
    missingId: {
      id = R.id.clPrivacyList;
      ConstraintLayout clPrivacyList = ViewBindings.findChildViewById(rootView, id);
      if (clPrivacyList == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_skin_logo;
      ImageView ivSkinLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivSkinLogo == null) {
        break missingId;
      }

      id = R.id.layout_top;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_copyright;
      TextView tvCopyright = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyright == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tvIntegral;
      TextView tvIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegral == null) {
        break missingId;
      }

      id = R.id.tv_skin_name;
      TextView tvSkinName = ViewBindings.findChildViewById(rootView, id);
      if (tvSkinName == null) {
        break missingId;
      }

      id = R.id.tv_version_name;
      TextView tvVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionName == null) {
        break missingId;
      }

      id = R.id.view_title;
      LinearLayout viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view; the root itself is cast, so a root of
      // another type throws ClassCastException instead of the missing-view exception.
      return new ActivityAboutBinding((RelativeLayout) rootView, clPrivacyList, ivBack, ivSkinLogo,
          layoutTop, line, tvCopyright, tvDialogTitle, tvIntegral, tvSkinName, tvVersionName,
          viewTitle);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the view,
    // ending in id/tv_copyright when that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
