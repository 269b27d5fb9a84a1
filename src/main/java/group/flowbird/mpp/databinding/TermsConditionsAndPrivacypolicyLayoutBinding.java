/*
 * Binds the terms_conditions_and_privacypolicy_layout screen, a LinearLayout containing a logo, a
 * message, a content container and two included sub-layouts. bind looks up each child by id in a
 * fixed order. The two included layouts are found as plain Views and wrapped at once by their own
 * binding classes, so their inner views are reached through eulaLayout and floatingBottomButton.
 * The inflate overloads only produce the view tree and delegate to bind.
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

public final class TermsConditionsAndPrivacypolicyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EulaLayoutBinding eulaLayout;

  @NonNull
  public final FloatingBottomButtonBinding floatingBottomButton;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final LinearLayout lnlContent;

  @NonNull
  public final MTextView tvMessage;

  private TermsConditionsAndPrivacypolicyLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EulaLayoutBinding eulaLayout,
      @NonNull FloatingBottomButtonBinding floatingBottomButton,
      @NonNull AppCompatImageView ivLogo, @NonNull LinearLayout lnlContent,
      @NonNull MTextView tvMessage) {
    this.rootView = rootView;
    this.eulaLayout = eulaLayout;
    this.floatingBottomButton = floatingBottomButton;
    this.ivLogo = ivLogo;
    this.lnlContent = lnlContent;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TermsConditionsAndPrivacypolicyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TermsConditionsAndPrivacypolicyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the parent for layout params only; the addView below attaches the
    // root when requested.
    View root = inflater.inflate(R.layout.terms_conditions_and_privacypolicy_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TermsConditionsAndPrivacypolicyLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.eula_layout;
      // The include is found as a plain View and then handed to EulaLayoutBinding.bind, which
      // resolves the views inside it. Anything that call throws propagates from here before the
      // later ids are checked.
      View eulaLayout = ViewBindings.findChildViewById(rootView, id);
      if (eulaLayout == null) {
        break missingId;
      }
      EulaLayoutBinding binding_eulaLayout = EulaLayoutBinding.bind(eulaLayout);

      id = R.id.floating_bottom_button;
      View floatingBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingBottomButton == null) {
        break missingId;
      }
      // The bottom button is nested the same way, and this runs only once the eula include has
      // been bound.
      FloatingBottomButtonBinding binding_floatingBottomButton = FloatingBottomButtonBinding.bind(floatingBottomButton);

      id = R.id.iv_logo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.lnl_content;
      LinearLayout lnlContent = ViewBindings.findChildViewById(rootView, id);
      if (lnlContent == null) {
        break missingId;
      }

      id = R.id.tv_message;
      MTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The nested bindings are stored instead of their raw views, so callers reach the include's
      // children through them.
      return new TermsConditionsAndPrivacypolicyLayoutBinding((LinearLayout) rootView,
          binding_eulaLayout, binding_floatingBottomButton, ivLogo, lnlContent, tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
