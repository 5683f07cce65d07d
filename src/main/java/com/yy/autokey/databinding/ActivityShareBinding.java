/*
 * Wraps the views of the activity_share layout in one object, with a typed final field for each
 * child, so callers do not need repeated findViewById calls. The two inflate methods build the
 * view tree without attaching it, optionally add it to a parent, and pass the root to bind. bind
 * looks up 34 children by id in a fixed order. It stops at the first one it cannot find and throws
 * with that id's resource name; otherwise it hands every view to the private constructor.
 * Instances are created only through bind, and each field is assigned once there.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yy.autokey.R;
import com.yy.autokey.view.RoundTextView;

public final class ActivityShareBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the root it is given to ConstraintLayout,
   * so a layout with a different root class fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrow1;

  @NonNull
  public final ImageView ivArrow2;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSelect1;

  @NonNull
  public final ImageView ivSelect2;

  @NonNull
  public final LinearLayout layoutDd1;

  @NonNull
  public final LinearLayout layoutDd2;

  @NonNull
  public final ConstraintLayout layoutSelectDate1;

  @NonNull
  public final ConstraintLayout layoutsfdsdf1;

  @NonNull
  public final ConstraintLayout layoutsfdsdf2;

  @NonNull
  public final TextView tvDate1;

  @NonNull
  public final TextView tvDate111;

  @NonNull
  public final TextView tvDate1Text;

  @NonNull
  public final TextView tvDate2;

  @NonNull
  public final TextView tvDate222;

  @NonNull
  public final TextView tvDate2Text;

  @NonNull
  public final TextView tvDate3;

  @NonNull
  public final TextView tvDate4;

  @NonNull
  public final TextView tvDate5;

  @NonNull
  public final TextView tvDate6;

  /**
   * The six tvDateBg fields and tvOk are typed RoundTextView, so the result of findChildViewById
   * is cast when it is assigned in bind. A view of another class at those ids throws
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final RoundTextView tvDateBg1;

  @NonNull
  public final RoundTextView tvDateBg2;

  @NonNull
  public final RoundTextView tvDateBg3;

  @NonNull
  public final RoundTextView tvDateBg4;

  @NonNull
  public final RoundTextView tvDateBg5;

  @NonNull
  public final RoundTextView tvDateBg6;

  @NonNull
  public final TextView tvDateTitle;

  @NonNull
  public final RoundTextView tvOk;

  @NonNull
  public final TextView tvShareType;

  @NonNull
  public final TextView tvShareType1;

  @NonNull
  public final TextView tvTitle;

  /**
   * vLdd1 and vLdd2 are plain View, so bind accepts a view of any class at v_ldd1 and v_ldd2.
   */
  @NonNull
  public final View vLdd1;

  @NonNull
  public final View vLdd2;

  @NonNull
  public final ConstraintLayout viewTitle;

  /**
   * Private so that only bind creates instances, after every child has been found. The arguments
   * follow the field order; swapping two of the same type, such as tvDate1 and tvDate2, would
   * still compile but bind the wrong views.
   */
  private ActivityShareBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivArrow1,
      @NonNull ImageView ivArrow2, @NonNull ImageView ivBack, @NonNull ImageView ivSelect1,
      @NonNull ImageView ivSelect2, @NonNull LinearLayout layoutDd1,
      @NonNull LinearLayout layoutDd2, @NonNull ConstraintLayout layoutSelectDate1,
      @NonNull ConstraintLayout layoutsfdsdf1, @NonNull ConstraintLayout layoutsfdsdf2,
      @NonNull TextView tvDate1, @NonNull TextView tvDate111, @NonNull TextView tvDate1Text,
      @NonNull TextView tvDate2, @NonNull TextView tvDate222, @NonNull TextView tvDate2Text,
      @NonNull TextView tvDate3, @NonNull TextView tvDate4, @NonNull TextView tvDate5,
      @NonNull TextView tvDate6, @NonNull RoundTextView tvDateBg1,
      @NonNull RoundTextView tvDateBg2, @NonNull RoundTextView tvDateBg3,
      @NonNull RoundTextView tvDateBg4, @NonNull RoundTextView tvDateBg5,
      @NonNull RoundTextView tvDateBg6, @NonNull TextView tvDateTitle,
      @NonNull RoundTextView tvOk, @NonNull TextView tvShareType, @NonNull TextView tvShareType1,
      @NonNull TextView tvTitle, @NonNull View vLdd1, @NonNull View vLdd2,
      @NonNull ConstraintLayout viewTitle) {
    // The fields are final, so a binding stays tied to one view tree; a re-inflated layout needs a
    // new binding from bind.
    this.rootView = rootView;
    this.ivArrow1 = ivArrow1;
    this.ivArrow2 = ivArrow2;
    this.ivBack = ivBack;
    this.ivSelect1 = ivSelect1;
    this.ivSelect2 = ivSelect2;
    this.layoutDd1 = layoutDd1;
    this.layoutDd2 = layoutDd2;
    this.layoutSelectDate1 = layoutSelectDate1;
    this.layoutsfdsdf1 = layoutsfdsdf1;
    this.layoutsfdsdf2 = layoutsfdsdf2;
    this.tvDate1 = tvDate1;
    this.tvDate111 = tvDate111;
    this.tvDate1Text = tvDate1Text;
    this.tvDate2 = tvDate2;
    this.tvDate222 = tvDate222;
    this.tvDate2Text = tvDate2Text;
    this.tvDate3 = tvDate3;
    this.tvDate4 = tvDate4;
    this.tvDate5 = tvDate5;
    this.tvDate6 = tvDate6;
    this.tvDateBg1 = tvDateBg1;
    this.tvDateBg2 = tvDateBg2;
    this.tvDateBg3 = tvDateBg3;
    this.tvDateBg4 = tvDateBg4;
    this.tvDateBg5 = tvDateBg5;
    this.tvDateBg6 = tvDateBg6;
    this.tvDateTitle = tvDateTitle;
    this.tvOk = tvOk;
    this.tvShareType = tvShareType;
    this.tvShareType1 = tvShareType1;
    this.tvTitle = tvTitle;
    this.vLdd1 = vLdd1;
    this.vLdd2 = vLdd2;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that was passed to bind, not a new view.
    return rootView;
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true, so inflate returns the
    // layout's own root rather than the parent. That root is what bind needs, and a given parent
    // still supplies the layout params.
    View root = inflater.inflate(R.layout.activity_share, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached, so a missing id throws only after
    // the root has already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view tree that holds these ids, not only one from inflate. The lookups run top to
   * bottom, and the first null ends the labeled block, so later ids are never searched.
   */
  @NonNull
  public static ActivityShareBinding bind(@NonNull View rootView) {
    // Each missing child breaks out of the labeled block with its id for the error message.
    int id;
    // Breaking out of missingId skips the return and falls through to the exception below, with id
    // still holding the id that failed.
    missingId: {
      // id is set before each lookup rather than after, so that it names the failing view when the
      // break happens.
      id = R.id.iv_arrow_1;
      // findChildViewById searches only below rootView, child by child, and returns null when
      // rootView is not a ViewGroup, so such a root fails at iv_arrow_1.
      ImageView ivArrow1 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow1 == null) {
        break missingId;
      }

      id = R.id.iv_arrow_2;
      ImageView ivArrow2 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow2 == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_select1;
      ImageView ivSelect1 = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect1 == null) {
        break missingId;
      }

      id = R.id.iv_select2;
      ImageView ivSelect2 = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect2 == null) {
        break missingId;
      }

      id = R.id.layout_dd1;
      LinearLayout layoutDd1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutDd1 == null) {
        break missingId;
      }

      id = R.id.layout_dd2;
      LinearLayout layoutDd2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutDd2 == null) {
        break missingId;
      }

      id = R.id.layout_select_date1;
      ConstraintLayout layoutSelectDate1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectDate1 == null) {
        break missingId;
      }

      id = R.id.layoutsfdsdf1;
      ConstraintLayout layoutsfdsdf1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutsfdsdf1 == null) {
        break missingId;
      }

      id = R.id.layoutsfdsdf2;
      ConstraintLayout layoutsfdsdf2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutsfdsdf2 == null) {
        break missingId;
      }

      id = R.id.tv_date_1;
      TextView tvDate1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDate1 == null) {
        break missingId;
      }

      id = R.id.tv_date111;
      TextView tvDate111 = ViewBindings.findChildViewById(rootView, id);
      if (tvDate111 == null) {
        break missingId;
      }

      id = R.id.tv_date1_text;
      TextView tvDate1Text = ViewBindings.findChildViewById(rootView, id);
      if (tvDate1Text == null) {
        break missingId;
      }

      id = R.id.tv_date_2;
      TextView tvDate2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDate2 == null) {
        break missingId;
      }

      id = R.id.tv_date222;
      TextView tvDate222 = ViewBindings.findChildViewById(rootView, id);
      if (tvDate222 == null) {
        break missingId;
      }

      id = R.id.tv_date2_text;
      TextView tvDate2Text = ViewBindings.findChildViewById(rootView, id);
      if (tvDate2Text == null) {
        break missingId;
      }

      id = R.id.tv_date_3;
      TextView tvDate3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDate3 == null) {
        break missingId;
      }

      id = R.id.tv_date_4;
      TextView tvDate4 = ViewBindings.findChildViewById(rootView, id);
      if (tvDate4 == null) {
        break missingId;
      }

      id = R.id.tv_date_5;
      TextView tvDate5 = ViewBindings.findChildViewById(rootView, id);
      if (tvDate5 == null) {
        break missingId;
      }

      id = R.id.tv_date_6;
      TextView tvDate6 = ViewBindings.findChildViewById(rootView, id);
      if (tvDate6 == null) {
        break missingId;
      }

      id = R.id.tv_date_bg_1;
      RoundTextView tvDateBg1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDateBg1 == null) {
        break missingId;
      }

      id = R.id.tv_date_bg_2;
      RoundTextView tvDateBg2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDateBg2 == null) {
        break missingId;
      }

      id = R.id.tv_date_bg_3;
      RoundTextView tvDateBg3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDateBg3 == null) {
        break missingId;
      }

      id = R.id.tv_date_bg_4;
      RoundTextView tvDateBg4 = ViewBindings.findChildViewById(rootView, id);
      if (tvDateBg4 == null) {
        break missingId;
      }

      id = R.id.tv_date_bg_5;
      RoundTextView tvDateBg5 = ViewBindings.findChildViewById(rootView, id);
      if (tvDateBg5 == null) {
        break missingId;
      }

      id = R.id.tv_date_bg_6;
      RoundTextView tvDateBg6 = ViewBindings.findChildViewById(rootView, id);
      if (tvDateBg6 == null) {
        break missingId;
      }

      id = R.id.tv_date_title;
      TextView tvDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTitle == null) {
        break missingId;
      }

      // Worked case: if tv_ok is absent, the 27 lookups above it succeed, id is R.id.tv_ok when
      // the block breaks, and the message names tv_ok. The six lookups below it never run, so a
      // second missing view is reported only once this one is present.
      id = R.id.tv_ok;
      RoundTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_share_type;
      TextView tvShareType = ViewBindings.findChildViewById(rootView, id);
      if (tvShareType == null) {
        break missingId;
      }

      id = R.id.tv_share_type1;
      TextView tvShareType1 = ViewBindings.findChildViewById(rootView, id);
      if (tvShareType1 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_ldd1;
      View vLdd1 = ViewBindings.findChildViewById(rootView, id);
      if (vLdd1 == null) {
        break missingId;
      }

      id = R.id.v_ldd2;
      View vLdd2 = ViewBindings.findChildViewById(rootView, id);
      if (vLdd2 == null) {
        break missingId;
      }

      id = R.id.view_title;
      ConstraintLayout viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all 34 children are found, so a root of
      // another class surfaces here as ClassCastException, not as a missing-view error.
      return new ActivityShareBinding((ConstraintLayout) rootView, ivArrow1, ivArrow2, ivBack,
          ivSelect1, ivSelect2, layoutDd1, layoutDd2, layoutSelectDate1, layoutsfdsdf1,
          layoutsfdsdf2, tvDate1, tvDate111, tvDate1Text, tvDate2, tvDate222, tvDate2Text, tvDate3,
          tvDate4, tvDate5, tvDate6, tvDateBg1, tvDateBg2, tvDateBg3, tvDateBg4, tvDateBg5,
          tvDateBg6, tvDateTitle, tvOk, tvShareType, tvShareType1, tvTitle, vLdd1, vLdd2,
          viewTitle);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means nothing is returned, so no partly filled binding ever exists.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
