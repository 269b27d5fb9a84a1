/*
 * Gives typed access to the splash layout, whose root is a MotionLayout holding a background image
 * and a logo. The inflate overloads create the layout and pass it to bind, which finds both
 * children by id. If either is absent, bind throws a NullPointerException naming it, so a returned
 * binding has both fields set.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;

public final class SplashBinding implements ViewBinding {
  @NonNull
  private final MotionLayout root;

  @NonNull
  public final ImageFilterView backgroundImage;

  @NonNull
  public final AppCompatImageView splashScreenLogo;

  private SplashBinding(@NonNull MotionLayout root, @NonNull ImageFilterView backgroundImage,
      @NonNull AppCompatImageView splashScreenLogo) {
    this.root = root;
    this.backgroundImage = backgroundImage;
    this.splashScreenLogo = splashScreenLogo;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return root;
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and without a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done by hand below; with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the missing view.
    missingId: {
      // The background image is checked before the logo, so if both are missing the message names
      // background_image.
      id = R.id.background_image;
      ImageFilterView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.splash_screen_logo;
      AppCompatImageView splashScreenLogo = ViewBindings.findChildViewById(rootView, id);
      if (splashScreenLogo == null) {
        break missingId;
      }

      // The root must be a MotionLayout or the cast throws ClassCastException.
      return new SplashBinding((MotionLayout) rootView, backgroundImage, splashScreenLogo);
    }
    // Reached only by a break; the numeric id becomes a readable resource name for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
