/*
 * Binds the dialog_confirm_account_deletion layout, exposing its title, body text and the apply
 * and cancel controls under a LinearLayout root. The inflate methods load the layout and end in
 * bind, which needs all four children and otherwise throws with the first missing id.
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

public final class DialogConfirmAccountDeletionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both the apply and cancel controls are MTextView fields, so callers attach click handling to
   * text views rather than button widgets.
   */
  @NonNull
  public final MTextView applyButton;

  @NonNull
  public final MTextView cancelButton;

  @NonNull
  public final MTextView dialogText;

  @NonNull
  public final MTextView dialogTitle;

  private DialogConfirmAccountDeletionBinding(@NonNull LinearLayout rootView,
      @NonNull MTextView applyButton, @NonNull MTextView cancelButton,
      @NonNull MTextView dialogText, @NonNull MTextView dialogTitle) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.cancelButton = cancelButton;
    this.dialogText = dialogText;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmAccountDeletionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmAccountDeletionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used to resolve layout params; attachment is handled by addView below, so
    // bind sees the dialog's own root.
    View root = inflater.inflate(R.layout.dialog_confirm_account_deletion, parent, false);
    // Calls addView on parent, so it must be non-null whenever this flag is set.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmAccountDeletionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Lookups run in this order, so if apply_button is missing it is reported and the other three
    // views are never searched.
    missingId: {
      id = R.id.apply_button;
      MTextView applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      MTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.dialog_text;
      MTextView dialogText = ViewBindings.findChildViewById(rootView, id);
      if (dialogText == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      MTextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // Constructed only after every lookup succeeds; the root must be a LinearLayout for the cast
      // to pass.
      return new DialogConfirmAccountDeletionBinding((LinearLayout) rootView, applyButton,
          cancelButton, dialogText, dialogTitle);
    }
    // The failing id is turned back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
