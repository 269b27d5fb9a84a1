/*
 * Gives typed access to a registration screen rooted at a LinearLayout, with a FrameLayout, an
 * included toolbar, an MButton and an MTextView. The inflate overloads create the tree and
 * delegate to bind. bind finds each child by id in declaration order and wraps only the toolbar in
 * a nested binding. It stops at the first absent view with a NullPointerException carrying that
 * view's resource name.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;

public final class TransitThirdPartyRegistrationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout parametersChildFragment;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final MButton transitThirdPartyButton;

  @NonNull
  public final MTextView transitThirdPartyTitle;

  private TransitThirdPartyRegistrationBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout parametersChildFragment, @NonNull DefaultToolbarBinding toolbar,
      @NonNull MButton transitThirdPartyButton, @NonNull MTextView transitThirdPartyTitle) {
    this.rootView = rootView;
    this.parametersChildFragment = parametersChildFragment;
    this.toolbar = toolbar;
    this.transitThirdPartyButton = transitThirdPartyButton;
    this.transitThirdPartyTitle = transitThirdPartyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitThirdPartyRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitThirdPartyRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate always passes false here and attaches through parent.addView, so a null parent
    // together with attachToParent true fails at that call.
    View root = inflater.inflate(R.layout.transit_third_party_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitThirdPartyRegistrationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.parametersChildFragment;
      // This view is checked first. When several views are absent, the message names it rather
      // than the toolbar, button or title.
      FrameLayout parametersChildFragment = ViewBindings.findChildViewById(rootView, id);
      if (parametersChildFragment == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // A view missing inside the toolbar's own layout throws from this nested bind before the
      // button and title are checked.
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      id = R.id.transitThirdPartyButton;
      MButton transitThirdPartyButton = ViewBindings.findChildViewById(rootView, id);
      if (transitThirdPartyButton == null) {
        break missingId;
      }

      id = R.id.transitThirdPartyTitle;
      MTextView transitThirdPartyTitle = ViewBindings.findChildViewById(rootView, id);
      if (transitThirdPartyTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the bound root is not a LinearLayout.
      return new TransitThirdPartyRegistrationBinding((LinearLayout) rootView,
          parametersChildFragment, binding_toolbar, transitThirdPartyButton, transitThirdPartyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
