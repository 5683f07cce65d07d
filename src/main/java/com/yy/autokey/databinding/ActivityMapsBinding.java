/*
 * Holds typed references to the views of the activity_maps layout. inflate creates the layout and
 * passes the root to bind. bind takes the root as container, then looks up the other nine views by
 * id in order. It returns a binding only if every one is present; otherwise it throws with the
 * resource name of the first missing id.
 */
package com.yy.autokey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yy.autokey.R;

/**
 * Shares most field names with ActivityAutoMapBinding, but instead of a map view field it has
 * layoutMapShow and the two map-name text views.
 */
public final class ActivityMapsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root view itself, not to a separate child.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageButton imgbtnChangeMapShow;

  @NonNull
  public final ImageButton imgbtnRefreshCarLocation;

  @NonNull
  public final ImageButton imgbtnRefreshCarLocation2;

  @NonNull
  public final ImageButton imgbtnRouteNavi;

  @NonNull
  public final ImageButton ivBack;

  @NonNull
  public final ConstraintLayout layoutMapShow;

  @NonNull
  public final TextView tvGoogleMap;

  @NonNull
  public final TextView tvTitleLocation;

  @NonNull
  public final TextView tvWazeMap;

  private ActivityMapsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageButton imgbtnChangeMapShow,
      @NonNull ImageButton imgbtnRefreshCarLocation, @NonNull ImageButton imgbtnRefreshCarLocation2,
      @NonNull ImageButton imgbtnRouteNavi, @NonNull ImageButton ivBack,
      @NonNull ConstraintLayout layoutMapShow, @NonNull TextView tvGoogleMap,
      @NonNull TextView tvTitleLocation, @NonNull TextView tvWazeMap) {
    this.rootView = rootView;
    this.container = container;
    this.imgbtnChangeMapShow = imgbtnChangeMapShow;
    this.imgbtnRefreshCarLocation = imgbtnRefreshCarLocation;
    this.imgbtnRefreshCarLocation2 = imgbtnRefreshCarLocation2;
    this.imgbtnRouteNavi = imgbtnRouteNavi;
    this.ivBack = ivBack;
    this.layoutMapShow = layoutMapShow;
    this.tvGoogleMap = tvGoogleMap;
    this.tvTitleLocation = tvTitleLocation;
    this.tvWazeMap = tvWazeMap;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand only when attachToParent is true, so parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.activity_maps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapsBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block with id set to the view that was missing, which
    // skips the constructor and reaches the throw below.
    missingId: {
      // The root is taken directly as container with no lookup; if the root is not a
      // ConstraintLayout this cast throws ClassCastException, not the missing-view exception.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.imgbtn_change_map_show;
      ImageButton imgbtnChangeMapShow = ViewBindings.findChildViewById(rootView, id);
      if (imgbtnChangeMapShow == null) {
        break missingId;
      }

      id = R.id.imgbtn_refresh_car_location;
      ImageButton imgbtnRefreshCarLocation = ViewBindings.findChildViewById(rootView, id);
      if (imgbtnRefreshCarLocation == null) {
        break missingId;
      }

      id = R.id.imgbtn_refresh_car_location2;
      ImageButton imgbtnRefreshCarLocation2 = ViewBindings.findChildViewById(rootView, id);
      if (imgbtnRefreshCarLocation2 == null) {
        break missingId;
      }

      id = R.id.imgbtn_route_navi;
      ImageButton imgbtnRouteNavi = ViewBindings.findChildViewById(rootView, id);
      if (imgbtnRouteNavi == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageButton ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // layoutMapShow is required like the buttons, so a layout without it makes bind throw even
      // when every button is present.
      id = R.id.layout_map_show;
      ConstraintLayout layoutMapShow = ViewBindings.findChildViewById(rootView, id);
      if (layoutMapShow == null) {
        break missingId;
      }

      id = R.id.tv_google_map;
      TextView tvGoogleMap = ViewBindings.findChildViewById(rootView, id);
      if (tvGoogleMap == null) {
        break missingId;
      }

      id = R.id.tv_title_location;
      TextView tvTitleLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLocation == null) {
        break missingId;
      }

      id = R.id.tv_waze_map;
      TextView tvWazeMap = ViewBindings.findChildViewById(rootView, id);
      if (tvWazeMap == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; rootView is passed both as the root and as
      // container.
      return new ActivityMapsBinding((ConstraintLayout) rootView, container, imgbtnChangeMapShow,
          imgbtnRefreshCarLocation, imgbtnRefreshCarLocation2, imgbtnRouteNavi, ivBack,
          layoutMapShow, tvGoogleMap, tvTitleLocation, tvWazeMap);
    }
    // getResourceName turns the numeric id left in id into its name, for example one ending in
    // id/tv_waze_map when that text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
