/*
 * Gives typed access to the pay_by_advance_layout views: two MTextViews and an icon under a
 * LinearLayout root. inflate inflates the layout detached, adds the root to the parent only on
 * request, then calls bind. bind resolves each child by id and throws a NullPointerException
 * naming the first id it cannot find.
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

public final class PayByAdvanceLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MTextView chosenTime;

  @NonNull
  public final AppCompatImageView itemIcon;

  /**
   * Refers to the same LinearLayout as the private root; bind assigns it straight from rootView.
   */
  @NonNull
  public final LinearLayout paybyadvanceLl;

  @NonNull
  public final MTextView timeFromLabel;

  /**
   * Parameter order differs from field order, and bind passes the root twice, once as rootView and
   * once as paybyadvanceLl.
   */
  private PayByAdvanceLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout paybyadvanceLl, @NonNull AppCompatImageView itemIcon,
      @NonNull MTextView chosenTime, @NonNull MTextView timeFromLabel) {
    this.rootView = rootView;
    this.chosenTime = chosenTime;
    this.itemIcon = itemIcon;
    this.paybyadvanceLl = paybyadvanceLl;
    this.timeFromLabel = timeFromLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayByAdvanceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayByAdvanceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pay_by_advance_layout, parent, false);
    // A true value needs a non-null parent, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayByAdvanceLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Labeled block: a null lookup breaks out with id still set to the id that failed.
    missingId: {
      id = R.id.chosen_time;
      MTextView chosenTime = ViewBindings.findChildViewById(rootView, id);
      if (chosenTime == null) {
        break missingId;
      }

      id = R.id.item_icon;
      AppCompatImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      // No lookup here because the root itself is this view, so this step cannot fail and id stays
      // at item_icon.
      LinearLayout paybyadvanceLl = (LinearLayout) rootView;

      id = R.id.time_from_label;
      MTextView timeFromLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeFromLabel == null) {
        break missingId;
      }

      return new PayByAdvanceLayoutBinding((LinearLayout) rootView, paybyadvanceLl, itemIcon,
          chosenTime, timeFromLabel);
    }
    // id holds whichever of chosen_time, item_icon or time_from_label was last looked up and came
    // back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
