/*
 * Binds the FPS amount layout, a ConstraintLayout holding four text views for a title, an amount,
 * and a date label and value. inflate creates the tree, and bind looks up each text view by id and
 * casts the root. A binding exists only when all four views are present.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class FpsAmountLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like the other three MTextView fields, this is resolved once in bind and never reassigned.
   */
  @NonNull
  public final MTextView fineAmountTextView;

  @NonNull
  public final MTextView fineDateTextView;

  @NonNull
  public final MTextView fineDateValue;

  @NonNull
  public final MTextView tvFpsAmountTitle;

  private FpsAmountLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MTextView fineAmountTextView, @NonNull MTextView fineDateTextView,
      @NonNull MTextView fineDateValue, @NonNull MTextView tvFpsAmountTitle) {
    this.rootView = rootView;
    this.fineAmountTextView = fineAmountTextView;
    this.fineDateTextView = fineDateTextView;
    this.fineDateValue = fineDateValue;
    this.tvFpsAmountTitle = tvFpsAmountTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FpsAmountLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FpsAmountLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the parent, if any, only supplies layout params until the optional
    // addView below.
    View root = inflater.inflate(R.layout.fps_amount_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FpsAmountLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by its id.
    int id;
    missingId: {
      id = R.id.fineAmountTextView;
      // Assigning id before each lookup is what lets the error path report the right view.
      MTextView fineAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (fineAmountTextView == null) {
        break missingId;
      }

      id = R.id.fineDateTextView;
      MTextView fineDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (fineDateTextView == null) {
        break missingId;
      }

      id = R.id.fineDateValue;
      MTextView fineDateValue = ViewBindings.findChildViewById(rootView, id);
      if (fineDateValue == null) {
        break missingId;
      }

      id = R.id.tvFpsAmountTitle;
      MTextView tvFpsAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFpsAmountTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout.
      return new FpsAmountLayoutBinding((ConstraintLayout) rootView, fineAmountTextView,
          fineDateTextView, fineDateValue, tvFpsAmountTitle);
    }
    // For example, if fineDateValue is missing, the first two lookups pass, the third breaks, and
    // the exception names fineDateValue; tvFpsAmountTitle is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
