/*
 * Binds the transit_dialog_confirm_registered layout, whose root is a ScrollView containing two
 * MTextView children, info and title. inflate delegates to bind, which finds info before title and
 * throws a NullPointerException naming the first absent ID.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class TransitDialogConfirmRegisteredBinding implements ViewBinding {
  /**
   * Typed as ScrollView, so getRoot hands callers the scrolling container directly.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MTextView info;

  @NonNull
  public final MTextView title;

  private TransitDialogConfirmRegisteredBinding(@NonNull ScrollView rootView,
      @NonNull MTextView info, @NonNull MTextView title) {
    this.rootView = rootView;
    this.info = info;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitDialogConfirmRegisteredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitDialogConfirmRegisteredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.transit_dialog_confirm_registered, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitDialogConfirmRegisteredBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.info;
      MTextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      // Checked after info, so a layout missing both IDs reports info.
      id = R.id.title;
      MTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Requires a ScrollView root; a different root type fails with a ClassCastException.
      return new TransitDialogConfirmRegisteredBinding((ScrollView) rootView, info, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
