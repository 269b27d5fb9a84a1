/*
 * Binds the bottom_sheet_details layout, whose root is a NestedScrollView, to seventeen typed
 * child views. Either inflate overload builds the tree from that resource and forwards its root to
 * bind. bind resolves each child by id in a fixed order and calls the private constructor only
 * once all seventeen are found. Most children are MTextView label and value views; the rest are a
 * LinearLayout, an AppCompatImageView and a RecyclerView. A missing child aborts binding with an
 * exception that names its id, so callers never get an instance with an unset field.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class BottomSheetDetailsBinding implements ViewBinding {
  /**
   * The layout's top view. bind casts the view it is given to NestedScrollView, so this is also
   * the scrolling container that getRoot returns.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout allowsExtension;

  @NonNull
  public final MTextView amenitiesLabel;

  /**
   * Only the view itself is bound: nothing here sets an adapter on it, so it shows no items until
   * the caller provides one.
   */
  @NonNull
  public final RecyclerView amenitiesRecyclerView;

  @NonNull
  public final MTextView generalInfo;

  @NonNull
  public final MTextView generalInfoLabel;

  @NonNull
  public final MTextView heightSizeLabel;

  @NonNull
  public final MTextView heightSizeValue;

  @NonNull
  public final MTextView hoursOfOperationLabel;

  @NonNull
  public final MTextView hoursOfOperationValue;

  @NonNull
  public final AppCompatImageView iconExtension;

  @NonNull
  public final MTextView labelExtension;

  @NonNull
  public final MTextView spaceAvailabilityLabel;

  @NonNull
  public final MTextView spaceAvailabilityValue;

  @NonNull
  public final MTextView tariffInfoLabel;

  @NonNull
  public final MTextView tariffInfoValue;

  @NonNull
  public final MTextView widthSizeLabel;

  @NonNull
  public final MTextView widthSizeValue;

  /**
   * Private constructor reached only from bind after every lookup succeeded; it stores each
   * reference as given.
   */
  private BottomSheetDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout allowsExtension, @NonNull MTextView amenitiesLabel,
      @NonNull RecyclerView amenitiesRecyclerView, @NonNull MTextView generalInfo,
      @NonNull MTextView generalInfoLabel, @NonNull MTextView heightSizeLabel,
      @NonNull MTextView heightSizeValue, @NonNull MTextView hoursOfOperationLabel,
      @NonNull MTextView hoursOfOperationValue, @NonNull AppCompatImageView iconExtension,
      @NonNull MTextView labelExtension, @NonNull MTextView spaceAvailabilityLabel,
      @NonNull MTextView spaceAvailabilityValue, @NonNull MTextView tariffInfoLabel,
      @NonNull MTextView tariffInfoValue, @NonNull MTextView widthSizeLabel,
      @NonNull MTextView widthSizeValue) {
    this.rootView = rootView;
    this.allowsExtension = allowsExtension;
    this.amenitiesLabel = amenitiesLabel;
    this.amenitiesRecyclerView = amenitiesRecyclerView;
    this.generalInfo = generalInfo;
    this.generalInfoLabel = generalInfoLabel;
    this.heightSizeLabel = heightSizeLabel;
    this.heightSizeValue = heightSizeValue;
    this.hoursOfOperationLabel = hoursOfOperationLabel;
    this.hoursOfOperationValue = hoursOfOperationValue;
    this.iconExtension = iconExtension;
    this.labelExtension = labelExtension;
    this.spaceAvailabilityLabel = spaceAvailabilityLabel;
    this.spaceAvailabilityValue = spaceAvailabilityValue;
    this.tariffInfoLabel = tariffInfoLabel;
    this.tariffInfoValue = tariffInfoValue;
    this.widthSizeLabel = widthSizeLabel;
    this.widthSizeValue = widthSizeValue;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the same root that bind received, typed as NestedScrollView.
    return rootView;
  }

  @NonNull
  public static BottomSheetDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated without container layout params and
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. parent only supplies the type of layout params, and the
    // manual addView below attaches when asked while keeping root as the layout's own top view
    // rather than parent.
    View root = inflater.inflate(R.layout.bottom_sheet_details, parent, false);
    if (attachToParent) {
      // Dereferences parent, so a true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    // Each step assigns id before looking up its view, so on a break id is exactly the one that
    // was missing. If several are missing, the first in this order, starting with
    // allows_extension, is the one reported.
    missingId: {
      // Lookups use the layout's snake_case ids, while the fields use camelCase names, for example
      // allows_extension for allowsExtension.
      id = R.id.allows_extension;
      LinearLayout allowsExtension = ViewBindings.findChildViewById(rootView, id);
      if (allowsExtension == null) {
        break missingId;
      }

      id = R.id.amenities_label;
      MTextView amenitiesLabel = ViewBindings.findChildViewById(rootView, id);
      if (amenitiesLabel == null) {
        break missingId;
      }

      id = R.id.amenities_recycler_view;
      RecyclerView amenitiesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (amenitiesRecyclerView == null) {
        break missingId;
      }

      id = R.id.general_info;
      MTextView generalInfo = ViewBindings.findChildViewById(rootView, id);
      if (generalInfo == null) {
        break missingId;
      }

      id = R.id.general_info_label;
      MTextView generalInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (generalInfoLabel == null) {
        break missingId;
      }

      id = R.id.height_size_label;
      MTextView heightSizeLabel = ViewBindings.findChildViewById(rootView, id);
      if (heightSizeLabel == null) {
        break missingId;
      }

      id = R.id.height_size_value;
      MTextView heightSizeValue = ViewBindings.findChildViewById(rootView, id);
      if (heightSizeValue == null) {
        break missingId;
      }

      id = R.id.hours_of_operation_label;
      MTextView hoursOfOperationLabel = ViewBindings.findChildViewById(rootView, id);
      if (hoursOfOperationLabel == null) {
        break missingId;
      }

      id = R.id.hours_of_operation_value;
      MTextView hoursOfOperationValue = ViewBindings.findChildViewById(rootView, id);
      if (hoursOfOperationValue == null) {
        break missingId;
      }

      id = R.id.icon_extension;
      AppCompatImageView iconExtension = ViewBindings.findChildViewById(rootView, id);
      if (iconExtension == null) {
        break missingId;
      }

      id = R.id.label_extension;
      MTextView labelExtension = ViewBindings.findChildViewById(rootView, id);
      if (labelExtension == null) {
        break missingId;
      }

      id = R.id.space_availability_label;
      MTextView spaceAvailabilityLabel = ViewBindings.findChildViewById(rootView, id);
      if (spaceAvailabilityLabel == null) {
        break missingId;
      }

      id = R.id.space_availability_value;
      MTextView spaceAvailabilityValue = ViewBindings.findChildViewById(rootView, id);
      if (spaceAvailabilityValue == null) {
        break missingId;
      }

      id = R.id.tariff_info_label;
      MTextView tariffInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (tariffInfoLabel == null) {
        break missingId;
      }

      id = R.id.tariff_info_value;
      MTextView tariffInfoValue = ViewBindings.findChildViewById(rootView, id);
      if (tariffInfoValue == null) {
        break missingId;
      }

      id = R.id.width_size_label;
      MTextView widthSizeLabel = ViewBindings.findChildViewById(rootView, id);
      if (widthSizeLabel == null) {
        break missingId;
      }

      id = R.id.width_size_value;
      MTextView widthSizeValue = ViewBindings.findChildViewById(rootView, id);
      if (widthSizeValue == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned views; a root that is not a
      // NestedScrollView makes this cast throw ClassCastException.
      return new BottomSheetDetailsBinding((NestedScrollView) rootView, allowsExtension,
          amenitiesLabel, amenitiesRecyclerView, generalInfo, generalInfoLabel, heightSizeLabel,
          heightSizeValue, hoursOfOperationLabel, hoursOfOperationValue, iconExtension,
          labelExtension, spaceAvailabilityLabel, spaceAvailabilityValue, tariffInfoLabel,
          tariffInfoValue, widthSizeLabel, widthSizeValue);
    }
    // Resolves the numeric id to its resource name, such as one ending in id/tariff_info_value, so
    // the message identifies which child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
