/*
 * Binds the tutorial overlay layout: a RelativeLayout root with left and right arrow images, a
 * close MTextView and a ViewPager. bind resolves these four in the order arrowLeft, arrowRight,
 * close, viewPager. The first one absent ends the search and is reported by resource name in a
 * NullPointerException. inflate builds the views and hands the root to bind.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

/**
 * A view binding class for the 'activity_tutorial_overlay.xml' layout file.
 */
public final class ActivityTutorialOverlayBinding implements ViewBinding {

  @NonNull
  public final AppCompatImageView arrowLeft;

  @NonNull
  public final AppCompatImageView arrowRight;

  /**
   * Declared as an MTextView rather than a button; any click handling has to be set on this text
   * view.
   */
  @NonNull
  public final MTextView close;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  private final RelativeLayout rootView;

  private ActivityTutorialOverlayBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView arrowLeft, @NonNull AppCompatImageView arrowRight,
      @NonNull MTextView close, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.arrowLeft = arrowLeft;
    this.arrowRight = arrowRight;
    this.close = close;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTutorialOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root gets no layout params from a parent and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTutorialOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root because attachToRoot is false; addView below attaches it only
    // when requested.
    View root = inflater.inflate(R.layout.activity_tutorial_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTutorialOverlayBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup. If both arrows exist but close does not, id is
    // R.id.close when the break reaches the throw.
    missingId: {
      id = R.id.arrowLeft;
      AppCompatImageView arrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (arrowLeft == null) {
        break missingId;
      }

      id = R.id.arrowRight;
      AppCompatImageView arrowRight = ViewBindings.findChildViewById(rootView, id);
      if (arrowRight == null) {
        break missingId;
      }

      id = R.id.close;
      MTextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // All four lookups have succeeded here. The root is cast to RelativeLayout only now, so a
      // wrong root type throws ClassCastException.
      return new ActivityTutorialOverlayBinding((RelativeLayout) rootView, arrowLeft, arrowRight,
          close, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
