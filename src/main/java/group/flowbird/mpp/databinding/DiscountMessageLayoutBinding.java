/*
 * Binds discount_message_layout, whose only view is its MTextView root, so getRoot() and
 * discountAppliedMsg return the same object.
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

public final class DiscountMessageLayoutBinding implements ViewBinding {
  @NonNull
  private final MTextView rootView;

  @NonNull
  public final MTextView discountAppliedMsg;

  private DiscountMessageLayoutBinding(@NonNull MTextView rootView,
      @NonNull MTextView discountAppliedMsg) {
    this.rootView = rootView;
    this.discountAppliedMsg = discountAppliedMsg;
  }

  @Override
  @NonNull
  public MTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscountMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscountMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params. addView attaches the view when asked, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.discount_message_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscountMessageLayoutBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so a null root is rejected here with a
    // NullPointerException naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There are no children to look up, since the root itself is the field. A root of any other
    // type throws a ClassCastException here.
    MTextView discountAppliedMsg = (MTextView) rootView;

    return new DiscountMessageLayoutBinding((MTextView) rootView, discountAppliedMsg);
  }
}
