/*
 * Binds the transit_parking_extension_info layout: a ConstraintLayout root holding a divider, a
 * title text view and an included block bound through AdditionalInfoDetailsTicketTransitBinding.
 * inflate creates the tree and passes it to bind, which looks up the three ids in order and binds
 * the included block as soon as it is found. bind builds the instance only when all three lookups
 * succeed; otherwise it throws naming the first missing id.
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
import group.flowbird.mpp.translation.model.MTextView;

public final class TransitParkingExtensionInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerItem;

  /**
   * A nested binding of the same class used for mainTicketInformation in
   * TransitParkingActiveDetailsTicketBinding, so both layouts expose that block through the same
   * fields.
   */
  @NonNull
  public final AdditionalInfoDetailsTicketTransitBinding extensionInformation;

  @NonNull
  public final MTextView extensionTitle;

  private TransitParkingExtensionInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerItem,
      @NonNull AdditionalInfoDetailsTicketTransitBinding extensionInformation,
      @NonNull MTextView extensionTitle) {
    this.rootView = rootView;
    this.dividerItem = dividerItem;
    this.extensionInformation = extensionInformation;
    this.extensionTitle = extensionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitParkingExtensionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitParkingExtensionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view by hand below means that
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.transit_parking_extension_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitParkingExtensionInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.divider_item;
      View dividerItem = ViewBindings.findChildViewById(rootView, id);
      if (dividerItem == null) {
        break missingId;
      }

      id = R.id.extension_information;
      View extensionInformation = ViewBindings.findChildViewById(rootView, id);
      if (extensionInformation == null) {
        break missingId;
      }
      // If the nested bind throws, extension_title is never looked up, so its absence would go
      // unreported.
      AdditionalInfoDetailsTicketTransitBinding binding_extensionInformation = AdditionalInfoDetailsTicketTransitBinding.bind(extensionInformation);

      id = R.id.extension_title;
      MTextView extensionTitle = ViewBindings.findChildViewById(rootView, id);
      if (extensionTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new TransitParkingExtensionInfoBinding((ConstraintLayout) rootView, dividerItem,
          binding_extensionInformation, extensionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
