/*
 * Gives typed access to the fragment_history_ticket_search layout. It has a LinearLayout root with
 * picker fields for card, city, kind, note category, period and vehicle, plus two date fields, a
 * document number input, a picker container, a search button and the header and toolbar includes.
 * inflate builds the tree and hands it to bind. bind resolves all thirteen IDs in a fixed order
 * and returns a binding only when each one is present; otherwise it throws, naming the first
 * absent ID.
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
import group.flowbird.mpp.ticketSearch.CardPickField;
import group.flowbird.mpp.ticketSearch.CityPickField;
import group.flowbird.mpp.ticketSearch.DatePickInputField;
import group.flowbird.mpp.ticketSearch.KindPickField;
import group.flowbird.mpp.ticketSearch.NoteCategoryPicker;
import group.flowbird.mpp.ticketSearch.PeriodPickInputField;
import group.flowbird.mpp.ticketSearch.VehicleListPickField;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.views.viewFields.MTextInputLayout;

/**
 * Instances come only from inflate or bind, so every field is filled with a view that was found in
 * the layout.
 */
public final class FragmentHistoryTicketSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardPickField cardPickField;

  @NonNull
  public final CityPickField cityPickField;

  @NonNull
  public final MTextInputLayout documentNumberInputField;

  /**
   * fromDateInputField and toDateInputField share the DatePickInputField type and differ only by
   * the ID they were found with, so code must pick the right field.
   */
  @NonNull
  public final DatePickInputField fromDateInputField;

  /**
   * Despite its name this is a nested HeaderBinding for an included layout, not a text view; its
   * own fields reach the views inside the header.
   */
  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final KindPickField kindPickField;

  @NonNull
  public final NoteCategoryPicker noteCategoryPicker;

  @NonNull
  public final PeriodPickInputField periodInputField;

  /**
   * Has the same LinearLayout type as the root but is a separate descendant found by its own ID,
   * not the root itself.
   */
  @NonNull
  public final LinearLayout pickerContainer;

  @NonNull
  public final MButton searchButton;

  @NonNull
  public final DatePickInputField toDateInputField;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final VehicleListPickField vehiclePickField;

  private FragmentHistoryTicketSearchBinding(@NonNull LinearLayout rootView,
      @NonNull CardPickField cardPickField, @NonNull CityPickField cityPickField,
      @NonNull MTextInputLayout documentNumberInputField,
      @NonNull DatePickInputField fromDateInputField, @NonNull HeaderBinding headerTextView,
      @NonNull KindPickField kindPickField, @NonNull NoteCategoryPicker noteCategoryPicker,
      @NonNull PeriodPickInputField periodInputField, @NonNull LinearLayout pickerContainer,
      @NonNull MButton searchButton, @NonNull DatePickInputField toDateInputField,
      @NonNull DefaultToolbarBinding toolbar, @NonNull VehicleListPickField vehiclePickField) {
    this.rootView = rootView;
    this.cardPickField = cardPickField;
    this.cityPickField = cityPickField;
    this.documentNumberInputField = documentNumberInputField;
    this.fromDateInputField = fromDateInputField;
    this.headerTextView = headerTextView;
    this.kindPickField = kindPickField;
    this.noteCategoryPicker = noteCategoryPicker;
    this.periodInputField = periodInputField;
    this.pickerContainer = pickerContainer;
    this.searchButton = searchButton;
    this.toDateInputField = toDateInputField;
    this.toolbar = toolbar;
    this.vehiclePickField = vehiclePickField;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryTicketSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryTicketSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and attaches through addView below, so the returned root
    // is the layout's own LinearLayout and never parent.
    View root = inflater.inflate(R.layout.fragment_history_ticket_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryTicketSearchBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block acting as the one failure path: each failed lookup breaks here with id
    // holding the ID that was not found.
    missingId: {
      id = R.id.cardPickField;
      CardPickField cardPickField = ViewBindings.findChildViewById(rootView, id);
      if (cardPickField == null) {
        break missingId;
      }

      id = R.id.cityPickField;
      CityPickField cityPickField = ViewBindings.findChildViewById(rootView, id);
      if (cityPickField == null) {
        break missingId;
      }

      id = R.id.documentNumberInputField;
      MTextInputLayout documentNumberInputField = ViewBindings.findChildViewById(rootView, id);
      if (documentNumberInputField == null) {
        break missingId;
      }

      id = R.id.fromDateInputField;
      DatePickInputField fromDateInputField = ViewBindings.findChildViewById(rootView, id);
      if (fromDateInputField == null) {
        break missingId;
      }

      id = R.id.headerTextView;
      // Looked up as a plain View because it is the root of the included header layout; the typed
      // binding is created right after.
      View headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }
      // Binds the header include before the remaining lookups, so its nested bind has run even if
      // kindPickField or a later view is missing.
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      id = R.id.kindPickField;
      KindPickField kindPickField = ViewBindings.findChildViewById(rootView, id);
      if (kindPickField == null) {
        break missingId;
      }

      id = R.id.noteCategoryPicker;
      NoteCategoryPicker noteCategoryPicker = ViewBindings.findChildViewById(rootView, id);
      if (noteCategoryPicker == null) {
        break missingId;
      }

      id = R.id.periodInputField;
      PeriodPickInputField periodInputField = ViewBindings.findChildViewById(rootView, id);
      if (periodInputField == null) {
        break missingId;
      }

      id = R.id.pickerContainer;
      LinearLayout pickerContainer = ViewBindings.findChildViewById(rootView, id);
      if (pickerContainer == null) {
        break missingId;
      }

      id = R.id.searchButton;
      MButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.toDateInputField;
      DatePickInputField toDateInputField = ViewBindings.findChildViewById(rootView, id);
      if (toDateInputField == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // The last lookup runs after the toolbar include is bound, so a missing vehiclePickField is
      // reported only after both nested bindings already exist.
      id = R.id.vehiclePickField;
      VehicleListPickField vehiclePickField = ViewBindings.findChildViewById(rootView, id);
      if (vehiclePickField == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast requires the bound view to be
      // this layout's LinearLayout root.
      return new FragmentHistoryTicketSearchBinding((LinearLayout) rootView, cardPickField,
          cityPickField, documentNumberInputField, fromDateInputField, binding_headerTextView,
          kindPickField, noteCategoryPicker, periodInputField, pickerContainer, searchButton,
          toDateInputField, binding_toolbar, vehiclePickField);
    }
    // Resolves the ID left by the failed lookup to its resource name, for example the name of
    // searchButton if it was the first view absent, so the exception names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
