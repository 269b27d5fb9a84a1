/*
 * Gives typed access to the route_button_layout views: a FrameLayout root with a LinearLayout, an
 * image and a label found under it. inflate hands the new root to bind, which looks up the three
 * children by ID and reuses the root as routeButtonBackground. If any child is absent, bind throws
 * with the missing ID's resource name.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class RouteButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout routeButton;

  /**
   * Same object as rootView: bind takes it from the root instead of by ID.
   */
  @NonNull
  public final FrameLayout routeButtonBackground;

  @NonNull
  public final AppCompatImageView routeButtonImage;

  @NonNull
  public final MTextView routeButtonLabel;

  private RouteButtonLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout routeButton, @NonNull FrameLayout routeButtonBackground,
      @NonNull AppCompatImageView routeButtonImage, @NonNull MTextView routeButtonLabel) {
    this.rootView = rootView;
    this.routeButton = routeButton;
    this.routeButtonBackground = routeButtonBackground;
    this.routeButtonImage = routeButtonImage;
    this.routeButtonLabel = routeButtonLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RouteButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RouteButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout parameters while bind still
    // receives the inflated FrameLayout rather than parent.
    View root = inflater.inflate(R.layout.route_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouteButtonLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.route_button;
      LinearLayout routeButton = ViewBindings.findChildViewById(rootView, id);
      if (routeButton == null) {
        break missingId;
      }

      // Cast from the root, so the root must be a FrameLayout. Because this comes after the
      // route_button lookup, a missing route_button is reported before a wrong root type would
      // throw ClassCastException here, ahead of the image and label checks.
      FrameLayout routeButtonBackground = (FrameLayout) rootView;

      id = R.id.route_button_image;
      AppCompatImageView routeButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (routeButtonImage == null) {
        break missingId;
      }

      id = R.id.route_button_label;
      MTextView routeButtonLabel = ViewBindings.findChildViewById(rootView, id);
      if (routeButtonLabel == null) {
        break missingId;
      }

      return new RouteButtonLayoutBinding((FrameLayout) rootView, routeButton,
          routeButtonBackground, routeButtonImage, routeButtonLabel);
    }
    // Only reached through a break, with id naming the first of route_button, route_button_image
    // and route_button_label that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
