/*
 * Gives typed access to the two text views of the snack_bar_layout layout, whose root is a
 * LinearLayout. The inflate overloads create the layout and pass it to bind, which finds the
 * message view and then the title view by id. If either is absent, bind throws a
 * NullPointerException naming that id, so a returned binding never holds a null field.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class SnackBarLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final MTextView tvMessageSnackBar;

  @NonNull
  public final MTextView tvTitleSnackBar;

  private SnackBarLayoutBinding(@NonNull LinearLayout root, @NonNull MTextView tvMessageSnackBar,
      @NonNull MTextView tvTitleSnackBar) {
    this.root = root;
    this.tvMessageSnackBar = tvMessageSnackBar;
    this.tvTitleSnackBar = tvTitleSnackBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SnackBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnackBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true the root is added by hand, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.snack_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnackBarLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The message view is checked first, so if both views are missing the error names
    // tv_message_snackBar.
    missingId: {
      id = R.id.tv_message_snackBar;
      MTextView tvMessageSnackBar = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageSnackBar == null) {
        break missingId;
      }

      id = R.id.tv_title_snackBar;
      MTextView tvTitleSnackBar = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSnackBar == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new SnackBarLayoutBinding((LinearLayout) rootView, tvMessageSnackBar,
          tvTitleSnackBar);
    }
    // Only reached by a break, with id set to the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
