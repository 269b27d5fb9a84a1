/*
 * Binds the login_body_services layout: a ConstraintLayout root holding a FrameLayout container
 * and two MButton fields, one for login and one for register. bind finds the container first, then
 * the login button, then the register button. It stops at the first absent view and reports its
 * id, and only a full set builds the instance. Both inflate overloads inflate the layout and then
 * pass its root to bind.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;

/**
 * @noinspection deprecation
 */
public final class LoginBodyServicesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found as a FrameLayout and exposed as it is; this binding adds no views to it.
   */
  @NonNull
  public final FrameLayout parametersChildFragment;

  @NonNull
  public final MButton transitThirdPartyLoginButton;

  @NonNull
  public final MButton transitThirdPartyRegisterButton;

  private LoginBodyServicesBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout parametersChildFragment,
      @NonNull MButton transitThirdPartyLoginButton,
      @NonNull MButton transitThirdPartyRegisterButton) {
    this.rootView = rootView;
    this.parametersChildFragment = parametersChildFragment;
    this.transitThirdPartyLoginButton = transitThirdPartyLoginButton;
    this.transitThirdPartyRegisterButton = transitThirdPartyRegisterButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBodyServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBodyServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root, which bind must get;
    // attaching is done afterwards and requires parent to be non-null.
    View root = inflater.inflate(R.layout.login_body_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBodyServicesBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.parametersChildFragment;
      FrameLayout parametersChildFragment = ViewBindings.findChildViewById(rootView, id);
      if (parametersChildFragment == null) {
        break missingId;
      }

      // Reached only when the container was found; if this button is missing, the register button
      // is never looked up.
      id = R.id.transitThirdPartyLoginButton;
      MButton transitThirdPartyLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (transitThirdPartyLoginButton == null) {
        break missingId;
      }

      id = R.id.transitThirdPartyRegisterButton;
      MButton transitThirdPartyRegisterButton = ViewBindings.findChildViewById(rootView, id);
      if (transitThirdPartyRegisterButton == null) {
        break missingId;
      }

      // Casting the root requires it to be a ConstraintLayout; this check comes only after all
      // three child lookups.
      return new LoginBodyServicesBinding((ConstraintLayout) rootView, parametersChildFragment,
          transitThirdPartyLoginButton, transitThirdPartyRegisterButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
