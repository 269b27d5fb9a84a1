/*
 * Holds references for the bottom_button layout, a FrameLayout root holding one MButton. Callers
 * inflate the layout or pass an existing root to bind. bind finds the button by ID and returns the
 * root a second time as buttonBackground.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;

public final class BottomButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MButton button;

  @NonNull
  public final FrameLayout buttonBackground;

  private BottomButtonBinding(@NonNull FrameLayout rootView, @NonNull MButton button,
      @NonNull FrameLayout buttonBackground) {
    this.rootView = rootView;
    this.button = button;
    this.buttonBackground = buttonBackground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Like the other inflate overloads, this never lets the inflater attach the view. With
    // attachToParent true and a null parent, addView throws.
    View root = inflater.inflate(R.layout.bottom_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomButtonBinding bind(@NonNull View rootView) {
    // A missing required child is reported by its ID.
    int id;
    // Only the button lookup can reach the missing-ID path. A wrong root type throws a
    // ClassCastException instead.
    missingId: {
      id = R.id.button;
      MButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // buttonBackground is the root itself, cast only after the button is found. A missing button
      // is therefore reported before a non-FrameLayout root would fail.
      FrameLayout buttonBackground = (FrameLayout) rootView;

      // rootView and buttonBackground are the same FrameLayout, so a change made through either
      // field shows on both.
      return new BottomButtonBinding((FrameLayout) rootView, button, buttonBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
