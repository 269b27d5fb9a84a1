/*
 * Gives typed access to the redeem_code_layout views: a LinearLayout root with an icon and a label
 * found under it. Both inflate methods route into bind, which requires the two children by ID and
 * throws with the missing ID's resource name if either is absent. The redeemCodeLayout field is
 * simply the root again.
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

public final class RedeemCodeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView redeemCodeIcon;

  @NonNull
  public final MTextView redeemCodeLabel;

  /**
   * Same object as rootView; bind assigns it from the root, not from a child lookup.
   */
  @NonNull
  public final LinearLayout redeemCodeLayout;

  /**
   * The parameter order (root, layout, icon, label) differs from the field order, and bind passes
   * its arguments in this parameter order, so changing either side means changing both.
   */
  private RedeemCodeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout redeemCodeLayout, @NonNull AppCompatImageView redeemCodeIcon,
      @NonNull MTextView redeemCodeLabel) {
    this.rootView = rootView;
    this.redeemCodeIcon = redeemCodeIcon;
    this.redeemCodeLabel = redeemCodeLabel;
    this.redeemCodeLayout = redeemCodeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedeemCodeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedeemCodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets parent supply layout parameters while the
    // returned view is the inflated root, which is what bind expects.
    View root = inflater.inflate(R.layout.redeem_code_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedeemCodeLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.redeem_code_icon;
      AppCompatImageView redeemCodeIcon = ViewBindings.findChildViewById(rootView, id);
      if (redeemCodeIcon == null) {
        break missingId;
      }

      id = R.id.redeem_code_label;
      MTextView redeemCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (redeemCodeLabel == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      LinearLayout redeemCodeLayout = (LinearLayout) rootView;

      return new RedeemCodeLayoutBinding((LinearLayout) rootView, redeemCodeLayout, redeemCodeIcon,
          redeemCodeLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
