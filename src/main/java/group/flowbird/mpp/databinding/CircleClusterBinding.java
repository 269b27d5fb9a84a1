/*
 * Minimal binding for the circle cluster layout, a RelativeLayout root with one text view. inflate
 * creates the view tree and passes it to bind, which finds the text view by id or throws naming
 * text_with_bg.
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

/**
 * A view binding class that refers the views defined in
 * circle_cluster.xml layout resource
 */
public final class CircleClusterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The only child view this binding exposes.
   */
  @NonNull
  public final MTextView textWithBg;

  private CircleClusterBinding(@NonNull RelativeLayout rootView, @NonNull MTextView textWithBg) {
    this.rootView = rootView;
    this.textWithBg = textWithBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CircleClusterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CircleClusterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, only provides layout params; attaching is a separate step below.
    View root = inflater.inflate(R.layout.circle_cluster, parent, false);
    if (attachToParent) {
      // Requires a non-null parent if attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CircleClusterBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.text_with_bg;
      // With a single lookup, the only missing-view message bind can produce names text_with_bg.
      MTextView textWithBg = ViewBindings.findChildViewById(rootView, id);
      if (textWithBg == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException.
      return new CircleClusterBinding((RelativeLayout) rootView, textWithBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
