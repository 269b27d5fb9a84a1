/*
 * Gives typed access to the start_session_table layout, whose root is a ConstraintLayout. The
 * inflate overloads create the layout and pass it to bind. bind looks up the date, icon, time and
 * label children in that order and stores the root itself as startSessionTable. The first child it
 * cannot find stops the lookups and causes a NullPointerException naming that id, so a returned
 * binding has every field set.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class StartSessionTableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final MTextView fromDateStart;

  @NonNull
  public final AppCompatImageView fromIconStart;

  @NonNull
  public final MTextView fromTimeStart;

  /**
   * The same view as getRoot(); it is not looked up as a child.
   */
  @NonNull
  public final ConstraintLayout startSessionTable;

  @NonNull
  public final MTextView ticketDetailsFromLabelStart;

  private StartSessionTableBinding(@NonNull ConstraintLayout root,
      @NonNull MTextView fromDateStart, @NonNull AppCompatImageView fromIconStart,
      @NonNull MTextView fromTimeStart, @NonNull ConstraintLayout startSessionTable,
      @NonNull MTextView ticketDetailsFromLabelStart) {
    this.root = root;
    this.fromDateStart = fromDateStart;
    this.fromIconStart = fromIconStart;
    this.fromTimeStart = fromTimeStart;
    this.startSessionTable = startSessionTable;
    this.ticketDetailsFromLabelStart = ticketDetailsFromLabelStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static StartSessionTableBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartSessionTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the root is added below only when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.start_session_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartSessionTableBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id holding the failed lookup; for example, if from_icon_start is absent,
    // id still holds that id, and from_time_start and the label are never checked.
    missingId: {
      id = R.id.from_date_start;
      MTextView fromDateStart = ViewBindings.findChildViewById(rootView, id);
      if (fromDateStart == null) {
        break missingId;
      }

      id = R.id.from_icon_start;
      AppCompatImageView fromIconStart = ViewBindings.findChildViewById(rootView, id);
      if (fromIconStart == null) {
        break missingId;
      }

      id = R.id.from_time_start;
      MTextView fromTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (fromTimeStart == null) {
        break missingId;
      }

      // Taken from rootView by a cast instead of a lookup, so it cannot be missing; it fails only
      // if the root is not a ConstraintLayout.
      ConstraintLayout startSessionTable = (ConstraintLayout) rootView;

      id = R.id.ticket_details_from_label_start;
      MTextView ticketDetailsFromLabelStart = ViewBindings.findChildViewById(rootView, id);
      if (ticketDetailsFromLabelStart == null) {
        break missingId;
      }

      // fromDateStart and fromTimeStart are both MTextView, so swapping them here would still
      // compile; the order must match the constructor's parameters.
      return new StartSessionTableBinding((ConstraintLayout) rootView, fromDateStart, fromIconStart,
          fromTimeStart, startSessionTable, ticketDetailsFromLabelStart);
    }
    // Only reached after a break; getResourceName turns the numeric id into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
