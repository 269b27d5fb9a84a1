/*
 * Binds the views of the my_personal_data_billing_address_layout resource to typed final fields: a
 * LinearLayout holding a title, a state picker and the address, city, country, house, state and
 * zip-code inputs. inflate creates the tree and passes its root to bind. bind checks each required
 * child in turn and calls the private constructor only when all are present, so every field of a
 * built binding is non-null. There are no nested bindings here, so every failure is reported by
 * this class's own bind.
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
import group.flowbird.mpp.views.viewFields.MTextInputLayout;
import group.flowbird.mpp.views.viewFields.StatePickInputEditText;

public final class MyPersonalDataBillingAddressLayoutBinding implements ViewBinding {
  /**
   * The root given to bind, cast to LinearLayout; getRoot returns this view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addressItemsLayout;

  @NonNull
  public final MTextView addressTitle;

  @NonNull
  public final StatePickInputEditText pickStateInput;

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

  /**
   * Only bind calls this, once every view has been found.
   */
  private MyPersonalDataBillingAddressLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addressItemsLayout, @NonNull MTextView addressTitle,
      @NonNull StatePickInputEditText pickStateInput, @NonNull MTextInputLayout tiAddress,
      @NonNull MTextInputLayout tiCity, @NonNull MTextInputLayout tiCountry,
      @NonNull MTextInputLayout tiHouse, @NonNull MTextInputLayout tiState,
      @NonNull MTextInputLayout tiZipCode) {
    this.rootView = rootView;
    this.addressItemsLayout = addressItemsLayout;
    this.addressTitle = addressTitle;
    this.pickStateInput = pickStateInput;
    this.tiAddress = tiAddress;
    this.tiCity = tiCity;
    this.tiCountry = tiCountry;
    this.tiHouse = tiHouse;
    this.tiState = tiState;
    this.tiZipCode = tiZipCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, which leaves attachment and layout parameters to the caller.
   */
  @NonNull
  public static MyPersonalDataBillingAddressLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyPersonalDataBillingAddressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, so the inflater returns the layout's root rather than the
    // parent. With attachToParent true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.my_personal_data_billing_address_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyPersonalDataBillingAddressLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // On any failed lookup the break leaves id naming the missing view. A full success returns
    // inside the block, so the throw below is reached only on failure.
    missingId: {
      id = R.id.address_items_layout;
      LinearLayout addressItemsLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressItemsLayout == null) {
        break missingId;
      }

      id = R.id.address_title;
      MTextView addressTitle = ViewBindings.findChildViewById(rootView, id);
      if (addressTitle == null) {
        break missingId;
      }

      id = R.id.pickStateInput;
      StatePickInputEditText pickStateInput = ViewBindings.findChildViewById(rootView, id);
      if (pickStateInput == null) {
        break missingId;
      }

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

      // The cast needs the layout's root to be a LinearLayout. Any other root throws
      // ClassCastException here, even though all lookups passed.
      return new MyPersonalDataBillingAddressLayoutBinding((LinearLayout) rootView,
          addressItemsLayout, addressTitle, pickStateInput, tiAddress, tiCity, tiCountry, tiHouse,
          tiState, tiZipCode);
    }
    // Example: with address_items_layout and address_title present but pickStateInput absent, id
    // equals R.id.pickStateInput, and its resource name completes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
