/*
 * Gives typed access to the views of business_registration_credentials_form_layout, a LinearLayout
 * root with six required children, one of which is an included layout exposed as an
 * EulaLayoutBinding. Callers either inflate the layout, which always ends in bind, or call bind on
 * an existing root. bind resolves the IDs in declaration order and turns the included view into
 * its nested binding as soon as it is found. It builds the instance only once all six children are
 * present; the first missing ID aborts with a NullPointerException naming it.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.views.viewFields.MTextInputLayout;
import group.flowbird.mpp.views.viewFields.PasswordTextInputLayout;
import group.flowbird.mpp.views.viewFields.PhoneTextInputLayout;

public final class BusinessRegistrationCredentialsFormLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MButton button;

  /**
   * Nested binding for the included EULA view, built by EulaLayoutBinding.bind from the view found
   * under the eulaLayout ID.
   */
  @NonNull
  public final EulaLayoutBinding eulaLayout;

  @NonNull
  public final WebView infoWebView;

  @NonNull
  public final MTextInputLayout mailTextInputField;

  /**
   * The lookup in bind is generic, so if the view under this ID were not a
   * PasswordTextInputLayout, the assignment would throw ClassCastException rather than the
   * missing-ID error.
   */
  @NonNull
  public final PasswordTextInputLayout passwordTextInputField;

  @NonNull
  public final PhoneTextInputLayout phoneSelectionInputField;

  private BusinessRegistrationCredentialsFormLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MButton button, @NonNull EulaLayoutBinding eulaLayout,
      @NonNull WebView infoWebView, @NonNull MTextInputLayout mailTextInputField,
      @NonNull PasswordTextInputLayout passwordTextInputField,
      @NonNull PhoneTextInputLayout phoneSelectionInputField) {
    this.rootView = rootView;
    this.button = button;
    this.eulaLayout = eulaLayout;
    this.infoWebView = infoWebView;
    this.mailTextInputField = mailTextInputField;
    this.passwordTextInputField = passwordTextInputField;
    this.phoneSelectionInputField = phoneSelectionInputField;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusinessRegistrationCredentialsFormLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusinessRegistrationCredentialsFormLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent for layout params but attachToRoot false, so it returns the
    // inflated root. Any requested attaching is done separately, so bind still receives that root.
    View root = inflater.inflate(R.layout.business_registration_credentials_form_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusinessRegistrationCredentialsFormLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.button;
      MButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.eulaLayout;
      View eulaLayout = ViewBindings.findChildViewById(rootView, id);
      if (eulaLayout == null) {
        break missingId;
      }
      // Wrapping happens before the remaining lookups, so the included layout's children are
      // resolved even if a later ID, such as infoWebView, turns out to be missing.
      EulaLayoutBinding binding_eulaLayout = EulaLayoutBinding.bind(eulaLayout);

      id = R.id.infoWebView;
      WebView infoWebView = ViewBindings.findChildViewById(rootView, id);
      if (infoWebView == null) {
        break missingId;
      }

      id = R.id.mailTextInputField;
      MTextInputLayout mailTextInputField = ViewBindings.findChildViewById(rootView, id);
      if (mailTextInputField == null) {
        break missingId;
      }

      id = R.id.passwordTextInputField;
      PasswordTextInputLayout passwordTextInputField = ViewBindings.findChildViewById(rootView, id);
      if (passwordTextInputField == null) {
        break missingId;
      }

      id = R.id.phoneSelectionInputField;
      PhoneTextInputLayout phoneSelectionInputField = ViewBindings.findChildViewById(rootView, id);
      if (phoneSelectionInputField == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the private constructor just copies the
      // references.
      return new BusinessRegistrationCredentialsFormLayoutBinding((LinearLayout) rootView, button,
          binding_eulaLayout, infoWebView, mailTextInputField, passwordTextInputField,
          phoneSelectionInputField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
