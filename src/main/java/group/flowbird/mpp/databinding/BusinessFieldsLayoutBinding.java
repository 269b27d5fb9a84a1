/*
 * Binds business_fields_layout, a LinearLayout root holding seven MTextInputLayout children, to an
 * object that exposes each child as a final public field. inflate produces the tree and delegates
 * to bind. bind looks up the seven IDs one after another and calls the private constructor only
 * after all of them resolve. Any absent ID stops the lookups and is reported in a
 * NullPointerException, so a partially bound instance never exists.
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
import group.flowbird.mpp.views.viewFields.MTextInputLayout;

public final class BusinessFieldsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MTextInputLayout addressTextInputField;

  @NonNull
  public final MTextInputLayout cityTextInputField;

  @NonNull
  public final MTextInputLayout companyNameTextInputField;

  @NonNull
  public final MTextInputLayout identificationNumberTextInputField;

  @NonNull
  public final MTextInputLayout postalCodeTextInputField;

  /**
   * statePicker has the same MTextInputLayout type as the text fields and is looked up the same
   * way.
   */
  @NonNull
  public final MTextInputLayout statePicker;

  @NonNull
  public final MTextInputLayout vatNumberTextInputField;

  /**
   * The constructor is private, so instances come only from bind, which supplies every argument
   * already checked for null. The argument order matches the field order.
   */
  private BusinessFieldsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MTextInputLayout addressTextInputField,
      @NonNull MTextInputLayout cityTextInputField,
      @NonNull MTextInputLayout companyNameTextInputField,
      @NonNull MTextInputLayout identificationNumberTextInputField,
      @NonNull MTextInputLayout postalCodeTextInputField, @NonNull MTextInputLayout statePicker,
      @NonNull MTextInputLayout vatNumberTextInputField) {
    this.rootView = rootView;
    this.addressTextInputField = addressTextInputField;
    this.cityTextInputField = cityTextInputField;
    this.companyNameTextInputField = companyNameTextInputField;
    this.identificationNumberTextInputField = identificationNumberTextInputField;
    this.postalCodeTextInputField = postalCodeTextInputField;
    this.statePicker = statePicker;
    this.vatNumberTextInputField = vatNumberTextInputField;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusinessFieldsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusinessFieldsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout params suited to that container. Passing false keeps
    // the returned view as the layout root instead of parent.
    View root = inflater.inflate(R.layout.business_fields_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusinessFieldsLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // Each step stores the ID before its lookup, so on break id names exactly the missing view.
    // For example, if the city and postal code fields are both absent, only cityTextInputField is
    // reported because it is checked earlier.
    missingId: {
      id = R.id.addressTextInputField;
      MTextInputLayout addressTextInputField = ViewBindings.findChildViewById(rootView, id);
      if (addressTextInputField == null) {
        break missingId;
      }

      id = R.id.cityTextInputField;
      MTextInputLayout cityTextInputField = ViewBindings.findChildViewById(rootView, id);
      if (cityTextInputField == null) {
        break missingId;
      }

      id = R.id.companyNameTextInputField;
      MTextInputLayout companyNameTextInputField = ViewBindings.findChildViewById(rootView, id);
      if (companyNameTextInputField == null) {
        break missingId;
      }

      id = R.id.identificationNumberTextInputField;
      MTextInputLayout identificationNumberTextInputField = ViewBindings.findChildViewById(rootView, id);
      if (identificationNumberTextInputField == null) {
        break missingId;
      }

      id = R.id.postalCodeTextInputField;
      MTextInputLayout postalCodeTextInputField = ViewBindings.findChildViewById(rootView, id);
      if (postalCodeTextInputField == null) {
        break missingId;
      }

      id = R.id.statePicker;
      MTextInputLayout statePicker = ViewBindings.findChildViewById(rootView, id);
      if (statePicker == null) {
        break missingId;
      }

      id = R.id.vatNumberTextInputField;
      MTextInputLayout vatNumberTextInputField = ViewBindings.findChildViewById(rootView, id);
      if (vatNumberTextInputField == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; binding a root of a different type
      // fails with ClassCastException.
      return new BusinessFieldsLayoutBinding((LinearLayout) rootView, addressTextInputField,
          cityTextInputField, companyNameTextInputField, identificationNumberTextInputField,
          postalCodeTextInputField, statePicker, vatNumberTextInputField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException is thrown deliberately, and its message ends with the resource name
    // of the first missing ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
