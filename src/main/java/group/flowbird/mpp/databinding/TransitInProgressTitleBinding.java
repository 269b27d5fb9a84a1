/*
 * Binds the transit_in_progress_title layout, a CardView root with one required text child.
 * inflate creates the view tree and hands it to bind, which finds the child by id, casts the root
 * and builds the binding. A missing child ends in an exception that names it.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class TransitInProgressTitleBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MTextView inProgressTitle;

  private TransitInProgressTitleBinding(@NonNull CardView rootView,
      @NonNull MTextView inProgressTitle) {
    this.rootView = rootView;
    this.inProgressTitle = inProgressTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitInProgressTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitInProgressTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. When attachToParent is true the root is added
    // below, and a null parent then throws.
    View root = inflater.inflate(R.layout.transit_in_progress_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitInProgressTitleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.inProgressTitle;
      MTextView inProgressTitle = ViewBindings.findChildViewById(rootView, id);
      if (inProgressTitle == null) {
        break missingId;
      }

      // The root is cast to CardView; a root of a different type throws ClassCastException.
      return new TransitInProgressTitleBinding((CardView) rootView, inProgressTitle);
    }
    // With a single lookup, id here can only be the inProgressTitle id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
