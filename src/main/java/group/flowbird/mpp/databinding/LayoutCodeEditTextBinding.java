/*
 * Binds the layout_code_edit_text layout, whose FrameLayout root holds a wrapper LinearLayout, a
 * horizontal scroll view and an EditText, and exposes each as a field. Both inflate overloads
 * inflate the layout and then delegate to bind. bind looks up the three children in a fixed order
 * and fails on the first one that is absent. The instance only holds references and does not
 * change the views.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;

public final class LayoutCodeEditTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout codeWrapperLayout;

  @NonNull
  public final HorizontalScrollView codeWrapperScrollView;

  @NonNull
  public final EditText editCodeReal;

  private LayoutCodeEditTextBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout codeWrapperLayout,
      @NonNull HorizontalScrollView codeWrapperScrollView, @NonNull EditText editCodeReal) {
    this.rootView = rootView;
    this.codeWrapperLayout = codeWrapperLayout;
    this.codeWrapperScrollView = codeWrapperScrollView;
    this.editCodeReal = editCodeReal;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCodeEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCodeEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root instead of parent, so bind receives the layout
    // itself; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_code_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCodeEditTextBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // Lookups run in field order: with both codeWrapperLayout and editCodeReal absent, the
      // exception names codeWrapperLayout, because the block is left at the first miss.
      id = R.id.codeWrapperLayout;
      LinearLayout codeWrapperLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeWrapperLayout == null) {
        break missingId;
      }

      id = R.id.codeWrapperScrollView;
      HorizontalScrollView codeWrapperScrollView = ViewBindings.findChildViewById(rootView, id);
      if (codeWrapperScrollView == null) {
        break missingId;
      }

      id = R.id.editCodeReal;
      EditText editCodeReal = ViewBindings.findChildViewById(rootView, id);
      if (editCodeReal == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new LayoutCodeEditTextBinding((FrameLayout) rootView, codeWrapperLayout,
          codeWrapperScrollView, editCodeReal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
