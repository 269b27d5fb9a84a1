/*
 * Holds direct references to the views of the booking_session_with_event_item layout: a
 * LinearLayout root, three event MTextViews, and a journeys button made of a LinearLayout, an
 * MTextView and an AppCompatImageView. Both inflate overloads end in bind, and callers that
 * already have the root view can call bind directly. bind finds all six children by ID and then
 * either returns a holder or throws. The references are final fields, so one instance serves that
 * view tree without repeated lookups.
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

public final class BookingSessionWithEventItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MTextView eventStartDate;

  @NonNull
  public final MTextView eventSubTitle;

  @NonNull
  public final MTextView eventTitle;

  @NonNull
  public final MTextView journeyButtonText;

  @NonNull
  public final LinearLayout journeysButton;

  @NonNull
  public final AppCompatImageView journeysButtonIcon;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private BookingSessionWithEventItemBinding(@NonNull LinearLayout rootView,
      @NonNull MTextView eventStartDate, @NonNull MTextView eventSubTitle,
      @NonNull MTextView eventTitle, @NonNull MTextView journeyButtonText,
      @NonNull LinearLayout journeysButton, @NonNull AppCompatImageView journeysButtonIcon) {
    this.rootView = rootView;
    this.eventStartDate = eventStartDate;
    this.eventSubTitle = eventSubTitle;
    this.eventTitle = eventTitle;
    this.journeyButtonText = journeyButtonText;
    this.journeysButton = journeysButton;
    this.journeysButtonIcon = journeysButtonIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params from a container; use the
   * three-argument overload when it will be placed in one.
   */
  @NonNull
  public static BookingSessionWithEventItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingSessionWithEventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching happens below. The parent is still
    // passed so the root's layout attributes are resolved against it.
    View root = inflater.inflate(R.layout.booking_session_with_event_item, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingSessionWithEventItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.event_start_date;
      MTextView eventStartDate = ViewBindings.findChildViewById(rootView, id);
      if (eventStartDate == null) {
        break missingId;
      }

      id = R.id.event_sub_title;
      MTextView eventSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventSubTitle == null) {
        break missingId;
      }

      id = R.id.event_title;
      MTextView eventTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventTitle == null) {
        break missingId;
      }

      id = R.id.journey_button_text;
      MTextView journeyButtonText = ViewBindings.findChildViewById(rootView, id);
      if (journeyButtonText == null) {
        break missingId;
      }

      id = R.id.journeys_button;
      LinearLayout journeysButton = ViewBindings.findChildViewById(rootView, id);
      if (journeysButton == null) {
        break missingId;
      }

      id = R.id.journeys_button_icon;
      AppCompatImageView journeysButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (journeysButtonIcon == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds. A root that is not a LinearLayout fails
      // here with a ClassCastException, not with a missing-ID error.
      return new BookingSessionWithEventItemBinding((LinearLayout) rootView, eventStartDate,
          eventSubTitle, eventTitle, journeyButtonText, journeysButton, journeysButtonIcon);
    }
    // getResourceName returns the full name, in the form package:id/event_title, so the message
    // names the exact child that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
