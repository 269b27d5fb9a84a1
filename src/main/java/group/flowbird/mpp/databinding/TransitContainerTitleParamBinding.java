/*
 * Binds the transit_container_title_param layout, a ConstraintLayout root with a LinearLayout
 * container and an MTextView title. Callers get an instance through inflate, which always ends in
 * bind, or by calling bind on an existing root. bind resolves the two children in order and throws
 * a NullPointerException carrying the resource name of the first one it cannot find.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class TransitContainerTitleParamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout containerLinearLayout;

  @NonNull
  public final MTextView containerTitleParameter;

  private TransitContainerTitleParamBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout containerLinearLayout, @NonNull MTextView containerTitleParameter) {
    this.rootView = rootView;
    this.containerLinearLayout = containerLinearLayout;
    this.containerTitleParameter = containerTitleParameter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitContainerTitleParamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitContainerTitleParamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attachToParent is true; parent, if given, only supplies layout
    // parameters, and addView below does the attaching.
    View root = inflater.inflate(R.layout.transit_container_title_param, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitContainerTitleParamBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error path after the block knows which ID failed.
    int id;
    missingId: {
      id = R.id.containerLinearLayout;
      LinearLayout containerLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLinearLayout == null) {
        break missingId;
      }

      // Reached only after containerLinearLayout was found; if both are missing, the message names
      // containerLinearLayout.
      id = R.id.containerTitleParameter;
      MTextView containerTitleParameter = ViewBindings.findChildViewById(rootView, id);
      if (containerTitleParameter == null) {
        break missingId;
      }

      // Cast to ConstraintLayout; a root of another type throws a ClassCastException after both
      // lookups have passed.
      return new TransitContainerTitleParamBinding((ConstraintLayout) rootView,
          containerLinearLayout, containerTitleParameter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
