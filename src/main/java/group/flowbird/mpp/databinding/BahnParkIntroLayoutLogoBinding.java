/*
 * Binds a small layout that is a logo image inside its root container. inflate builds the view
 * tree, and bind finds the image by ID. bind then passes the same root view to the constructor
 * twice, once as the root and once as the container field, so getRoot and tutorialLogoContainer
 * refer to one object.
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

@SuppressWarnings("all")
public final class BahnParkIntroLayoutLogoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView tutorialLogo;

  /**
   * Same object as rootView, not a separate child, so changes made through either reference affect
   * the one root layout.
   */
  @NonNull
  public final LinearLayout tutorialLogoContainer;

  private BahnParkIntroLayoutLogoBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView tutorialLogo, @NonNull LinearLayout tutorialLogoContainer) {
    this.rootView = rootView;
    this.tutorialLogo = tutorialLogo;
    this.tutorialLogoContainer = tutorialLogoContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BahnParkIntroLayoutLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BahnParkIntroLayoutLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bahn_park_intro_layout_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BahnParkIntroLayoutLogoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The image is the only child looked up, so a failure message can only name tutorial_logo.
      id = R.id.tutorial_logo;
      AppCompatImageView tutorialLogo = ViewBindings.findChildViewById(rootView, id);
      if (tutorialLogo == null) {
        break missingId;
      }

      // The root layout itself is the logo container.
      LinearLayout tutorialLogoContainer = (LinearLayout) rootView;

      // The first and third arguments are the same reference. The cast above throws
      // ClassCastException if the root is not a LinearLayout.
      return new BahnParkIntroLayoutLogoBinding(tutorialLogoContainer, tutorialLogo,
          tutorialLogoContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
