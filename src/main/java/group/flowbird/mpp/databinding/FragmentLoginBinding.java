/*
 * Gives typed access to the views of the login screen, whose root is a MotionLayout. inflate
 * builds the tree from R.layout.fragment_login and passes the root to bind. bind finds each of the
 * eleven required children by id in a fixed order, stops at the first absent one, and only calls
 * the private constructor when all are present. The Facebook and Google buttons are included
 * layouts, so they are held as nested bindings; the other fields point at the views directly.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final ImageFilterView backgroundImage;

  @NonNull
  public final FacebookBtnSmallBinding facebookConnectButton;

  @NonNull
  public final GoogleBtnSmallBinding googleButton;

  /**
   * A Flow helper, which arranges the views it references rather than drawing content itself.
   */
  @NonNull
  public final Flow llSso;

  @NonNull
  public final MButton loginWithEmailButton;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final AppCompatImageView picture;

  @NonNull
  public final MButton registerButton;

  @NonNull
  public final MTextView sloganTextView;

  @NonNull
  public final MTextView tvContinueWith;

  @NonNull
  public final MTextView tvOr;

  /**
   * Does no checks of its own; bind only calls it with arguments it has already found to be
   * non-null.
   */
  private FragmentLoginBinding(@NonNull MotionLayout rootView,
      @NonNull ImageFilterView backgroundImage,
      @NonNull FacebookBtnSmallBinding facebookConnectButton,
      @NonNull GoogleBtnSmallBinding googleButton, @NonNull Flow llSso,
      @NonNull MButton loginWithEmailButton, @NonNull AppCompatImageView logo,
      @NonNull AppCompatImageView picture, @NonNull MButton registerButton,
      @NonNull MTextView sloganTextView, @NonNull MTextView tvContinueWith, @NonNull MTextView tvOr) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.facebookConnectButton = facebookConnectButton;
    this.googleButton = googleButton;
    this.llSso = llSso;
    this.loginWithEmailButton = loginWithEmailButton;
    this.logo = logo;
    this.picture = picture;
    this.registerButton = registerButton;
    this.sloganTextView = sloganTextView;
    this.tvContinueWith = tvContinueWith;
    this.tvOr = tvOr;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned value the inflated root. With true the inflater would
    // return the parent instead, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before the lookup. A null result breaks out of this block, past the
    // return, to the exception built from that id.
    missingId: {
      id = R.id.backgroundImage;
      ImageFilterView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.facebookConnectButton;
      View facebookConnectButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookConnectButton == null) {
        break missingId;
      }
      // The included Facebook button is found as a plain View, and its own binding resolves the
      // children inside it.
      FacebookBtnSmallBinding binding_facebookConnectButton = FacebookBtnSmallBinding.bind(facebookConnectButton);

      // The resource id is google_button while the field is googleButton, so a missing-view
      // message names google_button.
      id = R.id.google_button;
      View googleButton = ViewBindings.findChildViewById(rootView, id);
      if (googleButton == null) {
        break missingId;
      }
      GoogleBtnSmallBinding binding_googleButton = GoogleBtnSmallBinding.bind(googleButton);

      id = R.id.llSso;
      Flow llSso = ViewBindings.findChildViewById(rootView, id);
      if (llSso == null) {
        break missingId;
      }

      id = R.id.loginWithEmailButton;
      MButton loginWithEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (loginWithEmailButton == null) {
        break missingId;
      }

      id = R.id.logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.picture;
      AppCompatImageView picture = ViewBindings.findChildViewById(rootView, id);
      if (picture == null) {
        break missingId;
      }

      id = R.id.registerButton;
      MButton registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.sloganTextView;
      MTextView sloganTextView = ViewBindings.findChildViewById(rootView, id);
      if (sloganTextView == null) {
        break missingId;
      }

      id = R.id.tvContinueWith;
      MTextView tvContinueWith = ViewBindings.findChildViewById(rootView, id);
      if (tvContinueWith == null) {
        break missingId;
      }

      id = R.id.tvOr;
      MTextView tvOr = ViewBindings.findChildViewById(rootView, id);
      if (tvOr == null) {
        break missingId;
      }

      // A root that is not a MotionLayout fails this cast even though every child lookup
      // succeeded.
      return new FragmentLoginBinding((MotionLayout) rootView, backgroundImage,
          binding_facebookConnectButton, binding_googleButton, llSso, loginWithEmailButton, logo,
          picture, registerButton, sloganTextView, tvContinueWith, tvOr);
    }
    // For example, if tvOr is missing, id still equals R.id.tvOr, and the message is the fixed
    // prefix plus a resource name ending in id/tvOr.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
