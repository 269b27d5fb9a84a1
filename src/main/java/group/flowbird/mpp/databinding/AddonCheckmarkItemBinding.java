/*
 * Turns the addon_checkmark_item layout into a typed object holding a checkbox and a price text
 * view under a LinearLayout root. inflate builds the view tree and passes its root to bind, which
 * looks up both children by ID and throws a NullPointerException naming the first one absent.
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
import group.flowbird.mpp.translation.model.MCheckBox;
import group.flowbird.mpp.translation.model.MTextView;

public final class AddonCheckmarkItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MCheckBox checkMark;

  @NonNull
  public final MTextView price;

  private AddonCheckmarkItemBinding(@NonNull LinearLayout rootView, @NonNull MCheckBox checkMark,
      @NonNull MTextView price) {
    this.rootView = rootView;
    this.checkMark = checkMark;
    this.price = price;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddonCheckmarkItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddonCheckmarkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the view is added to parent below when asked, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.addon_checkmark_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddonCheckmarkItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.checkMark;
      MCheckBox checkMark = ViewBindings.findChildViewById(rootView, id);
      if (checkMark == null) {
        break missingId;
      }

      // checkMark is checked first, so when both views are absent the message names checkMark.
      id = R.id.price;
      MTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws after both lookups succeed.
      return new AddonCheckmarkItemBinding((LinearLayout) rootView, checkMark, price);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
