/*
 * Binds the views of the my_personal_data_address_layout resource to typed final fields, so
 * callers reach the address form, its toolbar, bottom button, banner and snackbar area without
 * repeated lookups. inflate builds the view tree from the layout and hands its root to bind. bind
 * looks up each required child by id, wraps included sub-layouts in their own binding classes, and
 * only then calls the private constructor. A binding therefore exists only when every view was
 * found, and the first absent id ends bind with a NullPointerException naming that id.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MCheckBox;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.mpp.views.viewFields.MTextInputLayout;
import group.flowbird.mpp.views.viewFields.StatePickInputEditText;

public final class MyPersonalDataAddressLayoutBinding implements ViewBinding {
  /**
   * The root passed to bind. getRoot returns it, and the container field refers to this same
   * object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout addressItemsLayout;

  /**
   * Binding over the subtree with id address_sub_title_banner_view, built by
   * AccountInvoiceSettingsBannerViewBinding.bind, so its own fields reach the views inside the
   * banner.
   */
  @NonNull
  public final AccountInvoiceSettingsBannerViewBinding addressSubTitleBannerView;

  @NonNull
  public final MTextView addressTitle;

  @NonNull
  public final FloatingBottomButtonBinding button;

  /**
   * Not found by id: bind casts the root itself, so container and getRoot() are the same
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final StatePickInputEditText pickStateInput;

  @NonNull
  public final MCheckBox saveAddressCheckBox;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SnackbarContainerLayoutBinding snackbarContainer;

  @NonNull
  public final MTextInputLayout tiAddress;

  @NonNull
  public final MTextInputLayout tiCity;

  @NonNull
  public final MTextInputLayout tiCountry;

  @NonNull
  public final MTextInputLayout tiHouse;

  @NonNull
  public final MTextInputLayout tiState;

  @NonNull
  public final MTextInputLayout tiZipCode;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; no field here is
   * ever null.
   */
  private MyPersonalDataAddressLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout addressItemsLayout,
      @NonNull AccountInvoiceSettingsBannerViewBinding addressSubTitleBannerView,
      @NonNull MTextView addressTitle, @NonNull FloatingBottomButtonBinding button,
      @NonNull RelativeLayout container, @NonNull StatePickInputEditText pickStateInput,
      @NonNull MCheckBox saveAddressCheckBox, @NonNull ScrollView scrollView,
      @NonNull SnackbarContainerLayoutBinding snackbarContainer,
      @NonNull MTextInputLayout tiAddress, @NonNull MTextInputLayout tiCity,
      @NonNull MTextInputLayout tiCountry, @NonNull MTextInputLayout tiHouse,
      @NonNull MTextInputLayout tiState, @NonNull MTextInputLayout tiZipCode,
      @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.addressItemsLayout = addressItemsLayout;
    this.addressSubTitleBannerView = addressSubTitleBannerView;
    this.addressTitle = addressTitle;
    this.button = button;
    this.container = container;
    this.pickStateInput = pickStateInput;
    this.saveAddressCheckBox = saveAddressCheckBox;
    this.scrollView = scrollView;
    this.snackbarContainer = snackbarContainer;
    this.tiAddress = tiAddress;
    this.tiCity = tiCity;
    this.tiCountry = tiCountry;
    this.tiHouse = tiHouse;
    this.tiState = tiState;
    this.tiZipCode = tiZipCode;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attach, so the root gets no layout parameters from a parent
   * and the caller must add it somewhere.
   */
  @NonNull
  public static MyPersonalDataAddressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyPersonalDataAddressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attaching is left false here and done by hand below, so bind always receives the layout's
    // own root rather than the parent. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.my_personal_data_address_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyPersonalDataAddressLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Labeled block: every failed lookup breaks out with id still holding the id it searched for.
    // Success returns from inside, so the lines after the block run only on failure. Lookups go in
    // field-name order, so only the first missing view is reported.
    missingId: {
      id = R.id.address_items_layout;
      // findChildViewById searches the views below rootView, not rootView itself, and yields null
      // when none has the id.
      LinearLayout addressItemsLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressItemsLayout == null) {
        break missingId;
      }

      id = R.id.address_sub_title_banner_view;
      View addressSubTitleBannerView = ViewBindings.findChildViewById(rootView, id);
      if (addressSubTitleBannerView == null) {
        break missingId;
      }
      // The nested bind runs its own lookups inside the banner subtree. If one of its views is
      // absent, it throws with that view's id before this method goes on.
      AccountInvoiceSettingsBannerViewBinding binding_addressSubTitleBannerView = AccountInvoiceSettingsBannerViewBinding.bind(addressSubTitleBannerView);

      id = R.id.address_title;
      MTextView addressTitle = ViewBindings.findChildViewById(rootView, id);
      if (addressTitle == null) {
        break missingId;
      }

      id = R.id.button;
      View button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }
      FloatingBottomButtonBinding binding_button = FloatingBottomButtonBinding.bind(button);

      // The root doubles as container; a root that is not a RelativeLayout makes this cast throw
      // ClassCastException instead of the missing-view error.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.pickStateInput;
      StatePickInputEditText pickStateInput = ViewBindings.findChildViewById(rootView, id);
      if (pickStateInput == null) {
        break missingId;
      }

      id = R.id.save_address_check_box;
      MCheckBox saveAddressCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (saveAddressCheckBox == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.snackbar_container;
      View snackbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (snackbarContainer == null) {
        break missingId;
      }
      SnackbarContainerLayoutBinding binding_snackbarContainer = SnackbarContainerLayoutBinding.bind(snackbarContainer);

      id = R.id.ti_address;
      MTextInputLayout tiAddress = ViewBindings.findChildViewById(rootView, id);
      if (tiAddress == null) {
        break missingId;
      }

      id = R.id.ti_city;
      MTextInputLayout tiCity = ViewBindings.findChildViewById(rootView, id);
      if (tiCity == null) {
        break missingId;
      }

      id = R.id.ti_country;
      MTextInputLayout tiCountry = ViewBindings.findChildViewById(rootView, id);
      if (tiCountry == null) {
        break missingId;
      }

      id = R.id.ti_house;
      MTextInputLayout tiHouse = ViewBindings.findChildViewById(rootView, id);
      if (tiHouse == null) {
        break missingId;
      }

      id = R.id.ti_state;
      MTextInputLayout tiState = ViewBindings.findChildViewById(rootView, id);
      if (tiState == null) {
        break missingId;
      }

      id = R.id.ti_zip_code;
      MTextInputLayout tiZipCode = ViewBindings.findChildViewById(rootView, id);
      if (tiZipCode == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // Reached only when all lookups succeeded. Plain views are stored as found, while the
      // banner, button, snackbar and toolbar are passed as their bindings.
      return new MyPersonalDataAddressLayoutBinding((RelativeLayout) rootView, addressItemsLayout,
          binding_addressSubTitleBannerView, addressTitle, binding_button, container, pickStateInput,
          saveAddressCheckBox, scrollView, binding_snackbarContainer, tiAddress, tiCity, tiCountry,
          tiHouse, tiState, tiZipCode, binding_toolbar);
    }
    // Example: if ti_city is absent, id still equals R.id.ti_city when the block is left.
    // getResourceName turns it into its package:type/entry name, and the message reads "Missing
    // required view with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
