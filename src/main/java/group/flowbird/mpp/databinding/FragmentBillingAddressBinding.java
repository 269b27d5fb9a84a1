/*
 * Binds the views of the fragment_billing_address layout to typed fields, with a LinearLayout
 * root. The inflate overloads build the layout and pass its root to bind. Bind resolves the save
 * button and address message directly, wraps the two included layouts in their own binding
 * classes, and reuses the root as the container field. A missing child stops bind with a
 * NullPointerException naming the first absent id.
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
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;

public final class FragmentBillingAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyPersonalDataBillingAddressLayoutBinding billingAddressLayout;

  @NonNull
  public final MButton btnSave;

  /**
   * Refers to the same object as the private root, so getRoot and container return the same view.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final GasHeaderLayoutBinding gasHeaderLayout;

  @NonNull
  public final MTextView tvAddressMessage;

  private FragmentBillingAddressBinding(@NonNull LinearLayout rootView,
      @NonNull MyPersonalDataBillingAddressLayoutBinding billingAddressLayout,
      @NonNull MButton btnSave, @NonNull LinearLayout container,
      @NonNull GasHeaderLayoutBinding gasHeaderLayout, @NonNull MTextView tvAddressMessage) {
    this.rootView = rootView;
    this.billingAddressLayout = billingAddressLayout;
    this.btnSave = btnSave;
    this.container = container;
    this.gasHeaderLayout = gasHeaderLayout;
    this.tvAddressMessage = tvAddressMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBillingAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBillingAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it; inflating
    // with false first keeps the returned view the layout root.
    View root = inflater.inflate(R.layout.fragment_billing_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBillingAddressBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.billingAddressLayout;
      View billingAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (billingAddressLayout == null) {
        break missingId;
      }
      // Lookups run in field order, so with both billingAddressLayout and btnSave absent the error
      // names billingAddressLayout.
      MyPersonalDataBillingAddressLayoutBinding binding_billingAddressLayout = MyPersonalDataBillingAddressLayoutBinding.bind(billingAddressLayout);

      id = R.id.btnSave;
      MButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // The container is the root itself, so it is taken by a cast rather than a lookup, and its
      // id never reaches the missing-id path.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.gasHeaderLayout;
      View gasHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (gasHeaderLayout == null) {
        break missingId;
      }
      GasHeaderLayoutBinding binding_gasHeaderLayout = GasHeaderLayoutBinding.bind(gasHeaderLayout);

      id = R.id.tvAddressMessage;
      MTextView tvAddressMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressMessage == null) {
        break missingId;
      }

      return new FragmentBillingAddressBinding((LinearLayout) rootView,
          binding_billingAddressLayout, btnSave, container, binding_gasHeaderLayout,
          tvAddressMessage);
    }
    // Only reached through a break, so id holds the lookup that just failed, for example
    // R.id.tvAddressMessage if the first three children were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
