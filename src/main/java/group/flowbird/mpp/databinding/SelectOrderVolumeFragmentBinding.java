/*
 * Binds the select_order_volume_fragment layout: inflate builds the tree and passes its root to
 * bind, which looks up fourteen children in a fixed order and returns an instance holding them.
 * Three of those children, the header, snackbar container and toolbar, are included layouts; each
 * is found as a plain View and turned into its own nested binding, exposed as a binding field
 * rather than a view. The first lookup that finds nothing ends the search and bind throws a
 * NullPointerException naming that ID, so later children are never checked.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.mpp.views.viewFields.DetailField;

public final class SelectOrderVolumeFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MButton addToCardButton;

  @NonNull
  public final MButton checkOutButton;

  @NonNull
  public final AppCompatImageView fabAddAction;

  @NonNull
  public final AppCompatImageView fabMinusAction;

  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final DetailField nameDetailField;

  @NonNull
  public final DetailField priceDetailField;

  @NonNull
  public final SnackbarContainerLayoutBinding snackbarContainer;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final MTextView tvNumberOfProduct;

  @NonNull
  public final MTextView tvNumberOfProductTitle;

  @NonNull
  public final MTextView tvTotalPrice;

  @NonNull
  public final MTextView tvTotalPriceTitle;

  @NonNull
  public final MTextView tvVatTitle;

  /**
   * Private so that every instance comes from bind after all fourteen lookups have succeeded;
   * parameters arrive in the same order as the fields.
   */
  private SelectOrderVolumeFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull MButton addToCardButton, @NonNull MButton checkOutButton,
      @NonNull AppCompatImageView fabAddAction, @NonNull AppCompatImageView fabMinusAction,
      @NonNull HeaderBinding headerTextView, @NonNull DetailField nameDetailField,
      @NonNull DetailField priceDetailField, @NonNull SnackbarContainerLayoutBinding snackbarContainer,
      @NonNull DefaultToolbarBinding toolbar, @NonNull MTextView tvNumberOfProduct,
      @NonNull MTextView tvNumberOfProductTitle, @NonNull MTextView tvTotalPrice,
      @NonNull MTextView tvTotalPriceTitle, @NonNull MTextView tvVatTitle) {
    this.rootView = rootView;
    this.addToCardButton = addToCardButton;
    this.checkOutButton = checkOutButton;
    this.fabAddAction = fabAddAction;
    this.fabMinusAction = fabMinusAction;
    this.headerTextView = headerTextView;
    this.nameDetailField = nameDetailField;
    this.priceDetailField = priceDetailField;
    this.snackbarContainer = snackbarContainer;
    this.toolbar = toolbar;
    this.tvNumberOfProduct = tvNumberOfProduct;
    this.tvNumberOfProductTitle = tvNumberOfProductTitle;
    this.tvTotalPrice = tvTotalPrice;
    this.tvTotalPriceTitle = tvTotalPriceTitle;
    this.tvVatTitle = tvVatTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectOrderVolumeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is left detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectOrderVolumeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only to derive layout params; attaching is done by addView
    // below, which throws NullPointerException if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.select_order_volume_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectOrderVolumeFragmentBinding bind(@NonNull View rootView) {
    // The ID of the first missing view is kept so it can be reported by name.
    int id;
    // Lookups run in a fixed order and each sets id first; e.g. if the toolbar is absent, the
    // eight lookups before it pass, id becomes R.id.toolbar, break skips the rest and the message
    // ends with id/toolbar.
    missingId: {
      id = R.id.add_to_card_button;
      MButton addToCardButton = ViewBindings.findChildViewById(rootView, id);
      if (addToCardButton == null) {
        break missingId;
      }

      id = R.id.check_out_button;
      MButton checkOutButton = ViewBindings.findChildViewById(rootView, id);
      if (checkOutButton == null) {
        break missingId;
      }

      id = R.id.fabAddAction;
      AppCompatImageView fabAddAction = ViewBindings.findChildViewById(rootView, id);
      if (fabAddAction == null) {
        break missingId;
      }

      id = R.id.fabMinusAction;
      AppCompatImageView fabMinusAction = ViewBindings.findChildViewById(rootView, id);
      if (fabMinusAction == null) {
        break missingId;
      }

      id = R.id.header_text_view;
      // The header is an included layout, so it is fetched as a plain View; HeaderBinding.bind
      // then builds the nested binding, and any exception it throws is not caught here but leaves
      // this bind.
      View headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      id = R.id.name_detail_field;
      DetailField nameDetailField = ViewBindings.findChildViewById(rootView, id);
      if (nameDetailField == null) {
        break missingId;
      }

      id = R.id.price_detail_field;
      DetailField priceDetailField = ViewBindings.findChildViewById(rootView, id);
      if (priceDetailField == null) {
        break missingId;
      }

      id = R.id.snackbar_container;
      View snackbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (snackbarContainer == null) {
        break missingId;
      }
      // Nested binds run as soon as their view is found, so a failure inside
      // SnackbarContainerLayoutBinding.bind surfaces before the remaining lookups are tried.
      SnackbarContainerLayoutBinding binding_snackbarContainer = SnackbarContainerLayoutBinding.bind(snackbarContainer);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // ID names mix camelCase and snake_case, as tvNumberOfProduct beside
      // tv_number_of_product_title; each lookup must use the exact entry in R.id.
      id = R.id.tvNumberOfProduct;
      MTextView tvNumberOfProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberOfProduct == null) {
        break missingId;
      }

      id = R.id.tv_number_of_product_title;
      MTextView tvNumberOfProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberOfProductTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalPrice;
      MTextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.tv_total_price_title;
      MTextView tvTotalPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPriceTitle == null) {
        break missingId;
      }

      id = R.id.tvVatTitle;
      MTextView tvVatTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVatTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so the layout's root element must be that type or
      // ClassCastException is thrown; the three included layouts are passed as their bindings, not
      // as views.
      return new SelectOrderVolumeFragmentBinding((RelativeLayout) rootView, addToCardButton,
          checkOutButton, fabAddAction, fabMinusAction, binding_headerTextView, nameDetailField,
          priceDetailField, binding_snackbarContainer, binding_toolbar, tvNumberOfProduct,
          tvNumberOfProductTitle, tvTotalPrice, tvTotalPriceTitle, tvVatTitle);
    }
    // getResourceName gives the package:type/entry form, so the message identifies the view by its
    // resource entry, such as id/check_out_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
