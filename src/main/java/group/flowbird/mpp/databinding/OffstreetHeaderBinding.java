/*
 * Binds the offstreet_header layout: a FrameLayout root holding a decorate_bg view, a Google Maps
 * MapView and a photo image view. The inflate overloads create the layout and pass its root to
 * bind. bind requires all three children; otherwise it throws, naming the first absent one in the
 * order decorate_bg, map_view, photo_image_view.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;

import group.flowbird.mpp.R;

public final class OffstreetHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View decorateBg;

  /**
   * Only the reference is held. The binding calls none of the MapView lifecycle methods, so
   * whoever owns the view must forward them for the map to work.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final AppCompatImageView photoImageView;

  private OffstreetHeaderBinding(@NonNull FrameLayout rootView, @NonNull View decorateBg,
      @NonNull MapView mapView, @NonNull AppCompatImageView photoImageView) {
    this.rootView = rootView;
    this.decorateBg = decorateBg;
    this.mapView = mapView;
    this.photoImageView = photoImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OffstreetHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OffstreetHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the FrameLayout itself reaches bind. When attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.offstreet_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OffstreetHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each break leaves id holding the missing view's resource id for the message built after this
    // block.
    missingId: {
      id = R.id.decorate_bg;
      View decorateBg = ViewBindings.findChildViewById(rootView, id);
      if (decorateBg == null) {
        break missingId;
      }

      id = R.id.map_view;
      // The MapView type is inferred from this variable, so a view with map_view of another class
      // throws ClassCastException here.
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.photo_image_view;
      AppCompatImageView photoImageView = ViewBindings.findChildViewById(rootView, id);
      if (photoImageView == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root, or it throws ClassCastException.
      return new OffstreetHeaderBinding((FrameLayout) rootView, decorateBg, mapView,
          photoImageView);
    }
    // Converts the numeric id into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
