/*
 * Holds typed references to the views of the billing layout that this class exposes, so callers
 * reach them without repeated lookups. Instances come only from bind, which both inflate methods
 * call after inflating R.layout.billing. bind looks up each required child of the root in a fixed
 * order and wraps each included sub-layout with that layout's own binding class, including
 * BillingSummaryBinding. It then passes everything to the private constructor, so one call yields
 * the whole nested tree. A missing view ends the lookup at the first gap and raises a
 * NullPointerException naming the absent ID.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MCheckBox;
import group.flowbird.mpp.translation.model.MTextView;

public final class BillingBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot; bind casts the
   * root view to RelativeLayout, so a layout with a different root type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final MCheckBox autoRenewalCheckbox;

  /**
   * Binding of the included summary card, built by BillingSummaryBinding.bind on the included
   * view; the summary's own children are reached through this object's fields rather than directly
   * here.
   */
  @NonNull
  public final BillingSummaryBinding billingSummary;

  @NonNull
  public final CustomerServiceLayoutBinding customerServiceLayout;

  /**
   * detailsBottomDivider, remindersBottomDivider and remindersTopDivider are three separate
   * DividerBinding instances, each bound to a different included view found by its own ID, so
   * changing one does not affect the others.
   */
  @NonNull
  public final DividerBinding detailsBottomDivider;

  @NonNull
  public final DiscountMessageLayoutBinding discountMessageLayout;

  @NonNull
  public final MTextView freeTimeTextView;

  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final SummaryWarningLayoutBinding incEndTimeChanged;

  @NonNull
  public final AppCompatImageView infoImage;

  @NonNull
  public final MTextView itemHourlyText;

  @NonNull
  public final MTextView legalInformationTextView;

  @NonNull
  public final MTextView mtvIsFitPreAuthWarning;

  /**
   * prdbWarningLayout and swishStopWarningLayout share the PrdbWarningLayoutBinding type but wrap
   * two distinct included views found under different IDs.
   */
  @NonNull
  public final PrdbWarningLayoutBinding prdbWarningLayout;

  @NonNull
  public final PurchaseButtonWithCardBinding purchaseLayout;

  @NonNull
  public final MTextView reminderDelayValueTextView;

  @NonNull
  public final LinearLayout reminderPeriodLinearLayout;

  @NonNull
  public final LinearLayout reminderPeriodRoot;

  @NonNull
  public final DividerBinding remindersBottomDivider;

  @NonNull
  public final DividerBinding remindersTopDivider;

  @NonNull
  public final RecyclerView rvDetails;

  @NonNull
  public final MCheckBox smsConfirmationCheckBox;

  @NonNull
  public final MCheckBox smsReminderCheckBox;

  @NonNull
  public final MTextView startStopInfoMessage;

  @NonNull
  public final PrdbWarningLayoutBinding swishStopWarningLayout;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final MTextView varioflexTicketIdWarningMessage;

  /**
   * Private, so the only route to an instance is bind; it stores each reference as given, relying
   * on bind to have already rejected any missing view.
   */
  private BillingBinding(@NonNull RelativeLayout rootLayout, @NonNull MCheckBox autoRenewalCheckbox,
      @NonNull BillingSummaryBinding billingSummary,
      @NonNull CustomerServiceLayoutBinding customerServiceLayout,
      @NonNull DividerBinding detailsBottomDivider,
      @NonNull DiscountMessageLayoutBinding discountMessageLayout,
      @NonNull MTextView freeTimeTextView, @NonNull HeaderBinding headerTextView,
      @NonNull SummaryWarningLayoutBinding incEndTimeChanged,
      @NonNull AppCompatImageView infoImage, @NonNull MTextView itemHourlyText,
      @NonNull MTextView legalInformationTextView, @NonNull MTextView mtvIsFitPreAuthWarning,
      @NonNull PrdbWarningLayoutBinding prdbWarningLayout,
      @NonNull PurchaseButtonWithCardBinding purchaseLayout,
      @NonNull MTextView reminderDelayValueTextView,
      @NonNull LinearLayout reminderPeriodLinearLayout, @NonNull LinearLayout reminderPeriodRoot,
      @NonNull DividerBinding remindersBottomDivider,
      @NonNull DividerBinding remindersTopDivider, @NonNull RecyclerView rvDetails,
      @NonNull MCheckBox smsConfirmationCheckBox, @NonNull MCheckBox smsReminderCheckBox,
      @NonNull MTextView startStopInfoMessage,
      @NonNull PrdbWarningLayoutBinding swishStopWarningLayout,
      @NonNull DefaultToolbarBinding toolbar,
      @NonNull MTextView varioflexTicketIdWarningMessage) {
    this.rootLayout = rootLayout;
    this.autoRenewalCheckbox = autoRenewalCheckbox;
    this.billingSummary = billingSummary;
    this.customerServiceLayout = customerServiceLayout;
    this.detailsBottomDivider = detailsBottomDivider;
    this.discountMessageLayout = discountMessageLayout;
    this.freeTimeTextView = freeTimeTextView;
    this.headerTextView = headerTextView;
    this.incEndTimeChanged = incEndTimeChanged;
    this.infoImage = infoImage;
    this.itemHourlyText = itemHourlyText;
    this.legalInformationTextView = legalInformationTextView;
    this.mtvIsFitPreAuthWarning = mtvIsFitPreAuthWarning;
    this.prdbWarningLayout = prdbWarningLayout;
    this.purchaseLayout = purchaseLayout;
    this.reminderDelayValueTextView = reminderDelayValueTextView;
    this.reminderPeriodLinearLayout = reminderPeriodLinearLayout;
    this.reminderPeriodRoot = reminderPeriodRoot;
    this.remindersBottomDivider = remindersBottomDivider;
    this.remindersTopDivider = remindersTopDivider;
    this.rvDetails = rvDetails;
    this.smsConfirmationCheckBox = smsConfirmationCheckBox;
    this.smsReminderCheckBox = smsReminderCheckBox;
    this.startStopInfoMessage = startStopInfoMessage;
    this.swishStopWarningLayout = swishStopWarningLayout;
    this.toolbar = toolbar;
    this.varioflexTicketIdWarningMessage = varioflexTicketIdWarningMessage;
  }

  /**
   * Returns the same view object that bind received, typed as RelativeLayout because bind cast it
   * to that type.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent, so the root's layout parameters from a parent are not applied and the
   * result is not attached anywhere.
   */
  @NonNull
  public static BillingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent only supplies layout parameters during inflation; when attachToParent is true the
   * parent must be non-null, or addView throws a NullPointerException.
   */
  @NonNull
  public static BillingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.billing, parent, false);
    // Attaching by hand instead of passing attachToParent to inflate keeps root pointing at the
    // inflated layout; inflate with attachToRoot true returns the parent instead, and bind would
    // then search and cast the wrong view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Does no inflation of its own, so it accepts any view tree whose children carry the IDs below,
   * whichever code inflated it.
   */
  @NonNull
  public static BillingBinding bind(@NonNull View rootView) {
    // id is written before each lookup so that, after any break, it still holds the ID that was
    // not found; the labeled block lets every check jump to one error path below instead of
    // repeating it.
    int id;
    missingId: {
      id = R.id.autoRenewalCheckbox;
      // findChildViewById searches the children of rootView, not rootView itself, and its generic
      // result is cast to the declared type, so a view with the right ID but another class throws
      // ClassCastException here rather than reaching the null check.
      MCheckBox autoRenewalCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (autoRenewalCheckbox == null) {
        break missingId;
      }

      id = R.id.billing_summary;
      View billingSummary = ViewBindings.findChildViewById(rootView, id);
      if (billingSummary == null) {
        break missingId;
      }
      // Included layouts are found as plain views and then wrapped by their own binding class;
      // that nested bind runs its own checks, so it can throw for an ID inside the included
      // layout, and the message then names that inner ID rather than billing_summary.
      BillingSummaryBinding billingSummaryBinding = BillingSummaryBinding.bind(billingSummary);

      id = R.id.customerServiceLayout;
      View customerServiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (customerServiceLayout == null) {
        break missingId;
      }
      CustomerServiceLayoutBinding customerServiceLayoutBinding = CustomerServiceLayoutBinding.bind(customerServiceLayout);

      id = R.id.detailsBottomDivider;
      View detailsBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (detailsBottomDivider == null) {
        break missingId;
      }
      DividerBinding detailsBottomDividerBinding = DividerBinding.bind(detailsBottomDivider);

      id = R.id.discount_message_layout;
      View discountMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (discountMessageLayout == null) {
        break missingId;
      }
      DiscountMessageLayoutBinding discountMessageLayoutBinding = DiscountMessageLayoutBinding.bind(discountMessageLayout);

      id = R.id.freeTimeTextView;
      MTextView freeTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (freeTimeTextView == null) {
        break missingId;
      }

      id = R.id.headerTextView;
      View headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }
      HeaderBinding headerTextViewBinding = HeaderBinding.bind(headerTextView);

      id = R.id.incEndTimeChanged;
      View incEndTimeChanged = ViewBindings.findChildViewById(rootView, id);
      if (incEndTimeChanged == null) {
        break missingId;
      }
      SummaryWarningLayoutBinding incEndTimeChangedBinding = SummaryWarningLayoutBinding.bind(incEndTimeChanged);

      id = R.id.infoImage;
      AppCompatImageView infoImage = ViewBindings.findChildViewById(rootView, id);
      if (infoImage == null) {
        break missingId;
      }

      id = R.id.itemHourlyText;
      MTextView itemHourlyText = ViewBindings.findChildViewById(rootView, id);
      if (itemHourlyText == null) {
        break missingId;
      }

      id = R.id.legalInformationTextView;
      MTextView legalInformationTextView = ViewBindings.findChildViewById(rootView, id);
      if (legalInformationTextView == null) {
        break missingId;
      }

      id = R.id.mtvIsFitPreAuthWarning;
      MTextView mtvIsFitPreAuthWarning = ViewBindings.findChildViewById(rootView, id);
      if (mtvIsFitPreAuthWarning == null) {
        break missingId;
      }

      id = R.id.prdbWarningLayout;
      View prdbWarningLayout = ViewBindings.findChildViewById(rootView, id);
      if (prdbWarningLayout == null) {
        break missingId;
      }
      PrdbWarningLayoutBinding prdbWarningLayoutBinding = PrdbWarningLayoutBinding.bind(prdbWarningLayout);

      id = R.id.purchase_layout;
      View purchaseLayout = ViewBindings.findChildViewById(rootView, id);
      if (purchaseLayout == null) {
        break missingId;
      }
      PurchaseButtonWithCardBinding purchaseLayoutBinding = PurchaseButtonWithCardBinding.bind(purchaseLayout);

      id = R.id.reminderDelayValueTextView;
      MTextView reminderDelayValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (reminderDelayValueTextView == null) {
        break missingId;
      }

      id = R.id.reminderPeriodLinearLayout;
      LinearLayout reminderPeriodLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (reminderPeriodLinearLayout == null) {
        break missingId;
      }

      id = R.id.reminderPeriodRoot;
      LinearLayout reminderPeriodRoot = ViewBindings.findChildViewById(rootView, id);
      if (reminderPeriodRoot == null) {
        break missingId;
      }

      id = R.id.remindersBottomDivider;
      View remindersBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (remindersBottomDivider == null) {
        break missingId;
      }
      DividerBinding remindersBottomDividerBinding = DividerBinding.bind(remindersBottomDivider);

      id = R.id.remindersTopDivider;
      View remindersTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (remindersTopDivider == null) {
        break missingId;
      }
      DividerBinding remindersTopDividerBinding = DividerBinding.bind(remindersTopDivider);

      id = R.id.rvDetails;
      RecyclerView rvDetails = ViewBindings.findChildViewById(rootView, id);
      if (rvDetails == null) {
        break missingId;
      }

      id = R.id.smsConfirmationCheckBox;
      MCheckBox smsConfirmationCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (smsConfirmationCheckBox == null) {
        break missingId;
      }

      id = R.id.smsReminderCheckBox;
      MCheckBox smsReminderCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (smsReminderCheckBox == null) {
        break missingId;
      }

      id = R.id.startStopInfoMessage;
      MTextView startStopInfoMessage = ViewBindings.findChildViewById(rootView, id);
      if (startStopInfoMessage == null) {
        break missingId;
      }

      id = R.id.swishStopWarningLayout;
      View swishStopWarningLayout = ViewBindings.findChildViewById(rootView, id);
      if (swishStopWarningLayout == null) {
        break missingId;
      }
      PrdbWarningLayoutBinding swishStopWarningLayoutBinding = PrdbWarningLayoutBinding.bind(swishStopWarningLayout);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding toolbarBinding = DefaultToolbarBinding.bind(toolbar);

      id = R.id.varioflexTicketIdWarningMessage;
      MTextView varioflexTicketIdWarningMessage = ViewBindings.findChildViewById(rootView, id);
      if (varioflexTicketIdWarningMessage == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. Argument order must match the constructor's
      // parameters, since several neighbouring parameters share a type and a swap would still
      // compile.
      return new BillingBinding((RelativeLayout) rootView, autoRenewalCheckbox,
          billingSummaryBinding, customerServiceLayoutBinding, detailsBottomDividerBinding,
          discountMessageLayoutBinding, freeTimeTextView, headerTextViewBinding,
          incEndTimeChangedBinding, infoImage, itemHourlyText, legalInformationTextView,
          mtvIsFitPreAuthWarning, prdbWarningLayoutBinding, purchaseLayoutBinding,
          reminderDelayValueTextView, reminderPeriodLinearLayout, reminderPeriodRoot,
          remindersBottomDividerBinding, remindersTopDividerBinding, rvDetails,
          smsConfirmationCheckBox, smsReminderCheckBox, startStopInfoMessage,
          swishStopWarningLayoutBinding, toolbarBinding, varioflexTicketIdWarningMessage);
    }
    // Control gets here only through a break, so only the first missing ID in lookup order is
    // reported. Example: if the layout lacks R.id.toolbar, every earlier lookup succeeds and id
    // equals R.id.toolbar. getResourceName then yields a name of the form package:id/toolbar,
    // giving the message Missing required view with ID: package:id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
