/*
 * Binds the purchase_button layout, a LinearLayout that holds an icon image view and an MTextView
 * label. bind uses the root itself as buttonLayout and then looks up the icon and the label
 * beneath it. It returns a binding holding all three, or throws a NullPointerException naming the
 * first missing child. The same bind also serves a button included in another layout, where the
 * found child view is passed in as the root.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class PurchaseButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, so getRoot() and this field always refer to one view.
   */
  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final AppCompatImageView payButtonIcon;

  @NonNull
  public final MTextView payButtonText;

  private PurchaseButtonBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonLayout, @NonNull AppCompatImageView payButtonIcon,
      @NonNull MTextView payButtonText) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.payButtonIcon = payButtonIcon;
    this.payButtonText = payButtonText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaseButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchaseButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; the root is attached below, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.purchase_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseButtonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // This cast runs before any id is assigned, so a root that is not a LinearLayout throws a
      // ClassCastException instead of reaching the missing-view message.
      LinearLayout buttonLayout = (LinearLayout) rootView;

      // If payButtonIcon is absent, id keeps this value at the break and the message names
      // payButtonIcon, whether or not payButtonText exists.
      id = R.id.payButtonIcon;
      AppCompatImageView payButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (payButtonIcon == null) {
        break missingId;
      }

      id = R.id.payButtonText;
      MTextView payButtonText = ViewBindings.findChildViewById(rootView, id);
      if (payButtonText == null) {
        break missingId;
      }

      return new PurchaseButtonBinding((LinearLayout) rootView, buttonLayout, payButtonIcon,
          payButtonText);
    }
    // The message ends with the id's package:type/name, for example id/payButtonText when only the
    // label is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
