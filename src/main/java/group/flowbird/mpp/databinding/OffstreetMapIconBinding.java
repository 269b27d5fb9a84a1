/*
 * Holds typed references to the four children of the offstreet_map_icon layout, whose root is a
 * ConstraintLayout. inflate creates the layout and hands its root to bind, and bind can also be
 * used on a view created elsewhere. Either all four ids resolve and an instance is built through
 * the private constructor, or a NullPointerException names the first missing id.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class OffstreetMapIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backgroundDrawable;

  @NonNull
  public final AppCompatImageView parkingIcon;

  @NonNull
  public final MTextView priceLabel;

  @NonNull
  public final AppCompatImageView shadow;

  private OffstreetMapIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backgroundDrawable, @NonNull AppCompatImageView parkingIcon,
      @NonNull MTextView priceLabel, @NonNull AppCompatImageView shadow) {
    this.rootView = rootView;
    this.backgroundDrawable = backgroundDrawable;
    this.parkingIcon = parkingIcon;
    this.priceLabel = priceLabel;
    this.shadow = shadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OffstreetMapIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OffstreetMapIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here; the explicit addView attaches the root,
    // and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.offstreet_map_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OffstreetMapIconBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Lookups run in the order background_drawable, parking_icon, price_label, shadow. For
    // example, a missing price_label breaks out before the shadow lookup runs, and price_label is
    // the id reported.
    missingId: {
      id = R.id.background_drawable;
      AppCompatImageView backgroundDrawable = ViewBindings.findChildViewById(rootView, id);
      if (backgroundDrawable == null) {
        break missingId;
      }

      id = R.id.parking_icon;
      AppCompatImageView parkingIcon = ViewBindings.findChildViewById(rootView, id);
      if (parkingIcon == null) {
        break missingId;
      }

      id = R.id.price_label;
      MTextView priceLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceLabel == null) {
        break missingId;
      }

      id = R.id.shadow;
      AppCompatImageView shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      // The cast requires the inflated or supplied root to be a ConstraintLayout.
      return new OffstreetMapIconBinding((ConstraintLayout) rootView, backgroundDrawable,
          parkingIcon, priceLabel, shadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
