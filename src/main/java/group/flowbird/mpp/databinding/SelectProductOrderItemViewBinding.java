/*
 * Binds the select_product_order_item_view layout: inflate builds the tree and bind fetches four
 * children by ID, wrapping the columnDivider include in a nested DividerBinding and keeping the
 * image and two MTextView children as views. A missing child makes bind throw a
 * NullPointerException naming its ID instead of returning a partly filled binding.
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

public final class SelectProductOrderItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding for the included divider layout, not the divider view itself.
   */
  @NonNull
  public final DividerBinding columnDivider;

  @NonNull
  public final AppCompatImageView icLeft;

  @NonNull
  public final MTextView tvSubTitle;

  @NonNull
  public final MTextView tvTitle;

  private SelectProductOrderItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull DividerBinding columnDivider, @NonNull AppCompatImageView icLeft,
      @NonNull MTextView tvSubTitle, @NonNull MTextView tvTitle) {
    this.rootView = rootView;
    this.columnDivider = columnDivider;
    this.icLeft = icLeft;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectProductOrderItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectProductOrderItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params; addView below attaches explicitly and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.select_product_order_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectProductOrderItemViewBinding bind(@NonNull View rootView) {
    // The ID of the first missing view is kept so it can be reported by name.
    int id;
    missingId: {
      id = R.id.columnDivider;
      // The divider is looked up first; if it is absent, id stays R.id.columnDivider and none of
      // the other three views is checked.
      View columnDivider = ViewBindings.findChildViewById(rootView, id);
      if (columnDivider == null) {
        break missingId;
      }
      // Binding the include before the remaining lookups means an exception from
      // DividerBinding.bind leaves this method before ic_left is searched.
      DividerBinding binding_columnDivider = DividerBinding.bind(columnDivider);

      id = R.id.ic_left;
      AppCompatImageView icLeft = ViewBindings.findChildViewById(rootView, id);
      if (icLeft == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      MTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new SelectProductOrderItemViewBinding((LinearLayout) rootView, binding_columnDivider,
          icLeft, tvSubTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
