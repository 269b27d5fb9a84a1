/*
 * Binds the payment_layout views: amount, card number, expiry date, a brand icon and a chevron
 * inside a FrameLayout root. Both inflate overloads end in bind. bind finds the five children by
 * id in order and fails on the first one that is absent, with a NullPointerException carrying its
 * resource name. The root is stored twice, as the private root and as paymentRoot.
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
import group.flowbird.mpp.translation.model.MTextView;

public final class PaymentLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MTextView amount;

  @NonNull
  public final AppCompatImageView cardBrandIcon;

  @NonNull
  public final MTextView cardExpirationDate;

  @NonNull
  public final MTextView cardNumber;

  @NonNull
  public final AppCompatImageView chevron;

  /**
   * The same instance as rootView; it is taken from the root in bind, not looked up by id.
   */
  @NonNull
  public final FrameLayout paymentRoot;

  private PaymentLayoutBinding(@NonNull FrameLayout rootView, @NonNull MTextView amount,
      @NonNull AppCompatImageView cardBrandIcon, @NonNull MTextView cardExpirationDate,
      @NonNull MTextView cardNumber, @NonNull AppCompatImageView chevron,
      @NonNull FrameLayout paymentRoot) {
    this.rootView = rootView;
    this.amount = amount;
    this.cardBrandIcon = cardBrandIcon;
    this.cardExpirationDate = cardExpirationDate;
    this.cardNumber = cardNumber;
    this.chevron = chevron;
    this.paymentRoot = paymentRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent's layout params apply to the
    // FrameLayout root without adding it; addView below attaches it only on request, and then the
    // parent must be non-null.
    View root = inflater.inflate(R.layout.payment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Labeled block: every failed lookup breaks here, leaving id at the id that was not found.
    missingId: {
      id = R.id.amount;
      MTextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.card_brand_icon;
      AppCompatImageView cardBrandIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardBrandIcon == null) {
        break missingId;
      }

      id = R.id.card_expiration_date;
      MTextView cardExpirationDate = ViewBindings.findChildViewById(rootView, id);
      if (cardExpirationDate == null) {
        break missingId;
      }

      id = R.id.card_number;
      MTextView cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.chevron;
      AppCompatImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout, before the
      // constructor call is reached.
      FrameLayout paymentRoot = (FrameLayout) rootView;

      return new PaymentLayoutBinding((FrameLayout) rootView, amount, cardBrandIcon,
          cardExpirationDate, cardNumber, chevron, paymentRoot);
    }
    // Example: if chevron is absent, the four earlier lookups succeed, id is R.id.chevron, and the
    // exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
