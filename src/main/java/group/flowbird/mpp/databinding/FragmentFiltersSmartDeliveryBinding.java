/*
 * Gives typed access to the fragment_filters_smart_delivery layout, whose ConstraintLayout root
 * holds an availability switch, a label, two FiltersParkingTypeSwitch views and the floating
 * button and toolbar includes. Callers inflate or bind once and then reach each view through a
 * final field. bind checks all six IDs in order and throws on the first one that is absent.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MSwitch;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.mpp.views.FiltersParkingTypeSwitch;

public final class FragmentFiltersSmartDeliveryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingBottomButtonBinding floatingBottomButton;

  @NonNull
  public final MSwitch onstreetAvailabilitySwitch;

  /**
   * Two fields share the FiltersParkingTypeSwitch type, so callers must choose by field; they come
   * from the distinct IDs parkingTypeDelivery and parkingTypeOnStreet.
   */
  @NonNull
  public final FiltersParkingTypeSwitch parkingTypeDelivery;

  @NonNull
  public final MTextView parkingTypeLabel;

  @NonNull
  public final FiltersParkingTypeSwitch parkingTypeOnStreet;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  private FragmentFiltersSmartDeliveryBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingBottomButtonBinding floatingBottomButton,
      @NonNull MSwitch onstreetAvailabilitySwitch,
      @NonNull FiltersParkingTypeSwitch parkingTypeDelivery,
      @NonNull MTextView parkingTypeLabel,
      @NonNull FiltersParkingTypeSwitch parkingTypeOnStreet,
      @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.floatingBottomButton = floatingBottomButton;
    this.onstreetAvailabilitySwitch = onstreetAvailabilitySwitch;
    this.parkingTypeDelivery = parkingTypeDelivery;
    this.parkingTypeLabel = parkingTypeLabel;
    this.parkingTypeOnStreet = parkingTypeOnStreet;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFiltersSmartDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFiltersSmartDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; addView below attaches when asked, so the method returns the
    // layout root and not parent.
    View root = inflater.inflate(R.layout.fragment_filters_smart_delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFiltersSmartDeliveryBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out here with id still set to that view's ID; success returns from
    // inside the block.
    missingId: {
      id = R.id.floatingBottomButton;
      View floatingBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingBottomButton == null) {
        break missingId;
      }
      // The include is bound before the next lookup, so this nested bind has already run even if a
      // later view turns out to be missing.
      FloatingBottomButtonBinding binding_floatingBottomButton = FloatingBottomButtonBinding.bind(floatingBottomButton);

      id = R.id.onstreetAvailabilitySwitch;
      MSwitch onstreetAvailabilitySwitch = ViewBindings.findChildViewById(rootView, id);
      if (onstreetAvailabilitySwitch == null) {
        break missingId;
      }

      id = R.id.parkingTypeDelivery;
      FiltersParkingTypeSwitch parkingTypeDelivery = ViewBindings.findChildViewById(rootView, id);
      if (parkingTypeDelivery == null) {
        break missingId;
      }

      id = R.id.parkingTypeLabel;
      MTextView parkingTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (parkingTypeLabel == null) {
        break missingId;
      }

      id = R.id.parkingTypeOnStreet;
      FiltersParkingTypeSwitch parkingTypeOnStreet = ViewBindings.findChildViewById(rootView, id);
      if (parkingTypeOnStreet == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // The cast requires the bound view to be this layout's ConstraintLayout root.
      return new FragmentFiltersSmartDeliveryBinding((ConstraintLayout) rootView,
          binding_floatingBottomButton, onstreetAvailabilitySwitch, parkingTypeDelivery,
          parkingTypeLabel, parkingTypeOnStreet, binding_toolbar);
    }
    // Converts the ID of the first missing view into its name for the exception message, for
    // example parkingTypeLabel when both switches before it were found but it was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
