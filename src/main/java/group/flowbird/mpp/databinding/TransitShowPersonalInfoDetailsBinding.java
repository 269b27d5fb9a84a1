/*
 * Binds the transit_show_personal_info_details layout, a ConstraintLayout root with a single text
 * view, so callers get that view without a lookup of their own. inflate creates the layout and
 * calls bind, which finds the one child or throws with its resource name.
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

public final class TransitShowPersonalInfoDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MTextView showPersonalInfo;

  private TransitShowPersonalInfoDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MTextView showPersonalInfo) {
    this.rootView = rootView;
    this.showPersonalInfo = showPersonalInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitShowPersonalInfoDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitShowPersonalInfoDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. The parent, when present, supplies layout params and is attached to only
    // through the addView below.
    View root = inflater.inflate(R.layout.transit_show_personal_info_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitShowPersonalInfoDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.showPersonalInfo;
      MTextView showPersonalInfo = ViewBindings.findChildViewById(rootView, id);
      if (showPersonalInfo == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast even though showPersonalInfo was
      // found.
      return new TransitShowPersonalInfoDetailsBinding((ConstraintLayout) rootView, showPersonalInfo);
    }
    // With a single lookup, a missing-view error here can only name showPersonalInfo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
