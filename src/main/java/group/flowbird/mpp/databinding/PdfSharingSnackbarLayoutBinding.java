/*
 * Binds the pdf_sharing_snackbar_layout layout, a RelativeLayout root holding two text views, to
 * typed final fields. The inflate overloads build the view tree and pass it to bind. bind either
 * returns an instance with both views present or throws a NullPointerException naming the missing
 * id.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class PdfSharingSnackbarLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MTextView actionButton;

  @NonNull
  public final MTextView message;

  private PdfSharingSnackbarLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull MTextView actionButton, @NonNull MTextView message) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.message = message;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdfSharingSnackbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdfSharingSnackbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; attachToParent true with a null parent throws in
    // addView.
    View root = inflater.inflate(R.layout.pdf_sharing_snackbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdfSharingSnackbarLayoutBinding bind(@NonNull View rootView) {
    int id;
    // actionButton is checked first, so if both views are missing the message names
    // R.id.actionButton.
    missingId: {
      id = R.id.actionButton;
      MTextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.message;
      MTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new PdfSharingSnackbarLayoutBinding((RelativeLayout) rootView, actionButton, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
