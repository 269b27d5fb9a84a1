/*
 * Binds the signin_google_button layout, whose root LinearLayout is itself the button, so bind
 * reuses the root for signInGoogleButton and only looks up the sign_in_google_text child by ID. If
 * that child is missing, bind throws a NullPointerException naming it.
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

public final class SigninGoogleButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as the root returned by getRoot.
   */
  @NonNull
  public final LinearLayout signInGoogleButton;

  @NonNull
  public final MTextView signInGoogleText;

  private SigninGoogleButtonBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout signInGoogleButton, @NonNull MTextView signInGoogleText) {
    this.rootView = rootView;
    this.signInGoogleButton = signInGoogleButton;
    this.signInGoogleText = signInGoogleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SigninGoogleButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SigninGoogleButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; addView below does the attaching and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.signin_google_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SigninGoogleButtonBinding bind(@NonNull View rootView) {
    // The ID of the first missing view is kept so it can be reported by name.
    int id;
    missingId: {
      // The root is cast rather than searched for, so no ID is checked for the button; a root of
      // another type throws ClassCastException before any lookup.
      LinearLayout signInGoogleButton = (LinearLayout) rootView;

      id = R.id.sign_in_google_text;
      MTextView signInGoogleText = ViewBindings.findChildViewById(rootView, id);
      if (signInGoogleText == null) {
        break missingId;
      }

      return new SigninGoogleButtonBinding((LinearLayout) rootView, signInGoogleButton,
          signInGoogleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
