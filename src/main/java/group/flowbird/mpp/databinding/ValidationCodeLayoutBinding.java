/*
 * Wraps the validation_code_layout view tree in an object with typed references to its confirm and
 * QR image views and its MEditText code field. Both inflate overloads create the tree and pass it
 * to bind. bind looks up each child once, casts the root to ConstraintLayout and builds the
 * instance. Callers can also call bind directly on a tree they inflated themselves. All references
 * are final and set once in the constructor.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MEditText;

public final class ValidationCodeLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonConfirm;

  @NonNull
  public final ImageView buttonQr;

  @NonNull
  public final MEditText editTextCode;

  /**
   * Holds the same object as rootView, because bind casts the root itself into this field instead
   * of finding a child.
   */
  @NonNull
  public final ConstraintLayout validationCodeLayout;

  private ValidationCodeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonConfirm, @NonNull ImageView buttonQr, @NonNull MEditText editTextCode,
      @NonNull ConstraintLayout validationCodeLayout) {
    this.rootView = rootView;
    this.buttonConfirm = buttonConfirm;
    this.buttonQr = buttonQr;
    this.editTextCode = editTextCode;
    this.validationCodeLayout = validationCodeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ValidationCodeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's
    // layout attributes are not turned into LayoutParams here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ValidationCodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the parent only supplies layout params; attaching is left
    // to addView below, which needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.validation_code_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValidationCodeLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.button_confirm;
      ImageView buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.button_qr;
      ImageView buttonQr = ViewBindings.findChildViewById(rootView, id);
      if (buttonQr == null) {
        break missingId;
      }

      id = R.id.editTextCode;
      MEditText editTextCode = ViewBindings.findChildViewById(rootView, id);
      if (editTextCode == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException instead of
      // the missing-view exception.
      ConstraintLayout validationCodeLayout = (ConstraintLayout) rootView;

      return new ValidationCodeLayoutBinding((ConstraintLayout) rootView, buttonConfirm, buttonQr,
          editTextCode, validationCodeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
