/*
 * Binds the new_password screen: a RelativeLayout root holding a password input, a modification
 * message, and four included sub-layouts (floating button, header, snackbar container, toolbar),
 * each wrapped in its own binding class. inflate builds the tree then delegates to bind. bind
 * looks up all six children in a fixed order and constructs the binding only when every one is
 * present. Included layouts are found as plain views and passed to their own bind methods, so each
 * sub-binding is created before the next lookup runs.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.mpp.views.viewFields.PasswordTextInputLayout;

public final class NewPasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingBottomButtonBinding floatingBottomButton;

  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final PasswordTextInputLayout newPasswordTextInputField;

  @NonNull
  public final MTextView passwordModificationMessage;

  @NonNull
  public final SnackbarContainerLayoutBinding snackbarContainer;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  /**
   * The constructor takes views and sub-bindings that are already resolved; it is private, so
   * instances come only from bind.
   */
  private NewPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingBottomButtonBinding floatingBottomButton,
      @NonNull HeaderBinding headerTextView,
      @NonNull PasswordTextInputLayout newPasswordTextInputField,
      @NonNull MTextView passwordModificationMessage,
      @NonNull SnackbarContainerLayoutBinding snackbarContainer,
      @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.floatingBottomButton = floatingBottomButton;
    this.headerTextView = headerTextView;
    this.newPasswordTextInputField = newPasswordTextInputField;
    this.passwordModificationMessage = passwordModificationMessage;
    this.snackbarContainer = snackbarContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_password, parent, false);
    // When attachToParent is true the root is appended as the last child of parent, so parent must
    // not be null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is floatingBottomButton, headerTextView, new_password_text_input_field,
    // passwordModificationMessage, snackbar_container, toolbar; id tracks the current step, so the
    // exception names the first one absent.
    missingId: {
      id = R.id.floatingBottomButton;
      View floatingBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingBottomButton == null) {
        break missingId;
      }
      // The included layout's view is bound here before the next lookup, so a failure inside
      // FloatingBottomButtonBinding.bind surfaces ahead of any later missing-ID error.
      FloatingBottomButtonBinding binding_floatingBottomButton = FloatingBottomButtonBinding.bind(floatingBottomButton);

      id = R.id.headerTextView;
      View headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      id = R.id.new_password_text_input_field;
      PasswordTextInputLayout newPasswordTextInputField = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordTextInputField == null) {
        break missingId;
      }

      id = R.id.passwordModificationMessage;
      MTextView passwordModificationMessage = ViewBindings.findChildViewById(rootView, id);
      if (passwordModificationMessage == null) {
        break missingId;
      }

      id = R.id.snackbar_container;
      View snackbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (snackbarContainer == null) {
        break missingId;
      }
      SnackbarContainerLayoutBinding binding_snackbarContainer = SnackbarContainerLayoutBinding.bind(snackbarContainer);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // Reaching this line means all six lookups succeeded; the cast requires the layout root to
      // be a RelativeLayout.
      return new NewPasswordBinding((RelativeLayout) rootView, binding_floatingBottomButton,
          binding_headerTextView, newPasswordTextInputField, passwordModificationMessage,
          binding_snackbarContainer, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
