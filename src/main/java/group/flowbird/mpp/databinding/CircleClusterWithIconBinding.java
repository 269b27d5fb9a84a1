/*
 * Holds typed references to the circle_cluster_with_icon layout's RelativeLayout root and its
 * text_with_bg text view. Inflation hands the new view to bind, which looks up the child and
 * either builds the holder or throws an exception naming the missing ID.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class CircleClusterWithIconBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MTextView textWithBg;

  private CircleClusterWithIconBinding(@NonNull RelativeLayout rootView,
      @NonNull MTextView textWithBg) {
    this.rootView = rootView;
    this.textWithBg = textWithBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CircleClusterWithIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, or addView throws a NullPointerException.
   */
  @NonNull
  public static CircleClusterWithIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the check below, while a non-null parent still supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.circle_cluster_with_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CircleClusterWithIconBinding bind(@NonNull View rootView) {
    // Looks up each child view; the ID of the first missing one is reported.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the error, with id
    // holding the ID just searched for.
    missingId: {
      id = R.id.text_with_bg;
      MTextView textWithBg = ViewBindings.findChildViewById(rootView, id);
      if (textWithBg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a RelativeLayout.
      return new CircleClusterWithIconBinding((RelativeLayout) rootView, textWithBg);
    }
    // getResourceName gives the qualified name, in the form package:id/text_with_bg, so the
    // message names the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
