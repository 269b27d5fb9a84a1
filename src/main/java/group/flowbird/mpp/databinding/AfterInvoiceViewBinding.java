/*
 * Binds a card view that shows a payment image and a title text to typed fields. inflate builds
 * the card from its layout and hands the root to bind. bind looks up the image first and then the
 * title, and returns a binding only when both exist; otherwise it throws with the name of the
 * first one missing.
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

@SuppressWarnings("all")
public final class AfterInvoiceViewBinding implements ViewBinding {
  /**
   * Root card. bind casts the view it receives to CardView, so that view must be a CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView ivPayment;

  @NonNull
  public final MTextView tvTitle;

  private AfterInvoiceViewBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView ivPayment, @NonNull MTextView tvTitle) {
    this.rootView = rootView;
    this.ivPayment = ivPayment;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AfterInvoiceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AfterInvoiceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.after_invoice_view, parent, false);
    // The layout parameters computed from parent are kept whether or not the view is attached. A
    // true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AfterInvoiceViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.ivPayment;
      AppCompatImageView ivPayment = ViewBindings.findChildViewById(rootView, id);
      if (ivPayment == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new AfterInvoiceViewBinding((CardView) rootView, ivPayment, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
