/*
 * Wraps the transit_container_parameter layout, whose root LinearLayout is the only view it
 * exposes. Unlike the bindings that search for children, bind performs no ID lookups: the root
 * itself serves as mainContainerParameter.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;

public final class TransitContainerParameterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, since bind assigns both from the one root view.
   */
  @NonNull
  public final LinearLayout mainContainerParameter;

  private TransitContainerParameterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mainContainerParameter) {
    this.rootView = rootView;
    this.mainContainerParameter = mainContainerParameter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitContainerParameterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitContainerParameterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.transit_container_parameter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitContainerParameterBinding bind(@NonNull View rootView) {
    // Explicit check because no child lookup follows that would otherwise fail first; the message
    // is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout fails here with a ClassCastException.
    LinearLayout mainContainerParameter = (LinearLayout) rootView;

    return new TransitContainerParameterBinding((LinearLayout) rootView, mainContainerParameter);
  }
}
