/*
 * Binds the product_order_cart_total_amount_item_view layout, a LinearLayout root with three
 * MTextView children: a subtitle, a title and a total amount. inflate builds the views and hands
 * the root to bind, which looks the children up in a fixed order. bind returns a binding holding
 * all three, or throws a NullPointerException naming the first missing child.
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
import group.flowbird.mpp.translation.model.MTextView;

public final class ProductOrderCartTotalAmountItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MTextView tvSubTitle;

  @NonNull
  public final MTextView tvTitle;

  @NonNull
  public final MTextView tvTotalAmount;

  /**
   * Reached only through bind, after all three lookups succeed, so every field is non-null.
   */
  private ProductOrderCartTotalAmountItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull MTextView tvSubTitle, @NonNull MTextView tvTitle, @NonNull MTextView tvTotalAmount) {
    this.rootView = rootView;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.tvTotalAmount = tvTotalAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductOrderCartTotalAmountItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductOrderCartTotalAmountItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; the root is added to it below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.product_order_cart_total_amount_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductOrderCartTotalAmountItemViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is set before each search and left unchanged by a failing one, so the break carries the
    // id of the view that was not found. If tv_sub_title is absent, for instance, the message
    // names tv_sub_title even if the other two are missing too.
    missingId: {
      id = R.id.tv_sub_title;
      MTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_amount;
      MTextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws a ClassCastException here, not the missing-view
      // exception.
      return new ProductOrderCartTotalAmountItemViewBinding((LinearLayout) rootView, tvSubTitle,
          tvTitle, tvTotalAmount);
    }
    // getResourceName yields the id's package:type/name text, which is appended to the fixed
    // message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
