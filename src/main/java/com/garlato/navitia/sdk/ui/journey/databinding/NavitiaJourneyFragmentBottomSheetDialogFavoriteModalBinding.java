/*
 * Gives typed access to the favorite bottom sheet layout: a FrameLayout root, two ConstraintLayout
 * sections and three MaterialButtons. inflate turns the layout resource into a view tree and
 * passes the root to bind. bind resolves the five children by id in a fixed order and throws on
 * the first one that is absent, so each public field is set once and stays non-null for the
 * binding's life.
 */
package com.garlato.navitia.sdk.ui.journey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlato.navitia.sdk.ui.journey.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binds navitia_journey_fragment_bottom_sheet_dialog_favorite_modal: its root and the 5 views with
 * an id. bind throws if one is missing.
 */
public final class NavitiaJourneyFragmentBottomSheetDialogFavoriteModalBinding implements ViewBinding {
  /**
   * Must be a FrameLayout: bind casts its argument to this type, but only after all five children
   * are found.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * First id that bind checks, so a root with none of the ids reports
   * constraint_layout_bottom_sheet_dialog_favorite_modal_menu.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutBottomSheetDialogFavoriteModalMenu;

  /**
   * ConstraintLayout is the only accepted class here; another view type with this id fails with
   * ClassCastException when bind assigns it.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutBottomSheetDialogFavoriteModalUnavailableJourney;

  @NonNull
  public final MaterialButton materialButtonBottomSheetDialogFavoriteModalCancel;

  @NonNull
  public final MaterialButton materialButtonBottomSheetDialogFavoriteModalDelete;

  @NonNull
  public final MaterialButton materialButtonBottomSheetDialogFavoriteModalSearchOther;

  /**
   * Parameter order must match the call in bind: the two ConstraintLayouts share a type, as do the
   * three MaterialButtons, so swapping two of them would still compile yet bind the wrong views.
   */
  private NavitiaJourneyFragmentBottomSheetDialogFavoriteModalBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout constraintLayoutBottomSheetDialogFavoriteModalMenu,
      @NonNull ConstraintLayout constraintLayoutBottomSheetDialogFavoriteModalUnavailableJourney,
      @NonNull MaterialButton materialButtonBottomSheetDialogFavoriteModalCancel,
      @NonNull MaterialButton materialButtonBottomSheetDialogFavoriteModalDelete,
      @NonNull MaterialButton materialButtonBottomSheetDialogFavoriteModalSearchOther) {
    this.rootView = rootView;
    this.constraintLayoutBottomSheetDialogFavoriteModalMenu = constraintLayoutBottomSheetDialogFavoriteModalMenu;
    this.constraintLayoutBottomSheetDialogFavoriteModalUnavailableJourney = constraintLayoutBottomSheetDialogFavoriteModalUnavailableJourney;
    this.materialButtonBottomSheetDialogFavoriteModalCancel = materialButtonBottomSheetDialogFavoriteModalCancel;
    this.materialButtonBottomSheetDialogFavoriteModalDelete = materialButtonBottomSheetDialogFavoriteModalDelete;
    this.materialButtonBottomSheetDialogFavoriteModalSearchOther = materialButtonBottomSheetDialogFavoriteModalSearchOther;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavitiaJourneyFragmentBottomSheetDialogFavoriteModalBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching; the caller then places
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaJourneyFragmentBottomSheetDialogFavoriteModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so that inflate returns the new root rather than
    // parent. parent, when given, only supplies layout params here. It must be non-null if
    // attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.navitia_journey_fragment_bottom_sheet_dialog_favorite_modal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavitiaJourneyFragmentBottomSheetDialogFavoriteModalBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing is reported.
    int id;
    // The labeled block lets any failed lookup jump to the throw below while id still holds that
    // lookup's resource. For example, if the delete button is missing, the two layouts and the
    // cancel button were already found, and search_other is never looked up.
    missingId: {
      id = R.id.constraint_layout_bottom_sheet_dialog_favorite_modal_menu;
      ConstraintLayout constraintLayoutBottomSheetDialogFavoriteModalMenu = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutBottomSheetDialogFavoriteModalMenu == null) {
        break missingId;
      }

      id = R.id.constraint_layout_bottom_sheet_dialog_favorite_modal_unavailable_journey;
      ConstraintLayout constraintLayoutBottomSheetDialogFavoriteModalUnavailableJourney = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutBottomSheetDialogFavoriteModalUnavailableJourney == null) {
        break missingId;
      }

      id = R.id.material_button_bottom_sheet_dialog_favorite_modal_cancel;
      MaterialButton materialButtonBottomSheetDialogFavoriteModalCancel = ViewBindings.findChildViewById(rootView, id);
      if (materialButtonBottomSheetDialogFavoriteModalCancel == null) {
        break missingId;
      }

      id = R.id.material_button_bottom_sheet_dialog_favorite_modal_delete;
      MaterialButton materialButtonBottomSheetDialogFavoriteModalDelete = ViewBindings.findChildViewById(rootView, id);
      if (materialButtonBottomSheetDialogFavoriteModalDelete == null) {
        break missingId;
      }

      id = R.id.material_button_bottom_sheet_dialog_favorite_modal_search_other;
      MaterialButton materialButtonBottomSheetDialogFavoriteModalSearchOther = ViewBindings.findChildViewById(rootView, id);
      if (materialButtonBottomSheetDialogFavoriteModalSearchOther == null) {
        break missingId;
      }

      return new NavitiaJourneyFragmentBottomSheetDialogFavoriteModalBinding((FrameLayout) rootView, constraintLayoutBottomSheetDialogFavoriteModalMenu,
          constraintLayoutBottomSheetDialogFavoriteModalUnavailableJourney,
          materialButtonBottomSheetDialogFavoriteModalCancel,
          materialButtonBottomSheetDialogFavoriteModalDelete,
          materialButtonBottomSheetDialogFavoriteModalSearchOther);
    }
    // Only reached through a break; the text joins the fixed prefix with the resource's full
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
