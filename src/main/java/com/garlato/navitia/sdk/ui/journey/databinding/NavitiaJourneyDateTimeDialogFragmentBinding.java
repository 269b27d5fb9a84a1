/*
 * Holds typed references to the views of the date and time dialog layout. inflate builds the
 * layout, optionally adds it to a parent, and passes the root to bind, which looks each required
 * view up by id in a fixed order. The first lookup that finds nothing ends the search, and its id
 * is turned into a resource name for the exception. Otherwise the private constructor stores every
 * view in final fields, so a binding never changes after it is made.
 */
package com.garlato.navitia.sdk.ui.journey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlato.navitia.sdk.ui.journey.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binds navitia_journey_date_time_dialog_fragment: its root and the 14 views with an id. bind
 * throws if one is missing.
 */
public final class NavitiaJourneyDateTimeDialogFragmentBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to it; a layout whose root is another
   * class fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each typed field relies on the unchecked generic result of findChildViewById: a view with the
   * right id but another class fails at its assignment in bind with ClassCastException, not with
   * the missing-view error.
   */
  @NonNull
  public final Button buttonDateTimeDialogCancel;

  @NonNull
  public final Button buttonDateTimeDialogNow;

  @NonNull
  public final Button buttonDateTimeDialogOk;

  @NonNull
  public final DatePicker datePickerDateTimeDialog;

  @NonNull
  public final LinearLayout linearLayoutDateTimeDialogCalendar;

  @NonNull
  public final LinearLayout linearLayoutDateTimeDialogTime;

  @NonNull
  public final MaterialButton materialButtonDateTimeDialogSwitchToCalendar;

  @NonNull
  public final MaterialButton materialButtonDateTimeDialogSwitchToTime;

  @NonNull
  public final TextView textViewDateTimeDialogArrival;

  @NonNull
  public final TextView textViewDateTimeDialogDeparture;

  @NonNull
  public final TimePicker timePickerDateTimeDialog;

  /**
   * Plain View, so any widget class with this id is accepted.
   */
  @NonNull
  public final View viewDateTimeDialogDepartureArrivalBackground;

  @NonNull
  public final View viewDateTimeDialogHeaderBackground;

  @NonNull
  public final View viewDateTimeDialogSelected;

  /**
   * Private, so bind is the only way to get a binding and every field is non-null once it exists.
   */
  private NavitiaJourneyDateTimeDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonDateTimeDialogCancel,
      @NonNull Button buttonDateTimeDialogNow,
      @NonNull Button buttonDateTimeDialogOk,
      @NonNull DatePicker datePickerDateTimeDialog,
      @NonNull LinearLayout linearLayoutDateTimeDialogCalendar,
      @NonNull LinearLayout linearLayoutDateTimeDialogTime,
      @NonNull MaterialButton materialButtonDateTimeDialogSwitchToCalendar,
      @NonNull MaterialButton materialButtonDateTimeDialogSwitchToTime,
      @NonNull TextView textViewDateTimeDialogArrival,
      @NonNull TextView textViewDateTimeDialogDeparture,
      @NonNull TimePicker timePickerDateTimeDialog,
      @NonNull View viewDateTimeDialogDepartureArrivalBackground,
      @NonNull View viewDateTimeDialogHeaderBackground,
      @NonNull View viewDateTimeDialogSelected) {
    this.rootView = rootView;
    this.buttonDateTimeDialogCancel = buttonDateTimeDialogCancel;
    this.buttonDateTimeDialogNow = buttonDateTimeDialogNow;
    this.buttonDateTimeDialogOk = buttonDateTimeDialogOk;
    this.datePickerDateTimeDialog = datePickerDateTimeDialog;
    this.linearLayoutDateTimeDialogCalendar = linearLayoutDateTimeDialogCalendar;
    this.linearLayoutDateTimeDialogTime = linearLayoutDateTimeDialogTime;
    this.materialButtonDateTimeDialogSwitchToCalendar = materialButtonDateTimeDialogSwitchToCalendar;
    this.materialButtonDateTimeDialogSwitchToTime = materialButtonDateTimeDialogSwitchToTime;
    this.textViewDateTimeDialogArrival = textViewDateTimeDialogArrival;
    this.textViewDateTimeDialogDeparture = textViewDateTimeDialogDeparture;
    this.timePickerDateTimeDialog = timePickerDateTimeDialog;
    this.viewDateTimeDialogDepartureArrivalBackground = viewDateTimeDialogDepartureArrivalBackground;
    this.viewDateTimeDialogHeaderBackground = viewDateTimeDialogHeaderBackground;
    this.viewDateTimeDialogSelected = viewDateTimeDialogSelected;
  }

  /**
   * Returns the root passed to bind, already typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not turned into layout params until the
   * caller adds the view somewhere.
   */
  @NonNull
  public static NavitiaJourneyDateTimeDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaJourneyDateTimeDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout's own root rather
    // than parent, while parent still supplies the layout params; addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.navitia_journey_date_time_dialog_fragment, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already inflated view tree; findChildViewById searches the views below rootView,
   * not rootView itself.
   */
  @NonNull
  public static NavitiaJourneyDateTimeDialogFragmentBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing is reported.
    int id;
    // A break from this labeled block leaves id holding the id that failed; success returns from
    // inside, so the lines after the block run only on a miss.
    missingId: {
      // Lookups follow field order, so when several views are absent the earliest is named: with
      // both the Now and OK buttons missing, the message names button_date_time_dialog_now.
      id = R.id.button_date_time_dialog_cancel;
      Button buttonDateTimeDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonDateTimeDialogCancel == null) {
        break missingId;
      }

      id = R.id.button_date_time_dialog_now;
      Button buttonDateTimeDialogNow = ViewBindings.findChildViewById(rootView, id);
      if (buttonDateTimeDialogNow == null) {
        break missingId;
      }

      id = R.id.button_date_time_dialog_ok;
      Button buttonDateTimeDialogOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonDateTimeDialogOk == null) {
        break missingId;
      }

      id = R.id.date_picker_date_time_dialog;
      DatePicker datePickerDateTimeDialog = ViewBindings.findChildViewById(rootView, id);
      if (datePickerDateTimeDialog == null) {
        break missingId;
      }

      id = R.id.linear_layout_date_time_dialog_calendar;
      LinearLayout linearLayoutDateTimeDialogCalendar = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutDateTimeDialogCalendar == null) {
        break missingId;
      }

      id = R.id.linear_layout_date_time_dialog_time;
      LinearLayout linearLayoutDateTimeDialogTime = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutDateTimeDialogTime == null) {
        break missingId;
      }

      id = R.id.material_button_date_time_dialog_switch_to_calendar;
      MaterialButton materialButtonDateTimeDialogSwitchToCalendar = ViewBindings.findChildViewById(rootView, id);
      if (materialButtonDateTimeDialogSwitchToCalendar == null) {
        break missingId;
      }

      id = R.id.material_button_date_time_dialog_switch_to_time;
      MaterialButton materialButtonDateTimeDialogSwitchToTime = ViewBindings.findChildViewById(rootView, id);
      if (materialButtonDateTimeDialogSwitchToTime == null) {
        break missingId;
      }

      id = R.id.text_view_date_time_dialog_arrival;
      TextView textViewDateTimeDialogArrival = ViewBindings.findChildViewById(rootView, id);
      if (textViewDateTimeDialogArrival == null) {
        break missingId;
      }

      id = R.id.text_view_date_time_dialog_departure;
      TextView textViewDateTimeDialogDeparture = ViewBindings.findChildViewById(rootView, id);
      if (textViewDateTimeDialogDeparture == null) {
        break missingId;
      }

      id = R.id.time_picker_date_time_dialog;
      TimePicker timePickerDateTimeDialog = ViewBindings.findChildViewById(rootView, id);
      if (timePickerDateTimeDialog == null) {
        break missingId;
      }

      id = R.id.view_date_time_dialog_departure_arrival_background;
      View viewDateTimeDialogDepartureArrivalBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewDateTimeDialogDepartureArrivalBackground == null) {
        break missingId;
      }

      id = R.id.view_date_time_dialog_header_background;
      View viewDateTimeDialogHeaderBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewDateTimeDialogHeaderBackground == null) {
        break missingId;
      }

      id = R.id.view_date_time_dialog_selected;
      View viewDateTimeDialogSelected = ViewBindings.findChildViewById(rootView, id);
      if (viewDateTimeDialogSelected == null) {
        break missingId;
      }

      return new NavitiaJourneyDateTimeDialogFragmentBinding((ConstraintLayout) rootView, buttonDateTimeDialogCancel,
          buttonDateTimeDialogNow,
          buttonDateTimeDialogOk,
          datePickerDateTimeDialog,
          linearLayoutDateTimeDialogCalendar,
          linearLayoutDateTimeDialogTime,
          materialButtonDateTimeDialogSwitchToCalendar,
          materialButtonDateTimeDialogSwitchToTime,
          textViewDateTimeDialogArrival,
          textViewDateTimeDialogDeparture,
          timePickerDateTimeDialog,
          viewDateTimeDialogDepartureArrivalBackground,
          viewDateTimeDialogHeaderBackground,
          viewDateTimeDialogSelected);
    }
    // getResourceName gives the full package:type/entry form, ending for example in
    // id/button_date_time_dialog_ok when the OK button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
