/*
 * Binds the expired_details_ticket_transit_fragment layout to typed fields. These are a ScrollView
 * root, many MTextView titles and values, two divider views, a Guideline, a ProgressBarWithText,
 * an inner ConstraintLayout, and nested bindings for the ticket detail block and the toolbar.
 * Callers either use inflate, which hands the new view tree to bind, or call bind directly on a
 * tree already inflated from the same layout. bind checks seventeen children in a fixed order and
 * constructs the binding only when every one is present. The first id it cannot find stops the
 * work with an exception naming that id.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.transit.customview.progressbar.ProgressBarWithText;

public final class ExpiredDetailsTicketTransitFragmentBinding implements ViewBinding {
  /**
   * Private and returned by getRoot typed as ScrollView, so callers get the concrete container
   * type without casting.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MTextView description;

  @NonNull
  public final MTextView descriptionTitle;

  @NonNull
  public final View dividerAfterList;

  @NonNull
  public final View dividerBeforeList;

  @NonNull
  public final MTextView endDateTv;

  @NonNull
  public final MTextView endTitle;

  @NonNull
  public final Guideline guidelineCommon;

  /**
   * Holds a nested binding rather than a view; the views under layout_ticket_to_buy are reached
   * through this object's own fields.
   */
  @NonNull
  public final TransitTicketDetailBinding layoutTicketToBuy;

  @NonNull
  public final MTextView priceTitle;

  @NonNull
  public final ProgressBarWithText progressTime;

  @NonNull
  public final MTextView purchaseDateTxt;

  @NonNull
  public final MTextView purchaseTitle;

  @NonNull
  public final MTextView startDateTv;

  @NonNull
  public final MTextView startTitle;

  @NonNull
  public final ConstraintLayout ticketRootDetails;

  /**
   * Also a nested binding; the toolbar's inner views are reached through it, and its root through
   * toolbar.getRoot().
   */
  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final MTextView totalPriceTv;

  private ExpiredDetailsTicketTransitFragmentBinding(@NonNull ScrollView rootView,
      @NonNull MTextView description, @NonNull MTextView descriptionTitle,
      @NonNull View dividerAfterList, @NonNull View dividerBeforeList, @NonNull MTextView endDateTv,
      @NonNull MTextView endTitle, @NonNull Guideline guidelineCommon,
      @NonNull TransitTicketDetailBinding layoutTicketToBuy, @NonNull MTextView priceTitle,
      @NonNull ProgressBarWithText progressTime, @NonNull MTextView purchaseDateTxt,
      @NonNull MTextView purchaseTitle, @NonNull MTextView startDateTv,
      @NonNull MTextView startTitle, @NonNull ConstraintLayout ticketRootDetails,
      @NonNull DefaultToolbarBinding toolbar, @NonNull MTextView totalPriceTv) {
    this.rootView = rootView;
    this.description = description;
    this.descriptionTitle = descriptionTitle;
    this.dividerAfterList = dividerAfterList;
    this.dividerBeforeList = dividerBeforeList;
    this.endDateTv = endDateTv;
    this.endTitle = endTitle;
    this.guidelineCommon = guidelineCommon;
    this.layoutTicketToBuy = layoutTicketToBuy;
    this.priceTitle = priceTitle;
    this.progressTime = progressTime;
    this.purchaseDateTxt = purchaseDateTxt;
    this.purchaseTitle = purchaseTitle;
    this.startDateTv = startDateTv;
    this.startTitle = startTitle;
    this.ticketRootDetails = ticketRootDetails;
    this.toolbar = toolbar;
    this.totalPriceTv = totalPriceTv;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpiredDetailsTicketTransitFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience overload with no parent: the root is not attached and gets no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpiredDetailsTicketTransitFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout root itself, which
    // bind requires; the parent still supplies layout params when it is non-null.
    View root = inflater.inflate(R.layout.expired_details_ticket_transit_fragment, parent, false);
    // Attaching is done manually after inflation; a true attachToParent with a null parent cannot
    // reach addView safely, so callers must pass a parent whenever they ask for attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpiredDetailsTicketTransitFragmentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.description;
      // findChildViewById is generic, so the result is checked against MTextView at this
      // assignment; a view of another class under this id fails with ClassCastException rather
      // than the missing-id exception.
      MTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.description_title;
      MTextView descriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTitle == null) {
        break missingId;
      }

      id = R.id.divider_after_list;
      View dividerAfterList = ViewBindings.findChildViewById(rootView, id);
      if (dividerAfterList == null) {
        break missingId;
      }

      id = R.id.divider_before_list;
      View dividerBeforeList = ViewBindings.findChildViewById(rootView, id);
      if (dividerBeforeList == null) {
        break missingId;
      }

      id = R.id.end_date_tv;
      MTextView endDateTv = ViewBindings.findChildViewById(rootView, id);
      if (endDateTv == null) {
        break missingId;
      }

      id = R.id.end_title;
      MTextView endTitle = ViewBindings.findChildViewById(rootView, id);
      if (endTitle == null) {
        break missingId;
      }

      id = R.id.guideline_common;
      // The Guideline is required like any visible child; a layout without guideline_common fails
      // binding even though no other field depends on it here.
      Guideline guidelineCommon = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCommon == null) {
        break missingId;
      }

      id = R.id.layout_ticket_to_buy;
      View layoutTicketToBuy = ViewBindings.findChildViewById(rootView, id);
      if (layoutTicketToBuy == null) {
        break missingId;
      }
      // The subtree under this id is bound by TransitTicketDetailBinding, not here; an exception
      // from that bind leaves this method before the remaining children are looked up.
      TransitTicketDetailBinding binding_layoutTicketToBuy = TransitTicketDetailBinding.bind(layoutTicketToBuy);

      id = R.id.price_title;
      MTextView priceTitle = ViewBindings.findChildViewById(rootView, id);
      if (priceTitle == null) {
        break missingId;
      }

      id = R.id.progress_time;
      ProgressBarWithText progressTime = ViewBindings.findChildViewById(rootView, id);
      if (progressTime == null) {
        break missingId;
      }

      id = R.id.purchase_date_txt;
      MTextView purchaseDateTxt = ViewBindings.findChildViewById(rootView, id);
      if (purchaseDateTxt == null) {
        break missingId;
      }

      id = R.id.purchase_title;
      MTextView purchaseTitle = ViewBindings.findChildViewById(rootView, id);
      if (purchaseTitle == null) {
        break missingId;
      }

      id = R.id.start_date_tv;
      MTextView startDateTv = ViewBindings.findChildViewById(rootView, id);
      if (startDateTv == null) {
        break missingId;
      }

      id = R.id.start_title;
      MTextView startTitle = ViewBindings.findChildViewById(rootView, id);
      if (startTitle == null) {
        break missingId;
      }

      id = R.id.ticket_root_details;
      ConstraintLayout ticketRootDetails = ViewBindings.findChildViewById(rootView, id);
      if (ticketRootDetails == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is found as a plain View and converted to DefaultToolbarBinding on the next
      // step, the same pattern as layout_ticket_to_buy.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      id = R.id.total_price_tv;
      MTextView totalPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceTv == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; several MTextView parameters sit
      // side by side, so swapping two would still compile but wire the wrong views to fields.
      return new ExpiredDetailsTicketTransitFragmentBinding((ScrollView) rootView, description,
          descriptionTitle, dividerAfterList, dividerBeforeList, endDateTv, endTitle,
          guidelineCommon, binding_layoutTicketToBuy, priceTitle, progressTime, purchaseDateTxt,
          purchaseTitle, startDateTv, startTitle, ticketRootDetails, binding_toolbar, totalPriceTv);
    }
    // Worked case: with description present but description_title absent, id equals
    // R.id.description_title when the block breaks. getResourceName expands it to its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
