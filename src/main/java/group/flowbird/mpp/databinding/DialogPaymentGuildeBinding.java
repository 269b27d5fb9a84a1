/*
 * Holds typed references to the views of the dialog_payment_guilde layout: its RelativeLayout root
 * plus a button, an image and two text views. Both inflate overloads end in bind, which looks up
 * each child by id and constructs the binding only once all four are found, so a caller never gets
 * a partly filled instance. A missing child ends in a NullPointerException that names its
 * resource.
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
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;

public final class DialogPaymentGuildeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MButton dialogButton;

  @NonNull
  public final AppCompatImageView ivLogoDialog;

  @NonNull
  public final MTextView linkTextView;

  @NonNull
  public final MTextView tvDialogMessage;

  private DialogPaymentGuildeBinding(@NonNull RelativeLayout rootView,
      @NonNull MButton dialogButton, @NonNull AppCompatImageView ivLogoDialog,
      @NonNull MTextView linkTextView, @NonNull MTextView tvDialogMessage) {
    this.rootView = rootView;
    this.dialogButton = dialogButton;
    this.ivLogoDialog = ivLogoDialog;
    this.linkTextView = linkTextView;
    this.tvDialogMessage = tvDialogMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaymentGuildeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaymentGuildeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater parent with false lets it build layout params for the root from parent,
    // while attaching is left to addView below. parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_payment_guilde, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaymentGuildeBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.dialogButton;
      MButton dialogButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogButton == null) {
        break missingId;
      }

      id = R.id.ivLogoDialog;
      AppCompatImageView ivLogoDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoDialog == null) {
        break missingId;
      }

      id = R.id.linkTextView;
      MTextView linkTextView = ViewBindings.findChildViewById(rootView, id);
      if (linkTextView == null) {
        break missingId;
      }

      id = R.id.tvDialogMessage;
      MTextView tvDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogMessage == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed, so a root that is not a RelativeLayout
      // fails here with a ClassCastException rather than a missing-view error.
      return new DialogPaymentGuildeBinding((RelativeLayout) rootView, dialogButton, ivLogoDialog,
          linkTextView, tvDialogMessage);
    }
    // id still holds the id that failed. If ivLogoDialog is absent, for example, the message names
    // that resource and the two text views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
