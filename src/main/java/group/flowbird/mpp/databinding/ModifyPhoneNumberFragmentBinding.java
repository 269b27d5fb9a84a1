/*
 * Binds the modify-phone-number fragment layout, whose root is a LinearLayout. It holds a confirm
 * button, a header text view, a phone input field, and nested bindings for a snackbar container
 * and a toolbar. inflate builds the tree and passes it to bind. bind checks each required ID in
 * order and throws NullPointerException naming the first one absent. container is the root view
 * itself, so it and getRoot() refer to the same object.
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
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.mpp.views.viewFields.PhoneTextInputLayout;

public final class ModifyPhoneNumberFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MButton btnComfirm;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final MTextView headerTextView;

  @NonNull
  public final PhoneTextInputLayout phoneSelectionInputField;

  /**
   * A nested binding wrapping the view under snackbar_container, created by
   * SnackbarContainerLayoutBinding.bind once that view is found.
   */
  @NonNull
  public final SnackbarContainerLayoutBinding snackbarContainer;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  /**
   * Private, so instances exist only after bind has found every required view.
   */
  private ModifyPhoneNumberFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull MButton btnComfirm, @NonNull LinearLayout container,
      @NonNull MTextView headerTextView,
      @NonNull PhoneTextInputLayout phoneSelectionInputField,
      @NonNull SnackbarContainerLayoutBinding snackbarContainer,
      @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.btnComfirm = btnComfirm;
    this.container = container;
    this.headerTextView = headerTextView;
    this.phoneSelectionInputField = phoneSelectionInputField;
    this.snackbarContainer = snackbarContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModifyPhoneNumberFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModifyPhoneNumberFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root is what gets returned and bound. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.modify_phone_number_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModifyPhoneNumberFragmentBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported by its ID.
    int id;
    // Order is confirm button, header, phone field, snackbar container, then toolbar. For example,
    // with both the header and the toolbar missing, the message names header_text_view.
    missingId: {
      id = R.id.btn_comfirm;
      MButton btnComfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnComfirm == null) {
        break missingId;
      }

      // The root is cast rather than searched, so it cannot fail as a missing view. It does throw
      // ClassCastException ahead of the later checks if the root is not a LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.header_text_view;
      MTextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      id = R.id.phone_selection_input_field;
      PhoneTextInputLayout phoneSelectionInputField = ViewBindings.findChildViewById(rootView, id);
      if (phoneSelectionInputField == null) {
        break missingId;
      }

      id = R.id.snackbar_container;
      View snackbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (snackbarContainer == null) {
        break missingId;
      }
      // The nested bind runs only after its view exists. Any exception it throws leaves this
      // method before the toolbar is checked.
      SnackbarContainerLayoutBinding snackbarContainerBinding = SnackbarContainerLayoutBinding.bind(snackbarContainer);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding toolbarBinding = DefaultToolbarBinding.bind(toolbar);

      // The root cast here matches the one used for container, so both fields hold the same
      // LinearLayout.
      return new ModifyPhoneNumberFragmentBinding((LinearLayout) rootView, btnComfirm,
          container, headerTextView, phoneSelectionInputField, snackbarContainerBinding,
          toolbarBinding);
    }
    // The message uses the full resource name, such as one ending in
    // id/phone_selection_input_field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
