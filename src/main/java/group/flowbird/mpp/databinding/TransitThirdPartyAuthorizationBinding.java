/*
 * Binds the transit_third_party_authorization layout, a LinearLayout root made of three included
 * sections: a body, a header and the toolbar. It holds no direct views, only nested bindings, so
 * every child widget is reached through those objects. inflate builds the tree and calls bind.
 * bind locates each section's container in order, binds it through that section's own bind, and
 * throws with the resource name of the first container missing.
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

public final class TransitThirdPartyAuthorizationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding for the body section; its views are reached through this object.
   */
  @NonNull
  public final LoginBodyServicesBinding authBody;

  @NonNull
  public final LoginHeaderServiceBinding authHeader;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  private TransitThirdPartyAuthorizationBinding(@NonNull LinearLayout rootView,
      @NonNull LoginBodyServicesBinding authBody, @NonNull LoginHeaderServiceBinding authHeader,
      @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.authBody = authBody;
    this.authHeader = authHeader;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitThirdPartyAuthorizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitThirdPartyAuthorizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below, so inflation and
    // binding follow the same path either way.
    View root = inflater.inflate(R.layout.transit_third_party_authorization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitThirdPartyAuthorizationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.authBody;
      View authBody = ViewBindings.findChildViewById(rootView, id);
      if (authBody == null) {
        break missingId;
      }
      // Created right after its container is found and before the header lookup, so the sections
      // are checked in the order body, header, toolbar.
      LoginBodyServicesBinding binding_authBody = LoginBodyServicesBinding.bind(authBody);

      id = R.id.authHeader;
      View authHeader = ViewBindings.findChildViewById(rootView, id);
      if (authHeader == null) {
        break missingId;
      }
      LoginHeaderServiceBinding binding_authHeader = LoginHeaderServiceBinding.bind(authHeader);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // The root must be a LinearLayout, or this cast throws after all three sections were bound.
      return new TransitThirdPartyAuthorizationBinding((LinearLayout) rootView, binding_authBody,
          binding_authHeader, binding_toolbar);
    }
    // Example: a missing header container leaves id at R.id.authHeader, so the message names it
    // and the toolbar is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
