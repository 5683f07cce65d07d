/*
 * Gives typed access to the views of the item_dev_info_my_share1 layout, whose root is the
 * project's RoundConstraintLayout. Both inflate methods go through bind, which finds eleven child
 * views by id in a fixed order. bind creates the instance only when none of them is missing;
 * otherwise it throws a NullPointerException naming the first absent id. Three of the fields use
 * the project's RoundTextView type, so the layout must declare that class or a subclass for those
 * ids.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yy.autokey.R;
import com.yy.autokey.view.RoundConstraintLayout;
import com.yy.autokey.view.RoundTextView;

public final class ItemDevInfoMyShare1Binding implements ViewBinding {
  /**
   * Its type is the project's RoundConstraintLayout, which getRoot returns as is, so callers get
   * that class without casting.
   */
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final ImageView ivHeader;

  /**
   * Held as a TextView even though the name starts with iv, and the same holds for
   * ivMyShareDevState; bind needs a TextView or subclass under both ids.
   */
  @NonNull
  public final TextView ivMyShareDevCancel;

  @NonNull
  public final TextView ivMyShareDevState;

  @NonNull
  public final LinearLayout layoutUbfi;

  @NonNull
  public final TextView tvDateMac1ddd222;

  @NonNull
  public final TextView tvLabelKeyMac;

  @NonNull
  public final TextView tvLabelKeyName;

  /**
   * One of three RoundTextView fields, along with tvTipssdfssdfds and tvTitleSssdsxz; the generic
   * lookup casts to this type, so a plain TextView under this id throws ClassCastException.
   */
  @NonNull
  public final RoundTextView tvLabelKeyShareType;

  @NonNull
  public final TextView tvNameState2111;

  @NonNull
  public final RoundTextView tvTipssdfssdfds;

  @NonNull
  public final RoundTextView tvTitleSssdsxz;

  /**
   * Private, so only bind builds instances, and only with views it has already checked for null.
   * Several parameters share the TextView type, so the argument order in bind's constructor call
   * must match this list.
   */
  private ItemDevInfoMyShare1Binding(@NonNull RoundConstraintLayout rootView,
      @NonNull ImageView ivHeader, @NonNull TextView ivMyShareDevCancel,
      @NonNull TextView ivMyShareDevState, @NonNull LinearLayout layoutUbfi,
      @NonNull TextView tvDateMac1ddd222, @NonNull TextView tvLabelKeyMac,
      @NonNull TextView tvLabelKeyName, @NonNull RoundTextView tvLabelKeyShareType,
      @NonNull TextView tvNameState2111, @NonNull RoundTextView tvTipssdfssdfds,
      @NonNull RoundTextView tvTitleSssdsxz) {
    this.rootView = rootView;
    this.ivHeader = ivHeader;
    this.ivMyShareDevCancel = ivMyShareDevCancel;
    this.ivMyShareDevState = ivMyShareDevState;
    this.layoutUbfi = layoutUbfi;
    this.tvDateMac1ddd222 = tvDateMac1ddd222;
    this.tvLabelKeyMac = tvLabelKeyMac;
    this.tvLabelKeyName = tvLabelKeyName;
    this.tvLabelKeyShareType = tvLabelKeyShareType;
    this.tvNameState2111 = tvNameState2111;
    this.tvTipssdfssdfds = tvTipssdfssdfds;
    this.tvTitleSssdsxz = tvTitleSssdsxz;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDevInfoMyShare1Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root's layout_ attributes have no parent to produce
    // LayoutParams and are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDevInfoMyShare1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so it always returns the RoundConstraintLayout
    // root that bind expects; the parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.item_dev_info_my_share1, parent, false);
    if (attachToParent) {
      // Manual attach; a true flag with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDevInfoMyShare1Binding bind(@NonNull View rootView) {
    // Records which id is being looked up, so the code after the labelled block can name the view
    // that was missing.
    int id;
    missingId: {
      // Eleven lookups in order, stopping at the first null; if iv_header is missing, no later id
      // is checked or reported.
      id = R.id.iv_header;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.ivMyShareDevCancel;
      TextView ivMyShareDevCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivMyShareDevCancel == null) {
        break missingId;
      }

      id = R.id.ivMyShareDevState;
      TextView ivMyShareDevState = ViewBindings.findChildViewById(rootView, id);
      if (ivMyShareDevState == null) {
        break missingId;
      }

      id = R.id.layout_ubfi;
      LinearLayout layoutUbfi = ViewBindings.findChildViewById(rootView, id);
      if (layoutUbfi == null) {
        break missingId;
      }

      id = R.id.tv_date_mac1ddd222;
      TextView tvDateMac1ddd222 = ViewBindings.findChildViewById(rootView, id);
      if (tvDateMac1ddd222 == null) {
        break missingId;
      }

      id = R.id.tv_label_key_mac;
      TextView tvLabelKeyMac = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelKeyMac == null) {
        break missingId;
      }

      id = R.id.tv_label_key_name;
      TextView tvLabelKeyName = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelKeyName == null) {
        break missingId;
      }

      id = R.id.tv_label_key_share_type;
      RoundTextView tvLabelKeyShareType = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelKeyShareType == null) {
        break missingId;
      }

      id = R.id.tv_name_state2111;
      TextView tvNameState2111 = ViewBindings.findChildViewById(rootView, id);
      if (tvNameState2111 == null) {
        break missingId;
      }

      id = R.id.tv_tipssdfssdfds;
      RoundTextView tvTipssdfssdfds = ViewBindings.findChildViewById(rootView, id);
      if (tvTipssdfssdfds == null) {
        break missingId;
      }

      id = R.id.tv_title_sssdsxz;
      RoundTextView tvTitleSssdsxz = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSssdsxz == null) {
        break missingId;
      }

      // Runs only after all eleven views were found; the cast throws ClassCastException if the
      // layout's root is not a RoundConstraintLayout.
      return new ItemDevInfoMyShare1Binding((RoundConstraintLayout) rootView, ivHeader,
          ivMyShareDevCancel, ivMyShareDevState, layoutUbfi, tvDateMac1ddd222, tvLabelKeyMac,
          tvLabelKeyName, tvLabelKeyShareType, tvNameState2111, tvTipssdfssdfds, tvTitleSssdsxz);
    }
    // Turns the integer id into its full package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
