/*
 * Binds the layout_bottom_dialog_share_select layout, rooted in a LinearLayout, to three required
 * views. inflate creates the tree and defers to bind, which finds tvCancelShare,
 * tvShareKeyToFriend and tvShareKeyToWeChat in that order. bind builds the holder only when all
 * three are present; the first absent one ends it with a NullPointerException naming its id.
 */
package com.yy.autokey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yy.autokey.R;
import com.yy.autokey.view.RoundTextView;

public final class LayoutBottomDialogShareSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A RoundTextView rather than a plain TextView, so the lookup result is cast to that type. A
   * layout widget of another class under this id fails at the assignment with ClassCastException.
   */
  @NonNull
  public final RoundTextView tvCancelShare;

  @NonNull
  public final TextView tvShareKeyToFriend;

  @NonNull
  public final TextView tvShareKeyToWeChat;

  private LayoutBottomDialogShareSelectBinding(@NonNull LinearLayout rootView,
      @NonNull RoundTextView tvCancelShare, @NonNull TextView tvShareKeyToFriend,
      @NonNull TextView tvShareKeyToWeChat) {
    this.rootView = rootView;
    this.tvCancelShare = tvCancelShare;
    this.tvShareKeyToFriend = tvShareKeyToFriend;
    this.tvShareKeyToWeChat = tvShareKeyToWeChat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomDialogShareSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomDialogShareSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes layout params; attaching is left to the addView call below.
    View root = inflater.inflate(R.layout.layout_bottom_dialog_share_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomDialogShareSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null from any lookup breaks out with id still set to it. For example, if only
    // tvShareKeyToWeChat is missing, two finds succeed and the message names that id.
    missingId: {
      id = R.id.tvCancelShare;
      RoundTextView tvCancelShare = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelShare == null) {
        break missingId;
      }

      id = R.id.tvShareKeyToFriend;
      TextView tvShareKeyToFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvShareKeyToFriend == null) {
        break missingId;
      }

      id = R.id.tvShareKeyToWeChat;
      TextView tvShareKeyToWeChat = ViewBindings.findChildViewById(rootView, id);
      if (tvShareKeyToWeChat == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a LinearLayout throws
      // ClassCastException instead of the missing-view error.
      return new LayoutBottomDialogShareSelectBinding((LinearLayout) rootView, tvCancelShare,
          tvShareKeyToFriend, tvShareKeyToWeChat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
