/*
 * Binds the layout_main_pop layout, rooted in a LinearLayout, to a title, a content text and two
 * buttons. inflate produces the tree and passes it to bind, which looks up the four required ids
 * in order. bind constructs the holder only when all four are found; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.yy.autokey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yy.autokey.R;

public final class LayoutMainPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both tvShow buttons are typed as Button despite the tv prefix. Their ids must point at Button
   * widgets, or the typed lookup throws ClassCastException.
   */
  @NonNull
  public final Button tvShowAllow;

  @NonNull
  public final TextView tvShowContent;

  @NonNull
  public final Button tvShowDeny;

  @NonNull
  public final TextView tvShowTitle;

  private LayoutMainPopBinding(@NonNull LinearLayout rootView, @NonNull Button tvShowAllow,
      @NonNull TextView tvShowContent, @NonNull Button tvShowDeny, @NonNull TextView tvShowTitle) {
    this.rootView = rootView;
    this.tvShowAllow = tvShowAllow;
    this.tvShowContent = tvShowContent;
    this.tvShowDeny = tvShowDeny;
    this.tvShowTitle = tvShowTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainPopBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView only when attachToParent is true, so bind always gets the
    // layout root.
    View root = inflater.inflate(R.layout.layout_main_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainPopBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups stop at the first null. For example, a missing tv_show_deny leaves id as
    // R.id.tv_show_deny, and tv_show_title is never searched.
    missingId: {
      id = R.id.tv_show_allow;
      Button tvShowAllow = ViewBindings.findChildViewById(rootView, id);
      if (tvShowAllow == null) {
        break missingId;
      }

      id = R.id.tv_show_content;
      TextView tvShowContent = ViewBindings.findChildViewById(rootView, id);
      if (tvShowContent == null) {
        break missingId;
      }

      id = R.id.tv_show_deny;
      Button tvShowDeny = ViewBindings.findChildViewById(rootView, id);
      if (tvShowDeny == null) {
        break missingId;
      }

      id = R.id.tv_show_title;
      TextView tvShowTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShowTitle == null) {
        break missingId;
      }

      return new LayoutMainPopBinding((LinearLayout) rootView, tvShowAllow, tvShowContent,
          tvShowDeny, tvShowTitle);
    }
    // The message carries the resource name of that id, not its raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
