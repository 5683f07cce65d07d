/*
 * Binds the item_friend_3 layout, whose root must be a RoundConstraintLayout, to typed view
 * fields. Both inflate overloads funnel into bind, which looks up four required children by id in
 * order. If any is absent, bind throws a NullPointerException naming the first missing id. The
 * public root field and the private rootView are the same object, because bind gets root by
 * casting the root view rather than by a lookup.
 */
package com.yy.autokey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yy.autokey.R;
import com.yy.autokey.view.RoundConstraintLayout;

public final class ItemFriend3Binding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final ImageView ivFriendHead;

  @NonNull
  public final TextView ivOperDelFriend;

  /**
   * Same instance as rootView and getRoot, exposed as a public field.
   */
  @NonNull
  public final RoundConstraintLayout root;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvDialogTitle2;

  private ItemFriend3Binding(@NonNull RoundConstraintLayout rootView, @NonNull ImageView ivFriendHead,
      @NonNull TextView ivOperDelFriend, @NonNull RoundConstraintLayout root,
      @NonNull TextView tvDialogTitle, @NonNull TextView tvDialogTitle2) {
    this.rootView = rootView;
    this.ivFriendHead = ivFriendHead;
    this.ivOperDelFriend = ivOperDelFriend;
    this.root = root;
    this.tvDialogTitle = tvDialogTitle;
    this.tvDialogTitle2 = tvDialogTitle2;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFriend3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFriend3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation; attaching happens through addView below
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_friend_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFriend3Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null from any find breaks out with id still naming that view. For example, a missing
    // tvDialogTitle2 leaves id as R.id.tvDialogTitle2 after the three earlier lookups succeeded.
    missingId: {
      id = R.id.ivFriendHead;
      ImageView ivFriendHead = ViewBindings.findChildViewById(rootView, id);
      if (ivFriendHead == null) {
        break missingId;
      }

      id = R.id.ivOperDelFriend;
      TextView ivOperDelFriend = ViewBindings.findChildViewById(rootView, id);
      if (ivOperDelFriend == null) {
        break missingId;
      }

      // The root needs no child lookup, so this cast cannot reach the missing-id path; it fails
      // only with ClassCastException if the layout root is another type.
      RoundConstraintLayout root = (RoundConstraintLayout) rootView;

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle2;
      TextView tvDialogTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle2 == null) {
        break missingId;
      }

      return new ItemFriend3Binding((RoundConstraintLayout) rootView, ivFriendHead, ivOperDelFriend,
          root, tvDialogTitle, tvDialogTitle2);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
