/*
 * Gives typed access to the views of the e_purse_operation_view_holder layout. inflate builds the
 * tree from that layout and passes its root to bind. bind looks up six children by id and hands
 * them, with the root, to the private constructor, which keeps them in final fields that callers
 * read directly. Every lookup has to succeed, so a layout that lacks one of these ids fails inside
 * bind instead of at first use.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class EPurseOperationViewHolderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MTextView dateView;

  @NonNull
  public final View divider;

  @NonNull
  public final MTextView oldPriceView;

  @NonNull
  public final MTextView paidForLabel;

  @NonNull
  public final MTextView paidForValue;

  @NonNull
  public final MTextView priceView;

  /**
   * Private, so instances come only from bind, which has already confirmed that every child view
   * exists.
   */
  private EPurseOperationViewHolderBinding(@NonNull FrameLayout rootView,
      @NonNull MTextView dateView, @NonNull View divider, @NonNull MTextView oldPriceView,
      @NonNull MTextView paidForLabel, @NonNull MTextView paidForValue,
      @NonNull MTextView priceView) {
    this.rootView = rootView;
    this.dateView = dateView;
    this.divider = divider;
    this.oldPriceView = oldPriceView;
    this.paidForLabel = paidForLabel;
    this.paidForValue = paidForValue;
    this.priceView = priceView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EPurseOperationViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the tree comes back detached and the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EPurseOperationViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so LayoutInflater can still build layout params
    // from it, and attaching is done by hand below. If attachToParent is true, parent must be
    // non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.e_purse_operation_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EPurseOperationViewHolderBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Each failed lookup breaks out of this block, skipping the constructor, while id still holds
    // the id that failed. For example, if date_view is found but divider is not, id equals
    // R.id.divider when the exception below is built.
    missingId: {
      id = R.id.date_view;
      MTextView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.old_price_view;
      MTextView oldPriceView = ViewBindings.findChildViewById(rootView, id);
      if (oldPriceView == null) {
        break missingId;
      }

      id = R.id.paid_for_label;
      MTextView paidForLabel = ViewBindings.findChildViewById(rootView, id);
      if (paidForLabel == null) {
        break missingId;
      }

      id = R.id.paid_for_value;
      MTextView paidForValue = ViewBindings.findChildViewById(rootView, id);
      if (paidForValue == null) {
        break missingId;
      }

      id = R.id.price_view;
      MTextView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a FrameLayout. This
      // happens only after all six children were found.
      return new EPurseOperationViewHolderBinding((FrameLayout) rootView, dateView, divider,
          oldPriceView, paidForLabel, paidForValue, priceView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
