/*
 * Binds the product_order_cart_item_view layout: a LinearLayout root holding two image views
 * (btnMinus, btnPlus), a checkbox and four MTextView fields. inflate turns the layout into views
 * and passes the root to bind, which resolves the seven children in a fixed order. bind either
 * returns a binding that holds all seven or throws a NullPointerException naming the first child
 * it could not find. getRoot() returns the same root object that bind received, typed as
 * LinearLayout.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class ProductOrderCartItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView btnMinus;

  @NonNull
  public final AppCompatImageView btnPlus;

  @NonNull
  public final AppCompatCheckBox checkBoxProductOrderSelector;

  @NonNull
  public final MTextView tvAmount;

  @NonNull
  public final MTextView tvName;

  @NonNull
  public final MTextView tvQuantity;

  @NonNull
  public final MTextView tvSubtotal;

  /**
   * Private and called only from bind after every lookup has returned non-null, so no public field
   * of an instance is ever null.
   */
  private ProductOrderCartItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView btnMinus, @NonNull AppCompatImageView btnPlus,
      @NonNull AppCompatCheckBox checkBoxProductOrderSelector, @NonNull MTextView tvAmount,
      @NonNull MTextView tvName, @NonNull MTextView tvQuantity, @NonNull MTextView tvSubtotal) {
    this.rootView = rootView;
    this.btnMinus = btnMinus;
    this.btnPlus = btnPlus;
    this.checkBoxProductOrderSelector = checkBoxProductOrderSelector;
    this.tvAmount = tvAmount;
    this.tvName = tvName;
    this.tvQuantity = tvQuantity;
    this.tvSubtotal = tvSubtotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductOrderCartItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root stays detached, and the inflater has no container to build the
    // root's layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductOrderCartItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then calling addView yields the same tree as letting
    // the inflater attach, but the root is always what bind receives; a true flag with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.product_order_cart_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductOrderCartItemViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Example: if btn_minus, btn_plus and the checkbox are found but tv_amount is absent, id still
    // holds R.id.tv_amount at the break. The exception then names tv_amount even when tv_name or
    // later views are missing too.
    missingId: {
      id = R.id.btn_minus;
      AppCompatImageView btnMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnMinus == null) {
        break missingId;
      }

      id = R.id.btn_plus;
      AppCompatImageView btnPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnPlus == null) {
        break missingId;
      }

      id = R.id.checkBox_product_order_selector;
      AppCompatCheckBox checkBoxProductOrderSelector = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxProductOrderSelector == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      MTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      MTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_quantity;
      MTextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      id = R.id.tv_subtotal;
      MTextView tvSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtotal == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another type fails with a ClassCastException here, after
      // all seven children were already found.
      return new ProductOrderCartItemViewBinding((LinearLayout) rootView, btnMinus, btnPlus,
          checkBoxProductOrderSelector, tvAmount, tvName, tvQuantity, tvSubtotal);
    }
    // Converts the last id tried into its package:type/name string, e.g. one ending in
    // id/tv_subtotal when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
