/*
 * Binds the modify-password layout, whose root is a LinearLayout. It holds two password input
 * fields, a fingerprint switch, and three nested bindings for the floating bottom button, header
 * and toolbar. inflate builds the view tree and hands it to bind. bind resolves each required ID
 * in a fixed order, wraps the nested ones through their own bind methods, and either builds the
 * holder or throws for the first missing ID. The nested bindings are created in the middle of this
 * sequence, so an exception from one of them can surface before a later missing view is reported.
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
import group.flowbird.mpp.translation.model.MSwitch;
import group.flowbird.mpp.views.viewFields.PasswordTextInputLayout;

public final class ModifyPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PasswordTextInputLayout currentPasswordTextInputField;

  @NonNull
  public final MSwitch fingerprintSwitch;

  @NonNull
  public final FloatingBottomButtonBinding floatingBottomButton;

  /**
   * Despite its name this field is a HeaderBinding, not a text view. It wraps the view found under
   * header_text_view, and its child views are reached through that binding.
   */
  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final PasswordTextInputLayout newPasswordTextInputField;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  /**
   * Private, so bind is the only caller, and it passes only views that passed their null checks.
   */
  private ModifyPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull PasswordTextInputLayout currentPasswordTextInputField,
      @NonNull MSwitch fingerprintSwitch,
      @NonNull FloatingBottomButtonBinding floatingBottomButton,
      @NonNull HeaderBinding headerTextView,
      @NonNull PasswordTextInputLayout newPasswordTextInputField,
      @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.currentPasswordTextInputField = currentPasswordTextInputField;
    this.fingerprintSwitch = fingerprintSwitch;
    this.floatingBottomButton = floatingBottomButton;
    this.headerTextView = headerTextView;
    this.newPasswordTextInputField = newPasswordTextInputField;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModifyPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModifyPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and then added by hand when requested. In that case parent
    // must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.modify_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModifyPasswordBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported by its ID.
    int id;
    // Lookup order is current password field, fingerprint switch, floating button, header, new
    // password field, then toolbar. If both password fields are missing, the message names
    // currentPassword_TextInputField.
    missingId: {
      id = R.id.currentPassword_TextInputField;
      PasswordTextInputLayout currentPasswordTextInputField = ViewBindings.findChildViewById(rootView, id);
      if (currentPasswordTextInputField == null) {
        break missingId;
      }

      id = R.id.fingerprintSwitch;
      MSwitch fingerprintSwitch = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintSwitch == null) {
        break missingId;
      }

      id = R.id.floating_bottom_button;
      View floatingBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingBottomButton == null) {
        break missingId;
      }
      // Any exception thrown by FloatingBottomButtonBinding.bind leaves this method before the
      // header, new password and toolbar IDs are checked.
      FloatingBottomButtonBinding floatingBottomButtonBinding = FloatingBottomButtonBinding.bind(floatingBottomButton);

      id = R.id.header_text_view;
      View headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }
      // The header view is wrapped here, so headerTextView stores this binding and not the raw
      // view.
      HeaderBinding headerTextViewBinding = HeaderBinding.bind(headerTextView);

      id = R.id.newPassword_TextInputField;
      PasswordTextInputLayout newPasswordTextInputField = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordTextInputField == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding toolbarBinding = DefaultToolbarBinding.bind(toolbar);

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new ModifyPasswordBinding((LinearLayout) rootView, currentPasswordTextInputField,
          fingerprintSwitch, floatingBottomButtonBinding, headerTextViewBinding,
          newPasswordTextInputField, toolbarBinding);
    }
    // id holds the last ID assigned before the break, which is the one that was missing, and
    // getResourceName turns it into a readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
