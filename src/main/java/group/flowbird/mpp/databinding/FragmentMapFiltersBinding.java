/*
 * Holds typed references to the views of the R.layout.fragment_map_filters layout, so callers
 * reach them without repeated id lookups. An instance comes from inflate, which builds the view
 * tree and hands it to bind, or from bind called directly on a tree that is already inflated. bind
 * resolves each required child by its R.id in a fixed order and wraps two sub-layouts in their own
 * binding classes. Only then does it call the private constructor, so every public field of a
 * returned instance is non-null. A missing view ends binding with a NullPointerException naming
 * the first absent id, and no partly filled binding is returned.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MCheckBox;
import group.flowbird.mpp.translation.model.MSwitch;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.mpp.views.FiltersParkingTypeSwitch;

/**
 * Implements ViewBinding so code that only knows that interface can still reach the root through
 * getRoot; every field is final and assigned once in the constructor.
 */
public final class FragmentMapFiltersBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose RelativeLayout return type matches the
   * cast made on the root in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MCheckBox accessibleCheckbox;

  @NonNull
  public final AppCompatImageView accessibleIcon;

  @NonNull
  public final MCheckBox attendedCheckbox;

  @NonNull
  public final AppCompatImageView attendedIcon;

  @NonNull
  public final MCheckBox evChargingCheckbox;

  @NonNull
  public final AppCompatImageView evChargingIcon;

  @NonNull
  public final MTextView facilityFeaturesLabel;

  @NonNull
  public final LinearLayout facilityFeaturesLayout;

  @NonNull
  public final MTextView facilityFeaturesSecondaryLabel;

  @NonNull
  public final MTextView facilityTypeLabel;

  @NonNull
  public final MTextView facilityTypeSecondaryLabel;

  @NonNull
  public final LinearLayout facilityTypesLayout;

  /**
   * Holds the binding that FloatingBottomButtonBinding.bind built from the view under
   * R.id.floating_bottom_button, not that view itself; the views inside it are reached through
   * this object's own fields.
   */
  @NonNull
  public final FloatingBottomButtonBinding floatingBottomButton;

  @NonNull
  public final MCheckBox garagesCheckbox;

  @NonNull
  public final MCheckBox indoorCheckbox;

  @NonNull
  public final AppCompatImageView indoorIcon;

  @NonNull
  public final LinearLayout indoorRoot;

  @NonNull
  public final MSwitch onstreetAvailabilitySwitch;

  @NonNull
  public final MCheckBox outdoorCheckbox;

  @NonNull
  public final AppCompatImageView outdoorIcon;

  @NonNull
  public final LinearLayout outdoorRoot;

  @NonNull
  public final MTextView parkingTypeLabel;

  @NonNull
  public final LinearLayout parkingTypeLayout;

  @NonNull
  public final FiltersParkingTypeSwitch parkingTypeOffstreet;

  @NonNull
  public final FiltersParkingTypeSwitch parkingTypeOnstreet;

  @NonNull
  public final MCheckBox reentryCheckbox;

  @NonNull
  public final AppCompatImageView reentryIcon;

  @NonNull
  public final LinearLayout reentryRoot;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MCheckBox securityCheckbox;

  @NonNull
  public final AppCompatImageView securityIcon;

  @NonNull
  public final LinearLayout securityRoot;

  @NonNull
  public final MCheckBox surfaceLotsCheckbox;

  /**
   * Like floatingBottomButton, this is the result of DefaultToolbarBinding.bind on the view found
   * under R.id.toolbar rather than a raw view.
   */
  @NonNull
  public final DefaultToolbarBinding toolbar;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * constructor itself stores the references without checking anything.
   */
  private FragmentMapFiltersBinding(@NonNull RelativeLayout rootView,
      @NonNull MCheckBox accessibleCheckbox, @NonNull AppCompatImageView accessibleIcon,
      @NonNull MCheckBox attendedCheckbox, @NonNull AppCompatImageView attendedIcon,
      @NonNull MCheckBox evChargingCheckbox, @NonNull AppCompatImageView evChargingIcon,
      @NonNull MTextView facilityFeaturesLabel, @NonNull LinearLayout facilityFeaturesLayout,
      @NonNull MTextView facilityFeaturesSecondaryLabel, @NonNull MTextView facilityTypeLabel,
      @NonNull MTextView facilityTypeSecondaryLabel, @NonNull LinearLayout facilityTypesLayout,
      @NonNull FloatingBottomButtonBinding floatingBottomButton,
      @NonNull MCheckBox garagesCheckbox, @NonNull MCheckBox indoorCheckbox,
      @NonNull AppCompatImageView indoorIcon, @NonNull LinearLayout indoorRoot,
      @NonNull MSwitch onstreetAvailabilitySwitch, @NonNull MCheckBox outdoorCheckbox,
      @NonNull AppCompatImageView outdoorIcon, @NonNull LinearLayout outdoorRoot,
      @NonNull MTextView parkingTypeLabel, @NonNull LinearLayout parkingTypeLayout,
      @NonNull FiltersParkingTypeSwitch parkingTypeOffstreet,
      @NonNull FiltersParkingTypeSwitch parkingTypeOnstreet, @NonNull MCheckBox reentryCheckbox,
      @NonNull AppCompatImageView reentryIcon, @NonNull LinearLayout reentryRoot,
      @NonNull ScrollView scrollView, @NonNull MCheckBox securityCheckbox,
      @NonNull AppCompatImageView securityIcon, @NonNull LinearLayout securityRoot,
      @NonNull MCheckBox surfaceLotsCheckbox, @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.accessibleCheckbox = accessibleCheckbox;
    this.accessibleIcon = accessibleIcon;
    this.attendedCheckbox = attendedCheckbox;
    this.attendedIcon = attendedIcon;
    this.evChargingCheckbox = evChargingCheckbox;
    this.evChargingIcon = evChargingIcon;
    this.facilityFeaturesLabel = facilityFeaturesLabel;
    this.facilityFeaturesLayout = facilityFeaturesLayout;
    this.facilityFeaturesSecondaryLabel = facilityFeaturesSecondaryLabel;
    this.facilityTypeLabel = facilityTypeLabel;
    this.facilityTypeSecondaryLabel = facilityTypeSecondaryLabel;
    this.facilityTypesLayout = facilityTypesLayout;
    this.floatingBottomButton = floatingBottomButton;
    this.garagesCheckbox = garagesCheckbox;
    this.indoorCheckbox = indoorCheckbox;
    this.indoorIcon = indoorIcon;
    this.indoorRoot = indoorRoot;
    this.onstreetAvailabilitySwitch = onstreetAvailabilitySwitch;
    this.outdoorCheckbox = outdoorCheckbox;
    this.outdoorIcon = outdoorIcon;
    this.outdoorRoot = outdoorRoot;
    this.parkingTypeLabel = parkingTypeLabel;
    this.parkingTypeLayout = parkingTypeLayout;
    this.parkingTypeOffstreet = parkingTypeOffstreet;
    this.parkingTypeOnstreet = parkingTypeOnstreet;
    this.reentryCheckbox = reentryCheckbox;
    this.reentryIcon = reentryIcon;
    this.reentryRoot = reentryRoot;
    this.scrollView = scrollView;
    this.securityCheckbox = securityCheckbox;
    this.securityIcon = securityIcon;
    this.securityRoot = securityRoot;
    this.surfaceLotsCheckbox = surfaceLotsCheckbox;
    this.toolbar = toolbar;
  }

  /**
   * Returns the same view object that was passed to bind, or that inflate created, narrowed to
   * RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflater has no container to build layout parameters for the root,
   * and the caller must add the returned root to a container itself.
   */
  @NonNull
  public static FragmentMapFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so inflate returns the layout's own root and not the
    // parent; a non-null parent is still used to create fitting layout parameters for that root.
    View root = inflater.inflate(R.layout.fragment_map_filters, parent, false);
    // Attaching is done by hand after inflation, so with attachToParent true the parent must be
    // non-null because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view throws while the root is already added to
    // parent.
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry the expected ids; the root's own type is checked only
   * at the very end, after every lookup has succeeded.
   */
  @NonNull
  public static FragmentMapFiltersBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id before its lookup so that, when the lookup yields null, the break
    // leaves exactly that id for the message below. For example, if accessible_icon is absent, id
    // holds R.id.accessible_icon and none of the checks after it run.
    missingId: {
      id = R.id.accessible_checkbox;
      // The generic lookup result is cast to the declared local type, so a view of an unrelated
      // class under this id fails here with ClassCastException instead of taking the missing-view
      // path; the search covers the root's children and their descendants, not the root itself.
      MCheckBox accessibleCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (accessibleCheckbox == null) {
        break missingId;
      }

      id = R.id.accessible_icon;
      AppCompatImageView accessibleIcon = ViewBindings.findChildViewById(rootView, id);
      if (accessibleIcon == null) {
        break missingId;
      }

      id = R.id.attended_checkbox;
      MCheckBox attendedCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (attendedCheckbox == null) {
        break missingId;
      }

      id = R.id.attended_icon;
      AppCompatImageView attendedIcon = ViewBindings.findChildViewById(rootView, id);
      if (attendedIcon == null) {
        break missingId;
      }

      id = R.id.ev_charging_checkbox;
      MCheckBox evChargingCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (evChargingCheckbox == null) {
        break missingId;
      }

      id = R.id.ev_charging_icon;
      AppCompatImageView evChargingIcon = ViewBindings.findChildViewById(rootView, id);
      if (evChargingIcon == null) {
        break missingId;
      }

      id = R.id.facility_features_label;
      MTextView facilityFeaturesLabel = ViewBindings.findChildViewById(rootView, id);
      if (facilityFeaturesLabel == null) {
        break missingId;
      }

      id = R.id.facility_features_layout;
      LinearLayout facilityFeaturesLayout = ViewBindings.findChildViewById(rootView, id);
      if (facilityFeaturesLayout == null) {
        break missingId;
      }

      id = R.id.facility_features_secondary_label;
      MTextView facilityFeaturesSecondaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (facilityFeaturesSecondaryLabel == null) {
        break missingId;
      }

      id = R.id.facility_type_label;
      MTextView facilityTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (facilityTypeLabel == null) {
        break missingId;
      }

      id = R.id.facility_type_secondary_label;
      MTextView facilityTypeSecondaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (facilityTypeSecondaryLabel == null) {
        break missingId;
      }

      id = R.id.facility_types_layout;
      LinearLayout facilityTypesLayout = ViewBindings.findChildViewById(rootView, id);
      if (facilityTypesLayout == null) {
        break missingId;
      }

      id = R.id.floating_bottom_button;
      // Looked up as a plain View because it is only handed to FloatingBottomButtonBinding.bind,
      // which supplies the typed access to its contents.
      View floatingBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingBottomButton == null) {
        break missingId;
      }
      // The nested binding is built right after its own null check, before any later id in this
      // method is looked up.
      FloatingBottomButtonBinding binding_floatingBottomButton = FloatingBottomButtonBinding.bind(floatingBottomButton);

      id = R.id.garages_checkbox;
      MCheckBox garagesCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (garagesCheckbox == null) {
        break missingId;
      }

      id = R.id.indoor_checkbox;
      MCheckBox indoorCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (indoorCheckbox == null) {
        break missingId;
      }

      id = R.id.indoor_icon;
      AppCompatImageView indoorIcon = ViewBindings.findChildViewById(rootView, id);
      if (indoorIcon == null) {
        break missingId;
      }

      id = R.id.indoor_root;
      LinearLayout indoorRoot = ViewBindings.findChildViewById(rootView, id);
      if (indoorRoot == null) {
        break missingId;
      }

      id = R.id.onstreet_availability_switch;
      MSwitch onstreetAvailabilitySwitch = ViewBindings.findChildViewById(rootView, id);
      if (onstreetAvailabilitySwitch == null) {
        break missingId;
      }

      id = R.id.outdoor_checkbox;
      MCheckBox outdoorCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (outdoorCheckbox == null) {
        break missingId;
      }

      id = R.id.outdoor_icon;
      AppCompatImageView outdoorIcon = ViewBindings.findChildViewById(rootView, id);
      if (outdoorIcon == null) {
        break missingId;
      }

      id = R.id.outdoor_root;
      LinearLayout outdoorRoot = ViewBindings.findChildViewById(rootView, id);
      if (outdoorRoot == null) {
        break missingId;
      }

      id = R.id.parking_type_label;
      MTextView parkingTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (parkingTypeLabel == null) {
        break missingId;
      }

      id = R.id.parking_type_layout;
      LinearLayout parkingTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (parkingTypeLayout == null) {
        break missingId;
      }

      id = R.id.parking_type_offstreet;
      FiltersParkingTypeSwitch parkingTypeOffstreet = ViewBindings.findChildViewById(rootView, id);
      if (parkingTypeOffstreet == null) {
        break missingId;
      }

      id = R.id.parking_type_onstreet;
      FiltersParkingTypeSwitch parkingTypeOnstreet = ViewBindings.findChildViewById(rootView, id);
      if (parkingTypeOnstreet == null) {
        break missingId;
      }

      id = R.id.reentry_checkbox;
      MCheckBox reentryCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (reentryCheckbox == null) {
        break missingId;
      }

      id = R.id.reentry_icon;
      AppCompatImageView reentryIcon = ViewBindings.findChildViewById(rootView, id);
      if (reentryIcon == null) {
        break missingId;
      }

      id = R.id.reentry_root;
      LinearLayout reentryRoot = ViewBindings.findChildViewById(rootView, id);
      if (reentryRoot == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.security_checkbox;
      MCheckBox securityCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (securityCheckbox == null) {
        break missingId;
      }

      id = R.id.security_icon;
      AppCompatImageView securityIcon = ViewBindings.findChildViewById(rootView, id);
      if (securityIcon == null) {
        break missingId;
      }

      id = R.id.security_root;
      LinearLayout securityRoot = ViewBindings.findChildViewById(rootView, id);
      if (securityRoot == null) {
        break missingId;
      }

      id = R.id.surface_lots_checkbox;
      MCheckBox surfaceLotsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (surfaceLotsCheckbox == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Also taken as a plain View, since only the DefaultToolbarBinding built from it is stored.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // Reached only when every lookup has succeeded; the RelativeLayout cast on the root is the
      // last check left and throws ClassCastException if the root has another type.
      return new FragmentMapFiltersBinding((RelativeLayout) rootView, accessibleCheckbox,
          accessibleIcon, attendedCheckbox, attendedIcon, evChargingCheckbox, evChargingIcon,
          facilityFeaturesLabel, facilityFeaturesLayout, facilityFeaturesSecondaryLabel,
          facilityTypeLabel, facilityTypeSecondaryLabel, facilityTypesLayout,
          binding_floatingBottomButton, garagesCheckbox, indoorCheckbox, indoorIcon, indoorRoot,
          onstreetAvailabilitySwitch, outdoorCheckbox, outdoorIcon, outdoorRoot, parkingTypeLabel,
          parkingTypeLayout, parkingTypeOffstreet, parkingTypeOnstreet, reentryCheckbox, reentryIcon,
          reentryRoot, scrollView, securityCheckbox, securityIcon, securityRoot, surfaceLotsCheckbox,
          binding_toolbar);
    }
    // Turns the numeric id left by the break into its readable package:type/entry resource name,
    // so the message names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers of inflate get this same exception, since inflate returns whatever bind produces.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
