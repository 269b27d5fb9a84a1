/*
 * Binds the contact section of the personal-data screen, meaning the name, birthday and gender
 * inputs plus a gender picker, from the my_personal_data_contact_layout resource to typed fields.
 * It can inflate the layout itself, or wrap a subtree that already exists through bind.
 * MyPersonalDataFragmentBinding in this document uses bind that way for its contact_info_layout
 * child. bind fails on the first absent view with a NullPointerException naming its id.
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
import group.flowbird.mpp.views.viewFields.GenderPiker;
import group.flowbird.mpp.views.viewFields.MTextInputLayout;

public final class MyPersonalDataContactLayoutBinding implements ViewBinding {
  /**
   * The root given to bind; contactInfoLayout holds the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MTextInputLayout birthdayInputField;

  @NonNull
  public final LinearLayout contactInfoItemsLayout;

  /**
   * Same object as the root: bind casts rootView instead of searching for it, so contactInfoLayout
   * and getRoot() are one view.
   */
  @NonNull
  public final LinearLayout contactInfoLayout;

  @NonNull
  public final MTextInputLayout firstNameTextInputField;

  @NonNull
  public final MTextInputLayout genderPickInputField;

  @NonNull
  public final GenderPiker genderPicker;

  @NonNull
  public final MTextInputLayout lastNameTextInputField;

  /**
   * Private; reached only from bind after every lookup succeeded.
   */
  private MyPersonalDataContactLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MTextInputLayout birthdayInputField,
      @NonNull LinearLayout contactInfoItemsLayout, @NonNull LinearLayout contactInfoLayout,
      @NonNull MTextInputLayout firstNameTextInputField,
      @NonNull MTextInputLayout genderPickInputField, @NonNull GenderPiker genderPicker,
      @NonNull MTextInputLayout lastNameTextInputField) {
    this.rootView = rootView;
    this.birthdayInputField = birthdayInputField;
    this.contactInfoItemsLayout = contactInfoItemsLayout;
    this.contactInfoLayout = contactInfoLayout;
    this.firstNameTextInputField = firstNameTextInputField;
    this.genderPickInputField = genderPickInputField;
    this.genderPicker = genderPicker;
    this.lastNameTextInputField = lastNameTextInputField;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the caller must attach the root and supply its layout
   * parameters.
   */
  @NonNull
  public static MyPersonalDataContactLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyPersonalDataContactLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is never forwarded, so the result is always the layout's root. The manual addView
    // below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.my_personal_data_contact_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyPersonalDataContactLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // A failed lookup breaks out with id naming that view. Success returns inside the block, so
    // the code after it only reports a missing view.
    missingId: {
      id = R.id.birthday_input_field;
      MTextInputLayout birthdayInputField = ViewBindings.findChildViewById(rootView, id);
      if (birthdayInputField == null) {
        break missingId;
      }

      id = R.id.contact_info_items_layout;
      LinearLayout contactInfoItemsLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactInfoItemsLayout == null) {
        break missingId;
      }

      // No lookup and no change to id: the root itself fills this field. A root that is not a
      // LinearLayout throws ClassCastException here, not the missing-view error.
      LinearLayout contactInfoLayout = (LinearLayout) rootView;

      id = R.id.first_name_text_input_field;
      MTextInputLayout firstNameTextInputField = ViewBindings.findChildViewById(rootView, id);
      if (firstNameTextInputField == null) {
        break missingId;
      }

      id = R.id.gender_pick_input_field;
      MTextInputLayout genderPickInputField = ViewBindings.findChildViewById(rootView, id);
      if (genderPickInputField == null) {
        break missingId;
      }

      id = R.id.gender_picker;
      GenderPiker genderPicker = ViewBindings.findChildViewById(rootView, id);
      if (genderPicker == null) {
        break missingId;
      }

      id = R.id.last_name_text_input_field;
      MTextInputLayout lastNameTextInputField = ViewBindings.findChildViewById(rootView, id);
      if (lastNameTextInputField == null) {
        break missingId;
      }

      // The root is cast again for the root field, giving the same object as contactInfoLayout.
      return new MyPersonalDataContactLayoutBinding((LinearLayout) rootView, birthdayInputField,
          contactInfoItemsLayout, contactInfoLayout, firstNameTextInputField, genderPickInputField,
          genderPicker, lastNameTextInputField);
    }
    // Example: if birthday_input_field is present but contact_info_items_layout is absent, id
    // holds R.id.contact_info_items_layout, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
