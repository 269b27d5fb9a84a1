/*
 * Binds the private_registration_fragment layout, whose RelativeLayout root holds the registration
 * form. The form has name, birthday, gender, address and state input fields, a language selection
 * row, a title, a scroll view and three nested sections. The nested sections are the eula,
 * floating bottom button and user credentials layouts. Each is exposed through its own binding
 * class rather than as a plain view. inflate builds the tree and calls bind, which checks all
 * seventeen children in a fixed order and stops at the first missing one. A nested binding's own
 * bind may also throw for a view missing inside that section.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.mpp.views.viewFields.MTextInputLayout;

public final class PrivateRegistrationFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MTextInputLayout birthdayInputField;

  @NonNull
  public final MTextInputLayout cityInput;

  /**
   * Binding for the included section found under id eula_layout. Its own fields reach that
   * section's children.
   */
  @NonNull
  public final EulaLayoutBinding eulaLayout;

  @NonNull
  public final MTextInputLayout firstNameTextInputField;

  /**
   * Binding for the section found under id floating_bottom_button, built the same way as the eula
   * section.
   */
  @NonNull
  public final FloatingBottomButtonBinding floatingBottomButton;

  @NonNull
  public final MTextInputLayout genderPickInputField;

  @NonNull
  public final MTextInputLayout houseNumber;

  @NonNull
  public final LinearLayout languageSelectionDataLayout;

  @NonNull
  public final AppCompatImageView languageSelectionIcon;

  @NonNull
  public final MTextView languageSelectionTextView;

  @NonNull
  public final MTextInputLayout lastNameTextInputField;

  @NonNull
  public final MTextView registrationFormTitle;

  @NonNull
  public final ScrollView registrationScrollView;

  @NonNull
  public final MTextInputLayout statePicker;

  @NonNull
  public final MTextInputLayout street;

  /**
   * Binding for the section found under id user_credentials_layout. Like the other two sections it
   * is required, so bind fails if it is absent.
   */
  @NonNull
  public final UserCredentialsLayoutBinding userCredentialsLayout;

  @NonNull
  public final MTextInputLayout zipCode;

  private PrivateRegistrationFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull MTextInputLayout birthdayInputField, @NonNull MTextInputLayout cityInput,
      @NonNull EulaLayoutBinding eulaLayout, @NonNull MTextInputLayout firstNameTextInputField,
      @NonNull FloatingBottomButtonBinding floatingBottomButton,
      @NonNull MTextInputLayout genderPickInputField, @NonNull MTextInputLayout houseNumber,
      @NonNull LinearLayout languageSelectionDataLayout,
      @NonNull AppCompatImageView languageSelectionIcon,
      @NonNull MTextView languageSelectionTextView,
      @NonNull MTextInputLayout lastNameTextInputField, @NonNull MTextView registrationFormTitle,
      @NonNull ScrollView registrationScrollView, @NonNull MTextInputLayout statePicker,
      @NonNull MTextInputLayout street, @NonNull UserCredentialsLayoutBinding userCredentialsLayout,
      @NonNull MTextInputLayout zipCode) {
    this.rootView = rootView;
    this.birthdayInputField = birthdayInputField;
    this.cityInput = cityInput;
    this.eulaLayout = eulaLayout;
    this.firstNameTextInputField = firstNameTextInputField;
    this.floatingBottomButton = floatingBottomButton;
    this.genderPickInputField = genderPickInputField;
    this.houseNumber = houseNumber;
    this.languageSelectionDataLayout = languageSelectionDataLayout;
    this.languageSelectionIcon = languageSelectionIcon;
    this.languageSelectionTextView = languageSelectionTextView;
    this.lastNameTextInputField = lastNameTextInputField;
    this.registrationFormTitle = registrationFormTitle;
    this.registrationScrollView = registrationScrollView;
    this.statePicker = statePicker;
    this.street = street;
    this.userCredentialsLayout = userCredentialsLayout;
    this.zipCode = zipCode;
  }

  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static PrivateRegistrationFragmentBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    // Creates the whole form with no parent, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static PrivateRegistrationFragmentBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so that bind receives the layout's own root, never the parent.
    View root = inflater.inflate(R.layout.private_registration_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static PrivateRegistrationFragmentBinding bind(@androidx.annotation.NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order of checks decides which id is reported. For example, with both city_input and
    // zip_code missing, the break happens at city_input and only that id is named.
    missingId: {
      id = R.id.birthday_input_field;
      MTextInputLayout birthdayInputField = ViewBindings.findChildViewById(rootView, id);
      if (birthdayInputField == null) {
        break missingId;
      }

      id = R.id.city_input;
      MTextInputLayout cityInput = ViewBindings.findChildViewById(rootView, id);
      if (cityInput == null) {
        break missingId;
      }

      id = R.id.eula_layout;
      // The included section is first looked up as a plain View so its presence can be checked
      // before its binding is built.
      View eulaLayout = ViewBindings.findChildViewById(rootView, id);
      if (eulaLayout == null) {
        break missingId;
      }
      // EulaLayoutBinding.bind runs only after the presence check. A view missing inside the
      // section makes that call throw, instead of the throw at the end of this method.
      EulaLayoutBinding binding_eulaLayout = EulaLayoutBinding.bind(eulaLayout);

      id = R.id.first_name_text_input_field;
      MTextInputLayout firstNameTextInputField = ViewBindings.findChildViewById(rootView, id);
      if (firstNameTextInputField == null) {
        break missingId;
      }

      id = R.id.floating_bottom_button;
      View floatingBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingBottomButton == null) {
        break missingId;
      }
      // Built before the remaining lookups, so a fault inside the button section is reported even
      // if later children such as zip_code are also missing.
      FloatingBottomButtonBinding binding_floatingBottomButton = FloatingBottomButtonBinding.bind(floatingBottomButton);

      id = R.id.gender_pick_input_field;
      MTextInputLayout genderPickInputField = ViewBindings.findChildViewById(rootView, id);
      if (genderPickInputField == null) {
        break missingId;
      }

      id = R.id.house_number;
      MTextInputLayout houseNumber = ViewBindings.findChildViewById(rootView, id);
      if (houseNumber == null) {
        break missingId;
      }

      // The language selection row is held as its container plus its icon and text view, and each
      // of the three is looked up and checked separately.
      id = R.id.language_selection_data_layout;
      LinearLayout languageSelectionDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (languageSelectionDataLayout == null) {
        break missingId;
      }

      id = R.id.language_selection_icon;
      AppCompatImageView languageSelectionIcon = ViewBindings.findChildViewById(rootView, id);
      if (languageSelectionIcon == null) {
        break missingId;
      }

      id = R.id.language_selection_text_view;
      MTextView languageSelectionTextView = ViewBindings.findChildViewById(rootView, id);
      if (languageSelectionTextView == null) {
        break missingId;
      }

      id = R.id.last_name_text_input_field;
      MTextInputLayout lastNameTextInputField = ViewBindings.findChildViewById(rootView, id);
      if (lastNameTextInputField == null) {
        break missingId;
      }

      id = R.id.registration_form_title;
      MTextView registrationFormTitle = ViewBindings.findChildViewById(rootView, id);
      if (registrationFormTitle == null) {
        break missingId;
      }

      id = R.id.registration_scroll_view;
      ScrollView registrationScrollView = ViewBindings.findChildViewById(rootView, id);
      if (registrationScrollView == null) {
        break missingId;
      }

      id = R.id.state_picker;
      MTextInputLayout statePicker = ViewBindings.findChildViewById(rootView, id);
      if (statePicker == null) {
        break missingId;
      }

      id = R.id.street;
      MTextInputLayout street = ViewBindings.findChildViewById(rootView, id);
      if (street == null) {
        break missingId;
      }

      id = R.id.user_credentials_layout;
      View userCredentialsLayout = ViewBindings.findChildViewById(rootView, id);
      if (userCredentialsLayout == null) {
        break missingId;
      }
      // The last nested section. Like the others, it is bound as soon as its view is found, before
      // zip_code is checked.
      UserCredentialsLayoutBinding binding_userCredentialsLayout = UserCredentialsLayoutBinding.bind(userCredentialsLayout);

      id = R.id.zip_code;
      MTextInputLayout zipCode = ViewBindings.findChildViewById(rootView, id);
      if (zipCode == null) {
        break missingId;
      }

      // Arguments must match the constructor's order. The nested sections are passed as their
      // bindings, not as the raw views found above. The cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new PrivateRegistrationFragmentBinding((RelativeLayout) rootView, birthdayInputField,
          cityInput, binding_eulaLayout, firstNameTextInputField, binding_floatingBottomButton,
          genderPickInputField, houseNumber, languageSelectionDataLayout, languageSelectionIcon,
          languageSelectionTextView, lastNameTextInputField, registrationFormTitle,
          registrationScrollView, statePicker, street, binding_userCredentialsLayout, zipCode);
    }
    // Reached only through a break, when id still holds the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
