/*
 * Binds a LinearLayout screen with a content frame and an included toolbar. bind finds
 * contentFrame first, then finds the toolbar's view. It passes that view to
 * DefaultToolbarBinding.bind and keeps the nested binding rather than the raw view. A missing
 * child in this layout makes bind throw with its resource name.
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

/**
 * A view binding class for the 'activity_toolbar_container.xml' layout file.
 */
public final class ActivityToolbarContainerBinding implements ViewBinding {

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * Holds the nested binding for the included toolbar; its root view comes from toolbar.getRoot().
   */
  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  private final LinearLayout rootView;

  private ActivityToolbarContainerBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentFrame, @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityToolbarContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityToolbarContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; it is attached below, and only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_toolbar_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityToolbarContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View because only the nested binding uses it. Its own children are
      // checked inside DefaultToolbarBinding.bind, which can fail on its own.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      return new ActivityToolbarContainerBinding((LinearLayout) rootView, contentFrame,
          binding_toolbar);
    }
    // Names contentFrame or toolbar, whichever lookup failed first. A failure inside the toolbar's
    // own bind does not reach this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
