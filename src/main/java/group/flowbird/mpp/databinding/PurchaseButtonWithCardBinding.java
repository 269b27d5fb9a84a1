/*
 * Binds the purchase_button_with_card layout, a LinearLayout root holding an included purchase
 * button and a FrameLayout container. inflate builds the tree and passes the root to bind, which
 * first finds the btn_purchase child and wraps it through PurchaseButtonBinding.bind, then finds
 * the container. bind returns a binding only when both are resolved, so the nested button binding
 * is always fully populated.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;

public final class PurchaseButtonWithCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding whose root is the btn_purchase view, so its buttonLayout and root are that
   * child, not this layout's root.
   */
  @NonNull
  public final PurchaseButtonBinding btnPurchase;

  @NonNull
  public final FrameLayout creditCardContainer;

  private PurchaseButtonWithCardBinding(@NonNull LinearLayout rootView,
      @NonNull PurchaseButtonBinding btnPurchase, @NonNull FrameLayout creditCardContainer) {
    this.rootView = rootView;
    this.btnPurchase = btnPurchase;
    this.creditCardContainer = creditCardContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaseButtonWithCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchaseButtonWithCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters; attachment happens below, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.purchase_button_with_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseButtonWithCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.btn_purchase;
      View btnPurchase = ViewBindings.findChildViewById(rootView, id);
      if (btnPurchase == null) {
        break missingId;
      }
      // PurchaseButtonBinding.bind casts this child to LinearLayout and needs payButtonIcon and
      // payButtonText beneath it. If either is missing, it throws its own NullPointerException
      // naming that id, so credit_card_container is never checked.
      PurchaseButtonBinding binding_btnPurchase = PurchaseButtonBinding.bind(btnPurchase);

      id = R.id.credit_card_container;
      FrameLayout creditCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (creditCardContainer == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with a ClassCastException.
      return new PurchaseButtonWithCardBinding((LinearLayout) rootView, binding_btnPurchase,
          creditCardContainer);
    }
    // Reports the last id tried in package:type/name form, e.g. ending in id/credit_card_container
    // when only the container is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
