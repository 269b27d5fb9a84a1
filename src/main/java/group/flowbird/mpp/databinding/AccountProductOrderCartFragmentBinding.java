/*
 * Binds the order cart layout, rooted in a RelativeLayout. inflate builds the tree, and bind
 * resolves eight children in a fixed order. It wraps the address layout, floating bottom button
 * and toolbar in nested bindings and keeps the header, list, remove label and shipping address
 * views as typed references. The root doubles as the container field. Construction happens only
 * after every lookup succeeds; otherwise bind throws a NullPointerException naming the first
 * missing id.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class AccountProductOrderCartFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding over the child under R.id.address_layout. shippingAddressLayout is a separate
   * LinearLayout looked up on its own id.
   */
  @NonNull
  public final AccountAddressLayoutBinding addressLayout;

  /**
   * Same object as rootView and getRoot().
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final FloatingBottomButtonBinding floatingBottomButton;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final MTextView headerTextView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MTextView removeTextView;

  @NonNull
  public final LinearLayout shippingAddressLayout;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  /**
   * Private, so every instance comes from bind with all ten references non-null.
   */
  private AccountProductOrderCartFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull AccountAddressLayoutBinding addressLayout, @NonNull RelativeLayout container,
      @NonNull FloatingBottomButtonBinding floatingBottomButton,
      @NonNull LinearLayout headerLayout, @NonNull MTextView headerTextView,
      @NonNull RecyclerView recyclerView, @NonNull MTextView removeTextView,
      @NonNull LinearLayout shippingAddressLayout, @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.addressLayout = addressLayout;
    this.container = container;
    this.floatingBottomButton = floatingBottomButton;
    this.headerLayout = headerLayout;
    this.headerTextView = headerTextView;
    this.recyclerView = recyclerView;
    this.removeTextView = removeTextView;
    this.shippingAddressLayout = shippingAddressLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountProductOrderCartFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is neither given parent layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountProductOrderCartFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached. When attachToParent is true, the view is added by addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.account_product_order_cart_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountProductOrderCartFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The address layout is checked before the root is cast, so a missing address view is
      // reported even if the root has the wrong type.
      id = R.id.address_layout;
      View addressLayout;
      addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }
      AccountAddressLayoutBinding binding_addressLayout = AccountAddressLayoutBinding.bind(addressLayout);

      // Taken from the root rather than looked up. It runs between the first and second lookups,
      // so a root that is not a RelativeLayout fails with ClassCastException only once
      // address_layout has been found.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.floating_bottom_button;
      View floatingBottomButton;
      floatingBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingBottomButton == null) {
        break missingId;
      }
      // Nested binding created only after confirming the child exists.
      FloatingBottomButtonBinding binding_floatingBottomButton = FloatingBottomButtonBinding.bind(floatingBottomButton);

      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.header_text_view;
      MTextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.remove_text_view;
      MTextView removeTextView = ViewBindings.findChildViewById(rootView, id);
      if (removeTextView == null) {
        break missingId;
      }

      id = R.id.shipping_address_layout;
      LinearLayout shippingAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (shippingAddressLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar;
      toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // Reached only when all eight lookups succeeded. The root cast repeats the one already made
      // for container.
      return new AccountProductOrderCartFragmentBinding((RelativeLayout) rootView,
          binding_addressLayout, container, binding_floatingBottomButton, headerLayout,
          headerTextView, recyclerView, removeTextView, shippingAddressLayout, binding_toolbar);
    }
    // Reports only the first failure in lookup order: if header_layout and toolbar were both
    // absent, the name would end in id/header_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
