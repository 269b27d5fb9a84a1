/*
 * Binds the login_body_services_with_title layout: a ConstraintLayout root with a button, a
 * description text and a title text. bind looks them up in that order and constructs the binding
 * only when all three exist. The first missing view stops the search, and its resource name goes
 * into the thrown NullPointerException. inflate either inflates without attaching, or attaches by
 * hand, before calling bind.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;

/**
 * @noinspection deprecation
 */
public final class LoginBodyServicesWithTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MButton thirdPartyButton;

  @NonNull
  public final MTextView thirdPartyDescription;

  @NonNull
  public final MTextView thirdPartyTitle;

  private LoginBodyServicesWithTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull MButton thirdPartyButton, @NonNull MTextView thirdPartyDescription,
      @NonNull MTextView thirdPartyTitle) {
    this.rootView = rootView;
    this.thirdPartyButton = thirdPartyButton;
    this.thirdPartyDescription = thirdPartyDescription;
    this.thirdPartyTitle = thirdPartyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBodyServicesWithTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBodyServicesWithTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root rather than parent; with attachToParent
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.login_body_services_with_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBodyServicesWithTitleBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.thirdPartyButton;
      MButton thirdPartyButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdPartyButton == null) {
        break missingId;
      }

      // Example: with thirdPartyButton present and both texts absent, bind stops here and the
      // message names thirdPartyDescription, never thirdPartyTitle.
      id = R.id.thirdPartyDescription;
      MTextView thirdPartyDescription = ViewBindings.findChildViewById(rootView, id);
      if (thirdPartyDescription == null) {
        break missingId;
      }

      id = R.id.thirdPartyTitle;
      MTextView thirdPartyTitle = ViewBindings.findChildViewById(rootView, id);
      if (thirdPartyTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new LoginBodyServicesWithTitleBinding((ConstraintLayout) rootView, thirdPartyButton,
          thirdPartyDescription, thirdPartyTitle);
    }
    // getResourceName resolves the failing id through rootView's resources into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
