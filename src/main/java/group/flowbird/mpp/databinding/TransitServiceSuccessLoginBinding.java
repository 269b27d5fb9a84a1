/*
 * Wraps the transit_service_success_login layout, rooted in a LinearLayout. It exposes two nested
 * bindings, the success card and the toolbar, plus a description text, an image and an OK button.
 * Both inflate overloads inflate without attaching, optionally add the root to a parent, and pass
 * it to bind. bind resolves the children in a fixed order and binds each included layout through
 * its own bind as soon as its container view is found. It constructs the object only after all
 * five are present.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;

public final class TransitServiceSuccessLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding: the card's inner views are reached through it rather than through this
   * class.
   */
  @NonNull
  public final ServiceSuccessLoginInfoBinding cardViewSuccess;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final MTextView transitThirdPartyDescription;

  @NonNull
  public final AppCompatImageView transitThirdPartyImage;

  @NonNull
  public final MButton transitThirdPartyOkButton;

  private TransitServiceSuccessLoginBinding(@NonNull LinearLayout rootView,
      @NonNull ServiceSuccessLoginInfoBinding cardViewSuccess, @NonNull DefaultToolbarBinding toolbar,
      @NonNull MTextView transitThirdPartyDescription,
      @NonNull AppCompatImageView transitThirdPartyImage,
      @NonNull MButton transitThirdPartyOkButton) {
    this.rootView = rootView;
    this.cardViewSuccess = cardViewSuccess;
    this.toolbar = toolbar;
    this.transitThirdPartyDescription = transitThirdPartyDescription;
    this.transitThirdPartyImage = transitThirdPartyImage;
    this.transitThirdPartyOkButton = transitThirdPartyOkButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitServiceSuccessLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitServiceSuccessLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If a parent is given, at this point it only shapes the root's layout params. Attachment is a
    // separate addView call so that the same bind path works whether or not the view is attached.
    View root = inflater.inflate(R.layout.transit_service_success_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitServiceSuccessLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves the missing identifier in id.
    missingId: {
      id = R.id.cardViewSuccess;
      View cardViewSuccess = ViewBindings.findChildViewById(rootView, id);
      if (cardViewSuccess == null) {
        break missingId;
      }
      // Built before the toolbar is looked up, so the card's nested binding is created even if a
      // later child turns out to be missing and the method throws.
      ServiceSuccessLoginInfoBinding binding_cardViewSuccess = ServiceSuccessLoginInfoBinding.bind(cardViewSuccess);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      id = R.id.transit_third_party_description;
      MTextView transitThirdPartyDescription = ViewBindings.findChildViewById(rootView, id);
      if (transitThirdPartyDescription == null) {
        break missingId;
      }

      id = R.id.transit_third_party_image;
      AppCompatImageView transitThirdPartyImage = ViewBindings.findChildViewById(rootView, id);
      if (transitThirdPartyImage == null) {
        break missingId;
      }

      id = R.id.transit_third_party_ok_button;
      MButton transitThirdPartyOkButton = ViewBindings.findChildViewById(rootView, id);
      if (transitThirdPartyOkButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException after all
      // lookups have passed.
      return new TransitServiceSuccessLoginBinding((LinearLayout) rootView, binding_cardViewSuccess,
          binding_toolbar, transitThirdPartyDescription, transitThirdPartyImage,
          transitThirdPartyOkButton);
    }
    // Only reached through a break from the block above. The message names the resource of the
    // first missing child; for example, it names the OK button's id when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
