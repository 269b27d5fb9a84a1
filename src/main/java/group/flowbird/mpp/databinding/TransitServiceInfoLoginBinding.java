/*
 * Holds typed references to the views of the transit_service_info_login layout, whose root is a
 * LinearLayout, so callers reach the toolbar, the texts, the image and the login and logout
 * buttons without looking them up themselves. Either inflate overload first inflates the layout
 * detached, optionally adds it to the parent, then hands the root to bind. bind resolves every
 * required child in a fixed order and builds the instance only when all of them are found. The
 * references are final and set once in the private constructor, so an instance stays tied to the
 * one view tree it was bound to.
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

public final class TransitServiceInfoLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MTextView descriptionForLoginBtn;

  @NonNull
  public final MTextView titleForLoginBtn;

  /**
   * A nested binding rather than a view: the toolbar's included layout is bound separately, and
   * its own children are reached through this object.
   */
  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final MTextView transitThirdPartyActionTitle;

  @NonNull
  public final MTextView transitThirdPartyDescription;

  @NonNull
  public final AppCompatImageView transitThirdPartyImage;

  @NonNull
  public final MButton transitThirdPartyLoginButton;

  @NonNull
  public final MButton transitThirdPartyLogoutButton;

  @NonNull
  public final MTextView yourAccount;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found and is non-null.
   */
  private TransitServiceInfoLoginBinding(@NonNull LinearLayout rootView,
      @NonNull MTextView descriptionForLoginBtn, @NonNull MTextView titleForLoginBtn,
      @NonNull DefaultToolbarBinding toolbar, @NonNull MTextView transitThirdPartyActionTitle,
      @NonNull MTextView transitThirdPartyDescription,
      @NonNull AppCompatImageView transitThirdPartyImage,
      @NonNull MButton transitThirdPartyLoginButton, @NonNull MButton transitThirdPartyLogoutButton,
      @NonNull MTextView yourAccount) {
    this.rootView = rootView;
    this.descriptionForLoginBtn = descriptionForLoginBtn;
    this.titleForLoginBtn = titleForLoginBtn;
    this.toolbar = toolbar;
    this.transitThirdPartyActionTitle = transitThirdPartyActionTitle;
    this.transitThirdPartyDescription = transitThirdPartyDescription;
    this.transitThirdPartyImage = transitThirdPartyImage;
    this.transitThirdPartyLoginButton = transitThirdPartyLoginButton;
    this.transitThirdPartyLogoutButton = transitThirdPartyLogoutButton;
    this.yourAccount = yourAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitServiceInfoLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container; use the
    // three-argument form when the view will be placed in one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitServiceInfoLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params that match the parent's type
    // without attaching the view. Attaching is done separately so that bind runs on the root
    // either way. If attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.transit_service_info_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitServiceInfoLoginBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup break out with id still holding the identifier
    // being searched. The error therefore names the first missing view in the order below.
    missingId: {
      id = R.id.description_for_login_btn;
      MTextView descriptionForLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (descriptionForLoginBtn == null) {
        break missingId;
      }

      id = R.id.title_for_login_btn;
      MTextView titleForLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (titleForLoginBtn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar's nested binding is built as soon as its container view is found, before the
      // remaining children are checked.
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      id = R.id.transit_third_party_action_title;
      MTextView transitThirdPartyActionTitle = ViewBindings.findChildViewById(rootView, id);
      if (transitThirdPartyActionTitle == null) {
        break missingId;
      }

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

      id = R.id.transit_third_party_login_button;
      MButton transitThirdPartyLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (transitThirdPartyLoginButton == null) {
        break missingId;
      }

      id = R.id.transit_third_party_logout_button;
      MButton transitThirdPartyLogoutButton = ViewBindings.findChildViewById(rootView, id);
      if (transitThirdPartyLogoutButton == null) {
        break missingId;
      }

      id = R.id.your_account;
      MTextView yourAccount = ViewBindings.findChildViewById(rootView, id);
      if (yourAccount == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the supplied root is not a LinearLayout, even when
      // every child was found.
      return new TransitServiceInfoLoginBinding((LinearLayout) rootView, descriptionForLoginBtn,
          titleForLoginBtn, binding_toolbar, transitThirdPartyActionTitle,
          transitThirdPartyDescription, transitThirdPartyImage, transitThirdPartyLoginButton,
          transitThirdPartyLogoutButton, yourAccount);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message; for example, a missing your_account view is reported by that
    // resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
