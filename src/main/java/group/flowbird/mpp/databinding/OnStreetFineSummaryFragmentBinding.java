/*
 * Holds typed references to the children of the on_street_fine_summary_fragment layout, whose root
 * is a LinearLayout. Four of the thirteen fields are not views but bindings for included
 * sub-layouts. For each of these, bind first finds the container view by id and then passes it to
 * that layout's own bind. inflate creates the layout and delegates to bind. A missing container or
 * plain view ends the lookups and raises NullPointerException naming its id, so only a complete
 * set reaches the private constructor.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MCheckBox;
import group.flowbird.mpp.translation.model.MTextView;

public final class OnStreetFineSummaryFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from the view with id acceptText_xml; several fields here take names that differ from
   * their ids.
   */
  @NonNull
  public final MTextView acceptTextView;

  /**
   * A nested binding rather than a view, so the included layout's children are reached through it.
   */
  @NonNull
  public final FpsAmountLayoutBinding fpsAmountLayout;

  @NonNull
  public final LinearLayout fpsWarningLayout;

  @NonNull
  public final AppCompatImageView imgExplanation;

  @NonNull
  public final LinearLayout llAmount;

  @NonNull
  public final MinorizationForQuickPaymentLayoutBinding minorizationForQuickPaymentLayout;

  @NonNull
  public final MTextView newFineDateTextView;

  @NonNull
  public final MTextView paidAmountTextView;

  /**
   * Built from the container with id purchase_layout_xml through
   * PurchaseButtonWithCardBinding.bind.
   */
  @NonNull
  public final PurchaseButtonWithCardBinding purchaseLayout;

  /**
   * Filled from the view with id rv_fine_tolling.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MCheckBox rulesAgreeCheckBox;

  /**
   * Filled from the view with id rulesAgreeCheckboxLayout_xml, not from an id matching the field
   * name.
   */
  @NonNull
  public final LinearLayout rulesAgreeLayout;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  private OnStreetFineSummaryFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull MTextView acceptTextView, @NonNull FpsAmountLayoutBinding fpsAmountLayout,
      @NonNull LinearLayout fpsWarningLayout, @NonNull AppCompatImageView imgExplanation,
      @NonNull LinearLayout llAmount,
      @NonNull MinorizationForQuickPaymentLayoutBinding minorizationForQuickPaymentLayout,
      @NonNull MTextView newFineDateTextView, @NonNull MTextView paidAmountTextView,
      @NonNull PurchaseButtonWithCardBinding purchaseLayout, @NonNull RecyclerView recyclerView,
      @NonNull MCheckBox rulesAgreeCheckBox, @NonNull LinearLayout rulesAgreeLayout,
      @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.acceptTextView = acceptTextView;
    this.fpsAmountLayout = fpsAmountLayout;
    this.fpsWarningLayout = fpsWarningLayout;
    this.imgExplanation = imgExplanation;
    this.llAmount = llAmount;
    this.minorizationForQuickPaymentLayout = minorizationForQuickPaymentLayout;
    this.newFineDateTextView = newFineDateTextView;
    this.paidAmountTextView = paidAmountTextView;
    this.purchaseLayout = purchaseLayout;
    this.recyclerView = recyclerView;
    this.rulesAgreeCheckBox = rulesAgreeCheckBox;
    this.rulesAgreeLayout = rulesAgreeLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnStreetFineSummaryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnStreetFineSummaryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.on_street_fine_summary_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnStreetFineSummaryFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.acceptText_xml;
      MTextView acceptTextView = ViewBindings.findChildViewById(rootView, id);
      if (acceptTextView == null) {
        break missingId;
      }

      // For an included layout, the container is found as a plain View and null-checked first, so
      // a missing container is reported under this id before any nested binding is attempted.
      id = R.id.fpsAmountLayout;
      View fpsAmountLayout = ViewBindings.findChildViewById(rootView, id);
      if (fpsAmountLayout == null) {
        break missingId;
      }
      // The nested bind runs before the fpsWarningLayout lookup, so anything it raises surfaces
      // ahead of any missing ids that come later in this layout.
      FpsAmountLayoutBinding binding_fpsAmountLayout = FpsAmountLayoutBinding.bind(fpsAmountLayout);

      id = R.id.fpsWarningLayout;
      LinearLayout fpsWarningLayout = ViewBindings.findChildViewById(rootView, id);
      if (fpsWarningLayout == null) {
        break missingId;
      }

      id = R.id.img_explanation;
      AppCompatImageView imgExplanation = ViewBindings.findChildViewById(rootView, id);
      if (imgExplanation == null) {
        break missingId;
      }

      id = R.id.ll_amount;
      LinearLayout llAmount = ViewBindings.findChildViewById(rootView, id);
      if (llAmount == null) {
        break missingId;
      }

      id = R.id.minorizationForQuickPaymentLayout;
      View minorizationForQuickPaymentLayout = ViewBindings.findChildViewById(rootView, id);
      if (minorizationForQuickPaymentLayout == null) {
        break missingId;
      }
      MinorizationForQuickPaymentLayoutBinding binding_minorizationForQuickPaymentLayout = MinorizationForQuickPaymentLayoutBinding.bind(minorizationForQuickPaymentLayout);

      id = R.id.new_fine_date_TextView;
      MTextView newFineDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (newFineDateTextView == null) {
        break missingId;
      }

      id = R.id.paid_amount_TextView;
      MTextView paidAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (paidAmountTextView == null) {
        break missingId;
      }

      id = R.id.purchase_layout_xml;
      View purchaseLayout = ViewBindings.findChildViewById(rootView, id);
      if (purchaseLayout == null) {
        break missingId;
      }
      PurchaseButtonWithCardBinding binding_purchaseLayout = PurchaseButtonWithCardBinding.bind(purchaseLayout);

      id = R.id.rv_fine_tolling;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rulesAgreeCheckBox;
      MCheckBox rulesAgreeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (rulesAgreeCheckBox == null) {
        break missingId;
      }

      id = R.id.rulesAgreeCheckboxLayout_xml;
      LinearLayout rulesAgreeLayout = ViewBindings.findChildViewById(rootView, id);
      if (rulesAgreeLayout == null) {
        break missingId;
      }

      // toolbar is checked last, so its absence is reported only when all earlier ids, including
      // the three included containers, were found.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // Passes the nested binding objects rather than their container views, so the toolbar's
      // children, for example, are reached through the toolbar field.
      return new OnStreetFineSummaryFragmentBinding((LinearLayout) rootView, acceptTextView,
          binding_fpsAmountLayout, fpsWarningLayout, imgExplanation, llAmount,
          binding_minorizationForQuickPaymentLayout, newFineDateTextView, paidAmountTextView,
          binding_purchaseLayout, recyclerView, rulesAgreeCheckBox, rulesAgreeLayout,
          binding_toolbar);
    }
    // The id left by the last failed lookup is turned into its package:id/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
