/*
 * Binds the extend_arrive_ticket layout, with a LinearLayout root, to typed fields. These are a
 * ScrollView, four MTextView texts, an image view, and nested bindings for the off-street top
 * part, the purchase button area and the toolbar. inflate creates the view tree and passes it to
 * bind. bind resolves the nine children in declaration order and delegates the three nested ones
 * to their own bind methods. It throws an exception naming the first id it cannot find.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class ExtendArriveTicketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child of the root, not the root itself; getRoot returns the enclosing LinearLayout.
   */
  @NonNull
  public final ScrollView background;

  @NonNull
  public final MTextView extendDuration;

  @NonNull
  public final AppCompatImageView extendIcon;

  @NonNull
  public final MTextView extendTitle;

  /**
   * Nested binding: its inner views are reached through this object's fields and its container
   * through getRoot().
   */
  @NonNull
  public final OffstreetPayTopPartViewBinding offstreetPayTopPartView;

  /**
   * Nested binding for the purchase area; callers reach its inner views through this object rather
   * than by looking them up again.
   */
  @NonNull
  public final PurchaseButtonWithCardBinding purchaseLayout;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final MTextView totalPrice;

  @NonNull
  public final MTextView totalPriceLabel;

  private ExtendArriveTicketBinding(@NonNull LinearLayout rootView, @NonNull ScrollView background,
      @NonNull MTextView extendDuration, @NonNull AppCompatImageView extendIcon,
      @NonNull MTextView extendTitle,
      @NonNull OffstreetPayTopPartViewBinding offstreetPayTopPartView,
      @NonNull PurchaseButtonWithCardBinding purchaseLayout,
      @NonNull DefaultToolbarBinding toolbar, @NonNull MTextView totalPrice,
      @NonNull MTextView totalPriceLabel) {
    this.rootView = rootView;
    this.background = background;
    this.extendDuration = extendDuration;
    this.extendIcon = extendIcon;
    this.extendTitle = extendTitle;
    this.offstreetPayTopPartView = offstreetPayTopPartView;
    this.purchaseLayout = purchaseLayout;
    this.toolbar = toolbar;
    this.totalPrice = totalPrice;
    this.totalPriceLabel = totalPriceLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtendArriveTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a container; the result is unattached and has no
    // parent-supplied layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtendArriveTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root, which bind needs; attachment is added by hand
    // on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.extend_arrive_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtendArriveTicketBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.background;
      // Checked first, so a layout lacking background reports that id even if later children are
      // missing too.
      ScrollView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.extend_duration;
      MTextView extendDuration = ViewBindings.findChildViewById(rootView, id);
      if (extendDuration == null) {
        break missingId;
      }

      id = R.id.extend_icon;
      // The generic lookup is checked against AppCompatImageView here; a differently typed view
      // under extend_icon throws ClassCastException instead of the missing-id exception.
      AppCompatImageView extendIcon = ViewBindings.findChildViewById(rootView, id);
      if (extendIcon == null) {
        break missingId;
      }

      id = R.id.extend_title;
      MTextView extendTitle = ViewBindings.findChildViewById(rootView, id);
      if (extendTitle == null) {
        break missingId;
      }

      id = R.id.offstreet_pay_top_part_view;
      View offstreetPayTopPartView = ViewBindings.findChildViewById(rootView, id);
      if (offstreetPayTopPartView == null) {
        break missingId;
      }
      // An exception thrown by the nested bind propagates out of this method, and no
      // ExtendArriveTicketBinding is built.
      OffstreetPayTopPartViewBinding binding_offstreetPayTopPartView = OffstreetPayTopPartViewBinding.bind(offstreetPayTopPartView);

      id = R.id.purchase_layout;
      View purchaseLayout = ViewBindings.findChildViewById(rootView, id);
      if (purchaseLayout == null) {
        break missingId;
      }
      PurchaseButtonWithCardBinding binding_purchaseLayout = PurchaseButtonWithCardBinding.bind(purchaseLayout);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      id = R.id.total_price;
      MTextView totalPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      id = R.id.total_price_label;
      MTextView totalPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceLabel == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout; the nested bindings are passed, not their raw
      // views, matching the field types.
      return new ExtendArriveTicketBinding((LinearLayout) rootView, background, extendDuration,
          extendIcon, extendTitle, binding_offstreetPayTopPartView, binding_purchaseLayout,
          binding_toolbar, totalPrice, totalPriceLabel);
    }
    // Only the first absent id is named, because the block exits at the first null lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
