/*
 * Exposes the four named children of the base_list_item layout, whose root is a LinearLayout, as
 * typed final fields. Both inflate overloads funnel into bind, which finds the chevron, divider,
 * icon and time label in that order. It builds the binding only when all four exist; the first
 * absent one ends the call with a NullPointerException naming its id. None of the four is wrapped
 * in a nested binding.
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

public final class BaseListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView chevron;

  @NonNull
  public final View dividerBaseItemBottom;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final MTextView timeFromLabel;

  /**
   * Private; bind is the only caller and passes the root cast to LinearLayout together with the
   * four views it found.
   */
  private BaseListItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView chevron,
      @NonNull View dividerBaseItemBottom, @NonNull AppCompatImageView icon,
      @NonNull MTextView timeFromLabel) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.dividerBaseItemBottom = dividerBaseItemBottom;
    this.icon = icon;
    this.timeFromLabel = timeFromLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params, and attaching is done by hand below. A true
    // attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.base_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from any failed check below jumps past the return to the throw, with id still set to
    // the failing lookup.
    missingId: {
      id = R.id.chevron;
      // findChildViewById is generic, so its result is cast to the declared type. A view of
      // another class under this id fails here with ClassCastException rather than returning null.
      AppCompatImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.divider_base_item_bottom;
      // Only the divider is kept as a plain View, so any View class satisfies this lookup.
      View dividerBaseItemBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBaseItemBottom == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.time_from_label;
      MTextView timeFromLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeFromLabel == null) {
        break missingId;
      }

      return new BaseListItemBinding((LinearLayout) rootView, chevron, dividerBaseItemBottom, icon,
          timeFromLabel);
    }
    // id still holds the lookup that failed. For example, it is R.id.icon when chevron and divider
    // were found but icon was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
