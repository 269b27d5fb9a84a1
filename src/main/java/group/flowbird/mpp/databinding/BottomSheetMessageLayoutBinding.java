/*
 * Wraps the bottom_sheet_message_layout view tree, a FrameLayout root holding one MTextView, in an
 * object whose final fields give typed access to that child. Both inflate overloads end in bind,
 * which looks the child up by ID and then either builds the instance through the private
 * constructor or throws a NullPointerException naming the missing ID.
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
import group.flowbird.mpp.translation.model.MTextView;

public final class BottomSheetMessageLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MTextView notMobileGarageInfoMessage;

  private BottomSheetMessageLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull MTextView notMobileGarageInfoMessage) {
    this.rootView = rootView;
    this.notMobileGarageInfoMessage = notMobileGarageInfoMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root. Passing false makes the
    // call return the layout's own root rather than parent, so bind always receives the
    // FrameLayout.
    View root = inflater.inflate(R.layout.bottom_sheet_message_layout, parent, false);
    if (attachToParent) {
      // With attachToParent set to true, parent must be non-null. The one-argument overload passes
      // null with false, so it never reaches this branch.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetMessageLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.notMobileGarageInfoMessage;
      MTextView notMobileGarageInfoMessage = ViewBindings.findChildViewById(rootView, id);
      if (notMobileGarageInfoMessage == null) {
        break missingId;
      }

      return new BottomSheetMessageLayoutBinding((FrameLayout) rootView,
          notMobileGarageInfoMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
