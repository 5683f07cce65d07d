/*
 * Binds the views of the item_dev_info_share layout, whose root must be a LinearLayout, to typed
 * fields so callers can reach them without their own lookups. Both inflate overloads build the
 * view tree and hand its root to bind. bind finds six required children by id in a fixed order and
 * builds the holder only when all six exist. At the first absent id it stops and throws a
 * NullPointerException naming that id's resource. The holder keeps no state beyond the final view
 * references set at construction.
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

public final class ItemDevInfoShareBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; bind casts the given view to LinearLayout, so any
   * other root type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imBgBottomZ;

  /**
   * Typed as TextView despite its iv prefix, matching the widget found under
   * iv_friend_request_del.
   */
  @NonNull
  public final TextView ivFriendRequestDel;

  @NonNull
  public final ImageView ivLabel;

  @NonNull
  public final TextView tvDeviceDateTime;

  @NonNull
  public final TextView tvLabelKeyMac;

  @NonNull
  public final TextView tvLabelKeyName;

  private ItemDevInfoShareBinding(@NonNull LinearLayout rootView, @NonNull ImageView imBgBottomZ,
      @NonNull TextView ivFriendRequestDel, @NonNull ImageView ivLabel,
      @NonNull TextView tvDeviceDateTime, @NonNull TextView tvLabelKeyMac,
      @NonNull TextView tvLabelKeyName) {
    this.rootView = rootView;
    this.imBgBottomZ = imBgBottomZ;
    this.ivFriendRequestDel = ivFriendRequestDel;
    this.ivLabel = ivLabel;
    this.tvDeviceDateTime = tvDeviceDateTime;
    this.tvLabelKeyMac = tvLabelKeyMac;
    this.tvLabelKeyName = tvLabelKeyName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * detached.
   */
  @NonNull
  public static ItemDevInfoShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDevInfoShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater only uses parent for layout params.
    // Attaching is done by the explicit addView below when asked, and bind receives the layout's
    // own root either way.
    View root = inflater.inflate(R.layout.item_dev_info_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDevInfoShareBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in declaration order, and the first null jumps past the return with id still set
    // to that view. For example, if iv_label is absent, id holds R.id.iv_label and the two views
    // already found are discarded.
    missingId: {
      id = R.id.im_bg_bottom_z;
      ImageView imBgBottomZ = ViewBindings.findChildViewById(rootView, id);
      if (imBgBottomZ == null) {
        break missingId;
      }

      id = R.id.iv_friend_request_del;
      TextView ivFriendRequestDel = ViewBindings.findChildViewById(rootView, id);
      if (ivFriendRequestDel == null) {
        break missingId;
      }

      id = R.id.iv_label;
      ImageView ivLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivLabel == null) {
        break missingId;
      }

      id = R.id.tv_device_date_time;
      TextView tvDeviceDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceDateTime == null) {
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

      return new ItemDevInfoShareBinding((LinearLayout) rootView, imBgBottomZ, ivFriendRequestDel,
          ivLabel, tvDeviceDateTime, tvLabelKeyMac, tvLabelKeyName);
    }
    // Only the first missing id is reported, even when later ones are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
