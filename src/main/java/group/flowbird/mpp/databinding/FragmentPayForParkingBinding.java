/*
 * Binds the pay-for-parking screen, a LinearLayout root with price rows, a cancellation policy
 * block, car and add-on selectors, a constraint barrier and four included layouts. inflate builds
 * the tree and delegates to bind. bind walks twenty-seven ids in field order and stops at the
 * first absent one, reporting it by resource name. Otherwise it wraps each included root in its
 * own binding class and passes everything to the private constructor. The fields are final, so a
 * new root needs a new bind call.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

/**
 * Only bind can construct this class, so a returned binding has all twenty-seven view fields set.
 */
public final class FragmentPayForParkingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView addOnChevron;

  @NonNull
  public final AppCompatImageView addOnIcon;

  @NonNull
  public final LinearLayout addOnsButton;

  @NonNull
  public final MTextView addOnsLabel;

  @NonNull
  public final MTextView addOnsPrice;

  /**
   * A separate id from addOnsButton, resolved from R.id.addonsLayout; the two names differ by more
   * than letter case.
   */
  @NonNull
  public final LinearLayout addonsLayout;

  /**
   * A ScrollView below the LinearLayout root rather than the root itself, so it is found by id
   * like any other child.
   */
  @NonNull
  public final ScrollView background;

  /**
   * A ConstraintLayout helper. It draws nothing, yet bind still requires it, so a layout without
   * this id fails at its lookup.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final MTextView basePrice;

  @NonNull
  public final MTextView basePriceLabel;

  @NonNull
  public final LinearLayout cancellationPolicyBackground;

  @NonNull
  public final MTextView cancellationPolicyText;

  @NonNull
  public final MTextView cancellationPolicyTitle;

  @NonNull
  public final AppCompatImageView carChevron;

  @NonNull
  public final MTextView currentAddons;

  @NonNull
  public final MTextView currentCar;

  @NonNull
  public final LinearLayout currentCarButton;

  @NonNull
  public final AppCompatImageView currentCarIcon;

  @NonNull
  public final LinearLayout currentCarRoot;

  /**
   * The binding of an included layout rather than a View; the header's views are reached through
   * its fields.
   */
  @NonNull
  public final OffstreetHeaderBinding offstreetHeader;

  @NonNull
  public final OffstreetPayTopPartViewBinding offstreetPayTopPartView;

  @NonNull
  public final MTextView parkingFeeLabel;

  @NonNull
  public final MTextView parkingFeePrice;

  /**
   * Also an included-layout binding; use its fields for the views inside the purchase section.
   */
  @NonNull
  public final PurchaseButtonWithCardBinding purchaseLayout;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final MTextView totalPrice;

  @NonNull
  public final MTextView totalPriceLabel;

  /**
   * Stores the references without checks, since bind has already rejected nulls. Many parameters
   * share the MTextView type, so swapping two arguments in bind's call would still compile but
   * bind the wrong views.
   */
  private FragmentPayForParkingBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView addOnChevron, @NonNull AppCompatImageView addOnIcon,
      @NonNull LinearLayout addOnsButton, @NonNull MTextView addOnsLabel,
      @NonNull MTextView addOnsPrice, @NonNull LinearLayout addonsLayout,
      @NonNull ScrollView background, @NonNull Barrier barrier, @NonNull MTextView basePrice,
      @NonNull MTextView basePriceLabel, @NonNull LinearLayout cancellationPolicyBackground,
      @NonNull MTextView cancellationPolicyText, @NonNull MTextView cancellationPolicyTitle,
      @NonNull AppCompatImageView carChevron, @NonNull MTextView currentAddons,
      @NonNull MTextView currentCar, @NonNull LinearLayout currentCarButton,
      @NonNull AppCompatImageView currentCarIcon, @NonNull LinearLayout currentCarRoot,
      @NonNull OffstreetHeaderBinding offstreetHeader,
      @NonNull OffstreetPayTopPartViewBinding offstreetPayTopPartView,
      @NonNull MTextView parkingFeeLabel, @NonNull MTextView parkingFeePrice,
      @NonNull PurchaseButtonWithCardBinding purchaseLayout,
      @NonNull DefaultToolbarBinding toolbar, @NonNull MTextView totalPrice,
      @NonNull MTextView totalPriceLabel) {
    this.rootView = rootView;
    this.addOnChevron = addOnChevron;
    this.addOnIcon = addOnIcon;
    this.addOnsButton = addOnsButton;
    this.addOnsLabel = addOnsLabel;
    this.addOnsPrice = addOnsPrice;
    this.addonsLayout = addonsLayout;
    this.background = background;
    this.barrier = barrier;
    this.basePrice = basePrice;
    this.basePriceLabel = basePriceLabel;
    this.cancellationPolicyBackground = cancellationPolicyBackground;
    this.cancellationPolicyText = cancellationPolicyText;
    this.cancellationPolicyTitle = cancellationPolicyTitle;
    this.carChevron = carChevron;
    this.currentAddons = currentAddons;
    this.currentCar = currentCar;
    this.currentCarButton = currentCarButton;
    this.currentCarIcon = currentCarIcon;
    this.currentCarRoot = currentCarRoot;
    this.offstreetHeader = offstreetHeader;
    this.offstreetPayTopPartView = offstreetPayTopPartView;
    this.parkingFeeLabel = parkingFeeLabel;
    this.parkingFeePrice = parkingFeePrice;
    this.purchaseLayout = purchaseLayout;
    this.toolbar = toolbar;
    this.totalPrice = totalPrice;
    this.totalPriceLabel = totalPriceLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root that bind received; the ScrollView in background is a
    // different, nested view.
    return rootView;
  }

  @NonNull
  public static FragmentPayForParkingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout_* attributes on the root get no parent LayoutParams; the caller
    // must attach the view later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPayForParkingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout root, which bind casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.fragment_pay_for_parking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPayForParkingBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress and is read after the labelled block to name the
    // missing view.
    int id;
    missingId: {
      // Each step assigns id before searching. That order is needed so that a break reports this
      // view's id rather than the previous one.
      id = R.id.addOnChevron;
      AppCompatImageView addOnChevron = ViewBindings.findChildViewById(rootView, id);
      if (addOnChevron == null) {
        break missingId;
      }

      id = R.id.addOnIcon;
      AppCompatImageView addOnIcon = ViewBindings.findChildViewById(rootView, id);
      if (addOnIcon == null) {
        break missingId;
      }

      id = R.id.addOnsButton;
      LinearLayout addOnsButton = ViewBindings.findChildViewById(rootView, id);
      if (addOnsButton == null) {
        break missingId;
      }

      id = R.id.addOnsLabel;
      MTextView addOnsLabel = ViewBindings.findChildViewById(rootView, id);
      if (addOnsLabel == null) {
        break missingId;
      }

      id = R.id.addOnsPrice;
      MTextView addOnsPrice = ViewBindings.findChildViewById(rootView, id);
      if (addOnsPrice == null) {
        break missingId;
      }

      id = R.id.addonsLayout;
      LinearLayout addonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (addonsLayout == null) {
        break missingId;
      }

      id = R.id.background;
      ScrollView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.basePrice;
      MTextView basePrice = ViewBindings.findChildViewById(rootView, id);
      if (basePrice == null) {
        break missingId;
      }

      id = R.id.basePriceLabel;
      MTextView basePriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (basePriceLabel == null) {
        break missingId;
      }

      id = R.id.cancellationPolicyBackground;
      LinearLayout cancellationPolicyBackground = ViewBindings.findChildViewById(rootView, id);
      if (cancellationPolicyBackground == null) {
        break missingId;
      }

      id = R.id.cancellationPolicyText;
      MTextView cancellationPolicyText = ViewBindings.findChildViewById(rootView, id);
      if (cancellationPolicyText == null) {
        break missingId;
      }

      id = R.id.cancellationPolicyTitle;
      MTextView cancellationPolicyTitle = ViewBindings.findChildViewById(rootView, id);
      if (cancellationPolicyTitle == null) {
        break missingId;
      }

      id = R.id.carChevron;
      AppCompatImageView carChevron = ViewBindings.findChildViewById(rootView, id);
      if (carChevron == null) {
        break missingId;
      }

      id = R.id.currentAddons;
      MTextView currentAddons = ViewBindings.findChildViewById(rootView, id);
      if (currentAddons == null) {
        break missingId;
      }

      id = R.id.currentCar;
      MTextView currentCar = ViewBindings.findChildViewById(rootView, id);
      if (currentCar == null) {
        break missingId;
      }

      id = R.id.currentCarButton;
      LinearLayout currentCarButton = ViewBindings.findChildViewById(rootView, id);
      if (currentCarButton == null) {
        break missingId;
      }

      id = R.id.currentCarIcon;
      AppCompatImageView currentCarIcon = ViewBindings.findChildViewById(rootView, id);
      if (currentCarIcon == null) {
        break missingId;
      }

      id = R.id.currentCarRoot;
      LinearLayout currentCarRoot = ViewBindings.findChildViewById(rootView, id);
      if (currentCarRoot == null) {
        break missingId;
      }

      id = R.id.offstreetHeader;
      // Included layouts are found as plain Views and bound immediately; checks inside an include
      // are left to its own bind method.
      View offstreetHeader = ViewBindings.findChildViewById(rootView, id);
      if (offstreetHeader == null) {
        break missingId;
      }
      OffstreetHeaderBinding binding_offstreetHeader = OffstreetHeaderBinding.bind(offstreetHeader);

      id = R.id.offstreetPayTopPartView;
      View offstreetPayTopPartView = ViewBindings.findChildViewById(rootView, id);
      if (offstreetPayTopPartView == null) {
        break missingId;
      }
      // Bound straight after its lookup, so any failure from the nested bind happens before
      // parkingFeeLabel or any later id is searched.
      OffstreetPayTopPartViewBinding binding_offstreetPayTopPartView = OffstreetPayTopPartViewBinding.bind(offstreetPayTopPartView);

      id = R.id.parkingFeeLabel;
      MTextView parkingFeeLabel = ViewBindings.findChildViewById(rootView, id);
      if (parkingFeeLabel == null) {
        break missingId;
      }

      id = R.id.parkingFeePrice;
      MTextView parkingFeePrice = ViewBindings.findChildViewById(rootView, id);
      if (parkingFeePrice == null) {
        break missingId;
      }

      id = R.id.purchaseLayout;
      View purchaseLayout = ViewBindings.findChildViewById(rootView, id);
      if (purchaseLayout == null) {
        break missingId;
      }
      PurchaseButtonWithCardBinding binding_purchaseLayout = PurchaseButtonWithCardBinding.bind(purchaseLayout);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      id = R.id.totalPrice;
      MTextView totalPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      id = R.id.totalPriceLabel;
      MTextView totalPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceLabel == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. The root cast assumes a
      // LinearLayout and raises ClassCastException otherwise.
      return new FragmentPayForParkingBinding((LinearLayout) rootView, addOnChevron, addOnIcon,
          addOnsButton, addOnsLabel, addOnsPrice, addonsLayout, background, barrier, basePrice,
          basePriceLabel, cancellationPolicyBackground, cancellationPolicyText,
          cancellationPolicyTitle, carChevron, currentAddons, currentCar, currentCarButton,
          currentCarIcon, currentCarRoot, binding_offstreetHeader, binding_offstreetPayTopPartView,
          parkingFeeLabel, parkingFeePrice, binding_purchaseLayout, binding_toolbar, totalPrice,
          totalPriceLabel);
    }
    // Example: with every view present except currentCar, the lookups pass addOnChevron through
    // currentAddons and break at currentCar. The message then names that id in getResourceName's
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
