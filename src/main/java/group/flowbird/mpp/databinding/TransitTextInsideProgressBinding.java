/*
 * Holds the views of the transit_text_inside_progress layout: a FrameLayout root containing a
 * ProgressBar and two text views. The inflate overloads build the tree and hand its root to bind.
 * bind checks progress, progressText and progressViewInfo in that order and creates the object
 * only when all three exist.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class TransitTextInsideProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A platform ProgressBar, unlike the two texts, which are MTextView.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final MTextView progressText;

  @NonNull
  public final MTextView progressViewInfo;

  private TransitTextInsideProgressBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar progress, @NonNull MTextView progressText,
      @NonNull MTextView progressViewInfo) {
    this.rootView = rootView;
    this.progress = progress;
    this.progressText = progressText;
    this.progressViewInfo = progressViewInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitTextInsideProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitTextInsideProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must not be null, since the root is added with
    // parent.addView after inflation.
    View root = inflater.inflate(R.layout.transit_text_inside_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitTextInsideProgressBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the constructor and falls through to the error,
    // with id naming the lookup that failed.
    missingId: {
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressText;
      MTextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.progressViewInfo;
      MTextView progressViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (progressViewInfo == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; a root of a different type throws ClassCastException
      // here.
      return new TransitTextInsideProgressBinding((FrameLayout) rootView, progress, progressText,
          progressViewInfo);
    }
    // Example: if progress exists but progressText does not, id equals R.id.progressText and
    // progressViewInfo is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
