/*
 * Exposes the transit_text_near_progress layout, a ConstraintLayout root with a guideline, a
 * ProgressBar and two text views, as typed final fields. inflate creates the tree detached, adds
 * it to a parent if asked, then calls bind. bind finds the four children in a fixed order and
 * throws naming the first missing one. It uses the same progress, progressText and
 * progressViewInfo ids as TransitTextInsideProgressBinding, but differs in root type and in the
 * added guideline.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class TransitTextNearProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The guideline is required too: bind fails if it is absent, even though a Guideline only
   * positions other views inside the ConstraintLayout.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final MTextView progressText;

  @NonNull
  public final MTextView progressViewInfo;

  private TransitTextNearProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull ProgressBar progress,
      @NonNull MTextView progressText, @NonNull MTextView progressViewInfo) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.progress = progress;
    this.progressText = progressText;
    this.progressViewInfo = progressViewInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitTextNearProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitTextNearProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; the later addView needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.transit_text_near_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitTextNearProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The guideline is checked first, so a layout lacking both it and the progress bar reports
      // the guideline.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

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

      // The cast requires a ConstraintLayout root, matching the return type of getRoot.
      return new TransitTextNearProgressBinding((ConstraintLayout) rootView, guideline, progress,
          progressText, progressViewInfo);
    }
    // getResourceName converts the int id held at the break into a readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
