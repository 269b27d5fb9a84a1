/*
 * Wraps the cart menu action item layout, a FrameLayout root holding two image views, in typed
 * fields. Callers either build the layout through an inflate overload, which always ends in bind,
 * or pass an already inflated root to bind directly. bind looks up each child by id and throws if
 * one is absent, so a returned instance always has every field set.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;

/**
 * A view binding class that refers the views defined in
 * cart_menu_action_item_layout.xml layout resource
 */
public final class CartMenuActionItemLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot, and typed as FrameLayout because bind casts the supplied root to it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView cartBadge;

  @NonNull
  public final AppCompatImageView ivCart;

  /**
   * Both image views share one type, so swapping cartBadge and ivCart in the call from bind would
   * still compile; keep the argument order matching these parameters.
   */
  private CartMenuActionItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView cartBadge, @NonNull AppCompatImageView ivCart) {
    this.rootView = rootView;
    this.cartBadge = cartBadge;
    this.ivCart = ivCart;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartMenuActionItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container supplies layout params to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartMenuActionItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a non-null parent only lends layout params; attaching
    // is done separately below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.cart_menu_action_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartMenuActionItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.cart_badge;
      AppCompatImageView cartBadge = ViewBindings.findChildViewById(rootView, id);
      if (cartBadge == null) {
        break missingId;
      }

      id = R.id.iv_cart;
      AppCompatImageView ivCart = ViewBindings.findChildViewById(rootView, id);
      if (ivCart == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a FrameLayout.
      return new CartMenuActionItemLayoutBinding((FrameLayout) rootView, cartBadge, ivCart);
    }
    // id still holds the last id tried, which is the missing one: if cart_badge is found but
    // iv_cart is not, id is R.id.iv_cart here and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
