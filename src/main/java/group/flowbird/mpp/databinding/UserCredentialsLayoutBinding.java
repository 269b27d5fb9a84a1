/*
 * Binds a LinearLayout section holding a title MTextView and three input views, typed as
 * MTextInputLayout, PasswordTextInputLayout and PhoneTextInputLayout. bind fetches each by id and
 * assigns it to its field type. An instance exists only if all four are found; otherwise a
 * NullPointerException names the first missing id. inflate builds R.layout.user_credentials_layout
 * and hands its root to bind.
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
import group.flowbird.mpp.views.viewFields.PasswordTextInputLayout;
import group.flowbird.mpp.views.viewFields.PhoneTextInputLayout;

@SuppressWarnings("all")
public final class UserCredentialsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MTextView loginCredentialsTitle;

  @NonNull
  public final MTextInputLayout mailTextInputField;

  /**
   * The field has a specific input-layout class. The view with this id must be of that class, or
   * the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final PasswordTextInputLayout passwordTextInputField;

  @NonNull
  public final PhoneTextInputLayout phoneSelectionInputField;

  private UserCredentialsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MTextView loginCredentialsTitle, @NonNull MTextInputLayout mailTextInputField,
      @NonNull PasswordTextInputLayout passwordTextInputField,
      @NonNull PhoneTextInputLayout phoneSelectionInputField) {
    this.rootView = rootView;
    this.loginCredentialsTitle = loginCredentialsTitle;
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
  public static UserCredentialsLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // The title is looked up first. A layout missing both the title and the phone field
      // therefore reports only loginCredentialsTitle.
      id = R.id.loginCredentialsTitle;
      MTextView loginCredentialsTitle = ViewBindings.findChildViewById(rootView, id);
      if (loginCredentialsTitle == null) {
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

      // Every lookup has passed; the root cast still expects a LinearLayout.
      return new UserCredentialsLayoutBinding((LinearLayout) rootView, loginCredentialsTitle,
          mailTextInputField, passwordTextInputField, phoneSelectionInputField);
    }
    // The failed id is turned into its package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static UserCredentialsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: there is no parent, so nothing is attached and no parent layout params
    // apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserCredentialsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself. Attaching happens only
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.user_credentials_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
