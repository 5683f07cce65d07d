/*
 * Gives typed access to the views of the fragment_mine layout, whose root is a NestedScrollView.
 * It holds twenty-seven child views: seven ConstraintLayouts, six ImageViews, one plain View,
 * twelve TextViews and one LinearLayout. The inflate methods inflate the layout and pass its root
 * to bind. bind finds each child by id, in the same order the fields are declared, and calls the
 * private constructor only once every view has been found. A missing view stops the process with a
 * NullPointerException that names its id.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yy.autokey.R;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * getRoot returns this root with its NestedScrollView type, so callers can use scroll-view
   * methods without a cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The first seven fields, clAboutApp through clUnregister, are ConstraintLayouts, and bind looks
   * them up in this same order before any of the ImageViews.
   */
  @NonNull
  public final ConstraintLayout clAboutApp;

  @NonNull
  public final ConstraintLayout clChangePsw;

  @NonNull
  public final ConstraintLayout clCheckAppVer;

  @NonNull
  public final ConstraintLayout clFriendList;

  @NonNull
  public final ConstraintLayout clLog;

  @NonNull
  public final ConstraintLayout clLogoOut;

  @NonNull
  public final ConstraintLayout clUnregister;

  @NonNull
  public final ImageView imCheckVer;

  @NonNull
  public final ImageView imLogItem;

  @NonNull
  public final ImageView imLogoutItem;

  @NonNull
  public final ImageView imUnregisterItem;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHead;

  /**
   * Typed as a plain View, so whatever view class sits under R.id.line is accepted; every other
   * field requires its declared class or a subclass.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView tvAppVer;

  @NonNull
  public final TextView tvCheckVerItemValue;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvIntegral;

  @NonNull
  public final TextView tvLogItem;

  @NonNull
  public final TextView tvLogItemValue;

  @NonNull
  public final TextView tvLogoutItem;

  @NonNull
  public final TextView tvLogoutItemValue;

  @NonNull
  public final TextView tvName;

  /**
   * Filled from R.id.tvName_edit, whose resource name differs in form from the field name, so
   * search for that id when changing the layout.
   */
  @NonNull
  public final TextView tvNameEdit;

  @NonNull
  public final TextView tvUnregisterItem;

  @NonNull
  public final TextView tvUnregisterItemValue;

  /**
   * Found under R.id.view_title, the same id the friend-list binding reads as a RelativeLayout;
   * each binding casts against its own layout, so the types can differ.
   */
  @NonNull
  public final LinearLayout viewTitle;

  /**
   * Private and only called from bind. Many parameters share a type, fifteen of them TextView or
   * View, so swapping two arguments would still compile but would bind the wrong views. The
   * argument order in bind's constructor call must match this parameter list exactly.
   */
  private FragmentMineBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout clAboutApp, @NonNull ConstraintLayout clChangePsw,
      @NonNull ConstraintLayout clCheckAppVer, @NonNull ConstraintLayout clFriendList,
      @NonNull ConstraintLayout clLog, @NonNull ConstraintLayout clLogoOut,
      @NonNull ConstraintLayout clUnregister, @NonNull ImageView imCheckVer,
      @NonNull ImageView imLogItem, @NonNull ImageView imLogoutItem,
      @NonNull ImageView imUnregisterItem, @NonNull ImageView ivBack, @NonNull ImageView ivHead,
      @NonNull View line, @NonNull TextView tvAppVer, @NonNull TextView tvCheckVerItemValue,
      @NonNull TextView tvDialogTitle, @NonNull TextView tvIntegral, @NonNull TextView tvLogItem,
      @NonNull TextView tvLogItemValue, @NonNull TextView tvLogoutItem,
      @NonNull TextView tvLogoutItemValue, @NonNull TextView tvName, @NonNull TextView tvNameEdit,
      @NonNull TextView tvUnregisterItem, @NonNull TextView tvUnregisterItemValue,
      @NonNull LinearLayout viewTitle) {
    // Plain assignments with no null checks; the @NonNull promises on the fields rest on bind
    // having already rejected every missing view.
    this.rootView = rootView;
    this.clAboutApp = clAboutApp;
    this.clChangePsw = clChangePsw;
    this.clCheckAppVer = clCheckAppVer;
    this.clFriendList = clFriendList;
    this.clLog = clLog;
    this.clLogoOut = clLogoOut;
    this.clUnregister = clUnregister;
    this.imCheckVer = imCheckVer;
    this.imLogItem = imLogItem;
    this.imLogoutItem = imLogoutItem;
    this.imUnregisterItem = imUnregisterItem;
    this.ivBack = ivBack;
    this.ivHead = ivHead;
    this.line = line;
    this.tvAppVer = tvAppVer;
    this.tvCheckVerItemValue = tvCheckVerItemValue;
    this.tvDialogTitle = tvDialogTitle;
    this.tvIntegral = tvIntegral;
    this.tvLogItem = tvLogItem;
    this.tvLogItemValue = tvLogItemValue;
    this.tvLogoutItem = tvLogoutItem;
    this.tvLogoutItemValue = tvLogoutItemValue;
    this.tvName = tvName;
    this.tvNameEdit = tvNameEdit;
    this.tvUnregisterItem = tvUnregisterItem;
    this.tvUnregisterItemValue = tvUnregisterItemValue;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root element's layout_ attributes are not turned into LayoutParams, so
    // pass a container through the three-argument form when sizing matters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the returned view is the NestedScrollView itself, which
    // bind then casts; the parent only supplies LayoutParams here.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      // Attaching happens only after inflation, and attachToParent true with a null parent throws
      // a NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a miss it holds exactly the id that failed and the code
    // after the labelled block can report it.
    int id;
    missingId: {
      // Twenty-seven lookups run one after another and the first null leaves the block. For
      // example, if clLog and tvName are both absent, the error names clLog, because it comes
      // earlier in this sequence.
      id = R.id.clAboutApp;
      ConstraintLayout clAboutApp = ViewBindings.findChildViewById(rootView, id);
      if (clAboutApp == null) {
        break missingId;
      }

      id = R.id.clChangePsw;
      ConstraintLayout clChangePsw = ViewBindings.findChildViewById(rootView, id);
      if (clChangePsw == null) {
        break missingId;
      }

      id = R.id.clCheckAppVer;
      ConstraintLayout clCheckAppVer = ViewBindings.findChildViewById(rootView, id);
      if (clCheckAppVer == null) {
        break missingId;
      }

      id = R.id.clFriendList;
      ConstraintLayout clFriendList = ViewBindings.findChildViewById(rootView, id);
      if (clFriendList == null) {
        break missingId;
      }

      id = R.id.clLog;
      ConstraintLayout clLog = ViewBindings.findChildViewById(rootView, id);
      if (clLog == null) {
        break missingId;
      }

      id = R.id.clLogoOut;
      ConstraintLayout clLogoOut = ViewBindings.findChildViewById(rootView, id);
      if (clLogoOut == null) {
        break missingId;
      }

      id = R.id.clUnregister;
      ConstraintLayout clUnregister = ViewBindings.findChildViewById(rootView, id);
      if (clUnregister == null) {
        break missingId;
      }

      id = R.id.imCheckVer;
      ImageView imCheckVer = ViewBindings.findChildViewById(rootView, id);
      if (imCheckVer == null) {
        break missingId;
      }

      id = R.id.imLogItem;
      ImageView imLogItem = ViewBindings.findChildViewById(rootView, id);
      if (imLogItem == null) {
        break missingId;
      }

      id = R.id.imLogoutItem;
      ImageView imLogoutItem = ViewBindings.findChildViewById(rootView, id);
      if (imLogoutItem == null) {
        break missingId;
      }

      id = R.id.imUnregisterItem;
      ImageView imUnregisterItem = ViewBindings.findChildViewById(rootView, id);
      if (imUnregisterItem == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivHead;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tvAppVer;
      TextView tvAppVer = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVer == null) {
        break missingId;
      }

      id = R.id.tvCheckVerItemValue;
      TextView tvCheckVerItemValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckVerItemValue == null) {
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

      id = R.id.tvLogItem;
      TextView tvLogItem = ViewBindings.findChildViewById(rootView, id);
      if (tvLogItem == null) {
        break missingId;
      }

      id = R.id.tvLogItemValue;
      TextView tvLogItemValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLogItemValue == null) {
        break missingId;
      }

      id = R.id.tvLogoutItem;
      TextView tvLogoutItem = ViewBindings.findChildViewById(rootView, id);
      if (tvLogoutItem == null) {
        break missingId;
      }

      id = R.id.tvLogoutItemValue;
      TextView tvLogoutItemValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLogoutItemValue == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The id name has the mixed form tvName_edit; a rename in the layout must also change this
      // constant, or the build fails.
      id = R.id.tvName_edit;
      TextView tvNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvNameEdit == null) {
        break missingId;
      }

      id = R.id.tvUnregisterItem;
      TextView tvUnregisterItem = ViewBindings.findChildViewById(rootView, id);
      if (tvUnregisterItem == null) {
        break missingId;
      }

      id = R.id.tvUnregisterItemValue;
      TextView tvUnregisterItemValue = ViewBindings.findChildViewById(rootView, id);
      if (tvUnregisterItemValue == null) {
        break missingId;
      }

      id = R.id.view_title;
      LinearLayout viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      // Reached only after all twenty-seven views were found; the cast throws ClassCastException
      // if the layout's root is not a NestedScrollView.
      return new FragmentMineBinding((NestedScrollView) rootView, clAboutApp, clChangePsw,
          clCheckAppVer, clFriendList, clLog, clLogoOut, clUnregister, imCheckVer, imLogItem,
          imLogoutItem, imUnregisterItem, ivBack, ivHead, line, tvAppVer, tvCheckVerItemValue,
          tvDialogTitle, tvIntegral, tvLogItem, tvLogItemValue, tvLogoutItem, tvLogoutItemValue,
          tvName, tvNameEdit, tvUnregisterItem, tvUnregisterItemValue, viewTitle);
    }
    // The resource name gives the message a readable package:type/entry id, which identifies the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
