/*
 * Gives typed access to the seven child views of the buttons_layout resource: five image views, a
 * RelativeLayout and a progress bar. inflate turns the layout into views, adds the root to a
 * parent if asked, and hands it to bind. bind resolves each child id in turn and returns an
 * instance only when all seven are present; otherwise it throws and names the first id it could
 * not find. The root is kept as a ConstraintLayout and exposed through getRoot.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;

public final class ButtonsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView currentLocationButton;

  @NonNull
  public final AppCompatImageView filtersButton;

  @NonNull
  public final AppCompatImageView infoButton;

  @NonNull
  public final AppCompatImageView listButton;

  /**
   * Typed as a RelativeLayout, not an image view, so the view with this id must be a
   * RelativeLayout, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout parkingPressureButton;

  @NonNull
  public final AppCompatImageView parkingPressureIcon;

  @NonNull
  public final ProgressBar parkingPressureProgress;

  private ButtonsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView currentLocationButton,
      @NonNull AppCompatImageView filtersButton, @NonNull AppCompatImageView infoButton,
      @NonNull AppCompatImageView listButton, @NonNull RelativeLayout parkingPressureButton,
      @NonNull AppCompatImageView parkingPressureIcon,
      @NonNull ProgressBar parkingPressureProgress) {
    this.rootView = rootView;
    this.currentLocationButton = currentLocationButton;
    this.filtersButton = filtersButton;
    this.infoButton = infoButton;
    this.listButton = listButton;
    this.parkingPressureButton = parkingPressureButton;
    this.parkingPressureIcon = parkingPressureIcon;
    this.parkingPressureProgress = parkingPressureProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout size attributes have no container to turn into layout
    // params, so the caller supplies them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the inflated root, not the parent, is returned
    // and passed to bind.
    View root = inflater.inflate(R.layout.buttons_layout, parent, false);
    // A true flag with a null parent calls addView on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonsLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported after the block.
    int id;
    // Ids are checked in alphabetical order; with filtersButton and listButton both absent the
    // message names filtersButton, and the later lookups never run.
    missingId: {
      id = R.id.currentLocationButton;
      AppCompatImageView currentLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (currentLocationButton == null) {
        break missingId;
      }

      id = R.id.filtersButton;
      AppCompatImageView filtersButton = ViewBindings.findChildViewById(rootView, id);
      if (filtersButton == null) {
        break missingId;
      }

      id = R.id.infoButton;
      AppCompatImageView infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.listButton;
      AppCompatImageView listButton = ViewBindings.findChildViewById(rootView, id);
      if (listButton == null) {
        break missingId;
      }

      id = R.id.parkingPressureButton;
      RelativeLayout parkingPressureButton = ViewBindings.findChildViewById(rootView, id);
      if (parkingPressureButton == null) {
        break missingId;
      }

      id = R.id.parkingPressureIcon;
      AppCompatImageView parkingPressureIcon = ViewBindings.findChildViewById(rootView, id);
      if (parkingPressureIcon == null) {
        break missingId;
      }

      id = R.id.parkingPressureProgress;
      ProgressBar parkingPressureProgress = ViewBindings.findChildViewById(rootView, id);
      if (parkingPressureProgress == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast needs the layout's top element to
      // be a ConstraintLayout, or ClassCastException is thrown here.
      return new ButtonsLayoutBinding((ConstraintLayout) rootView, currentLocationButton,
          filtersButton, infoButton, listButton, parkingPressureButton, parkingPressureIcon,
          parkingPressureProgress);
    }
    // id still holds the value set just before the failed lookup, so the resource name in the
    // message matches the view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
