/*
 * Gives typed access to the booking_date layout: an arrow image under a RelativeLayout root plus
 * four MTextView fields for the from and to titles and dates. inflate builds the tree and hands
 * its root to bind, which resolves all five children by id before the private constructor stores
 * them. The first absent child aborts with a NullPointerException naming its resource.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class BookingDateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imgArrow;

  @NonNull
  public final MTextView tvDateFrom;

  @NonNull
  public final MTextView tvDateTo;

  @NonNull
  public final MTextView tvTitleFrom;

  @NonNull
  public final MTextView tvTitleTo;

  private BookingDateBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView imgArrow,
      @NonNull MTextView tvDateFrom, @NonNull MTextView tvDateTo, @NonNull MTextView tvTitleFrom,
      @NonNull MTextView tvTitleTo) {
    this.rootView = rootView;
    this.imgArrow = imgArrow;
    this.tvDateFrom = tvDateFrom;
    this.tvDateTo = tvDateTo;
    this.tvTitleFrom = tvTitleFrom;
    this.tvTitleTo = tvTitleTo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingDateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so bind always receives the new root; a null
    // parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.booking_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingDateBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.img_arrow;
      // The found view is cast to the local's declared type, so a view of another class under
      // img_arrow throws ClassCastException instead of being treated as missing.
      AppCompatImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.tv_date_from;
      MTextView tvDateFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvDateFrom == null) {
        break missingId;
      }

      id = R.id.tv_date_to;
      MTextView tvDateTo = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTo == null) {
        break missingId;
      }

      id = R.id.tv_title_from;
      MTextView tvTitleFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFrom == null) {
        break missingId;
      }

      id = R.id.tv_title_to;
      MTextView tvTitleTo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTo == null) {
        break missingId;
      }

      return new BookingDateBinding((RelativeLayout) rootView, imgArrow, tvDateFrom, tvDateTo,
          tvTitleFrom, tvTitleTo);
    }
    // id still holds the failed lookup's id; getResourceName turns the integer into its resource
    // name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
