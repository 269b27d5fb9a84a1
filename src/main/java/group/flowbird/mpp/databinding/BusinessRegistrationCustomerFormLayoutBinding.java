/*
 * Gives typed access to business_registration_customer_form_layout, a RelativeLayout root. It
 * holds a ScrollView, personal-data input fields, a vehicle checkbox and input, a title, and three
 * included layouts exposed as nested bindings for business fields, user credentials and a floating
 * continue button. inflate builds the tree and always finishes in bind, and bind can also be
 * called directly on an already inflated root. bind checks eleven IDs in a fixed order, converts
 * each included view into its binding the moment it is found, and constructs the instance only
 * after every check passes. The first ID that cannot be found ends the process with a
 * NullPointerException naming it.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class BusinessRegistrationCustomerFormLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MTextInputLayout birthdayInputField;

  /**
   * Nested binding, so the business inputs are reached as businessFieldsLayout.cityTextInputField
   * and so on rather than as fields of this class.
   */
  @NonNull
  public final BusinessFieldsLayoutBinding businessFieldsLayout;

  @NonNull
  public final MTextView companyInformationTitle;

  /**
   * Holds a FloatingBottomButtonBinding built from the included view under the continueButton ID,
   * not the view itself.
   */
  @NonNull
  public final FloatingBottomButtonBinding continueButton;

  @NonNull
  public final MTextInputLayout firstNameTextInputField;

  @NonNull
  public final MTextInputLayout genderPickInputField;

  @NonNull
  public final MTextInputLayout lastNameTextInputField;

  @NonNull
  public final MCheckBox numberVehicleCheckbox;

  @NonNull
  public final MTextInputLayout numberVehicleTextInputField;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final UserCredentialsLayoutBinding userCredentialsLayout;

  /**
   * Takes twelve parameters in field order, the root followed by the eleven resolved children;
   * within this class, bind is the only caller.
   */
  private BusinessRegistrationCustomerFormLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull MTextInputLayout birthdayInputField,
      @NonNull BusinessFieldsLayoutBinding businessFieldsLayout,
      @NonNull MTextView companyInformationTitle, @NonNull FloatingBottomButtonBinding continueButton,
      @NonNull MTextInputLayout firstNameTextInputField,
      @NonNull MTextInputLayout genderPickInputField,
      @NonNull MTextInputLayout lastNameTextInputField,
      @NonNull MCheckBox numberVehicleCheckbox,
      @NonNull MTextInputLayout numberVehicleTextInputField, @NonNull ScrollView scrollView,
      @NonNull UserCredentialsLayoutBinding userCredentialsLayout) {
    this.rootView = rootView;
    this.birthdayInputField = birthdayInputField;
    this.businessFieldsLayout = businessFieldsLayout;
    this.companyInformationTitle = companyInformationTitle;
    this.continueButton = continueButton;
    this.firstNameTextInputField = firstNameTextInputField;
    this.genderPickInputField = genderPickInputField;
    this.lastNameTextInputField = lastNameTextInputField;
    this.numberVehicleCheckbox = numberVehicleCheckbox;
    this.numberVehicleTextInputField = numberVehicleTextInputField;
    this.scrollView = scrollView;
    this.userCredentialsLayout = userCredentialsLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusinessRegistrationCustomerFormLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusinessRegistrationCustomerFormLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Using parent only for layout params, with false for attachToRoot, returns the RelativeLayout
    // root that bind later casts.
    View root = inflater.inflate(R.layout.business_registration_customer_form_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusinessRegistrationCustomerFormLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // id is overwritten before each lookup and left unchanged on break, so the error names the
    // first absent view. For example, if both scrollView and userCredentialsLayout are absent,
    // scrollView is reported.
    missingId: {
      id = R.id.birthdayInputField;
      MTextInputLayout birthdayInputField = ViewBindings.findChildViewById(rootView, id);
      if (birthdayInputField == null) {
        break missingId;
      }

      id = R.id.businessFieldsLayout;
      View businessFieldsLayout = ViewBindings.findChildViewById(rootView, id);
      if (businessFieldsLayout == null) {
        break missingId;
      }
      // Included views are looked up as a plain View and only then wrapped, and each wrapping step
      // runs before any later ID is checked.
      BusinessFieldsLayoutBinding binding_businessFieldsLayout = BusinessFieldsLayoutBinding.bind(businessFieldsLayout);

      id = R.id.companyInformationTitle;
      MTextView companyInformationTitle = ViewBindings.findChildViewById(rootView, id);
      if (companyInformationTitle == null) {
        break missingId;
      }

      id = R.id.continueButton;
      View continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }
      FloatingBottomButtonBinding binding_continueButton = FloatingBottomButtonBinding.bind(continueButton);

      id = R.id.firstNameTextInputField;
      MTextInputLayout firstNameTextInputField = ViewBindings.findChildViewById(rootView, id);
      if (firstNameTextInputField == null) {
        break missingId;
      }

      id = R.id.genderPickInputField;
      MTextInputLayout genderPickInputField = ViewBindings.findChildViewById(rootView, id);
      if (genderPickInputField == null) {
        break missingId;
      }

      id = R.id.lastNameTextInputField;
      MTextInputLayout lastNameTextInputField = ViewBindings.findChildViewById(rootView, id);
      if (lastNameTextInputField == null) {
        break missingId;
      }

      id = R.id.numberVehicleCheckbox;
      MCheckBox numberVehicleCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (numberVehicleCheckbox == null) {
        break missingId;
      }

      id = R.id.numberVehicleTextInputField;
      MTextInputLayout numberVehicleTextInputField = ViewBindings.findChildViewById(rootView, id);
      if (numberVehicleTextInputField == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.userCredentialsLayout;
      View userCredentialsLayout = ViewBindings.findChildViewById(rootView, id);
      if (userCredentialsLayout == null) {
        break missingId;
      }
      // This is the last lookup; after it every local is non-null, which meets the @NonNull
      // contract of the fields.
      UserCredentialsLayoutBinding binding_userCredentialsLayout = UserCredentialsLayoutBinding.bind(userCredentialsLayout);

      // The root cast requires a RelativeLayout; any other root type throws ClassCastException
      // here instead of the missing-ID error.
      return new BusinessRegistrationCustomerFormLayoutBinding((RelativeLayout) rootView,
          birthdayInputField, binding_businessFieldsLayout, companyInformationTitle,
          binding_continueButton, firstNameTextInputField, genderPickInputField,
          lastNameTextInputField, numberVehicleCheckbox, numberVehicleTextInputField, scrollView,
          binding_userCredentialsLayout);
    }
    // Reached only through a break, with id holding the ID of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    // The message prefix stays fixed; only the resource name, of the form package:id/entry,
    // varies.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
