/*
 * Binds the item_validation_step layout, rooted at a LinearLayout, to its step icon and two text
 * views. inflate creates the tree and delegates to bind. bind finds each child beneath the root in
 * a fixed order and either returns a complete binding or throws a NullPointerException with the
 * resource name of the first missing id. The fields are final and set once, so they keep pointing
 * at the views of the root they were bound to.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class ItemValidationStepBinding implements ViewBinding {
  /**
   * Private root that getRoot exposes with its concrete LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView stepIcon;

  @NonNull
  public final MTextView stepLabel;

  @NonNull
  public final MTextView stepText;

  /**
   * Private, so instances exist only after bind has confirmed all three children.
   */
  private ItemValidationStepBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView stepIcon, @NonNull MTextView stepLabel,
      @NonNull MTextView stepText) {
    this.rootView = rootView;
    this.stepIcon = stepIcon;
    this.stepLabel = stepLabel;
    this.stepText = stepText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Detached inflation: the root gets no parent-derived layout params until a container adds it.
   */
  @NonNull
  public static ItemValidationStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attach is deferred to addView, so parent must be non-null when attachToParent is true; bind
   * always sees the layout root.
   */
  @NonNull
  public static ItemValidationStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_validation_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemValidationStepBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run icon, label, text. If stepLabel and stepText are both absent, only stepLabel
      // is reported.
      id = R.id.stepIcon;
      AppCompatImageView stepIcon = ViewBindings.findChildViewById(rootView, id);
      if (stepIcon == null) {
        break missingId;
      }

      id = R.id.stepLabel;
      MTextView stepLabel = ViewBindings.findChildViewById(rootView, id);
      if (stepLabel == null) {
        break missingId;
      }

      id = R.id.stepText;
      MTextView stepText = ViewBindings.findChildViewById(rootView, id);
      if (stepText == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a LinearLayout.
      return new ItemValidationStepBinding((LinearLayout) rootView, stepIcon, stepLabel, stepText);
    }
    // Reached only through a break, with id still holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
