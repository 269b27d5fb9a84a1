/*
 * Binds the on-street map chooser layout: a FrameLayout root holding a LinearLayout background,
 * two image views, and two text views. inflate inflates the layout and always passes the result to
 * bind, while bind can also be called on an existing view tree. bind looks up the five children in
 * order below the root and throws a NullPointerException naming the first id that is missing. The
 * fields are final and filled once, so callers read them directly.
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

public final class OnstreetMapChoosersBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A child container found by its own id below the root; it is never the root itself.
   */
  @NonNull
  public final LinearLayout vehicleBackground;

  /**
   * Both image fields share one type and are told apart only by their ids, so swapping the ids in
   * the layout would swap these references without any error.
   */
  @NonNull
  public final AppCompatImageView vehicleChevron;

  @NonNull
  public final AppCompatImageView vehicleIcon;

  @NonNull
  public final MTextView vehiclePlate;

  @NonNull
  public final MTextView vehicleTitle;

  private OnstreetMapChoosersBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout vehicleBackground, @NonNull AppCompatImageView vehicleChevron,
      @NonNull AppCompatImageView vehicleIcon, @NonNull MTextView vehiclePlate,
      @NonNull MTextView vehicleTitle) {
    this.rootView = rootView;
    this.vehicleBackground = vehicleBackground;
    this.vehicleChevron = vehicleChevron;
    this.vehicleIcon = vehicleIcon;
    this.vehiclePlate = vehiclePlate;
    this.vehicleTitle = vehicleTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnstreetMapChoosersBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnstreetMapChoosersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation. attachToParent alone triggers the addView
    // below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.onstreet_map_choosers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnstreetMapChoosersBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // Lookups run in field order. With vehicleIcon and vehicleTitle both missing, the break at
      // vehicleIcon ends the block, and only that id is reported.
      id = R.id.vehicleBackground;
      LinearLayout vehicleBackground = ViewBindings.findChildViewById(rootView, id);
      if (vehicleBackground == null) {
        break missingId;
      }

      id = R.id.vehicleChevron;
      AppCompatImageView vehicleChevron = ViewBindings.findChildViewById(rootView, id);
      if (vehicleChevron == null) {
        break missingId;
      }

      id = R.id.vehicleIcon;
      AppCompatImageView vehicleIcon = ViewBindings.findChildViewById(rootView, id);
      if (vehicleIcon == null) {
        break missingId;
      }

      id = R.id.vehiclePlate;
      MTextView vehiclePlate = ViewBindings.findChildViewById(rootView, id);
      if (vehiclePlate == null) {
        break missingId;
      }

      id = R.id.vehicleTitle;
      MTextView vehicleTitle = ViewBindings.findChildViewById(rootView, id);
      if (vehicleTitle == null) {
        break missingId;
      }

      // The root cast to FrameLayout runs after all children are found, so a root of the wrong
      // type throws ClassCastException, not the missing-view error.
      return new OnstreetMapChoosersBinding((FrameLayout) rootView, vehicleBackground,
          vehicleChevron, vehicleIcon, vehiclePlate, vehicleTitle);
    }
    // getResourceName maps the failing id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
