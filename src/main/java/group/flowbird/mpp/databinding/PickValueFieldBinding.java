/*
 * Binds the pick_value_field layout, whose views are inflated straight into a parent supplied by
 * the caller rather than under a root of their own. There is no inflate overload without a parent.
 * The parent becomes the binding's root, and bind searches it for the name and value text views.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class PickValueFieldBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MTextView valueNameTextView;

  @NonNull
  public final MTextView valueTextView;

  private PickValueFieldBinding(@NonNull View rootView, @NonNull MTextView valueNameTextView,
      @NonNull MTextView valueTextView) {
    this.rootView = rootView;
    this.valueNameTextView = valueNameTextView;
    this.valueTextView = valueTextView;
  }

  @Override
  @androidx.annotation.NonNull
  public View getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static PickValueFieldBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.NonNull ViewGroup parent) {
    // The annotation does not stop a null at run time. This explicit check fails early with the
    // parameter name instead of failing deep inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent. That is why parent, not the
    // inflated layout, is passed to bind.
    inflater.inflate(R.layout.pick_value_field, parent);
    return bind(parent);
  }

  @androidx.annotation.NonNull
  public static PickValueFieldBinding bind(@androidx.annotation.NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.valueNameTextView;
      MTextView valueNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (valueNameTextView == null) {
        break missingId;
      }

      id = R.id.valueTextView;
      MTextView valueTextView = ViewBindings.findChildViewById(rootView, id);
      if (valueTextView == null) {
        break missingId;
      }

      // No cast is made here, since the root may be any view that contains both text views.
      return new PickValueFieldBinding(rootView, valueNameTextView, valueTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
