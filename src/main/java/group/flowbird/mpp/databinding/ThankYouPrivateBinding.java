/*
 * Wraps the inflated thank_you_private layout and holds typed references to its required child
 * views, so callers reach them as fields instead of looking them up. Either inflate overload
 * inflates the layout and hands its root to bind. bind finds each child by id and stops at the
 * first one that is absent, throwing an exception that names it; otherwise it builds the object
 * through the private constructor. The container field refers to the same root view that getRoot
 * returns, and snackbarContainer holds a nested binding built over its own sub-view.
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
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;

public final class ThankYouPrivateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MButton addCardButton;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView ivParking;

  @NonNull
  public final MButton skipButton;

  @NonNull
  public final SnackbarContainerLayoutBinding snackbarContainer;

  @NonNull
  public final AppCompatImageView thankYouLogo;

  @NonNull
  public final MTextView thankYouTitle;

  @NonNull
  public final MTextView tvPayYourParking;

  @NonNull
  public final MTextView tvYouHaveAccess;

  private ThankYouPrivateBinding(@NonNull ConstraintLayout rootView,
      @NonNull MButton addCardButton, @NonNull ConstraintLayout container,
      @NonNull AppCompatImageView ivParking, @NonNull MButton skipButton,
      @NonNull SnackbarContainerLayoutBinding snackbarContainer,
      @NonNull AppCompatImageView thankYouLogo, @NonNull MTextView thankYouTitle,
      @NonNull MTextView tvPayYourParking, @NonNull MTextView tvYouHaveAccess) {
    this.rootView = rootView;
    this.addCardButton = addCardButton;
    this.container = container;
    this.ivParking = ivParking;
    this.skipButton = skipButton;
    this.snackbarContainer = snackbarContainer;
    this.thankYouLogo = thankYouLogo;
    this.thankYouTitle = thankYouTitle;
    this.tvPayYourParking = tvPayYourParking;
    this.tvYouHaveAccess = tvYouHaveAccess;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThankYouPrivateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThankYouPrivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always passed as false, so LayoutInflater returns the layout root and not the
    // parent; a non-null parent still supplies the root's layout params. When attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.thank_you_private, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThankYouPrivateBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.add_card_button;
      MButton addCardButton = ViewBindings.findChildViewById(rootView, id);
      if (addCardButton == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView and never matches the root itself, so the
      // root is cast instead. The cast throws ClassCastException if the root is not a
      // ConstraintLayout, after add_card_button has already been found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iv_parking;
      AppCompatImageView ivParking = ViewBindings.findChildViewById(rootView, id);
      if (ivParking == null) {
        break missingId;
      }

      id = R.id.skip_button;
      MButton skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.snackbar_container;
      View snackbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (snackbarContainer == null) {
        break missingId;
      }
      // Built only after the null check, so a missing snackbar_container is reported under its own
      // id.
      SnackbarContainerLayoutBinding binding_snackbarContainer = SnackbarContainerLayoutBinding.bind(snackbarContainer);

      id = R.id.thank_you_logo;
      AppCompatImageView thankYouLogo = ViewBindings.findChildViewById(rootView, id);
      if (thankYouLogo == null) {
        break missingId;
      }

      id = R.id.thank_you_title;
      MTextView thankYouTitle = ViewBindings.findChildViewById(rootView, id);
      if (thankYouTitle == null) {
        break missingId;
      }

      id = R.id.tv_pay_your_parking;
      MTextView tvPayYourParking = ViewBindings.findChildViewById(rootView, id);
      if (tvPayYourParking == null) {
        break missingId;
      }

      id = R.id.tv_you_have_access;
      MTextView tvYouHaveAccess = ViewBindings.findChildViewById(rootView, id);
      if (tvYouHaveAccess == null) {
        break missingId;
      }

      return new ThankYouPrivateBinding((ConstraintLayout) rootView, addCardButton, container,
          ivParking, skipButton, binding_snackbarContainer, thankYouLogo, thankYouTitle,
          tvPayYourParking, tvYouHaveAccess);
    }
    // Reached only through a break. getResourceName turns the stored id into its full name of the
    // form package:id/entry; for example, if skip_button is the first view missing, the message
    // ends in id/skip_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
