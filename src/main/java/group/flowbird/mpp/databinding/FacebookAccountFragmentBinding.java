/*
 * Binds the facebook_account_fragment layout, which has a LinearLayout root, to an app logo image
 * and two MTextView texts. It also holds a nested FacebookBtnBinding for the button and a nested
 * DefaultToolbarBinding. bind finds the five children in order and binds the two nested ones
 * through their own bind methods. It builds the instance only when every lookup succeeds,
 * otherwise throwing with the first missing id.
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
import group.flowbird.mpp.translation.model.MTextView;

public final class FacebookAccountFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView facebookAccountAppLogo;

  @NonNull
  public final MTextView facebookAccountManagementText;

  /**
   * A nested binding, so the button's text is reached as facebookButton.facebookText and its
   * container as facebookButton.getRoot().
   */
  @NonNull
  public final FacebookBtnBinding facebookButton;

  @NonNull
  public final MTextView statusTextView;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  private FacebookAccountFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView facebookAccountAppLogo,
      @NonNull MTextView facebookAccountManagementText,
      @NonNull FacebookBtnBinding facebookButton, @NonNull MTextView statusTextView,
      @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.facebookAccountAppLogo = facebookAccountAppLogo;
    this.facebookAccountManagementText = facebookAccountManagementText;
    this.facebookButton = facebookButton;
    this.statusTextView = statusTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FacebookAccountFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller attaches the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FacebookAccountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the layout root for bind; a true attachToParent requires a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.facebook_account_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FacebookAccountFragmentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.facebookAccountAppLogo;
      // The lookup result is checked against AppCompatImageView at this assignment, so a view of
      // another type under this id throws ClassCastException.
      AppCompatImageView facebookAccountAppLogo = ViewBindings.findChildViewById(rootView, id);
      if (facebookAccountAppLogo == null) {
        break missingId;
      }

      id = R.id.facebookAccountManagementText;
      MTextView facebookAccountManagementText = ViewBindings.findChildViewById(rootView, id);
      if (facebookAccountManagementText == null) {
        break missingId;
      }

      id = R.id.facebookButton;
      View facebookButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookButton == null) {
        break missingId;
      }
      // FacebookBtnBinding.bind casts the found view to LinearLayout and requires a facebookText
      // child, so the view under facebookButton must meet both or this call throws.
      FacebookBtnBinding binding_facebookButton = FacebookBtnBinding.bind(facebookButton);

      id = R.id.statusTextView;
      MTextView statusTextView = ViewBindings.findChildViewById(rootView, id);
      if (statusTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // The root cast requires a LinearLayout; argument order must follow the constructor's
      // parameters.
      return new FacebookAccountFragmentBinding((LinearLayout) rootView,
          facebookAccountAppLogo, facebookAccountManagementText, binding_facebookButton,
          statusTextView, binding_toolbar);
    }
    // The message names the first id whose lookup returned null, following the order logo,
    // management text, button, status text, toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
