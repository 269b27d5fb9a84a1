/*
 * Wraps the customer_service_layout layout, whose root is itself a single MTextView, so rootView
 * and customerServiceMsg refer to the same view. Unlike the other bindings, bind does no id
 * lookups: it checks the root for null and casts it.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class CustomerServiceLayoutBinding implements ViewBinding {
  @NonNull
  private final MTextView rootView;

  @NonNull
  public final MTextView customerServiceMsg;

  private CustomerServiceLayoutBinding(@NonNull MTextView rootView,
      @NonNull MTextView customerServiceMsg) {
    this.rootView = rootView;
    this.customerServiceMsg = customerServiceMsg;
  }

  @Override
  @NonNull
  public MTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerServiceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerServiceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the MTextView root rather than parent, which
    // the cast in bind requires.
    View root = inflater.inflate(R.layout.customer_service_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomerServiceLayoutBinding bind(@NonNull View rootView) {
    // With no children to look up, a null root is the only missing-view case, reported as a
    // NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields receive the same root; a root that is not an MTextView throws ClassCastException
    // here.
    MTextView customerServiceMsg = (MTextView) rootView;
    return new CustomerServiceLayoutBinding((MTextView) rootView, customerServiceMsg);
  }
}
