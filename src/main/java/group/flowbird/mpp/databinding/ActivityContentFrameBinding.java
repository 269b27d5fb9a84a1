/*
 * Wraps a layout whose root is itself the content frame. bind does no child lookups: it casts the
 * root to FrameLayout and stores that one view as both rootView and contentFrame. inflate creates
 * the views and hands the root to bind.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;

/**
 * A view binding class for the 'activity_content_frame.xml' layout file.
 */
public final class ActivityContentFrameBinding implements ViewBinding {

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  private final FrameLayout rootView;

  private ActivityContentFrameBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentFrame) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContentFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContentFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_content_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContentFrameBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so without this check a null rootView would yield a binding
    // whose fields are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // contentFrame and rootView refer to the same object; a root that is not a FrameLayout throws
    // ClassCastException here.
    FrameLayout contentFrame = (FrameLayout) rootView;

    return new ActivityContentFrameBinding((FrameLayout) rootView, contentFrame);
  }
}
