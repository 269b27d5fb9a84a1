/*
 * Binds the fine order details layout to typed references. inflate turns the layout resource into
 * a view tree, and bind picks out each detail field, the header and the toolbar by id, wrapping
 * the included header and toolbar in their own binding classes. Every reference is resolved once
 * and held in a final field, so callers read fields instead of repeating lookups. Instances come
 * only from bind, which either returns a complete binding or throws.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.views.viewFields.DetailField;

public final class FineOrderDetailsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DetailField cardDetailsField;

  @NonNull
  public final DetailField fineAmountDetailsField;

  @NonNull
  public final DetailField fineNoteField;

  @NonNull
  public final DetailField fineNumberDetailsField;

  /**
   * Holds the binding of an included header layout rather than a single view.
   */
  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final DetailField locationDetailsField;

  @NonNull
  public final DetailField paymentTimeDetailsField;

  @NonNull
  public final DetailField pdfDetailsField;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final DetailField totalAmountDetailsField;

  @NonNull
  public final DetailField vehicleDetailsField;

  /**
   * Private so that only bind can create an instance, and only after every lookup has succeeded.
   */
  private FineOrderDetailsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull DetailField cardDetailsField, @NonNull DetailField fineAmountDetailsField,
      @NonNull DetailField fineNoteField, @NonNull DetailField fineNumberDetailsField,
      @NonNull HeaderBinding headerTextView, @NonNull DetailField locationDetailsField,
      @NonNull DetailField paymentTimeDetailsField, @NonNull DetailField pdfDetailsField,
      @NonNull DefaultToolbarBinding toolbar, @NonNull DetailField totalAmountDetailsField,
      @NonNull DetailField vehicleDetailsField) {
    this.rootView = rootView;
    this.cardDetailsField = cardDetailsField;
    this.fineAmountDetailsField = fineAmountDetailsField;
    this.fineNoteField = fineNoteField;
    this.fineNumberDetailsField = fineNumberDetailsField;
    this.headerTextView = headerTextView;
    this.locationDetailsField = locationDetailsField;
    this.paymentTimeDetailsField = paymentTimeDetailsField;
    this.pdfDetailsField = pdfDetailsField;
    this.toolbar = toolbar;
    this.totalAmountDetailsField = totalAmountDetailsField;
    this.vehicleDetailsField = vehicleDetailsField;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FineOrderDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached tree: no parent supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FineOrderDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot false even when attaching, so the call returns the layout root rather
    // than the parent. A given parent still supplies layout params, and the view is added by hand
    // below.
    View root = inflater.inflate(R.layout.fine_order_details_fragment, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FineOrderDetailsFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by its id.
    int id;
    // The labeled block lets a failed lookup jump to the error path with id still holding the
    // failing id. A full pass returns from inside the block instead.
    missingId: {
      id = R.id.cardDetailsField;
      DetailField cardDetailsField = ViewBindings.findChildViewById(rootView, id);
      if (cardDetailsField == null) {
        break missingId;
      }

      id = R.id.fineAmountDetailsField;
      DetailField fineAmountDetailsField = ViewBindings.findChildViewById(rootView, id);
      if (fineAmountDetailsField == null) {
        break missingId;
      }

      id = R.id.fineNoteField;
      DetailField fineNoteField = ViewBindings.findChildViewById(rootView, id);
      if (fineNoteField == null) {
        break missingId;
      }

      id = R.id.fineNumberDetailsField;
      DetailField fineNumberDetailsField = ViewBindings.findChildViewById(rootView, id);
      if (fineNumberDetailsField == null) {
        break missingId;
      }

      id = R.id.headerTextView;
      // Looked up as a plain View because the header is an included layout; its typed binding is
      // built on the next line.
      View headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      id = R.id.locationDetailsField;
      DetailField locationDetailsField = ViewBindings.findChildViewById(rootView, id);
      if (locationDetailsField == null) {
        break missingId;
      }

      id = R.id.paymentTimeDetailsField;
      DetailField paymentTimeDetailsField = ViewBindings.findChildViewById(rootView, id);
      if (paymentTimeDetailsField == null) {
        break missingId;
      }

      id = R.id.pdfDetailsField;
      DetailField pdfDetailsField = ViewBindings.findChildViewById(rootView, id);
      if (pdfDetailsField == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      id = R.id.totalAmountDetailsField;
      DetailField totalAmountDetailsField = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountDetailsField == null) {
        break missingId;
      }

      id = R.id.vehicleDetailsField;
      DetailField vehicleDetailsField = ViewBindings.findChildViewById(rootView, id);
      if (vehicleDetailsField == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new FineOrderDetailsFragmentBinding((LinearLayout) rootView, cardDetailsField,
          fineAmountDetailsField, fineNoteField, fineNumberDetailsField, binding_headerTextView,
          locationDetailsField, paymentTimeDetailsField, pdfDetailsField, binding_toolbar,
          totalAmountDetailsField, vehicleDetailsField);
    }
    // Reached only through a break. If fineNoteField is absent, id still holds R.id.fineNoteField,
    // getResourceName turns it into a full package:id/fineNoteField name, and the message names
    // that view; later lookups are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
