/*
 * Gives typed access to the support_layout layout, whose root is a ConstraintLayout with a phone
 * icon, a title and a text. The inflate overloads create the layout and pass it to bind. bind
 * looks up the three children by id and stores the root itself as supportRoot. A missing child
 * makes bind throw a NullPointerException naming that id, so a returned binding has every field
 * set.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class SupportLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView phoneIcon;

  /**
   * The same view as getRoot(), not a child of it.
   */
  @NonNull
  public final ConstraintLayout supportRoot;

  @NonNull
  public final MTextView supportText;

  @NonNull
  public final MTextView supportTitle;

  private SupportLayoutBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView phoneIcon, @NonNull ConstraintLayout supportRoot,
      @NonNull MTextView supportText, @NonNull MTextView supportTitle) {
    this.root = root;
    this.phoneIcon = phoneIcon;
    this.supportRoot = supportRoot;
    this.supportText = supportText;
    this.supportTitle = supportTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SupportLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and has no parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupportLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the root is added below only when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.support_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still holding that view's id; phone_icon is checked
    // first, then support_text, then support_title.
    missingId: {
      id = R.id.phone_icon;
      AppCompatImageView phoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (phoneIcon == null) {
        break missingId;
      }

      // Taken by a cast instead of a lookup, so it can never be reported missing; it throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout supportRoot = (ConstraintLayout) rootView;

      id = R.id.support_text;
      MTextView supportText = ViewBindings.findChildViewById(rootView, id);
      if (supportText == null) {
        break missingId;
      }

      id = R.id.support_title;
      MTextView supportTitle = ViewBindings.findChildViewById(rootView, id);
      if (supportTitle == null) {
        break missingId;
      }

      return new SupportLayoutBinding((ConstraintLayout) rootView, phoneIcon, supportRoot,
          supportText, supportTitle);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form, so a missing support_title gives a message ending in
    // id/support_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
