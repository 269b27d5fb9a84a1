/*
 * Gives typed access to an authorization screen layout whose root is a LinearLayout holding four
 * included sub-layouts. Both inflate methods end in bind, and a caller can also pass an already
 * inflated view straight to bind. bind resolves each child by id in a fixed order and wraps it in
 * its own binding class. It throws as soon as one is missing, so any returned instance has every
 * field set once by the private constructor.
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

public final class TransitThirdPartyAuthorizationWithTitlesFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoginBodyServicesWithTitleBinding isLoggedView;

  @NonNull
  public final TransitLoginHeaderWithTitleBinding loginHeader;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  /**
   * This uses the same binding class as isLoggedView, so the two fields are separate instances
   * over two distinct included views of one sub-layout.
   */
  @NonNull
  public final LoginBodyServicesWithTitleBinding transferView;

  private TransitThirdPartyAuthorizationWithTitlesFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LoginBodyServicesWithTitleBinding isLoggedView,
      @NonNull TransitLoginHeaderWithTitleBinding loginHeader, @NonNull DefaultToolbarBinding toolbar,
      @NonNull LoginBodyServicesWithTitleBinding transferView) {
    this.rootView = rootView;
    this.isLoggedView = isLoggedView;
    this.loginHeader = loginHeader;
    this.toolbar = toolbar;
    this.transferView = transferView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitThirdPartyAuthorizationWithTitlesFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitThirdPartyAuthorizationWithTitlesFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params. Attaching is done by addView
    // below, which appends the root as the parent's last child, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.transit_third_party_authorization_with_titles_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitThirdPartyAuthorizationWithTitlesFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.isLoggedView;
      View isLoggedView = ViewBindings.findChildViewById(rootView, id);
      if (isLoggedView == null) {
        break missingId;
      }
      // Each nested layout is bound right after its lookup. A view missing inside it therefore
      // throws from that nested bind before the later ids here are checked.
      LoginBodyServicesWithTitleBinding binding_isLoggedView = LoginBodyServicesWithTitleBinding.bind(isLoggedView);

      id = R.id.loginHeader;
      View loginHeader = ViewBindings.findChildViewById(rootView, id);
      if (loginHeader == null) {
        break missingId;
      }
      TransitLoginHeaderWithTitleBinding binding_loginHeader = TransitLoginHeaderWithTitleBinding.bind(loginHeader);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      id = R.id.transferView;
      View transferView = ViewBindings.findChildViewById(rootView, id);
      if (transferView == null) {
        break missingId;
      }
      LoginBodyServicesWithTitleBinding binding_transferView = LoginBodyServicesWithTitleBinding.bind(transferView);

      return new TransitThirdPartyAuthorizationWithTitlesFragmentBinding((LinearLayout) rootView,
          binding_isLoggedView, binding_loginHeader, binding_toolbar, binding_transferView);
    }
    // Only the first missing id is named. If toolbar and transferView were both absent, the
    // message names toolbar, because the block exits at its check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
