/*
 * Gives typed access to the views of the transit_payment_item layout, whose root is a
 * LinearLayout. Both inflate overloads inflate the layout and pass the root to bind. bind looks up
 * each required child by id, wraps the included ticket card and toolbar in their own bindings, and
 * hands everything to the private constructor. If any child is absent, bind throws a
 * NullPointerException naming the first missing id, so a binding that is returned has every field
 * set. Callers take the root from getRoot and reach the children through the public final fields.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class TransitPaymentItemBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, as ViewBinding requires; it is the same view
   * bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat activateAfterPayment;

  @NonNull
  public final MTextView btnAddToBasket;

  @NonNull
  public final MTextView btnCancel;

  @NonNull
  public final MTextView btnCheckout;

  @NonNull
  public final MTextView btnSave;

  @NonNull
  public final MTextView description;

  @NonNull
  public final MTextView descriptionTitle;

  /**
   * Holds a nested binding for the included ticket card, not a view; TransitTicketCardBinding.bind
   * resolves its own fields while this binding is being built.
   */
  @NonNull
  public final TransitTicketCardBinding layoutTicketToBuy;

  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final LinearLayout llActivate;

  @NonNull
  public final LinearLayout llCancelSave;

  @NonNull
  public final LinearLayout llCartCheckout;

  @NonNull
  public final FrameLayout parametersChildFragment;

  @NonNull
  public final MTextView ticketTotalPrice;

  @NonNull
  public final MTextView titleTicketLabel;

  /**
   * Also a nested binding, built from the child view whose id is toolbar.
   */
  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final MTextView totalPriceTitle;

  /**
   * Private, so bind is the only way to create an instance; it stores references without checking
   * them and relies on bind having already rejected any null lookup.
   */
  private TransitPaymentItemBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat activateAfterPayment, @NonNull MTextView btnAddToBasket,
      @NonNull MTextView btnCancel, @NonNull MTextView btnCheckout, @NonNull MTextView btnSave,
      @NonNull MTextView description, @NonNull MTextView descriptionTitle,
      @NonNull TransitTicketCardBinding layoutTicketToBuy, @NonNull ConstraintLayout linearLayout,
      @NonNull LinearLayout llActivate, @NonNull LinearLayout llCancelSave,
      @NonNull LinearLayout llCartCheckout, @NonNull FrameLayout parametersChildFragment,
      @NonNull MTextView ticketTotalPrice, @NonNull MTextView titleTicketLabel,
      @NonNull DefaultToolbarBinding toolbar, @NonNull MTextView totalPriceTitle) {
    this.rootView = rootView;
    this.activateAfterPayment = activateAfterPayment;
    this.btnAddToBasket = btnAddToBasket;
    this.btnCancel = btnCancel;
    this.btnCheckout = btnCheckout;
    this.btnSave = btnSave;
    this.description = description;
    this.descriptionTitle = descriptionTitle;
    this.layoutTicketToBuy = layoutTicketToBuy;
    this.linearLayout = linearLayout;
    this.llActivate = llActivate;
    this.llCancelSave = llCancelSave;
    this.llCartCheckout = llCartCheckout;
    this.parametersChildFragment = parametersChildFragment;
    this.ticketTotalPrice = ticketTotalPrice;
    this.titleTicketLabel = titleTicketLabel;
    this.toolbar = toolbar;
    this.totalPriceTitle = totalPriceTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not resolved against a
   * container, and the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static TransitPaymentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates unattached and then attaches with addView, so bind sees the same root whether
   * or not it is attached; when attachToParent is true, parent must be non-null or addView is
   * called on null.
   */
  @NonNull
  public static TransitPaymentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.transit_payment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout holding all the ids below; any other root type fails at the
   * cast in the final return with ClassCastException, even after every lookup has succeeded.
   */
  @NonNull
  public static TransitPaymentItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step assigns id before its lookup, so after a null result breaks out of the block, id
    // still holds the id that was not found. Lookups run in field order: if both btn_cancel and
    // btn_save are absent, the message names btn_cancel.
    missingId: {
      id = R.id.activate_after_payment;
      SwitchCompat activateAfterPayment = ViewBindings.findChildViewById(rootView, id);
      if (activateAfterPayment == null) {
        break missingId;
      }

      id = R.id.btn_add_to_basket;
      MTextView btnAddToBasket = ViewBindings.findChildViewById(rootView, id);
      if (btnAddToBasket == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      MTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_checkout;
      MTextView btnCheckout = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckout == null) {
        break missingId;
      }

      id = R.id.btn_save;
      MTextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.description;
      MTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.description_title;
      MTextView descriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTitle == null) {
        break missingId;
      }

      id = R.id.layout_ticket_to_buy;
      View layoutTicketToBuy = ViewBindings.findChildViewById(rootView, id);
      if (layoutTicketToBuy == null) {
        break missingId;
      }
      // The included card is bound at once, so if it lacks one of its own children, its bind
      // throws here before the ids below are checked.
      TransitTicketCardBinding binding_layoutTicketToBuy = TransitTicketCardBinding.bind(layoutTicketToBuy);

      id = R.id.linear_layout;
      ConstraintLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.ll_activate;
      LinearLayout llActivate = ViewBindings.findChildViewById(rootView, id);
      if (llActivate == null) {
        break missingId;
      }

      id = R.id.ll_cancel_save;
      LinearLayout llCancelSave = ViewBindings.findChildViewById(rootView, id);
      if (llCancelSave == null) {
        break missingId;
      }

      id = R.id.ll_cart_checkout;
      LinearLayout llCartCheckout = ViewBindings.findChildViewById(rootView, id);
      if (llCartCheckout == null) {
        break missingId;
      }

      id = R.id.parameters_child_fragment;
      FrameLayout parametersChildFragment = ViewBindings.findChildViewById(rootView, id);
      if (parametersChildFragment == null) {
        break missingId;
      }

      id = R.id.ticket_total_price;
      MTextView ticketTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (ticketTotalPrice == null) {
        break missingId;
      }

      id = R.id.title_ticket_label;
      MTextView titleTicketLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleTicketLabel == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      id = R.id.total_price_title;
      MTextView totalPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceTitle == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups have returned non-null views.
      return new TransitPaymentItemBinding((LinearLayout) rootView, activateAfterPayment,
          btnAddToBasket, btnCancel, btnCheckout, btnSave, description, descriptionTitle,
          binding_layoutTicketToBuy, linearLayout, llActivate, llCancelSave, llCartCheckout,
          parametersChildFragment, ticketTotalPrice, titleTicketLabel, binding_toolbar,
          totalPriceTitle);
    }
    // Turns the numeric id into its package:id/name resource name for the message; getResourceName
    // throws Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
