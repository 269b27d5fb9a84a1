/*
 * Binds the bottom_sheet_head layout, a RelativeLayout root with two AppCompatImageView children
 * and one MTextView, to typed fields. inflate creates the tree and passes its root to bind, which
 * resolves the three children by id and builds the instance only if all are found; otherwise it
 * throws with the missing id's name.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class BottomSheetHeadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final AppCompatImageView swipeHandle;

  @NonNull
  public final MTextView textHandle;

  private BottomSheetHeadBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView closeButton, @NonNull AppCompatImageView swipeHandle,
      @NonNull MTextView textHandle) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.swipeHandle = swipeHandle;
    this.textHandle = textHandle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned root is the layout's own view. parent only
    // shapes its layout params, and addView below attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetHeadBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    // For example, if close_button is found but swipe_handle is not, id still holds swipe_handle
    // at the break and text_handle is never looked up.
    missingId: {
      id = R.id.close_button;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.swipe_handle;
      AppCompatImageView swipeHandle = ViewBindings.findChildViewById(rootView, id);
      if (swipeHandle == null) {
        break missingId;
      }

      id = R.id.text_handle;
      MTextView textHandle = ViewBindings.findChildViewById(rootView, id);
      if (textHandle == null) {
        break missingId;
      }

      // The cast requires rootView to be a RelativeLayout.
      return new BottomSheetHeadBinding((RelativeLayout) rootView, closeButton, swipeHandle,
          textHandle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
