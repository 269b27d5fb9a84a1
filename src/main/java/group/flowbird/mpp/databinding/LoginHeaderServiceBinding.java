/*
 * Binds the login_header_service layout: a ConstraintLayout root with a small description text, an
 * image and a label. bind fetches the three children in that order, ends at the first one that is
 * absent and throws, naming it. Otherwise it returns one binding holding all three views plus the
 * root. The two inflate overloads differ only in whether a parent is supplied and attached.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

/**
 * @noinspection deprecation
 */
public final class LoginHeaderServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MTextView transitThirdPartyDescriptionSmall;

  @NonNull
  public final AppCompatImageView transitThirdPartyImage;

  @NonNull
  public final MTextView transitThirdPartyLabel;

  private LoginHeaderServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull MTextView transitThirdPartyDescriptionSmall,
      @NonNull AppCompatImageView transitThirdPartyImage, @NonNull MTextView transitThirdPartyLabel) {
    this.rootView = rootView;
    this.transitThirdPartyDescriptionSmall = transitThirdPartyDescriptionSmall;
    this.transitThirdPartyImage = transitThirdPartyImage;
    this.transitThirdPartyLabel = transitThirdPartyLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginHeaderServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent, so the root takes no layout parameters from a parent and
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginHeaderServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here makes inflate return the new root instead of parent; attaching then happens
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.login_header_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginHeaderServiceBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.transitThirdPartyDescriptionSmall;
      MTextView transitThirdPartyDescriptionSmall = ViewBindings.findChildViewById(rootView, id);
      if (transitThirdPartyDescriptionSmall == null) {
        break missingId;
      }

      // If the description text was missing, control never reaches this lookup, so id still names
      // the description.
      id = R.id.transitThirdPartyImage;
      AppCompatImageView transitThirdPartyImage = ViewBindings.findChildViewById(rootView, id);
      if (transitThirdPartyImage == null) {
        break missingId;
      }

      id = R.id.transitThirdPartyLabel;
      MTextView transitThirdPartyLabel = ViewBindings.findChildViewById(rootView, id);
      if (transitThirdPartyLabel == null) {
        break missingId;
      }

      // The root is cast only after all three children exist; a root other than a ConstraintLayout
      // throws ClassCastException.
      return new LoginHeaderServiceBinding((ConstraintLayout) rootView,
          transitThirdPartyDescriptionSmall, transitThirdPartyImage, transitThirdPartyLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
