/*
 * Binds the views of the payment_method_smooth_item layout, a CardView root with two text views
 * and three image views, to typed final fields. Both inflate overloads end in bind, and bind can
 * also be given a root that was inflated elsewhere. bind looks each child up by id in a fixed
 * order and either returns a fully filled instance or throws, so a constructed binding never holds
 * a missing view.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class PaymentMethodSmoothItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MTextView cardLabel;

  @NonNull
  public final MTextView deliveryType;

  @NonNull
  public final AppCompatImageView iconDefault;

  @NonNull
  public final AppCompatImageView iconType;

  @NonNull
  public final AppCompatImageView optionMenu;

  private PaymentMethodSmoothItemBinding(@NonNull CardView rootView, @NonNull MTextView cardLabel,
      @NonNull MTextView deliveryType, @NonNull AppCompatImageView iconDefault,
      @NonNull AppCompatImageView iconType, @NonNull AppCompatImageView optionMenu) {
    this.rootView = rootView;
    this.cardLabel = cardLabel;
    this.deliveryType = deliveryType;
    this.iconDefault = iconDefault;
    this.iconType = iconType;
    this.optionMenu = optionMenu;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodSmoothItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a parent and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentMethodSmoothItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by the explicit addView below, which throws NullPointerException if attachToParent is
    // true while parent is null.
    View root = inflater.inflate(R.layout.payment_method_smooth_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodSmoothItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, and a missing view breaks out of this
    // block. The code after the block therefore reports exactly the id that failed. For example,
    // if cardLabel is found but deliveryType is not, id still equals R.id.deliveryType when the
    // message is built.
    missingId: {
      id = R.id.cardLabel;
      MTextView cardLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardLabel == null) {
        break missingId;
      }

      id = R.id.deliveryType;
      MTextView deliveryType = ViewBindings.findChildViewById(rootView, id);
      if (deliveryType == null) {
        break missingId;
      }

      id = R.id.iconDefault;
      AppCompatImageView iconDefault = ViewBindings.findChildViewById(rootView, id);
      if (iconDefault == null) {
        break missingId;
      }

      id = R.id.iconType;
      AppCompatImageView iconType = ViewBindings.findChildViewById(rootView, id);
      if (iconType == null) {
        break missingId;
      }

      id = R.id.optionMenu;
      AppCompatImageView optionMenu = ViewBindings.findChildViewById(rootView, id);
      if (optionMenu == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CardView.
      return new PaymentMethodSmoothItemBinding((CardView) rootView, cardLabel, deliveryType,
          iconDefault, iconType, optionMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
