/*
 * Wraps the transit_transfolio_authorization layout. inflate builds the view tree and hands its
 * root to bind, which looks up the body, header, toolbar and title by ID and keeps them in final
 * fields for callers. Three of those children are included layouts, so bind wraps each in its own
 * binding class, whose bind resolves that subtree. The root must be a LinearLayout, and any absent
 * child ends construction with a NullPointerException naming the resource.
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

public final class TransitTransfolioAuthorizationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoginBodyServicesBinding authBody;

  @NonNull
  public final LoginHeaderServiceBinding authHeader;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final MTextView transitThirdPartyTitle;

  /**
   * Reached only from bind, after every lookup has succeeded, so no field is ever null.
   */
  private TransitTransfolioAuthorizationBinding(@NonNull LinearLayout rootView,
      @NonNull LoginBodyServicesBinding authBody, @NonNull LoginHeaderServiceBinding authHeader,
      @NonNull DefaultToolbarBinding toolbar, @NonNull MTextView transitThirdPartyTitle) {
    this.rootView = rootView;
    this.authBody = authBody;
    this.authHeader = authHeader;
    this.toolbar = toolbar;
    this.transitThirdPartyTitle = transitThirdPartyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitTransfolioAuthorizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitTransfolioAuthorizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its layout params apply to the root, but attaching is always left to
    // the step below; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.transit_transfolio_authorization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitTransfolioAuthorizationBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.authBody;
      View authBody = ViewBindings.findChildViewById(rootView, id);
      if (authBody == null) {
        break missingId;
      }
      // Each nested bind runs before the next lookup, so any failure it raises surfaces ahead of
      // the checks on later children.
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

      id = R.id.transitThirdPartyTitle;
      MTextView transitThirdPartyTitle = ViewBindings.findChildViewById(rootView, id);
      if (transitThirdPartyTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type would throw
      // ClassCastException here.
      return new TransitTransfolioAuthorizationBinding((LinearLayout) rootView, binding_authBody,
          binding_authHeader, binding_toolbar, transitThirdPartyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
