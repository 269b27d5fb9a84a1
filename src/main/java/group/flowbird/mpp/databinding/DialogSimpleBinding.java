/*
 * Binds the dialog_simple layout, whose root is a CardView, to typed fields for its image, its
 * title and message text views, and its OK button. Callers either inflate through one of the
 * overloads or hand an existing view to bind. On every path, bind searches for the four children
 * one after another and returns a binding only when none is missing.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;

public final class DialogSimpleBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView imageDialog;

  @NonNull
  public final MTextView messageDialog;

  @NonNull
  public final MButton okButton;

  @NonNull
  public final MTextView titleDialog;

  private DialogSimpleBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView imageDialog, @NonNull MTextView messageDialog,
      @NonNull MButton okButton, @NonNull MTextView titleDialog) {
    this.rootView = rootView;
    this.imageDialog = imageDialog;
    this.messageDialog = messageDialog;
    this.okButton = okButton;
    this.titleDialog = titleDialog;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the caller to add getRoot() where it is
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_simple, parent, false);
    // The view is added here rather than by the inflater. When the inflater attaches, it returns
    // the parent, so this keeps bind receiving the layout's own root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSimpleBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.imageDialog;
      // findChildViewById looks through rootView's children and their subtrees, so an id set on
      // rootView itself is not matched.
      AppCompatImageView imageDialog = ViewBindings.findChildViewById(rootView, id);
      if (imageDialog == null) {
        break missingId;
      }

      id = R.id.messageDialog;
      MTextView messageDialog = ViewBindings.findChildViewById(rootView, id);
      if (messageDialog == null) {
        break missingId;
      }

      id = R.id.okButton;
      MButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.titleDialog;
      MTextView titleDialog = ViewBindings.findChildViewById(rootView, id);
      if (titleDialog == null) {
        break missingId;
      }

      return new DialogSimpleBinding((CardView) rootView, imageDialog, messageDialog, okButton,
          titleDialog);
    }
    // Reached only through a break, when id holds the lookup that came back null. With okButton
    // missing, for instance, titleDialog is never searched and the exception names the okButton
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
