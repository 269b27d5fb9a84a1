/*
 * Gives typed access to the views of the business_registration_fragment layout so callers do not
 * look each one up themselves. inflate builds the view tree from that layout, attaches it to a
 * parent if asked, and passes the root to bind. bind looks up each required child by id, wraps the
 * floating bottom button in its own binding, and either returns a fully filled instance or throws.
 * The constructor is private, so every instance comes from bind and all its fields are non-null.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.views.viewFields.MTextInputLayout;
import group.flowbird.mpp.views.viewFields.PhoneTextInputLayout;

public final class BusinessRegistrationFragmentBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, returned by getRoot; bind casts the given root to
   * RelativeLayout, so a root of any other type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MTextInputLayout firstNameTextInputField;

  /**
   * Holds a nested binding rather than a raw view: bind finds the child with this id and passes it
   * to FloatingBottomButtonBinding.bind, so its inner views are reached through this field.
   */
  @NonNull
  public final FloatingBottomButtonBinding floatingBottomButton;

  @NonNull
  public final WebView infoWebView;

  @NonNull
  public final MTextInputLayout lastNameTextInputField;

  @NonNull
  public final MTextInputLayout mailTextInputField;

  @NonNull
  public final MTextInputLayout passwordConfirmTextInputField;

  @NonNull
  public final MTextInputLayout passwordTextInputField;

  @NonNull
  public final PhoneTextInputLayout phoneSelectionInputField;

  /**
   * Private so instances only come from bind, which has already found every argument in the view
   * tree.
   */
  private BusinessRegistrationFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull MTextInputLayout firstNameTextInputField,
      @NonNull FloatingBottomButtonBinding floatingBottomButton, @NonNull WebView infoWebView,
      @NonNull MTextInputLayout lastNameTextInputField, @NonNull MTextInputLayout mailTextInputField,
      @NonNull MTextInputLayout passwordConfirmTextInputField,
      @NonNull MTextInputLayout passwordTextInputField,
      @NonNull PhoneTextInputLayout phoneSelectionInputField) {
    this.rootView = rootView;
    this.firstNameTextInputField = firstNameTextInputField;
    this.floatingBottomButton = floatingBottomButton;
    this.infoWebView = infoWebView;
    this.lastNameTextInputField = lastNameTextInputField;
    this.mailTextInputField = mailTextInputField;
    this.passwordConfirmTextInputField = passwordConfirmTextInputField;
    this.passwordTextInputField = passwordTextInputField;
    this.phoneSelectionInputField = phoneSelectionInputField;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusinessRegistrationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // own layout size attributes are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusinessRegistrationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the parent only supplies layout params; attaching happens by hand
    // below, which keeps the inflated root, not the parent, as the view handed to bind.
    View root = inflater.inflate(R.layout.business_registration_fragment, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusinessRegistrationFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported after the block.
    int id;
    // findChildViewById searches below the root, not the root itself, and returns null when
    // nothing matches. Lookups run in alphabetical order of the ids, so with both infoWebView and
    // mailTextInputField absent the error names infoWebView.
    missingId: {
      id = R.id.firstNameTextInputField;
      MTextInputLayout firstNameTextInputField = ViewBindings.findChildViewById(rootView, id);
      if (firstNameTextInputField == null) {
        break missingId;
      }

      id = R.id.floatingBottomButton;
      View floatingBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingBottomButton == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything this nested bind throws escapes before
      // infoWebView and the later ids are checked.
      FloatingBottomButtonBinding binding_floatingBottomButton = FloatingBottomButtonBinding.bind(floatingBottomButton);

      id = R.id.infoWebView;
      WebView infoWebView = ViewBindings.findChildViewById(rootView, id);
      if (infoWebView == null) {
        break missingId;
      }

      id = R.id.lastNameTextInputField;
      MTextInputLayout lastNameTextInputField = ViewBindings.findChildViewById(rootView, id);
      if (lastNameTextInputField == null) {
        break missingId;
      }

      id = R.id.mailTextInputField;
      MTextInputLayout mailTextInputField = ViewBindings.findChildViewById(rootView, id);
      if (mailTextInputField == null) {
        break missingId;
      }

      id = R.id.passwordConfirmTextInputField;
      MTextInputLayout passwordConfirmTextInputField = ViewBindings.findChildViewById(rootView, id);
      if (passwordConfirmTextInputField == null) {
        break missingId;
      }

      id = R.id.passwordTextInputField;
      MTextInputLayout passwordTextInputField = ViewBindings.findChildViewById(rootView, id);
      if (passwordTextInputField == null) {
        break missingId;
      }

      id = R.id.phoneSelectionInputField;
      PhoneTextInputLayout phoneSelectionInputField = ViewBindings.findChildViewById(rootView, id);
      if (phoneSelectionInputField == null) {
        break missingId;
      }

      return new BusinessRegistrationFragmentBinding((RelativeLayout) rootView,
          firstNameTextInputField, binding_floatingBottomButton, infoWebView, lastNameTextInputField,
          mailTextInputField, passwordConfirmTextInputField, passwordTextInputField,
          phoneSelectionInputField);
    }
    // Reached only through a break, with id still holding the id that was not found;
    // getResourceName turns it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
