/*
 * Holds typed references to the views of the fragment_confirmation layout that this class looks up
 * by ID, so callers reach them as final fields instead of calling findViewById each time. A caller
 * either inflates the layout through one of the inflate overloads or passes an already inflated
 * root to bind, and both paths end in bind. bind resolves each ID under the root in a fixed
 * sequence. It stops at the first ID that is absent and throws with that ID's resource name;
 * otherwise it passes every result to the private constructor. Two IDs point at included
 * sub-layouts, which are wrapped in their own binding objects rather than stored as bare views,
 * and nothing changes after construction.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.mpp.views.MMaterialButtonToggle;
import group.flowbird.mpp.views.viewFields.MTextInputLayout;

/**
 * Implements ViewBinding, whose contract is getRoot. Every field is public final, so callers can
 * read but never reassign them. Each one is non-null once bind returns, because bind refuses to
 * construct an instance when any lookup yields null.
 */
public final class FragmentConfirmationBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, private and reachable only through getRoot. It is typed
   * NestedScrollView because bind casts the root to that type, so a layout whose root is another
   * view class fails in bind with a ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Typed as LinearLayout even though it is clicked like a button. bind assigns the found view to
   * this exact type, so changing the element's class in the layout also requires changing this
   * field's type and the matching local in bind.
   */
  @NonNull
  public final LinearLayout addToBookmarkButton;

  /**
   * Text shown inside addToBookmarkButton's row. Like every MTextView field here, it is looked up
   * under its own ID rather than taken from the LinearLayout's children.
   */
  @NonNull
  public final MTextView addToBookmarkLabel;

  /**
   * A ConstraintLayout Barrier, a helper that lays itself out against the edge of the views it
   * references and draws nothing. It is still a required lookup, so removing it from the layout
   * breaks bind.
   */
  @NonNull
  public final Barrier barrier;

  /**
   * Icon fields in this class generally pair with a value field of the same prefix (for example
   * cardIcon with maskedPanNumber, confIcon with confVal). Each is found by its own ID, so hiding
   * one does not hide its partner.
   */
  @NonNull
  public final AppCompatImageView cardIcon;

  @NonNull
  public final AppCompatImageView checkmark;

  @NonNull
  public final AppCompatImageView confIcon;

  @NonNull
  public final MTextView confVal;

  /**
   * The ConstraintLayout inside the scroll root that the Barrier helpers and most rows sit in. It
   * is exposed so callers can change constraints or visibility on the group as a whole.
   */
  @NonNull
  public final ConstraintLayout constraintContainer;

  @NonNull
  public final AppCompatImageView consumptionIcon;

  @NonNull
  public final MTextView consumptionVal;

  @NonNull
  public final MTextView downloadLink;

  @NonNull
  public final AppCompatImageView durationIcon;

  @NonNull
  public final MTextView durationVal;

  @NonNull
  public final AppCompatImageView endIcon;

  @NonNull
  public final MTextView endVal;

  @NonNull
  public final AppCompatImageView evPriceIcon;

  @NonNull
  public final MTextView evPriceVal;

  @NonNull
  public final AppCompatImageView fpsNumberIcon;

  @NonNull
  public final MTextView fpsNumberVal;

  /**
   * Standalone text view with no paired label or icon field, unlike the fpsNumber rows above it.
   */
  @NonNull
  public final MTextView fpsWarningTextView;

  @NonNull
  public final AppCompatImageView iconLttType;

  @NonNull
  public final AppCompatImageView iconRenewal;

  /**
   * Label fields hold the caption of a row, and the matching Val field holds its value. Both are
   * required, so a row cannot be dropped from the layout without dropping both fields here.
   */
  @NonNull
  public final MTextView labelConf;

  @NonNull
  public final MTextView labelConsumption;

  @NonNull
  public final MTextView labelDuration;

  @NonNull
  public final MTextView labelEnd;

  @NonNull
  public final MTextView labelEvPrice;

  @NonNull
  public final MTextView labelFpsNumber;

  @NonNull
  public final MTextView labelLttType;

  @NonNull
  public final MTextView labelNumberOfProducts;

  @NonNull
  public final MTextView labelOrderId;

  @NonNull
  public final MTextView labelParkingPrice;

  @NonNull
  public final MTextView labelRate;

  @NonNull
  public final MTextView labelRedeemCode;

  @NonNull
  public final MTextView labelRenewal;

  @NonNull
  public final MTextView labelServiceFee;

  @NonNull
  public final MTextView labelSpace;

  @NonNull
  public final MTextView labelStart;

  @NonNull
  public final MTextView labelVehicle;

  @NonNull
  public final MTextView labelZone;

  /**
   * Text view with no label field of its own; it sits beside cardIcon rather than in a label and
   * value pair.
   */
  @NonNull
  public final MTextView maskedPanNumber;

  /**
   * Second Barrier, separate from barrier, used around the note controls. It is also required by
   * bind.
   */
  @NonNull
  public final Barrier noteBarrier;

  @NonNull
  public final MTextView noteButton;

  /**
   * MTextInputLayout from the views.viewFields package, the one editable field among these views.
   */
  @NonNull
  public final MTextInputLayout noteInputLayout;

  /**
   * Typed as plain View, so only View methods are available without a cast. Any view class placed
   * under noteLayoutClick satisfies the lookup.
   */
  @NonNull
  public final View noteLayoutClick;

  @NonNull
  public final AppCompatImageView numberOfProductsIcon;

  @NonNull
  public final MTextView numberOfProductsVal;

  /**
   * MButton from the translation.model package, the same package as MTextView. It is the only
   * field here typed as a button class.
   */
  @NonNull
  public final MButton okButton;

  @NonNull
  public final AppCompatImageView orderIdIcon;

  @NonNull
  public final MTextView orderIdVal;

  @NonNull
  public final AppCompatImageView paidAmountIcon;

  @NonNull
  public final MTextView paidAmountLabel;

  @NonNull
  public final MTextView paidAmountValue;

  @NonNull
  public final AppCompatImageView parkingPriceIcon;

  @NonNull
  public final MTextView parkingPriceVal;

  @NonNull
  public final MTextView priceVal;

  /**
   * MMaterialButtonToggle instance. Together with serviceNoteCategoryButton, these are the two
   * toggle fields, each under its own ID.
   */
  @NonNull
  public final MMaterialButtonToggle privateNoteCategoryButton;

  @NonNull
  public final AppCompatImageView rateIcon;

  @NonNull
  public final MTextView rateVal;

  @NonNull
  public final AppCompatImageView redeemCodeIcon;

  @NonNull
  public final MTextView redeemCodeVal;

  @NonNull
  public final MTextView secondaryTitle;

  @NonNull
  public final AppCompatImageView serviceFeeIcon;

  @NonNull
  public final MTextView serviceFeeVal;

  @NonNull
  public final MMaterialButtonToggle serviceNoteCategoryButton;

  /**
   * Not a view but a binding object for an included layout. Its root is the view found under
   * R.id.snackbar_container, and its inner views were resolved by
   * SnackbarContainerLayoutBinding.bind during this class's bind.
   */
  @NonNull
  public final SnackbarContainerLayoutBinding snackbarContainer;

  @NonNull
  public final AppCompatImageView spaceIcon;

  @NonNull
  public final MTextView spaceVal;

  @NonNull
  public final AppCompatImageView startIcon;

  @NonNull
  public final MTextView startVal;

  @NonNull
  public final MTextView supportButton;

  /**
   * Binding for the included layout whose root carries R.id.swish_stop_warning. The field name
   * differs from the ID name, so search by the ID when tracing it back to the layout.
   */
  @NonNull
  public final PrdbWarningLayoutBinding swishStopWarningLayout;

  @NonNull
  public final MTextView title;

  @NonNull
  public final MTextView valRenewal;

  @NonNull
  public final AppCompatImageView vehicleIcon;

  @NonNull
  public final MTextView vehicleVal;

  @NonNull
  public final AppCompatImageView zoneIcon;

  @NonNull
  public final MTextView zoneVal;

  /**
   * Private, so bind is the only way to create an instance. It copies each argument into the field
   * of the same name and performs no checks, relying on bind having already rejected nulls. Its
   * parameter order must match the argument list in bind exactly. Many adjacent parameters share
   * the MTextView or AppCompatImageView type, so swapping two would still compile and silently
   * bind the wrong views.
   */
  private FragmentConfirmationBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout addToBookmarkButton, @NonNull MTextView addToBookmarkLabel,
      @NonNull Barrier barrier, @NonNull AppCompatImageView cardIcon,
      @NonNull AppCompatImageView checkmark, @NonNull AppCompatImageView confIcon,
      @NonNull MTextView confVal, @NonNull ConstraintLayout constraintContainer,
      @NonNull AppCompatImageView consumptionIcon, @NonNull MTextView consumptionVal,
      @NonNull MTextView downloadLink, @NonNull AppCompatImageView durationIcon,
      @NonNull MTextView durationVal, @NonNull AppCompatImageView endIcon, @NonNull MTextView endVal,
      @NonNull AppCompatImageView evPriceIcon, @NonNull MTextView evPriceVal,
      @NonNull AppCompatImageView fpsNumberIcon, @NonNull MTextView fpsNumberVal,
      @NonNull MTextView fpsWarningTextView, @NonNull AppCompatImageView iconLttType,
      @NonNull AppCompatImageView iconRenewal, @NonNull MTextView labelConf,
      @NonNull MTextView labelConsumption, @NonNull MTextView labelDuration,
      @NonNull MTextView labelEnd, @NonNull MTextView labelEvPrice,
      @NonNull MTextView labelFpsNumber, @NonNull MTextView labelLttType,
      @NonNull MTextView labelNumberOfProducts, @NonNull MTextView labelOrderId,
      @NonNull MTextView labelParkingPrice, @NonNull MTextView labelRate,
      @NonNull MTextView labelRedeemCode, @NonNull MTextView labelRenewal,
      @NonNull MTextView labelServiceFee, @NonNull MTextView labelSpace,
      @NonNull MTextView labelStart, @NonNull MTextView labelVehicle,
      @NonNull MTextView labelZone, @NonNull MTextView maskedPanNumber,
      @NonNull Barrier noteBarrier, @NonNull MTextView noteButton,
      @NonNull MTextInputLayout noteInputLayout, @NonNull View noteLayoutClick,
      @NonNull AppCompatImageView numberOfProductsIcon, @NonNull MTextView numberOfProductsVal,
      @NonNull MButton okButton, @NonNull AppCompatImageView orderIdIcon,
      @NonNull MTextView orderIdVal, @NonNull AppCompatImageView paidAmountIcon,
      @NonNull MTextView paidAmountLabel, @NonNull MTextView paidAmountValue,
      @NonNull AppCompatImageView parkingPriceIcon, @NonNull MTextView parkingPriceVal,
      @NonNull MTextView priceVal, @NonNull MMaterialButtonToggle privateNoteCategoryButton,
      @NonNull AppCompatImageView rateIcon, @NonNull MTextView rateVal,
      @NonNull AppCompatImageView redeemCodeIcon, @NonNull MTextView redeemCodeVal,
      @NonNull MTextView secondaryTitle, @NonNull AppCompatImageView serviceFeeIcon,
      @NonNull MTextView serviceFeeVal, @NonNull MMaterialButtonToggle serviceNoteCategoryButton,
      @NonNull SnackbarContainerLayoutBinding snackbarContainer,
      @NonNull AppCompatImageView spaceIcon, @NonNull MTextView spaceVal,
      @NonNull AppCompatImageView startIcon, @NonNull MTextView startVal,
      @NonNull MTextView supportButton, @NonNull PrdbWarningLayoutBinding swishStopWarningLayout,
      @NonNull MTextView title, @NonNull MTextView valRenewal,
      @NonNull AppCompatImageView vehicleIcon, @NonNull MTextView vehicleVal,
      @NonNull AppCompatImageView zoneIcon, @NonNull MTextView zoneVal) {
    // Assignments follow the parameter list one to one. A field left out here would stay null
    // despite its @NonNull annotation, because Java only requires final fields to be assigned, not
    // checked.
    this.rootView = rootView;
    this.addToBookmarkButton = addToBookmarkButton;
    this.addToBookmarkLabel = addToBookmarkLabel;
    this.barrier = barrier;
    this.cardIcon = cardIcon;
    this.checkmark = checkmark;
    this.confIcon = confIcon;
    this.confVal = confVal;
    this.constraintContainer = constraintContainer;
    this.consumptionIcon = consumptionIcon;
    this.consumptionVal = consumptionVal;
    this.downloadLink = downloadLink;
    this.durationIcon = durationIcon;
    this.durationVal = durationVal;
    this.endIcon = endIcon;
    this.endVal = endVal;
    this.evPriceIcon = evPriceIcon;
    this.evPriceVal = evPriceVal;
    this.fpsNumberIcon = fpsNumberIcon;
    this.fpsNumberVal = fpsNumberVal;
    this.fpsWarningTextView = fpsWarningTextView;
    this.iconLttType = iconLttType;
    this.iconRenewal = iconRenewal;
    this.labelConf = labelConf;
    this.labelConsumption = labelConsumption;
    this.labelDuration = labelDuration;
    this.labelEnd = labelEnd;
    this.labelEvPrice = labelEvPrice;
    this.labelFpsNumber = labelFpsNumber;
    this.labelLttType = labelLttType;
    this.labelNumberOfProducts = labelNumberOfProducts;
    this.labelOrderId = labelOrderId;
    this.labelParkingPrice = labelParkingPrice;
    this.labelRate = labelRate;
    this.labelRedeemCode = labelRedeemCode;
    this.labelRenewal = labelRenewal;
    this.labelServiceFee = labelServiceFee;
    this.labelSpace = labelSpace;
    this.labelStart = labelStart;
    this.labelVehicle = labelVehicle;
    this.labelZone = labelZone;
    this.maskedPanNumber = maskedPanNumber;
    this.noteBarrier = noteBarrier;
    this.noteButton = noteButton;
    this.noteInputLayout = noteInputLayout;
    this.noteLayoutClick = noteLayoutClick;
    this.numberOfProductsIcon = numberOfProductsIcon;
    this.numberOfProductsVal = numberOfProductsVal;
    this.okButton = okButton;
    this.orderIdIcon = orderIdIcon;
    this.orderIdVal = orderIdVal;
    this.paidAmountIcon = paidAmountIcon;
    this.paidAmountLabel = paidAmountLabel;
    this.paidAmountValue = paidAmountValue;
    this.parkingPriceIcon = parkingPriceIcon;
    this.parkingPriceVal = parkingPriceVal;
    this.priceVal = priceVal;
    this.privateNoteCategoryButton = privateNoteCategoryButton;
    this.rateIcon = rateIcon;
    this.rateVal = rateVal;
    this.redeemCodeIcon = redeemCodeIcon;
    this.redeemCodeVal = redeemCodeVal;
    this.secondaryTitle = secondaryTitle;
    this.serviceFeeIcon = serviceFeeIcon;
    this.serviceFeeVal = serviceFeeVal;
    this.serviceNoteCategoryButton = serviceNoteCategoryButton;
    this.snackbarContainer = snackbarContainer;
    this.spaceIcon = spaceIcon;
    this.spaceVal = spaceVal;
    this.startIcon = startIcon;
    this.startVal = startVal;
    this.supportButton = supportButton;
    this.swishStopWarningLayout = swishStopWarningLayout;
    this.title = title;
    this.valRenewal = valRenewal;
    this.vehicleIcon = vehicleIcon;
    this.vehicleVal = vehicleVal;
    this.zoneIcon = zoneIcon;
    this.zoneVal = zoneVal;
  }

  /**
   * The covariant return type narrows ViewBinding's View to NestedScrollView, so callers can use
   * scroll methods without casting.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the same root instance for the whole life of the binding. Every field refers to a
    // view inside this tree.
    return rootView;
  }

  /**
   * One-argument form for callers that have no parent to supply.
   */
  @NonNull
  public static FragmentConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment. Without a parent, the inflater has nothing to
    // generate LayoutParams from, so the root's own layout attributes are not applied until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * When parent is non-null, it is used only for generating the root's LayoutParams. Attaching
   * happens afterwards, and only when attachToParent is true. For example, inflate(inflater,
   * container, false) returns a binding whose root carries layout params suited to container but
   * is not yet in the hierarchy.
   */
  @NonNull
  public static FragmentConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false on purpose, so inflate returns the layout's own root rather
    // than the parent. That root is what bind needs to find the IDs and cast to NestedScrollView.
    View root = inflater.inflate(R.layout.fragment_confirmation, parent, false);
    // Attaching manually after inflation gives the same result as letting the inflater attach,
    // while keeping root pointed at the inflated view.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run after any attachment, so they search the inflated root's subtree regardless of
    // where it was added.
    return bind(root);
  }

  /**
   * Entry point for views inflated elsewhere. rootView must be a NestedScrollView containing every
   * ID below. The method either returns a fully populated binding or throws; it never returns a
   * partial one.
   */
  @NonNull
  public static FragmentConfirmationBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up. It is declared outside the labeled block so its
    // value survives a break and identifies the view that was missing.
    int id;
    // Labeled block: each break missingId jumps past the return to the error path after the block.
    // Control reaches the return only when every lookup has produced a non-null view.
    missingId: {
      // Lookups run in a fixed sequence, so when several IDs are absent only the first in this
      // sequence is reported. For example, if both conf_val and zone_val are missing, id still
      // holds R.id.conf_val at the break, and the message names conf_val.
      id = R.id.addToBookmarkButton;
      // findChildViewById searches under rootView for the ID and returns a generic type, so the
      // assignment carries an implicit cast. A view of an incompatible class under this ID throws
      // ClassCastException here instead of the missing-view exception.
      LinearLayout addToBookmarkButton = ViewBindings.findChildViewById(rootView, id);
      // Each null check jumps to the error path instead of continuing, which is what guarantees
      // every field passed to the constructor is non-null.
      if (addToBookmarkButton == null) {
        break missingId;
      }

      id = R.id.addToBookmarkLabel;
      MTextView addToBookmarkLabel = ViewBindings.findChildViewById(rootView, id);
      if (addToBookmarkLabel == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // The R.id name uses the layout's spelling (card_icon) while the field and local use
      // camelCase. Only the R.id name has to match the layout.
      id = R.id.card_icon;
      AppCompatImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      id = R.id.checkmark;
      AppCompatImageView checkmark = ViewBindings.findChildViewById(rootView, id);
      if (checkmark == null) {
        break missingId;
      }

      id = R.id.conf_icon;
      AppCompatImageView confIcon = ViewBindings.findChildViewById(rootView, id);
      if (confIcon == null) {
        break missingId;
      }

      id = R.id.conf_val;
      MTextView confVal = ViewBindings.findChildViewById(rootView, id);
      if (confVal == null) {
        break missingId;
      }

      // The container is looked up like any other child. Since it is a descendant of rootView, the
      // views inside it are found by these same searches from the root.
      id = R.id.constraint_container;
      ConstraintLayout constraintContainer = ViewBindings.findChildViewById(rootView, id);
      if (constraintContainer == null) {
        break missingId;
      }

      id = R.id.consumption_icon;
      AppCompatImageView consumptionIcon = ViewBindings.findChildViewById(rootView, id);
      if (consumptionIcon == null) {
        break missingId;
      }

      id = R.id.consumption_val;
      MTextView consumptionVal = ViewBindings.findChildViewById(rootView, id);
      if (consumptionVal == null) {
        break missingId;
      }

      id = R.id.downloadLink;
      MTextView downloadLink = ViewBindings.findChildViewById(rootView, id);
      if (downloadLink == null) {
        break missingId;
      }

      id = R.id.duration_icon;
      AppCompatImageView durationIcon = ViewBindings.findChildViewById(rootView, id);
      if (durationIcon == null) {
        break missingId;
      }

      id = R.id.duration_val;
      MTextView durationVal = ViewBindings.findChildViewById(rootView, id);
      if (durationVal == null) {
        break missingId;
      }

      id = R.id.end_icon;
      AppCompatImageView endIcon = ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      id = R.id.end_val;
      MTextView endVal = ViewBindings.findChildViewById(rootView, id);
      if (endVal == null) {
        break missingId;
      }

      id = R.id.evPriceIcon;
      AppCompatImageView evPriceIcon = ViewBindings.findChildViewById(rootView, id);
      if (evPriceIcon == null) {
        break missingId;
      }

      id = R.id.evPriceVal;
      MTextView evPriceVal = ViewBindings.findChildViewById(rootView, id);
      if (evPriceVal == null) {
        break missingId;
      }

      id = R.id.fpsNumberIcon;
      AppCompatImageView fpsNumberIcon = ViewBindings.findChildViewById(rootView, id);
      if (fpsNumberIcon == null) {
        break missingId;
      }

      id = R.id.fpsNumberVal;
      MTextView fpsNumberVal = ViewBindings.findChildViewById(rootView, id);
      if (fpsNumberVal == null) {
        break missingId;
      }

      id = R.id.fpsWarningTextView;
      MTextView fpsWarningTextView = ViewBindings.findChildViewById(rootView, id);
      if (fpsWarningTextView == null) {
        break missingId;
      }

      id = R.id.icon_lttType;
      AppCompatImageView iconLttType = ViewBindings.findChildViewById(rootView, id);
      if (iconLttType == null) {
        break missingId;
      }

      id = R.id.icon_renewal;
      AppCompatImageView iconRenewal = ViewBindings.findChildViewById(rootView, id);
      if (iconRenewal == null) {
        break missingId;
      }

      id = R.id.label_conf;
      MTextView labelConf = ViewBindings.findChildViewById(rootView, id);
      if (labelConf == null) {
        break missingId;
      }

      id = R.id.label_consumption;
      MTextView labelConsumption = ViewBindings.findChildViewById(rootView, id);
      if (labelConsumption == null) {
        break missingId;
      }

      id = R.id.label_duration;
      MTextView labelDuration = ViewBindings.findChildViewById(rootView, id);
      if (labelDuration == null) {
        break missingId;
      }

      id = R.id.label_end;
      MTextView labelEnd = ViewBindings.findChildViewById(rootView, id);
      if (labelEnd == null) {
        break missingId;
      }

      id = R.id.label_evPrice;
      MTextView labelEvPrice = ViewBindings.findChildViewById(rootView, id);
      if (labelEvPrice == null) {
        break missingId;
      }

      id = R.id.label_fpsNumber;
      MTextView labelFpsNumber = ViewBindings.findChildViewById(rootView, id);
      if (labelFpsNumber == null) {
        break missingId;
      }

      id = R.id.label_lttType;
      MTextView labelLttType = ViewBindings.findChildViewById(rootView, id);
      if (labelLttType == null) {
        break missingId;
      }

      id = R.id.label_numberOfProducts;
      MTextView labelNumberOfProducts = ViewBindings.findChildViewById(rootView, id);
      if (labelNumberOfProducts == null) {
        break missingId;
      }

      id = R.id.label_orderId;
      MTextView labelOrderId = ViewBindings.findChildViewById(rootView, id);
      if (labelOrderId == null) {
        break missingId;
      }

      id = R.id.label_parkingPrice;
      MTextView labelParkingPrice = ViewBindings.findChildViewById(rootView, id);
      if (labelParkingPrice == null) {
        break missingId;
      }

      id = R.id.label_rate;
      MTextView labelRate = ViewBindings.findChildViewById(rootView, id);
      if (labelRate == null) {
        break missingId;
      }

      id = R.id.label_redeemCode;
      MTextView labelRedeemCode = ViewBindings.findChildViewById(rootView, id);
      if (labelRedeemCode == null) {
        break missingId;
      }

      id = R.id.label_renewal;
      MTextView labelRenewal = ViewBindings.findChildViewById(rootView, id);
      if (labelRenewal == null) {
        break missingId;
      }

      id = R.id.label_serviceFee;
      MTextView labelServiceFee = ViewBindings.findChildViewById(rootView, id);
      if (labelServiceFee == null) {
        break missingId;
      }

      id = R.id.label_space;
      MTextView labelSpace = ViewBindings.findChildViewById(rootView, id);
      if (labelSpace == null) {
        break missingId;
      }

      id = R.id.label_start;
      MTextView labelStart = ViewBindings.findChildViewById(rootView, id);
      if (labelStart == null) {
        break missingId;
      }

      id = R.id.label_vehicle;
      MTextView labelVehicle = ViewBindings.findChildViewById(rootView, id);
      if (labelVehicle == null) {
        break missingId;
      }

      id = R.id.label_zone;
      MTextView labelZone = ViewBindings.findChildViewById(rootView, id);
      if (labelZone == null) {
        break missingId;
      }

      id = R.id.maskedPanNumber;
      MTextView maskedPanNumber = ViewBindings.findChildViewById(rootView, id);
      if (maskedPanNumber == null) {
        break missingId;
      }

      // Barrier helpers are View subclasses, so they are found by ID the same way as visible
      // views.
      id = R.id.noteBarrier;
      Barrier noteBarrier = ViewBindings.findChildViewById(rootView, id);
      if (noteBarrier == null) {
        break missingId;
      }

      id = R.id.noteButton;
      MTextView noteButton = ViewBindings.findChildViewById(rootView, id);
      if (noteButton == null) {
        break missingId;
      }

      id = R.id.noteInputLayout;
      MTextInputLayout noteInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (noteInputLayout == null) {
        break missingId;
      }

      // Assigned to plain View, so no cast can fail here. The only way this lookup fails is the ID
      // being absent.
      id = R.id.noteLayoutClick;
      View noteLayoutClick = ViewBindings.findChildViewById(rootView, id);
      if (noteLayoutClick == null) {
        break missingId;
      }

      id = R.id.numberOfProductsIcon;
      AppCompatImageView numberOfProductsIcon = ViewBindings.findChildViewById(rootView, id);
      if (numberOfProductsIcon == null) {
        break missingId;
      }

      id = R.id.numberOfProductsVal;
      MTextView numberOfProductsVal = ViewBindings.findChildViewById(rootView, id);
      if (numberOfProductsVal == null) {
        break missingId;
      }

      // Must resolve to an MButton or a subclass of it; the assignment's implicit cast fails for
      // any other class under ok_button.
      id = R.id.ok_button;
      MButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.orderIdIcon;
      AppCompatImageView orderIdIcon = ViewBindings.findChildViewById(rootView, id);
      if (orderIdIcon == null) {
        break missingId;
      }

      id = R.id.orderIdVal;
      MTextView orderIdVal = ViewBindings.findChildViewById(rootView, id);
      if (orderIdVal == null) {
        break missingId;
      }

      id = R.id.paid_amount_icon;
      AppCompatImageView paidAmountIcon = ViewBindings.findChildViewById(rootView, id);
      if (paidAmountIcon == null) {
        break missingId;
      }

      id = R.id.paid_amount_label;
      MTextView paidAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (paidAmountLabel == null) {
        break missingId;
      }

      id = R.id.paid_amount_value;
      MTextView paidAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (paidAmountValue == null) {
        break missingId;
      }

      id = R.id.parkingPriceIcon;
      AppCompatImageView parkingPriceIcon = ViewBindings.findChildViewById(rootView, id);
      if (parkingPriceIcon == null) {
        break missingId;
      }

      id = R.id.parkingPriceVal;
      MTextView parkingPriceVal = ViewBindings.findChildViewById(rootView, id);
      if (parkingPriceVal == null) {
        break missingId;
      }

      id = R.id.price_val;
      MTextView priceVal = ViewBindings.findChildViewById(rootView, id);
      if (priceVal == null) {
        break missingId;
      }

      id = R.id.privateNoteCategoryButton;
      MMaterialButtonToggle privateNoteCategoryButton = ViewBindings.findChildViewById(rootView, id);
      if (privateNoteCategoryButton == null) {
        break missingId;
      }

      id = R.id.rate_icon;
      AppCompatImageView rateIcon = ViewBindings.findChildViewById(rootView, id);
      if (rateIcon == null) {
        break missingId;
      }

      id = R.id.rate_val;
      MTextView rateVal = ViewBindings.findChildViewById(rootView, id);
      if (rateVal == null) {
        break missingId;
      }

      id = R.id.redeemCodeIcon;
      AppCompatImageView redeemCodeIcon = ViewBindings.findChildViewById(rootView, id);
      if (redeemCodeIcon == null) {
        break missingId;
      }

      id = R.id.redeemCodeVal;
      MTextView redeemCodeVal = ViewBindings.findChildViewById(rootView, id);
      if (redeemCodeVal == null) {
        break missingId;
      }

      id = R.id.secondaryTitle;
      MTextView secondaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (secondaryTitle == null) {
        break missingId;
      }

      id = R.id.serviceFeeIcon;
      AppCompatImageView serviceFeeIcon = ViewBindings.findChildViewById(rootView, id);
      if (serviceFeeIcon == null) {
        break missingId;
      }

      id = R.id.serviceFeeVal;
      MTextView serviceFeeVal = ViewBindings.findChildViewById(rootView, id);
      if (serviceFeeVal == null) {
        break missingId;
      }

      id = R.id.serviceNoteCategoryButton;
      MMaterialButtonToggle serviceNoteCategoryButton = ViewBindings.findChildViewById(rootView, id);
      if (serviceNoteCategoryButton == null) {
        break missingId;
      }

      // The included layout's root is fetched as a plain View, because only its ID is known at
      // this level; its contents are resolved in the next step.
      id = R.id.snackbar_container;
      View snackbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (snackbarContainer == null) {
        break missingId;
      }
      // Hands the included root to the nested binding's bind, which resolves that layout's own
      // views. Any exception it raises propagates from here, before the lookups below have run.
      SnackbarContainerLayoutBinding binding_snackbarContainer = SnackbarContainerLayoutBinding.bind(snackbarContainer);

      id = R.id.spaceIcon;
      AppCompatImageView spaceIcon = ViewBindings.findChildViewById(rootView, id);
      if (spaceIcon == null) {
        break missingId;
      }

      id = R.id.spaceVal;
      MTextView spaceVal = ViewBindings.findChildViewById(rootView, id);
      if (spaceVal == null) {
        break missingId;
      }

      id = R.id.startIcon;
      AppCompatImageView startIcon = ViewBindings.findChildViewById(rootView, id);
      if (startIcon == null) {
        break missingId;
      }

      id = R.id.startVal;
      MTextView startVal = ViewBindings.findChildViewById(rootView, id);
      if (startVal == null) {
        break missingId;
      }

      id = R.id.supportButton;
      MTextView supportButton = ViewBindings.findChildViewById(rootView, id);
      if (supportButton == null) {
        break missingId;
      }

      // ID swish_stop_warning maps to the field swishStopWarningLayout. It is looked up as a plain
      // View for the same reason as snackbar_container.
      id = R.id.swish_stop_warning;
      View swishStopWarningLayout = ViewBindings.findChildViewById(rootView, id);
      if (swishStopWarningLayout == null) {
        break missingId;
      }
      // Second nested binding. Like the first, it is built before the remaining lookups, so its
      // result exists even though later IDs may still be missing.
      PrdbWarningLayoutBinding binding_swishStopWarningLayout = PrdbWarningLayoutBinding.bind(swishStopWarningLayout);

      id = R.id.title;
      MTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.val_renewal;
      MTextView valRenewal = ViewBindings.findChildViewById(rootView, id);
      if (valRenewal == null) {
        break missingId;
      }

      id = R.id.vehicle_icon;
      AppCompatImageView vehicleIcon = ViewBindings.findChildViewById(rootView, id);
      if (vehicleIcon == null) {
        break missingId;
      }

      id = R.id.vehicle_val;
      MTextView vehicleVal = ViewBindings.findChildViewById(rootView, id);
      if (vehicleVal == null) {
        break missingId;
      }

      id = R.id.zone_icon;
      AppCompatImageView zoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (zoneIcon == null) {
        break missingId;
      }

      // Final lookup; passing this check means all IDs in the sequence were found.
      id = R.id.zone_val;
      MTextView zoneVal = ViewBindings.findChildViewById(rootView, id);
      if (zoneVal == null) {
        break missingId;
      }

      // The cast to NestedScrollView happens only after every lookup succeeds, so a wrong root
      // type is reported after missing-ID problems, not before. Nested bindings are passed in
      // place of their raw root views, in the constructor's parameter order.
      return new FragmentConfirmationBinding((NestedScrollView) rootView, addToBookmarkButton,
          addToBookmarkLabel, barrier, cardIcon, checkmark, confIcon, confVal, constraintContainer,
          consumptionIcon, consumptionVal, downloadLink, durationIcon, durationVal, endIcon, endVal,
          evPriceIcon, evPriceVal, fpsNumberIcon, fpsNumberVal, fpsWarningTextView, iconLttType,
          iconRenewal, labelConf, labelConsumption, labelDuration, labelEnd, labelEvPrice,
          labelFpsNumber, labelLttType, labelNumberOfProducts, labelOrderId, labelParkingPrice,
          labelRate, labelRedeemCode, labelRenewal, labelServiceFee, labelSpace, labelStart,
          labelVehicle, labelZone, maskedPanNumber, noteBarrier, noteButton, noteInputLayout,
          noteLayoutClick, numberOfProductsIcon, numberOfProductsVal, okButton, orderIdIcon,
          orderIdVal, paidAmountIcon, paidAmountLabel, paidAmountValue, parkingPriceIcon,
          parkingPriceVal, priceVal, privateNoteCategoryButton, rateIcon, rateVal, redeemCodeIcon,
          redeemCodeVal, secondaryTitle, serviceFeeIcon, serviceFeeVal, serviceNoteCategoryButton,
          binding_snackbarContainer, spaceIcon, spaceVal, startIcon, startVal, supportButton,
          binding_swishStopWarningLayout, title, valRenewal, vehicleIcon, vehicleVal, zoneIcon,
          zoneVal);
    }
    // Reached only through a break. id still holds the ID whose lookup returned null, and
    // getResourceName turns that integer into its readable package:type/entry form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resource name appended, so a crash log names the
    // exact view that bind could not find.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
