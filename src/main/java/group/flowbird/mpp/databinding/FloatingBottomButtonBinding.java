/*
 * Wraps the floating bottom button layout, whose root is itself the MButton, so the binding makes
 * no child lookups and only exposes that root.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;

public final class FloatingBottomButtonBinding implements ViewBinding {
  @NonNull
  private final MButton rootView;

  private FloatingBottomButtonBinding(@NonNull MButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MButton getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingBottomButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingBottomButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view to the parent by hand only when asked, so bind always
    // receives the button view itself.
    View root = inflater.inflate(R.layout.floating_bottom_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingBottomButtonBinding bind(@NonNull View rootView) {
    // The explicit check stops a null argument before the cast, which assumes the layout root is
    // an MButton.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FloatingBottomButtonBinding((MButton) rootView);
  }
}
