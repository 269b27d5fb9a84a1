/*
 * Binds the main screen layout: a LinearLayout root holding a CustomBottomNavigationView and a
 * FrameLayout content frame. bind resolves the navigation view first and then the frame, and stops
 * at the first one absent, throwing with that ID's resource name. inflate is the usual entry point
 * and adds the root to a parent only when asked.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.views.CustomBottomNavigationView;

/**
 * A view binding class for the 'activity_main.xml' layout file.
 */
public final class ActivityMainBinding implements ViewBinding {

  @NonNull
  public final CustomBottomNavigationView bottomNavigationView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  private final LinearLayout rootView;

  private ActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull CustomBottomNavigationView bottomNavigationView, @NonNull FrameLayout contentFrame) {
    this.rootView = rootView;
    this.bottomNavigationView = bottomNavigationView;
    this.contentFrame = contentFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it supply layout params while the returned
    // view stays the layout root; addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress. If the navigation view is found but contentFrame is not,
    // id is R.id.contentFrame at the break, so the message names contentFrame.
    int id;
    missingId: {
      id = R.id.bottomNavigationView;
      CustomBottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.contentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a wrong root type gives
      // ClassCastException rather than the missing-view message.
      return new ActivityMainBinding((LinearLayout) rootView, bottomNavigationView, contentFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
