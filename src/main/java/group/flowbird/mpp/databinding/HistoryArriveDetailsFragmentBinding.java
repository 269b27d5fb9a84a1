/*
 * Binds the history_arrive_details_fragment layout: a LinearLayout root with an included
 * booking_details block, views cancel_root, cancel_title and cancel_date, and an included toolbar.
 * bind resolves them in alphabetical id order and wraps the two includes in their own bindings. It
 * stops at the first absent view with an error naming it. Callers get each view as a public final
 * field, and the inflate overloads create the layout and feed its root to bind.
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
import group.flowbird.mpp.translation.model.MTextView;

public final class HistoryArriveDetailsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final BookingDetailsBinding bookingDetails;

  @NonNull
  public final MTextView cancelDate;

  @NonNull
  public final LinearLayout cancelRoot;

  @NonNull
  public final MTextView cancelTitle;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  private HistoryArriveDetailsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull BookingDetailsBinding bookingDetails, @NonNull MTextView cancelDate,
      @NonNull LinearLayout cancelRoot, @NonNull MTextView cancelTitle,
      @NonNull DefaultToolbarBinding toolbar) {
    this.root = rootView;
    this.bookingDetails = bookingDetails;
    this.cancelDate = cancelDate;
    this.cancelRoot = cancelRoot;
    this.cancelTitle = cancelTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static HistoryArriveDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryArriveDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the inflater give the root layout params from the
    // parent. addView then attaches the view only on request.
    View root = inflater.inflate(R.layout.history_arrive_details_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryArriveDetailsFragmentBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.booking_details;
      View bookingDetails = ViewBindings.findChildViewById(rootView, id);
      if (bookingDetails == null) {
        break missingId;
      }
      // The include is bound as soon as it is found, so any failure inside
      // BookingDetailsBinding.bind surfaces before the cancel views are checked.
      BookingDetailsBinding binding_bookingDetails = BookingDetailsBinding.bind(bookingDetails);

      id = R.id.cancel_date;
      MTextView cancelDate = ViewBindings.findChildViewById(rootView, id);
      if (cancelDate == null) {
        break missingId;
      }

      id = R.id.cancel_root;
      LinearLayout cancelRoot = ViewBindings.findChildViewById(rootView, id);
      if (cancelRoot == null) {
        break missingId;
      }

      id = R.id.cancel_title;
      MTextView cancelTitle = ViewBindings.findChildViewById(rootView, id);
      if (cancelTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // The root cast happens only after all five lookups succeed. A missing view is therefore
      // reported before a wrong root type would be.
      return new HistoryArriveDetailsFragmentBinding((LinearLayout) rootView,
          binding_bookingDetails, cancelDate, cancelRoot, cancelTitle, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, with booking_details and cancel_date present but cancel_root absent, id is
    // R.id.cancel_root here, and cancel_title and toolbar were never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
