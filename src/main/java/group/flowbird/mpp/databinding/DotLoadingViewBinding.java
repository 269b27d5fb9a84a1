/*
 * Binds dot_loading_view, a FrameLayout holding a Guideline, a RecyclerView for dots and a title
 * MTextView. Both inflate overloads lead to bind, which resolves the three children by id in that
 * order. It returns a binding only when none is missing; otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class DotLoadingViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Guideline centerHorizontal;

  @NonNull
  public final RecyclerView dotsView;

  @NonNull
  public final MTextView tvTitle;

  private DotLoadingViewBinding(@NonNull FrameLayout rootView,
      @NonNull Guideline centerHorizontal, @NonNull RecyclerView dotsView,
      @NonNull MTextView tvTitle) {
    this.rootView = rootView;
    this.centerHorizontal = centerHorizontal;
    this.dotsView = dotsView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DotLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DotLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes layout params only. Attaching is left to addView so that bind receives
    // this layout's root and not parent.
    View root = inflater.inflate(R.layout.dot_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DotLoadingViewBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.centerHorizontal;
      // The lookup goes through the children of rootView and their subtrees, so rootView itself
      // never matches.
      Guideline centerHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (centerHorizontal == null) {
        break missingId;
      }

      id = R.id.dotsView;
      RecyclerView dotsView = ViewBindings.findChildViewById(rootView, id);
      if (dotsView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all three children are found, so a wrong root type
      // shows up as a ClassCastException rather than a missing-view message.
      return new DotLoadingViewBinding((FrameLayout) rootView, centerHorizontal, dotsView, tvTitle);
    }
    // With dotsView absent, for example, id holds R.id.dotsView, tvTitle is never searched, and
    // the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
