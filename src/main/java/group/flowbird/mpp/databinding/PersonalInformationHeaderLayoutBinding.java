/*
 * Binds the personal_information_header_layout layout, a LinearLayout root, to typed fields: two
 * image views, two text views, and the root exposed a second time as headerAccountContainer.
 * inflate creates the tree, optionally attaches it, then calls bind. bind resolves the four
 * children by id in a fixed order, and a missing one stops binding with a NullPointerException
 * naming its id.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class PersonalInformationHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Always the same object as rootView, since bind assigns the root to it.
   */
  @NonNull
  public final LinearLayout headerAccountContainer;

  @NonNull
  public final AppCompatImageView icArrowRight;

  @NonNull
  public final AppCompatImageView icUser;

  @NonNull
  public final MTextView tvEmail;

  @NonNull
  public final MTextView tvFullName;

  private PersonalInformationHeaderLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout headerAccountContainer, @NonNull AppCompatImageView icArrowRight,
      @NonNull AppCompatImageView icUser, @NonNull MTextView tvEmail,
      @NonNull MTextView tvFullName) {
    this.rootView = rootView;
    this.headerAccountContainer = headerAccountContainer;
    this.icArrowRight = icArrowRight;
    this.icUser = icUser;
    this.tvEmail = tvEmail;
    this.tvFullName = tvFullName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalInformationHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalInformationHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView so that the returned view is the layout root. That step
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.personal_information_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalInformationHeaderLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast happens before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException instead of reporting a missing id.
      LinearLayout headerAccountContainer = (LinearLayout) rootView;

      // Each lookup records its id first, so a break names the first missing child. For example,
      // if icUser is absent, the message names R.id.icUser, and tvEmail and tvFullName are not
      // searched.
      id = R.id.icArrowRight;
      AppCompatImageView icArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (icArrowRight == null) {
        break missingId;
      }

      id = R.id.icUser;
      AppCompatImageView icUser = ViewBindings.findChildViewById(rootView, id);
      if (icUser == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      MTextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvFullName;
      MTextView tvFullName = ViewBindings.findChildViewById(rootView, id);
      if (tvFullName == null) {
        break missingId;
      }

      return new PersonalInformationHeaderLayoutBinding((LinearLayout) rootView,
          headerAccountContainer, icArrowRight, icUser, tvEmail, tvFullName);
    }
    // getResourceName turns the failed id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
