/*
 * Holds typed references to the views of the navitia_bookmark_fragment_bottom_sheet_dialog_modal
 * layout, whose root is a FrameLayout. inflate inflates that layout, optionally adds it to a
 * parent, and hands the root to bind. bind resolves twelve required views one by one. It then
 * either returns a fully populated binding through the private constructor or throws a
 * NullPointerException naming the first id it could not find. The fields are final and set once,
 * so a binding keeps pointing at the views it was bound to.
 */
package com.garlato.navitia.sdk.ui.bookmark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.garlato.navitia.sdk.ui.bookmark.R;

public final class NavitiaBookmarkFragmentBottomSheetDialogModalBinding implements ViewBinding {
  /**
   * Top of the bound tree, kept private and exposed only through getRoot, which narrows the
   * ViewBinding return type to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutBottomSheetDialogModalMenu;

  @NonNull
  public final ConstraintLayout constraintLayoutBottomSheetDialogModalUnavailableJourney;

  @NonNull
  public final MaterialButton materialButtonBottomSheetDialogModalCancel;

  @NonNull
  public final MaterialButton materialButtonBottomSheetDialogModalDelete;

  @NonNull
  public final MaterialButton materialButtonBottomSheetDialogModalEdit;

  @NonNull
  public final MaterialButton materialButtonBottomSheetDialogModalGoFrom;

  @NonNull
  public final MaterialButton materialButtonBottomSheetDialogModalGoTo;

  @NonNull
  public final MaterialButton materialButtonBottomSheetDialogModalOpenJourney;

  @NonNull
  public final MaterialButton materialButtonBottomSheetDialogModalSearchOther;

  @NonNull
  public final ContentLoadingProgressBar progressBarBottomSheetDialogModalOpenJourney;

  @NonNull
  public final AppCompatTextView textViewBottomSheetDialogModalUnavailableJourney;

  /**
   * Declared as plain View, so the layout may use any view class for this id without a cast
   * failure in bind.
   */
  @NonNull
  public final View viewBottomSheetDialogModalOpenJourneyOverlay;

  /**
   * Only bind calls this, and only after all twelve lookups returned non-null, so no field here is
   * ever null.
   */
  private NavitiaBookmarkFragmentBottomSheetDialogModalBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout constraintLayoutBottomSheetDialogModalMenu,
      @NonNull ConstraintLayout constraintLayoutBottomSheetDialogModalUnavailableJourney,
      @NonNull MaterialButton materialButtonBottomSheetDialogModalCancel,
      @NonNull MaterialButton materialButtonBottomSheetDialogModalDelete,
      @NonNull MaterialButton materialButtonBottomSheetDialogModalEdit,
      @NonNull MaterialButton materialButtonBottomSheetDialogModalGoFrom,
      @NonNull MaterialButton materialButtonBottomSheetDialogModalGoTo,
      @NonNull MaterialButton materialButtonBottomSheetDialogModalOpenJourney,
      @NonNull MaterialButton materialButtonBottomSheetDialogModalSearchOther,
      @NonNull ContentLoadingProgressBar progressBarBottomSheetDialogModalOpenJourney,
      @NonNull AppCompatTextView textViewBottomSheetDialogModalUnavailableJourney,
      @NonNull View viewBottomSheetDialogModalOpenJourneyOverlay) {
    this.rootView = rootView;
    this.constraintLayoutBottomSheetDialogModalMenu = constraintLayoutBottomSheetDialogModalMenu;
    this.constraintLayoutBottomSheetDialogModalUnavailableJourney = constraintLayoutBottomSheetDialogModalUnavailableJourney;
    this.materialButtonBottomSheetDialogModalCancel = materialButtonBottomSheetDialogModalCancel;
    this.materialButtonBottomSheetDialogModalDelete = materialButtonBottomSheetDialogModalDelete;
    this.materialButtonBottomSheetDialogModalEdit = materialButtonBottomSheetDialogModalEdit;
    this.materialButtonBottomSheetDialogModalGoFrom = materialButtonBottomSheetDialogModalGoFrom;
    this.materialButtonBottomSheetDialogModalGoTo = materialButtonBottomSheetDialogModalGoTo;
    this.materialButtonBottomSheetDialogModalOpenJourney = materialButtonBottomSheetDialogModalOpenJourney;
    this.materialButtonBottomSheetDialogModalSearchOther = materialButtonBottomSheetDialogModalSearchOther;
    this.progressBarBottomSheetDialogModalOpenJourney = progressBarBottomSheetDialogModalOpenJourney;
    this.textViewBottomSheetDialogModalUnavailableJourney = textViewBottomSheetDialogModalUnavailableJourney;
    this.viewBottomSheetDialogModalOpenJourneyOverlay = viewBottomSheetDialogModalOpenJourneyOverlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach; the caller is responsible for placing the returned
   * root.
   */
  @NonNull
  public static NavitiaBookmarkFragmentBottomSheetDialogModalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaBookmarkFragmentBottomSheetDialogModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here, so the inflater returns the layout's own root, which
    // bind needs; with true it would return parent instead.
    View root = inflater.inflate(R.layout.navitia_bookmark_fragment_bottom_sheet_dialog_modal, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    // bind runs after any add, so an attached view that fails a lookup stays inside parent while
    // the exception propagates.
    return bind(root);
  }

  /**
   * Each lookup sets id before searching, so when a break fires, id still holds the id that
   * failed; the labeled block lets all twelve checks share the one error path after it.
   */
  @NonNull
  public static NavitiaBookmarkFragmentBottomSheetDialogModalBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message below.
    int id;
    missingId: {
      // Lookups run in field order; a missing menu layout stops the search here before any button
      // is looked up, even if several other ids are also missing.
      id = R.id.constraint_layout_bottom_sheet_dialog_modal_menu;
      ConstraintLayout constraintLayoutBottomSheetDialogModalMenu = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutBottomSheetDialogModalMenu == null) {
        break missingId;
      }

      // Example: with the menu present but this unavailable-journey layout absent, the break
      // leaves id at constraint_layout_bottom_sheet_dialog_modal_unavailable_journey, and the
      // exception message ends in that entry name.
      id = R.id.constraint_layout_bottom_sheet_dialog_modal_unavailable_journey;
      ConstraintLayout constraintLayoutBottomSheetDialogModalUnavailableJourney = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutBottomSheetDialogModalUnavailableJourney == null) {
        break missingId;
      }

      // The generic lookup casts the result to MaterialButton at this assignment; a view of
      // another class under this id raises ClassCastException instead of the missing-view message.
      id = R.id.material_button_bottom_sheet_dialog_modal_cancel;
      MaterialButton materialButtonBottomSheetDialogModalCancel = ViewBindings.findChildViewById(rootView, id);
      if (materialButtonBottomSheetDialogModalCancel == null) {
        break missingId;
      }

      id = R.id.material_button_bottom_sheet_dialog_modal_delete;
      MaterialButton materialButtonBottomSheetDialogModalDelete = ViewBindings.findChildViewById(rootView, id);
      if (materialButtonBottomSheetDialogModalDelete == null) {
        break missingId;
      }

      id = R.id.material_button_bottom_sheet_dialog_modal_edit;
      MaterialButton materialButtonBottomSheetDialogModalEdit = ViewBindings.findChildViewById(rootView, id);
      if (materialButtonBottomSheetDialogModalEdit == null) {
        break missingId;
      }

      id = R.id.material_button_bottom_sheet_dialog_modal_go_from;
      MaterialButton materialButtonBottomSheetDialogModalGoFrom = ViewBindings.findChildViewById(rootView, id);
      if (materialButtonBottomSheetDialogModalGoFrom == null) {
        break missingId;
      }

      id = R.id.material_button_bottom_sheet_dialog_modal_go_to;
      MaterialButton materialButtonBottomSheetDialogModalGoTo = ViewBindings.findChildViewById(rootView, id);
      if (materialButtonBottomSheetDialogModalGoTo == null) {
        break missingId;
      }

      id = R.id.material_button_bottom_sheet_dialog_modal_open_journey;
      MaterialButton materialButtonBottomSheetDialogModalOpenJourney = ViewBindings.findChildViewById(rootView, id);
      if (materialButtonBottomSheetDialogModalOpenJourney == null) {
        break missingId;
      }

      id = R.id.material_button_bottom_sheet_dialog_modal_search_other;
      MaterialButton materialButtonBottomSheetDialogModalSearchOther = ViewBindings.findChildViewById(rootView, id);
      if (materialButtonBottomSheetDialogModalSearchOther == null) {
        break missingId;
      }

      // Typed as ContentLoadingProgressBar, so a plain ProgressBar under this id would fail the
      // cast.
      id = R.id.progress_bar_bottom_sheet_dialog_modal_open_journey;
      ContentLoadingProgressBar progressBarBottomSheetDialogModalOpenJourney = ViewBindings.findChildViewById(rootView, id);
      if (progressBarBottomSheetDialogModalOpenJourney == null) {
        break missingId;
      }

      id = R.id.text_view_bottom_sheet_dialog_modal_unavailable_journey;
      AppCompatTextView textViewBottomSheetDialogModalUnavailableJourney = ViewBindings.findChildViewById(rootView, id);
      if (textViewBottomSheetDialogModalUnavailableJourney == null) {
        break missingId;
      }

      // Last of the twelve checks; passing it falls through to the return below.
      id = R.id.view_bottom_sheet_dialog_modal_open_journey_overlay;
      View viewBottomSheetDialogModalOpenJourneyOverlay = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomSheetDialogModalOpenJourneyOverlay == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all lookups pass, so a wrong root type shows up
      // as ClassCastException here rather than earlier.
      return new NavitiaBookmarkFragmentBottomSheetDialogModalBinding((FrameLayout) rootView,
          constraintLayoutBottomSheetDialogModalMenu,
          constraintLayoutBottomSheetDialogModalUnavailableJourney,
          materialButtonBottomSheetDialogModalCancel, materialButtonBottomSheetDialogModalDelete,
          materialButtonBottomSheetDialogModalEdit, materialButtonBottomSheetDialogModalGoFrom,
          materialButtonBottomSheetDialogModalGoTo, materialButtonBottomSheetDialogModalOpenJourney,
          materialButtonBottomSheetDialogModalSearchOther,
          progressBarBottomSheetDialogModalOpenJourney,
          textViewBottomSheetDialogModalUnavailableJourney,
          viewBottomSheetDialogModalOpenJourneyOverlay);
    }
    // Runs only after a break; getResourceName gives the package:type/entry name of id, which ends
    // in id/material_button_bottom_sheet_dialog_modal_go_to if that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing fast keeps callers from receiving a binding with null fields despite the @NonNull
    // declarations.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
