/*
 * Binds the bottom_sheet_main_button_layout layout, a FrameLayout root holding one
 * MMaterialButton, so that inflate or bind yields the button as a non-null field or fails with an
 * exception naming its id.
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
import group.flowbird.mpp.views.MMaterialButton;

public final class BottomSheetMainButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MMaterialButton bottomSheetButton;

  private BottomSheetMainButtonLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull MMaterialButton bottomSheetButton) {
    this.rootView = rootView;
    this.bottomSheetButton = bottomSheetButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetMainButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetMainButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so root is the layout's own FrameLayout; when attachToParent is true,
    // parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.bottom_sheet_main_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetMainButtonLayoutBinding bind(@NonNull View rootView) {
    // Looks up the required child view; if it is missing it is reported by its id.
    int id;
    // The only way out of this block without returning is the break, which leaves id at
    // bottom_sheet_button for the error message.
    missingId: {
      id = R.id.bottom_sheet_button;
      MMaterialButton bottomSheetButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetButton == null) {
        break missingId;
      }

      // Casts rootView to FrameLayout, so binding another view type throws ClassCastException.
      return new BottomSheetMainButtonLayoutBinding((FrameLayout) rootView, bottomSheetButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
