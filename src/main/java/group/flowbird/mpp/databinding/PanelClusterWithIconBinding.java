/*
 * Binds the cluster panel layout that has an icon to typed references to its shadow image and
 * background text. inflate inflates the layout resource, adds the root to a parent only when
 * asked, and passes it to bind. bind finds shadow and then textWithBg under the root. It throws
 * naming the first one absent, or else casts the root to ConstraintLayout and wraps the views.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class PanelClusterWithIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView shadow;

  @NonNull
  public final MTextView textWithBg;

  /**
   * Parameters run shadow, rootView, textWithBg, unlike the field order, and bind's call must keep
   * this order.
   */
  private PanelClusterWithIconBinding(@NonNull AppCompatImageView shadow,
      @NonNull ConstraintLayout rootView, @NonNull MTextView textWithBg) {
    this.rootView = rootView;
    this.shadow = shadow;
    this.textWithBg = textWithBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelClusterWithIconBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanelClusterWithIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, which fails on a null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.panel_cluster_with_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanelClusterWithIconBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    // If shadow is missing, id stays R.id.shadow and textWithBg is never searched for.
    missingId: {
      id = R.id.shadow;
      AppCompatImageView shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.textWithBg;
      MTextView textWithBg = ViewBindings.findChildViewById(rootView, id);
      if (textWithBg == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after both children are found.
      return new PanelClusterWithIconBinding(shadow, (ConstraintLayout) rootView, textWithBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
