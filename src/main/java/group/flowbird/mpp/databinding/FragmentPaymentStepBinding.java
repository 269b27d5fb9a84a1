/*
 * Binds the payment step screen, whose root is a ScrollView holding three included layouts: a
 * header, a bank card item and an add-payment-method container. The inflate overloads build the
 * tree and pass its root to bind. bind resolves the includes by id and wraps each in its own
 * binding class. It exposes the root twice, through getRoot and through the container field.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;

public final class FragmentPaymentStepBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AddPaymentMethodContainerBinding addPaymentMethodContainer;

  @NonNull
  public final ItemBankCardLayoutBinding cardContainer;

  /**
   * The same object as rootView, not a child found by id.
   */
  @NonNull
  public final ScrollView container;

  @NonNull
  public final GasHeaderLayoutBinding gasHeaderLayout;

  private FragmentPaymentStepBinding(@NonNull ScrollView rootView,
      @NonNull AddPaymentMethodContainerBinding addPaymentMethodContainer,
      @NonNull ItemBankCardLayoutBinding cardContainer, @NonNull ScrollView container,
      @NonNull GasHeaderLayoutBinding gasHeaderLayout) {
    this.rootView = rootView;
    this.addPaymentMethodContainer = addPaymentMethodContainer;
    this.cardContainer = cardContainer;
    this.container = container;
    this.gasHeaderLayout = gasHeaderLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the ScrollView root itself comes back for bind to cast. addView
    // attaches it only when requested.
    View root = inflater.inflate(R.layout.fragment_payment_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentStepBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.addPaymentMethodContainer;
      View addPaymentMethodContainer = ViewBindings.findChildViewById(rootView, id);
      if (addPaymentMethodContainer == null) {
        break missingId;
      }
      // Checking the inner views of this include is left to AddPaymentMethodContainerBinding.bind,
      // which runs before cardContainer is searched.
      AddPaymentMethodContainerBinding binding_addPaymentMethodContainer = AddPaymentMethodContainerBinding.bind(addPaymentMethodContainer);

      id = R.id.cardContainer;
      View cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }
      ItemBankCardLayoutBinding binding_cardContainer = ItemBankCardLayoutBinding.bind(cardContainer);

      // The root view itself is the container
      ScrollView container = (ScrollView) rootView;

      // Searched only after the root has been cast, so a root that is not a ScrollView throws
      // ClassCastException before this id is checked.
      id = R.id.gasHeaderLayout;
      View gasHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (gasHeaderLayout == null) {
        break missingId;
      }
      GasHeaderLayoutBinding binding_gasHeaderLayout = GasHeaderLayoutBinding.bind(gasHeaderLayout);

      // findChildViewById skips rootView itself, so the root cannot be looked up by its own id;
      // the cast is how container is obtained.
      return new FragmentPaymentStepBinding((ScrollView) rootView,
          binding_addPaymentMethodContainer, binding_cardContainer, container, binding_gasHeaderLayout);
    }
    // Reached when any of the three includes is missing. For example, with cardContainer absent
    // the message names cardContainer, and gasHeaderLayout is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
