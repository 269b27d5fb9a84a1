/*
 * Binds the transit_checkout layout, whose ConstraintLayout root holds seven plain views plus two
 * included layouts. Either inflate overload passes the root to bind, which checks children in a
 * fixed order and, for include and toolbar, hands the found view to
 * PurchaseButtonWithCardBinding.bind and DefaultToolbarBinding.bind so their inner views are bound
 * too. The private constructor runs only after every lookup and nested bind succeeds.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class TransitCheckoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MTextView btnCancel;

  /**
   * Holds the nested binding built from the view found under R.id.include, not that view itself.
   */
  @NonNull
  public final PurchaseButtonWithCardBinding include;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MTextView removeAllTicket;

  @NonNull
  public final MTextView ticketStep;

  @NonNull
  public final MTextView ticketTotalPrice;

  /**
   * Nested binding for the toolbar include, built the same way as include.
   */
  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final MTextView totalPriceTitle;

  private TransitCheckoutBinding(@NonNull ConstraintLayout rootView, @NonNull MTextView btnCancel,
      @NonNull PurchaseButtonWithCardBinding include, @NonNull LinearLayout linearLayout,
      @NonNull RecyclerView recyclerView, @NonNull MTextView removeAllTicket,
      @NonNull MTextView ticketStep, @NonNull MTextView ticketTotalPrice,
      @NonNull DefaultToolbarBinding toolbar, @NonNull MTextView totalPriceTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.include = include;
    this.linearLayout = linearLayout;
    this.recyclerView = recyclerView;
    this.removeAllTicket = removeAllTicket;
    this.ticketStep = ticketStep;
    this.ticketTotalPrice = ticketTotalPrice;
    this.toolbar = toolbar;
    this.totalPriceTitle = totalPriceTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; the addView below attaches the root and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.transit_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitCheckoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.btnCancel;
      MTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.include;
      // Looked up as a plain View because its inner views are resolved by the nested binding's
      // bind, not here.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Any exception thrown inside the nested bind propagates from here, so later checks such as
      // linearLayout never run.
      PurchaseButtonWithCardBinding binding_include = PurchaseButtonWithCardBinding.bind(include);

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.removeAllTicket;
      MTextView removeAllTicket = ViewBindings.findChildViewById(rootView, id);
      if (removeAllTicket == null) {
        break missingId;
      }

      id = R.id.ticketStep;
      MTextView ticketStep = ViewBindings.findChildViewById(rootView, id);
      if (ticketStep == null) {
        break missingId;
      }

      id = R.id.ticketTotalPrice;
      MTextView ticketTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (ticketTotalPrice == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs after ticketTotalPrice is checked and before totalPriceTitle, so an exception from
      // the toolbar's bind comes before totalPriceTitle is looked up.
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      id = R.id.totalPriceTitle;
      MTextView totalPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all checks; a root of another type
      // raises ClassCastException.
      return new TransitCheckoutBinding((ConstraintLayout) rootView, btnCancel, binding_include,
          linearLayout, recyclerView, removeAllTicket, ticketStep, ticketTotalPrice,
          binding_toolbar, totalPriceTitle);
    }
    // Example: if include and linearLayout exist but recyclerView is absent, id is
    // R.id.recyclerView and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
