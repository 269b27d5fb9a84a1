/*
 * Binds the transit_parameters_child_fragment layout to typed fields: a ConstraintLayout root and
 * two ContainerTitleParameterView children. Both inflate overloads end in bind, which can also be
 * called on a view tree inflated elsewhere. bind checks the two ids in order and builds an
 * instance only when both are found; otherwise it throws naming the first missing id.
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
import group.flowbird.transit.customview.ContainerTitleParameterView;

public final class TransitParametersChildFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContainerTitleParameterView containerParametersInfo;

  @NonNull
  public final ContainerTitleParameterView containerParametersWithAction;

  /**
   * Private, so bind is the only caller and both children have already passed its null checks.
   */
  private TransitParametersChildFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContainerTitleParameterView containerParametersInfo,
      @NonNull ContainerTitleParameterView containerParametersWithAction) {
    this.rootView = rootView;
    this.containerParametersInfo = containerParametersInfo;
    this.containerParametersWithAction = containerParametersWithAction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitParametersChildFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitParametersChildFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent supply layout parameters without adding
    // the view; attaching happens below, so passing true needs a non-null parent.
    View root = inflater.inflate(R.layout.transit_parameters_child_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitParametersChildFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.container_parameters_info;
      ContainerTitleParameterView containerParametersInfo = ViewBindings.findChildViewById(rootView, id);
      if (containerParametersInfo == null) {
        break missingId;
      }

      id = R.id.container_parameters_with_action;
      ContainerTitleParameterView containerParametersWithAction = ViewBindings.findChildViewById(rootView, id);
      if (containerParametersWithAction == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; another root type fails here
      // with ClassCastException instead of the missing-view error.
      return new TransitParametersChildFragmentBinding((ConstraintLayout) rootView, containerParametersInfo, containerParametersWithAction);
    }
    // Example: if only container_parameters_with_action is absent, id still holds that value and
    // the message ends in its full resource name, of the form
    // package:id/container_parameters_with_action.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
