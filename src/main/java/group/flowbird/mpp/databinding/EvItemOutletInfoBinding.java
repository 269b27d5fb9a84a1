/*
 * Gives typed access to the views of the ev_item_outlet_info layout: a card holding a chevron,
 * outlet and socket images, a payment method icon and three MTextView labels for name, power and
 * price. The inflate overloads inflate the layout and pass its root to bind, which finds each
 * child by id and fails with a NullPointerException naming the first missing one. Unlike the other
 * children, detailsCard is not looked up: it is the root card itself, so getRoot and detailsCard
 * return the same object.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class EvItemOutletInfoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView chevron;

  /**
   * Same object as rootView; bind takes it from the root rather than from a child lookup.
   */
  @NonNull
  public final CardView detailsCard;

  @NonNull
  public final ImageView outletImage;

  @NonNull
  public final MTextView outletName;

  @NonNull
  public final MTextView outletPower;

  @NonNull
  public final MTextView outletPrice;

  @NonNull
  public final ImageView paymentMethodIcon;

  @NonNull
  public final ImageView socketImage;

  private EvItemOutletInfoBinding(@NonNull CardView rootView, @NonNull ImageView chevron,
      @NonNull CardView detailsCard, @NonNull ImageView outletImage,
      @NonNull MTextView outletName, @NonNull MTextView outletPower,
      @NonNull MTextView outletPrice, @NonNull ImageView paymentMethodIcon,
      @NonNull ImageView socketImage) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.detailsCard = detailsCard;
    this.outletImage = outletImage;
    this.outletName = outletName;
    this.outletPower = outletPower;
    this.outletPrice = outletPrice;
    this.paymentMethodIcon = paymentMethodIcon;
    this.socketImage = socketImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static EvItemOutletInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvItemOutletInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the card, not parent; parent only contributes
    // layout params, and addView below attaches the card when asked.
    View root = inflater.inflate(R.layout.ev_item_outlet_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvItemOutletInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      // No id lookup and no null check here: the root is cast to CardView, so a root of another
      // type throws ClassCastException instead of the missing-view error.
      CardView detailsCard = (CardView) rootView;

      id = R.id.outletImage;
      ImageView outletImage = ViewBindings.findChildViewById(rootView, id);
      if (outletImage == null) {
        break missingId;
      }

      id = R.id.outlet_name;
      MTextView outletName = ViewBindings.findChildViewById(rootView, id);
      if (outletName == null) {
        break missingId;
      }

      id = R.id.outlet_power;
      MTextView outletPower = ViewBindings.findChildViewById(rootView, id);
      if (outletPower == null) {
        break missingId;
      }

      id = R.id.outlet_price;
      MTextView outletPrice = ViewBindings.findChildViewById(rootView, id);
      if (outletPrice == null) {
        break missingId;
      }

      id = R.id.payment_method_icon;
      ImageView paymentMethodIcon = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodIcon == null) {
        break missingId;
      }

      id = R.id.socket_image;
      ImageView socketImage = ViewBindings.findChildViewById(rootView, id);
      if (socketImage == null) {
        break missingId;
      }

      return new EvItemOutletInfoBinding((CardView) rootView, chevron, detailsCard, outletImage,
          outletName, outletPower, outletPrice, paymentMethodIcon, socketImage);
    }
    // Reached only through a break; id is the last id tried, which is the absent one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
