/*
 * Binds R.layout.input_field_layout, whose root is an MTextInputLayout wrapping one MEditText.
 * bind looks up only the edit text by id. The input layout comes from casting the root, so tilView
 * and getRoot return the same object.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MEditText;
import group.flowbird.mpp.views.viewFields.MTextInputLayout;

public final class InputFieldLayoutBinding implements ViewBinding {
  @NonNull
  private final MTextInputLayout rootView;

  @NonNull
  public final MEditText tietView;

  @NonNull
  public final MTextInputLayout tilView;

  /**
   * rootView and tilView are always the same instance when built through bind.
   */
  private InputFieldLayoutBinding(@NonNull MTextInputLayout rootView, @NonNull MEditText tietView,
      @NonNull MTextInputLayout tilView) {
    this.rootView = rootView;
    this.tietView = tietView;
    this.tilView = tilView;
  }

  @Override
  @NonNull
  public MTextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputFieldLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputFieldLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent if given; the root is added only when attachToParent is true,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.input_field_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputFieldLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tietView;
      // The edit text is the only view looked up, so a missing tietView is the only way to reach
      // the throw.
      MEditText tietView = ViewBindings.findChildViewById(rootView, id);
      if (tietView == null) {
        break missingId;
      }

      // Cast rather than lookup: a root of any other type throws ClassCastException instead of the
      // missing-view NullPointerException.
      MTextInputLayout tilView = (MTextInputLayout) rootView;

      return new InputFieldLayoutBinding((MTextInputLayout) rootView, tietView, tilView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
