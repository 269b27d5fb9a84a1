/*
 * Holds typed references to the root and three child views of the phone_input_icon_layout layout:
 * a text view and two image views. Both inflate overloads build the view tree and hand it to bind.
 * bind looks up each child by id and fails on the first one that is missing. bind can also wrap a
 * view tree inflated elsewhere. The fields are final and set once in the private constructor, so a
 * binding keeps the views that were present when it was built.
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

public final class PhoneInputIconLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MTextView code;

  @NonNull
  public final AppCompatImageView flag;

  @NonNull
  public final AppCompatImageView icon;

  private PhoneInputIconLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull MTextView code,
      @NonNull AppCompatImageView flag, @NonNull AppCompatImageView icon) {
    this.rootView = rootView;
    this.code = code;
    this.flag = flag;
    this.icon = icon;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static PhoneInputIconLayoutBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static PhoneInputIconLayoutBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are resolved against it. Attaching
    // is left to the next step, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.phone_input_icon_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static PhoneInputIconLayoutBinding bind(@androidx.annotation.NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the order code, flag, icon. If flag is missing, id still holds R.id.flag at
    // the break, so the error names flag and never checks icon.
    missingId: {
      id = R.id.code;
      MTextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.flag;
      AppCompatImageView flag = ViewBindings.findChildViewById(rootView, id);
      if (flag == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when all
      // three children were found.
      return new PhoneInputIconLayoutBinding((ConstraintLayout) rootView, code, flag, icon);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
