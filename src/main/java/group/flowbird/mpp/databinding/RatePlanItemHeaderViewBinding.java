/*
 * Binds the rate_plan_item_header_view layout, whose LinearLayout root holds a header-message
 * MTextView and a title MTextView. bind takes the root itself as headerLinearLayout and then looks
 * up the two text views beneath it in order. It returns a binding holding all three, or throws a
 * NullPointerException naming the first text view not found.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class RatePlanItemHeaderViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView; the field and getRoot() return one view.
   */
  @NonNull
  public final LinearLayout headerLinearLayout;

  @NonNull
  public final MTextView headerMessageTextView;

  @NonNull
  public final MTextView titleTextView;

  private RatePlanItemHeaderViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout headerLinearLayout, @NonNull MTextView headerMessageTextView,
      @NonNull MTextView titleTextView) {
    this.rootView = rootView;
    this.headerLinearLayout = headerLinearLayout;
    this.headerMessageTextView = headerMessageTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatePlanItemHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatePlanItemHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; a true attachToParent adds the root below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.rate_plan_item_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatePlanItemHeaderViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // This cast comes before any lookup, so a root of another type throws a ClassCastException
      // rather than the missing-view exception.
      LinearLayout headerLinearLayout = (LinearLayout) rootView;

      // If headerMessageTextView is absent, id keeps this value at the break, so the error names
      // it even when titleTextView is also missing.
      id = R.id.headerMessageTextView;
      MTextView headerMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerMessageTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      MTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new RatePlanItemHeaderViewBinding((LinearLayout) rootView, headerLinearLayout,
          headerMessageTextView, titleTextView);
    }
    // getResourceName gives the id's package:type/name text, e.g. ending in id/titleTextView when
    // only the title is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
