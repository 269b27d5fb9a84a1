/*
 * Holds typed references to the eleven children of the offstreet_pay_top_part_view layout, whose
 * root is a LinearLayout. inflate builds the layout and passes its root to bind. bind searches
 * below that root for each id in a fixed order. If every id is found, bind builds the instance
 * through the private constructor; otherwise it throws NullPointerException with the name of the
 * first id not found. getRoot returns the root so callers can place or show the whole layout.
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

public final class OffstreetPayTopPartViewBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, matching the cast in bind; a root of another type would fail there with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MTextView address;

  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final MTextView dateAndVenueText;

  @NonNull
  public final MTextView endTime;

  @NonNull
  public final MTextView freeTimeLabel;

  @NonNull
  public final MTextView parkingEventName;

  @NonNull
  public final MTextView startTime;

  @NonNull
  public final AppCompatImageView ticketIcon;

  @NonNull
  public final LinearLayout ticketRoot;

  @NonNull
  public final AppCompatImageView timeFrameIcon;

  @NonNull
  public final MTextView title;

  /**
   * Reached only from bind, after all eleven views were found.
   */
  private OffstreetPayTopPartViewBinding(@NonNull LinearLayout rootView, @NonNull MTextView address,
      @NonNull AppCompatImageView arrow, @NonNull MTextView dateAndVenueText,
      @NonNull MTextView endTime, @NonNull MTextView freeTimeLabel,
      @NonNull MTextView parkingEventName, @NonNull MTextView startTime,
      @NonNull AppCompatImageView ticketIcon, @NonNull LinearLayout ticketRoot,
      @NonNull AppCompatImageView timeFrameIcon, @NonNull MTextView title) {
    this.rootView = rootView;
    this.address = address;
    this.arrow = arrow;
    this.dateAndVenueText = dateAndVenueText;
    this.endTime = endTime;
    this.freeTimeLabel = freeTimeLabel;
    this.parkingEventName = parkingEventName;
    this.startTime = startTime;
    this.ticketIcon = ticketIcon;
    this.ticketRoot = ticketRoot;
    this.timeFrameIcon = timeFrameIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OffstreetPayTopPartViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OffstreetPayTopPartViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only provides layout params; attaching happens through addView, which
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.offstreet_pay_top_part_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OffstreetPayTopPartViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Each null lookup leaves id set to the id just tried and jumps past the return to the throw.
    // For example, if address and arrow are found but date_and_venue_text is not, the later eight
    // lookups are skipped and the message names date_and_venue_text.
    missingId: {
      id = R.id.address;
      MTextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.arrow;
      AppCompatImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.date_and_venue_text;
      MTextView dateAndVenueText = ViewBindings.findChildViewById(rootView, id);
      if (dateAndVenueText == null) {
        break missingId;
      }

      id = R.id.end_time;
      MTextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.free_time_label;
      MTextView freeTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (freeTimeLabel == null) {
        break missingId;
      }

      id = R.id.parkingEventName;
      MTextView parkingEventName = ViewBindings.findChildViewById(rootView, id);
      if (parkingEventName == null) {
        break missingId;
      }

      id = R.id.start_time;
      MTextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.ticket_icon;
      AppCompatImageView ticketIcon = ViewBindings.findChildViewById(rootView, id);
      if (ticketIcon == null) {
        break missingId;
      }

      id = R.id.ticket_root;
      LinearLayout ticketRoot = ViewBindings.findChildViewById(rootView, id);
      if (ticketRoot == null) {
        break missingId;
      }

      id = R.id.time_frame_icon;
      AppCompatImageView timeFrameIcon = ViewBindings.findChildViewById(rootView, id);
      if (timeFrameIcon == null) {
        break missingId;
      }

      // title is looked up last, so it is reported missing only when the ten ids before it are all
      // present.
      id = R.id.title;
      MTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new OffstreetPayTopPartViewBinding((LinearLayout) rootView, address, arrow,
          dateAndVenueText, endTime, freeTimeLabel, parkingEventName, startTime, ticketIcon,
          ticketRoot, timeFrameIcon, title);
    }
    // The numeric id becomes a package:id/entry name, so the message identifies the missing view
    // by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
