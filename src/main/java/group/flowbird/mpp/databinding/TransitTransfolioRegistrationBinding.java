/*
 * Binds the transit_transfolio_registration layout. inflate turns the layout into views and passes
 * the root to bind, which finds the parameter container, the header, and the register and
 * save-profile buttons beneath it. The header is an included layout, so it is wrapped in
 * LoginHeaderServiceBinding rather than stored as a plain view. Callers read the public fields,
 * and getRoot hands back the LinearLayout that was passed to bind.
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
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.transit.customview.ContainerTitleParameterView;

public final class TransitTransfolioRegistrationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ContainerTitleParameterView containerParameters;

  @NonNull
  public final LoginHeaderServiceBinding header;

  @NonNull
  public final MButton transitThirdPartyRegisterButton;

  @NonNull
  public final MButton transitThirdPartySaveProfile;

  /**
   * Takes views that are already resolved; bind is the sole caller and passes none as null.
   */
  private TransitTransfolioRegistrationBinding(@NonNull LinearLayout rootView,
      @NonNull ContainerTitleParameterView containerParameters,
      @NonNull LoginHeaderServiceBinding header,
      @NonNull MButton transitThirdPartyRegisterButton,
      @NonNull MButton transitThirdPartySaveProfile) {
    this.rootView = rootView;
    this.containerParameters = containerParameters;
    this.header = header;
    this.transitThirdPartyRegisterButton = transitThirdPartyRegisterButton;
    this.transitThirdPartySaveProfile = transitThirdPartySaveProfile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitTransfolioRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container until something
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitTransfolioRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.transit_transfolio_registration, parent, false);
    // The view is added here rather than by the inflater, so bind always receives the layout's own
    // root and not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitTransfolioRegistrationBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.containerParameters;
      // The container is a custom view, so it is taken as it is with no nested binding, unlike the
      // header below.
      ContainerTitleParameterView containerParameters = ViewBindings.findChildViewById(rootView, id);
      if (containerParameters == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      LoginHeaderServiceBinding binding_header = LoginHeaderServiceBinding.bind(header);

      id = R.id.transitThirdPartyRegisterButton;
      MButton transitThirdPartyRegisterButton = ViewBindings.findChildViewById(rootView, id);
      if (transitThirdPartyRegisterButton == null) {
        break missingId;
      }

      id = R.id.transitThirdPartySaveProfile;
      MButton transitThirdPartySaveProfile = ViewBindings.findChildViewById(rootView, id);
      if (transitThirdPartySaveProfile == null) {
        break missingId;
      }

      // The buttons are kept exactly as found; nothing is wired to them here, so click handling is
      // left to whoever holds this binding.
      return new TransitTransfolioRegistrationBinding((LinearLayout) rootView,
          containerParameters, binding_header, transitThirdPartyRegisterButton,
          transitThirdPartySaveProfile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
