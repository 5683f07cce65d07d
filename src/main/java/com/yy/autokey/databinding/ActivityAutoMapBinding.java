/*
 * Holds typed references to the views of the activity_auto_map layout, including a TextureMapView.
 * inflate builds the layout and hands its root to bind, which looks up each child by id in field
 * order. bind returns the binding if all are found, and otherwise throws with the resource name of
 * the first id it could not find. container is not looked up: it is the root ConstraintLayout
 * itself, so container and getRoot refer to the same view.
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

import com.amap.api.maps.TextureMapView;
import com.yy.autokey.R;

public final class ActivityAutoMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextureMapView autoMap;

  /**
   * Same object as the root, assigned in bind from a cast rather than from a lookup.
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
  public final TextView tvTitleLocation;

  private ActivityAutoMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextureMapView autoMap, @NonNull ConstraintLayout container,
      @NonNull ImageButton imgbtnChangeMapShow, @NonNull ImageButton imgbtnRefreshCarLocation,
      @NonNull ImageButton imgbtnRefreshCarLocation2, @NonNull ImageButton imgbtnRouteNavi,
      @NonNull ImageButton ivBack, @NonNull TextView tvTitleLocation) {
    this.rootView = rootView;
    this.autoMap = autoMap;
    this.container = container;
    this.imgbtnChangeMapShow = imgbtnChangeMapShow;
    this.imgbtnRefreshCarLocation = imgbtnRefreshCarLocation;
    this.imgbtnRefreshCarLocation2 = imgbtnRefreshCarLocation2;
    this.imgbtnRouteNavi = imgbtnRouteNavi;
    this.ivBack = ivBack;
    this.tvTitleLocation = tvTitleLocation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAutoMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAutoMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand only when attachToParent is true, so a null parent is
    // allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.activity_auto_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAutoMapBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves the block with id still set to the view that was not found, which skips
    // the constructor.
    missingId: {
      id = R.id.auto_map;
      // The map view is checked first, so a layout without auto_map fails here before any button
      // is looked up.
      TextureMapView autoMap = ViewBindings.findChildViewById(rootView, id);
      if (autoMap == null) {
        break missingId;
      }

      // Has no null check because it is the view being bound; the cast throws if the root is not a
      // ConstraintLayout.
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

      id = R.id.tv_title_location;
      TextView tvTitleLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLocation == null) {
        break missingId;
      }

      // The root view fills two slots, once as rootView and once as container.
      return new ActivityAutoMapBinding((ConstraintLayout) rootView, autoMap, container,
          imgbtnChangeMapShow, imgbtnRefreshCarLocation, imgbtnRefreshCarLocation2,
          imgbtnRouteNavi, ivBack, tvTitleLocation);
    }
    // Turns the missing numeric id into its resource name for the exception message, for example
    // one ending in id/iv_back when the back button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
