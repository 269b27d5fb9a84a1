/*
 * Gives typed access to the views of the fragment_filters_mini layout: a RelativeLayout root with
 * paired checkbox and icon views, an on-street availability switch, a label, a scroll view and two
 * included layouts. Both inflate overloads end in bind, which looks up every required view in a
 * fixed order. It then either builds the instance through the private constructor or throws,
 * naming the first absent ID. Fields are final and set once, so the instance holds the views that
 * were found at bind time.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MCheckBox;
import group.flowbird.mpp.translation.model.MTextView;

/**
 * Implements ViewBinding so code written for any binding can reach the root through getRoot;
 * instances come only from the static inflate and bind methods, because the constructor is
 * private.
 */
public final class FragmentFiltersMiniBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MCheckBox accessibleCheckbox;

  @NonNull
  public final AppCompatImageView accessibleIcon;

  @NonNull
  public final MCheckBox busesCheckbox;

  @NonNull
  public final AppCompatImageView busesIcon;

  @NonNull
  public final MCheckBox evChargingCheckbox;

  @NonNull
  public final AppCompatImageView evChargingIcon;

  /**
   * Holds a nested binding for an included layout rather than a plain view; the views inside that
   * include are reached through its own fields.
   */
  @NonNull
  public final FloatingBottomButtonBinding floatingBottomButton;

  @NonNull
  public final MCheckBox garagesCheckbox;

  @NonNull
  public final AppCompatImageView garagesIcon;

  @NonNull
  public final MCheckBox motorcycleCheckbox;

  @NonNull
  public final AppCompatImageView motorcycleIcon;

  @NonNull
  public final MCheckBox offstreetCheckbox;

  @NonNull
  public final AppCompatImageView offstreetIcon;

  /**
   * Typed as SwitchCompat here, while the smart delivery filter binding types a view with the same
   * ID as MSwitch, so code shared by both screens cannot rely on one type.
   */
  @NonNull
  public final SwitchCompat onstreetAvailabilitySwitch;

  @NonNull
  public final MCheckBox onstreetCheckbox;

  @NonNull
  public final AppCompatImageView onstreetIcon;

  @NonNull
  public final MTextView parkingTypeLabel;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MCheckBox serviceDaysCheckbox;

  @NonNull
  public final AppCompatImageView serviceDaysIcon;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  /**
   * Only stores references; every null check happens in bind before this runs, which is what lets
   * each parameter be marked NonNull.
   */
  private FragmentFiltersMiniBinding(@NonNull RelativeLayout rootView,
      @NonNull MCheckBox accessibleCheckbox, @NonNull AppCompatImageView accessibleIcon,
      @NonNull MCheckBox busesCheckbox, @NonNull AppCompatImageView busesIcon,
      @NonNull MCheckBox evChargingCheckbox, @NonNull AppCompatImageView evChargingIcon,
      @NonNull FloatingBottomButtonBinding floatingBottomButton,
      @NonNull MCheckBox garagesCheckbox, @NonNull AppCompatImageView garagesIcon,
      @NonNull MCheckBox motorcycleCheckbox, @NonNull AppCompatImageView motorcycleIcon,
      @NonNull MCheckBox offstreetCheckbox, @NonNull AppCompatImageView offstreetIcon,
      @NonNull SwitchCompat onstreetAvailabilitySwitch, @NonNull MCheckBox onstreetCheckbox,
      @NonNull AppCompatImageView onstreetIcon, @NonNull MTextView parkingTypeLabel,
      @NonNull ScrollView scrollView, @NonNull MCheckBox serviceDaysCheckbox,
      @NonNull AppCompatImageView serviceDaysIcon, @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.accessibleCheckbox = accessibleCheckbox;
    this.accessibleIcon = accessibleIcon;
    this.busesCheckbox = busesCheckbox;
    this.busesIcon = busesIcon;
    this.evChargingCheckbox = evChargingCheckbox;
    this.evChargingIcon = evChargingIcon;
    this.floatingBottomButton = floatingBottomButton;
    this.garagesCheckbox = garagesCheckbox;
    this.garagesIcon = garagesIcon;
    this.motorcycleCheckbox = motorcycleCheckbox;
    this.motorcycleIcon = motorcycleIcon;
    this.offstreetCheckbox = offstreetCheckbox;
    this.offstreetIcon = offstreetIcon;
    this.onstreetAvailabilitySwitch = onstreetAvailabilitySwitch;
    this.onstreetCheckbox = onstreetCheckbox;
    this.onstreetIcon = onstreetIcon;
    this.parkingTypeLabel = parkingTypeLabel;
    this.scrollView = scrollView;
    this.serviceDaysCheckbox = serviceDaysCheckbox;
    this.serviceDaysIcon = serviceDaysIcon;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFiltersMiniBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root is detached and has no
    // container to build its layout parameters for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFiltersMiniBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root's layout parameters are made for that container, but always with
    // attach false; attaching is left to addView below so that inflate returns the layout root
    // itself and not parent.
    View root = inflater.inflate(R.layout.fragment_filters_mini, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so the binding's root is the same view that was added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentFiltersMiniBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the ID of the view that was
    // not found.
    int id;
    // Labelled block used as the single failure exit: a missing view breaks out to the error code
    // after the block, while full success returns from inside it.
    missingId: {
      id = R.id.accessibleCheckbox;
      // Lookups run in a fixed order and stop at the first miss; if both accessibleCheckbox and
      // busesIcon were absent, only accessibleCheckbox would be reported.
      MCheckBox accessibleCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (accessibleCheckbox == null) {
        break missingId;
      }

      id = R.id.accessibleIcon;
      AppCompatImageView accessibleIcon = ViewBindings.findChildViewById(rootView, id);
      if (accessibleIcon == null) {
        break missingId;
      }

      id = R.id.busesCheckbox;
      MCheckBox busesCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (busesCheckbox == null) {
        break missingId;
      }

      id = R.id.busesIcon;
      AppCompatImageView busesIcon = ViewBindings.findChildViewById(rootView, id);
      if (busesIcon == null) {
        break missingId;
      }

      id = R.id.evChargingCheckbox;
      MCheckBox evChargingCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (evChargingCheckbox == null) {
        break missingId;
      }

      id = R.id.evChargingIcon;
      AppCompatImageView evChargingIcon = ViewBindings.findChildViewById(rootView, id);
      if (evChargingIcon == null) {
        break missingId;
      }

      id = R.id.floatingBottomButton;
      View floatingBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingBottomButton == null) {
        break missingId;
      }
      // Binds the included layout as soon as its root is found, so a failure inside that nested
      // bind surfaces before any of the lookups that follow.
      FloatingBottomButtonBinding binding_floatingBottomButton = FloatingBottomButtonBinding.bind(floatingBottomButton);

      id = R.id.garagesCheckbox;
      MCheckBox garagesCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (garagesCheckbox == null) {
        break missingId;
      }

      id = R.id.garagesIcon;
      AppCompatImageView garagesIcon = ViewBindings.findChildViewById(rootView, id);
      if (garagesIcon == null) {
        break missingId;
      }

      id = R.id.motorcycleCheckbox;
      MCheckBox motorcycleCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (motorcycleCheckbox == null) {
        break missingId;
      }

      id = R.id.motorcycleIcon;
      AppCompatImageView motorcycleIcon = ViewBindings.findChildViewById(rootView, id);
      if (motorcycleIcon == null) {
        break missingId;
      }

      id = R.id.offstreetCheckbox;
      MCheckBox offstreetCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (offstreetCheckbox == null) {
        break missingId;
      }

      id = R.id.offstreetIcon;
      AppCompatImageView offstreetIcon = ViewBindings.findChildViewById(rootView, id);
      if (offstreetIcon == null) {
        break missingId;
      }

      id = R.id.onstreetAvailabilitySwitch;
      SwitchCompat onstreetAvailabilitySwitch = ViewBindings.findChildViewById(rootView, id);
      if (onstreetAvailabilitySwitch == null) {
        break missingId;
      }

      id = R.id.onstreetCheckbox;
      MCheckBox onstreetCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (onstreetCheckbox == null) {
        break missingId;
      }

      id = R.id.onstreetIcon;
      AppCompatImageView onstreetIcon = ViewBindings.findChildViewById(rootView, id);
      if (onstreetIcon == null) {
        break missingId;
      }

      id = R.id.parkingTypeLabel;
      MTextView parkingTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (parkingTypeLabel == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.serviceDaysCheckbox;
      MCheckBox serviceDaysCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (serviceDaysCheckbox == null) {
        break missingId;
      }

      id = R.id.serviceDaysIcon;
      AppCompatImageView serviceDaysIcon = ViewBindings.findChildViewById(rootView, id);
      if (serviceDaysIcon == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found as a plain View because it is the root of an included layout; typed access comes
      // from the DefaultToolbarBinding built next.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // Reached only when all lookups succeeded; the cast requires the passed view to be this
      // layout's RelativeLayout root and throws ClassCastException for any other root type.
      return new FragmentFiltersMiniBinding((RelativeLayout) rootView, accessibleCheckbox,
          accessibleIcon, busesCheckbox, busesIcon, evChargingCheckbox, evChargingIcon,
          binding_floatingBottomButton, garagesCheckbox, garagesIcon, motorcycleCheckbox,
          motorcycleIcon, offstreetCheckbox, offstreetIcon, onstreetAvailabilitySwitch,
          onstreetCheckbox, onstreetIcon, parkingTypeLabel, scrollView, serviceDaysCheckbox,
          serviceDaysIcon, binding_toolbar);
    }
    // Turns the numeric ID left by the failed lookup into its resource name, for example the name
    // of scrollView if that was the first view not found, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a layout lacking a required view as a NullPointerException rather than returning a
    // binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
