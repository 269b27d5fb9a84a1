/*
 * Binds the product_and_services_fragment layout: a LinearLayout root with a header, three
 * information item views, two dividers and a toolbar. The dividers and the toolbar are included
 * sections. bind finds each one as a plain view and wraps it in DividerBinding or
 * DefaultToolbarBinding. The container field is not a child at all but the root itself, so
 * getRoot() and container return the same object. inflate builds the tree detached, attaches it if
 * asked, then runs bind.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.mpp.views.InformationItemView;

public final class ProductAndServicesFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as the root. It is set by casting rootView in bind, not by an id lookup.
   */
  @NonNull
  public final LinearLayout container;

  /**
   * Both dividers use the DividerBinding class, with one instance for each included view.
   */
  @NonNull
  public final DividerBinding divider1;

  @NonNull
  public final DividerBinding divider2;

  @NonNull
  public final MTextView headerTextView;

  @NonNull
  public final InformationItemView itemInfoParkingEligibility;

  @NonNull
  public final InformationItemView itemInfoProductOrder;

  @NonNull
  public final InformationItemView itemInfoRatePlan;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  private ProductAndServicesFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull DividerBinding divider1,
      @NonNull DividerBinding divider2, @NonNull MTextView headerTextView,
      @NonNull InformationItemView itemInfoParkingEligibility,
      @NonNull InformationItemView itemInfoProductOrder,
      @NonNull InformationItemView itemInfoRatePlan, @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.headerTextView = headerTextView;
    this.itemInfoParkingEligibility = itemInfoParkingEligibility;
    this.itemInfoProductOrder = itemInfoProductOrder;
    this.itemInfoRatePlan = itemInfoRatePlan;
    this.toolbar = toolbar;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ProductAndServicesFragmentBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    // Builds the screen with no parent, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ProductAndServicesFragmentBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Not attached by the inflater. When attachToParent is true the next step adds the root, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.product_and_services_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ProductAndServicesFragmentBinding bind(@androidx.annotation.NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of the wrong type fails with
      // ClassCastException even when every child is present.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.divider_1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }
      // The two dividers are found under different ids, divider_1 and divider_2, and each gets its
      // own DividerBinding.
      DividerBinding binding_divider1 = DividerBinding.bind(divider1);

      id = R.id.divider_2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }
      DividerBinding binding_divider2 = DividerBinding.bind(divider2);

      id = R.id.header_text_view;
      MTextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      id = R.id.item_info_parking_eligibility;
      // findChildViewById returns the type the variable asks for. If the view with this id is some
      // other type, the assignment fails with ClassCastException rather than the missing-id error.
      InformationItemView itemInfoParkingEligibility = ViewBindings.findChildViewById(rootView, id);
      if (itemInfoParkingEligibility == null) {
        break missingId;
      }

      id = R.id.item_info_product_order;
      InformationItemView itemInfoProductOrder = ViewBindings.findChildViewById(rootView, id);
      if (itemInfoProductOrder == null) {
        break missingId;
      }

      id = R.id.item_info_rate_plan;
      InformationItemView itemInfoRatePlan = ViewBindings.findChildViewById(rootView, id);
      if (itemInfoRatePlan == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is bound last, so a missing toolbar is reported only when every other child
      // was found.
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // The root is passed twice, once as rootView and once as container.
      return new ProductAndServicesFragmentBinding((LinearLayout) rootView, container,
          binding_divider1, binding_divider2, headerTextView, itemInfoParkingEligibility,
          itemInfoProductOrder, itemInfoRatePlan, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
