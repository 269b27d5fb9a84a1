/*
 * Wraps the inflated ticket_details_expansion layout, rooted at a LinearLayout, and exposes its
 * required children as typed fields. These are icons, text views for card, dates, times, fares,
 * duration and price, a guideline, two barriers and a nested divider binding. The inflate
 * overloads inflate the layout and hand its root to bind, which looks up every child id one by one
 * in a fixed order. bind gives up at the first id not found and throws an exception that names it.
 * Only when every lookup succeeds is the private constructor called, with paymentDivider passed as
 * a DividerBinding built from the found view rather than as the view itself.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class TicketDetailsExpansionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView cardIcon;

  @NonNull
  public final MTextView cardLabel;

  @NonNull
  public final MTextView cardNumber;

  @NonNull
  public final AppCompatImageView durationIcon;

  @NonNull
  public final AppCompatImageView faresIcon;

  @NonNull
  public final MTextView fromDate;

  @NonNull
  public final AppCompatImageView fromIcon;

  @NonNull
  public final MTextView fromTime;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Barrier middleThirdBarrier;

  @NonNull
  public final DividerBinding paymentDivider;

  @NonNull
  public final MTextView priceTextView;

  @NonNull
  public final MTextView ticketDetailsDurationLabel;

  @NonNull
  public final MTextView ticketDetailsExtensionNumber;

  @NonNull
  public final MTextView ticketDetailsFaresLabel;

  @NonNull
  public final MTextView ticketDetailsFromLabel;

  @NonNull
  public final MTextView ticketDetailsToLabel;

  @NonNull
  public final MTextView ticketDurationTextView;

  @NonNull
  public final MTextView toDate;

  @NonNull
  public final AppCompatImageView toIcon;

  @NonNull
  public final MTextView toTime;

  @NonNull
  public final Barrier topThirdBarrier;

  private TicketDetailsExpansionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView cardIcon, @NonNull MTextView cardLabel,
      @NonNull MTextView cardNumber, @NonNull AppCompatImageView durationIcon,
      @NonNull AppCompatImageView faresIcon, @NonNull MTextView fromDate,
      @NonNull AppCompatImageView fromIcon, @NonNull MTextView fromTime,
      @NonNull Guideline guideline, @NonNull Barrier middleThirdBarrier,
      @NonNull DividerBinding paymentDivider, @NonNull MTextView priceTextView,
      @NonNull MTextView ticketDetailsDurationLabel,
      @NonNull MTextView ticketDetailsExtensionNumber,
      @NonNull MTextView ticketDetailsFaresLabel, @NonNull MTextView ticketDetailsFromLabel,
      @NonNull MTextView ticketDetailsToLabel, @NonNull MTextView ticketDurationTextView,
      @NonNull MTextView toDate, @NonNull AppCompatImageView toIcon, @NonNull MTextView toTime,
      @NonNull Barrier topThirdBarrier) {
    this.rootView = rootView;
    this.cardIcon = cardIcon;
    this.cardLabel = cardLabel;
    this.cardNumber = cardNumber;
    this.durationIcon = durationIcon;
    this.faresIcon = faresIcon;
    this.fromDate = fromDate;
    this.fromIcon = fromIcon;
    this.fromTime = fromTime;
    this.guideline = guideline;
    this.middleThirdBarrier = middleThirdBarrier;
    this.paymentDivider = paymentDivider;
    this.priceTextView = priceTextView;
    this.ticketDetailsDurationLabel = ticketDetailsDurationLabel;
    this.ticketDetailsExtensionNumber = ticketDetailsExtensionNumber;
    this.ticketDetailsFaresLabel = ticketDetailsFaresLabel;
    this.ticketDetailsFromLabel = ticketDetailsFromLabel;
    this.ticketDetailsToLabel = ticketDetailsToLabel;
    this.ticketDurationTextView = ticketDurationTextView;
    this.toDate = toDate;
    this.toIcon = toIcon;
    this.toTime = toTime;
    this.topThirdBarrier = topThirdBarrier;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the exact view that was passed to bind, so callers attach or display that object.
    return rootView;
  }

  @NonNull
  public static TicketDetailsExpansionBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent and no attaching; the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketDetailsExpansionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that LayoutInflater returns the inflated root. A non-null parent only
    // supplies layout params here, and attaching happens below.
    View root = inflater.inflate(R.layout.ticket_details_expansion, parent, false);
    // parent must be non-null when attachToParent is true, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketDetailsExpansionBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.card_icon;
      // findChildViewById searches the root's descendants at any depth, so views inside inner
      // layouts are found as well as direct children.
      AppCompatImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      id = R.id.card_label;
      MTextView cardLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardLabel == null) {
        break missingId;
      }

      id = R.id.card_number;
      MTextView cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.duration_icon;
      AppCompatImageView durationIcon = ViewBindings.findChildViewById(rootView, id);
      if (durationIcon == null) {
        break missingId;
      }

      id = R.id.fares_icon;
      AppCompatImageView faresIcon = ViewBindings.findChildViewById(rootView, id);
      if (faresIcon == null) {
        break missingId;
      }

      id = R.id.from_date;
      MTextView fromDate = ViewBindings.findChildViewById(rootView, id);
      if (fromDate == null) {
        break missingId;
      }

      id = R.id.from_icon;
      AppCompatImageView fromIcon = ViewBindings.findChildViewById(rootView, id);
      if (fromIcon == null) {
        break missingId;
      }

      id = R.id.from_time;
      MTextView fromTime = ViewBindings.findChildViewById(rootView, id);
      if (fromTime == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.middle_third_barrier;
      Barrier middleThirdBarrier = ViewBindings.findChildViewById(rootView, id);
      if (middleThirdBarrier == null) {
        break missingId;
      }

      id = R.id.paymentDivider;
      // Looked up as a plain View because the field stores a binding over it, not a view of a
      // particular type.
      View paymentDivider = ViewBindings.findChildViewById(rootView, id);
      if (paymentDivider == null) {
        break missingId;
      }
      // Bound only after the null check above, so a missing paymentDivider is reported by its own
      // id.
      DividerBinding binding_paymentDivider = DividerBinding.bind(paymentDivider);

      id = R.id.priceTextView;
      MTextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.ticketDetailsDurationLabel;
      MTextView ticketDetailsDurationLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketDetailsDurationLabel == null) {
        break missingId;
      }

      id = R.id.ticketDetailsExtensionNumber;
      // Required like every other text view here: a layout lacking ticketDetailsExtensionNumber
      // cannot be bound.
      MTextView ticketDetailsExtensionNumber = ViewBindings.findChildViewById(rootView, id);
      if (ticketDetailsExtensionNumber == null) {
        break missingId;
      }

      id = R.id.ticketDetailsFaresLabel;
      MTextView ticketDetailsFaresLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketDetailsFaresLabel == null) {
        break missingId;
      }

      id = R.id.ticketDetailsFromLabel;
      MTextView ticketDetailsFromLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketDetailsFromLabel == null) {
        break missingId;
      }

      id = R.id.ticketDetailsToLabel;
      MTextView ticketDetailsToLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketDetailsToLabel == null) {
        break missingId;
      }

      id = R.id.ticketDurationTextView;
      MTextView ticketDurationTextView = ViewBindings.findChildViewById(rootView, id);
      if (ticketDurationTextView == null) {
        break missingId;
      }

      id = R.id.to_date;
      MTextView toDate = ViewBindings.findChildViewById(rootView, id);
      if (toDate == null) {
        break missingId;
      }

      id = R.id.to_icon;
      AppCompatImageView toIcon = ViewBindings.findChildViewById(rootView, id);
      if (toIcon == null) {
        break missingId;
      }

      id = R.id.to_time;
      MTextView toTime = ViewBindings.findChildViewById(rootView, id);
      if (toTime == null) {
        break missingId;
      }

      id = R.id.top_third_barrier;
      // This is the last lookup; getting past this check means every child was found.
      Barrier topThirdBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topThirdBarrier == null) {
        break missingId;
      }

      // The LinearLayout cast happens only here, so a root of another type passes every lookup and
      // then fails with ClassCastException instead of the missing-view error.
      return new TicketDetailsExpansionBinding((LinearLayout) rootView, cardIcon, cardLabel,
          cardNumber, durationIcon, faresIcon, fromDate, fromIcon, fromTime, guideline,
          middleThirdBarrier, binding_paymentDivider, priceTextView, ticketDetailsDurationLabel,
          ticketDetailsExtensionNumber, ticketDetailsFaresLabel, ticketDetailsFromLabel,
          ticketDetailsToLabel, ticketDurationTextView, toDate, toIcon, toTime, topThirdBarrier);
    }
    // For example, if from_time and to_time are both absent, the lookup for from_time fails first.
    // The message then names id/from_time, and to_time is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
