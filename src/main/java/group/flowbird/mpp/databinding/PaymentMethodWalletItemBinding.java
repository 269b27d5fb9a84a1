/*
 * Binds the payment_method_wallet_item layout, a CardView holding three text views and three image
 * views, to typed final fields. The inflate overloads inflate the layout without attaching it,
 * optionally add it to a parent, then call bind. bind finds every child by id in declaration order
 * and either returns a complete binding or throws with the resource name of the first id it could
 * not find. A returned instance therefore has all six views present.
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

public final class PaymentMethodWalletItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MTextView balanceAmount;

  @NonNull
  public final MTextView bottomLabel;

  @NonNull
  public final MTextView cardLabel;

  @NonNull
  public final AppCompatImageView iconDefault;

  @NonNull
  public final AppCompatImageView iconType;

  @NonNull
  public final AppCompatImageView optionMenu;

  private PaymentMethodWalletItemBinding(@NonNull CardView rootView,
      @NonNull MTextView balanceAmount, @NonNull MTextView bottomLabel, @NonNull MTextView cardLabel,
      @NonNull AppCompatImageView iconDefault, @NonNull AppCompatImageView iconType,
      @NonNull AppCompatImageView optionMenu) {
    this.rootView = rootView;
    this.balanceAmount = balanceAmount;
    this.bottomLabel = bottomLabel;
    this.cardLabel = cardLabel;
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
  public static PaymentMethodWalletItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentMethodWalletItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned root equal to the layout's own top
    // view, which bind needs to cast it. Adding to the parent happens afterwards, so parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.payment_method_wallet_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodWalletItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup jumps past the return, leaving id set to the view that was missing. For
    // example, if balanceAmount is found but bottomLabel is not, the exception names
    // R.id.bottomLabel, and the later ids are never searched.
    missingId: {
      id = R.id.balanceAmount;
      MTextView balanceAmount = ViewBindings.findChildViewById(rootView, id);
      if (balanceAmount == null) {
        break missingId;
      }

      id = R.id.bottomLabel;
      MTextView bottomLabel = ViewBindings.findChildViewById(rootView, id);
      if (bottomLabel == null) {
        break missingId;
      }

      id = R.id.cardLabel;
      MTextView cardLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardLabel == null) {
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

      // The cast requires the layout's top view to be a CardView; any other type throws
      // ClassCastException here.
      return new PaymentMethodWalletItemBinding((CardView) rootView, balanceAmount, bottomLabel,
          cardLabel, iconDefault, iconType, optionMenu);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
