/*
 * Binds one payment-method card from payment_method_item. The card holds text for the label,
 * masked number, holder and expiry with their titles, three icons, an option-menu icon and two
 * ConstraintLayout barriers, all under a CardView root. inflate inflates the layout detached, adds
 * the root to the parent only when asked, and delegates to bind. bind checks the twelve ids one at
 * a time in the order the constructor takes them and throws a NullPointerException naming the
 * first missing one. The instance is built only when all twelve are present.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class PaymentMethodItemBinding implements ViewBinding {
  /**
   * Cast from the view given to bind; a root of any other type fails with ClassCastException in
   * bind.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MTextView cardHolderName;

  @NonNull
  public final MTextView cardHolderTitle;

  @NonNull
  public final MTextView cardLabel;

  @NonNull
  public final MTextView expiryDate;

  @NonNull
  public final MTextView expiryDateTitle;

  /**
   * Barrier is a ConstraintLayout helper whose position follows the views it references; it is
   * bound like any other view, so it must exist in the layout.
   */
  @NonNull
  public final Barrier horizontalBarrier;

  @NonNull
  public final AppCompatImageView iconDefault;

  @NonNull
  public final AppCompatImageView iconType;

  @NonNull
  public final AppCompatImageView imgBusinessMark;

  @NonNull
  public final MTextView maskedPan;

  @NonNull
  public final AppCompatImageView optionMenu;

  @NonNull
  public final Barrier verticalBarrier;

  private PaymentMethodItemBinding(@NonNull CardView rootView, @NonNull MTextView cardHolderName,
      @NonNull MTextView cardHolderTitle, @NonNull MTextView cardLabel,
      @NonNull MTextView expiryDate, @NonNull MTextView expiryDateTitle,
      @NonNull Barrier horizontalBarrier, @NonNull AppCompatImageView iconDefault,
      @NonNull AppCompatImageView iconType, @NonNull AppCompatImageView imgBusinessMark,
      @NonNull MTextView maskedPan, @NonNull AppCompatImageView optionMenu,
      @NonNull Barrier verticalBarrier) {
    this.rootView = rootView;
    this.cardHolderName = cardHolderName;
    this.cardHolderTitle = cardHolderTitle;
    this.cardLabel = cardLabel;
    this.expiryDate = expiryDate;
    this.expiryDateTitle = expiryDateTitle;
    this.horizontalBarrier = horizontalBarrier;
    this.iconDefault = iconDefault;
    this.iconType = iconType;
    this.imgBusinessMark = imgBusinessMark;
    this.maskedPan = maskedPan;
    this.optionMenu = optionMenu;
    this.verticalBarrier = verticalBarrier;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentMethodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the CardView root is returned; a given parent still supplies
    // its layout params.
    View root = inflater.inflate(R.layout.payment_method_item, parent, false);
    // When true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Labeled block: a null lookup breaks out with id left at the failing id.
    missingId: {
      id = R.id.card_holder_name;
      MTextView cardHolderName = ViewBindings.findChildViewById(rootView, id);
      if (cardHolderName == null) {
        break missingId;
      }

      id = R.id.card_holder_title;
      MTextView cardHolderTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardHolderTitle == null) {
        break missingId;
      }

      id = R.id.card_label;
      MTextView cardLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardLabel == null) {
        break missingId;
      }

      id = R.id.expiry_date;
      MTextView expiryDate = ViewBindings.findChildViewById(rootView, id);
      if (expiryDate == null) {
        break missingId;
      }

      id = R.id.expiry_date_title;
      MTextView expiryDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (expiryDateTitle == null) {
        break missingId;
      }

      id = R.id.horizontalBarrier;
      // Looked up by id like the visible views; if the layout drops the barrier, bind fails here
      // even though the barrier draws nothing.
      Barrier horizontalBarrier = ViewBindings.findChildViewById(rootView, id);
      if (horizontalBarrier == null) {
        break missingId;
      }

      id = R.id.icon_default;
      AppCompatImageView iconDefault = ViewBindings.findChildViewById(rootView, id);
      if (iconDefault == null) {
        break missingId;
      }

      id = R.id.icon_type;
      AppCompatImageView iconType = ViewBindings.findChildViewById(rootView, id);
      if (iconType == null) {
        break missingId;
      }

      id = R.id.img_business_mark;
      AppCompatImageView imgBusinessMark = ViewBindings.findChildViewById(rootView, id);
      if (imgBusinessMark == null) {
        break missingId;
      }

      id = R.id.masked_pan;
      MTextView maskedPan = ViewBindings.findChildViewById(rootView, id);
      if (maskedPan == null) {
        break missingId;
      }

      id = R.id.option_menu;
      AppCompatImageView optionMenu = ViewBindings.findChildViewById(rootView, id);
      if (optionMenu == null) {
        break missingId;
      }

      id = R.id.verticalBarrier;
      Barrier verticalBarrier = ViewBindings.findChildViewById(rootView, id);
      if (verticalBarrier == null) {
        break missingId;
      }

      // Argument order must match the constructor; swapping two MTextView or two
      // AppCompatImageView arguments would still compile but bind the wrong views.
      return new PaymentMethodItemBinding((CardView) rootView, cardHolderName, cardHolderTitle,
          cardLabel, expiryDate, expiryDateTitle, horizontalBarrier, iconDefault, iconType,
          imgBusinessMark, maskedPan, optionMenu, verticalBarrier);
    }
    // Example: with every view present except option_menu, the first ten lookups pass, id is
    // R.id.option_menu, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
