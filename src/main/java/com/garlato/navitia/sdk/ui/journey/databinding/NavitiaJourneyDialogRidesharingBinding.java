/*
 * Gives typed access to the ridesharing dialog's root LinearLayout and to its two buttons, check
 * box and title image. inflate builds the view tree and passes its root to bind. A caller can also
 * call bind directly on a tree it already has. bind looks up each required child by id and builds
 * the binding only when every lookup succeeds, so a binding never holds a null view.
 */
package com.garlato.navitia.sdk.ui.journey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlato.navitia.sdk.ui.journey.R;

/**
 * Binds navitia_journey_dialog_ridesharing: its root and the 4 views with an id. bind throws if
 * one is missing.
 */
public final class NavitiaJourneyDialogRidesharingBinding implements ViewBinding {
  /**
   * Holds the view that bind was given, cast to LinearLayout; getRoot hands back this object, not
   * a copy.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonDialogRidesharingCancel;

  @NonNull
  public final Button buttonDialogRidesharingProceed;

  @NonNull
  public final CheckBox checkBoxDialogRidesharing;

  @NonNull
  public final ImageView imageViewDialogRidesharingTitle;

  private NavitiaJourneyDialogRidesharingBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonDialogRidesharingCancel,
      @NonNull Button buttonDialogRidesharingProceed,
      @NonNull CheckBox checkBoxDialogRidesharing,
      @NonNull ImageView imageViewDialogRidesharingTitle) {
    this.rootView = rootView;
    this.buttonDialogRidesharingCancel = buttonDialogRidesharingCancel;
    this.buttonDialogRidesharingProceed = buttonDialogRidesharingProceed;
    this.checkBoxDialogRidesharing = checkBoxDialogRidesharing;
    this.imageViewDialogRidesharingTitle = imageViewDialogRidesharingTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavitiaJourneyDialogRidesharingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaJourneyDialogRidesharingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because inflating straight into parent would make inflate
    // return parent rather than the layout root that bind needs. parent still supplies layout
    // params, and the addView below does the attaching, so attachToParent true with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.navitia_journey_dialog_ridesharing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavitiaJourneyDialogRidesharingBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing is reported.
    int id;
    // Each lookup first stores its id, so after a break the variable names the view that was not
    // found. For example, if the cancel button is found but the proceed button is not, the message
    // names button_dialog_ridesharing_proceed, and the check box and title lookups never run.
    missingId: {
      id = R.id.button_dialog_ridesharing_cancel;
      // findChildViewById searches below rootView and returns null when nothing there has the id;
      // a view of another class under that id throws ClassCastException on this assignment
      // instead.
      Button buttonDialogRidesharingCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonDialogRidesharingCancel == null) {
        break missingId;
      }

      id = R.id.button_dialog_ridesharing_proceed;
      Button buttonDialogRidesharingProceed = ViewBindings.findChildViewById(rootView, id);
      if (buttonDialogRidesharingProceed == null) {
        break missingId;
      }

      id = R.id.check_box_dialog_ridesharing;
      CheckBox checkBoxDialogRidesharing = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxDialogRidesharing == null) {
        break missingId;
      }

      id = R.id.image_view_dialog_ridesharing_title;
      ImageView imageViewDialogRidesharingTitle = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDialogRidesharingTitle == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new NavitiaJourneyDialogRidesharingBinding((LinearLayout) rootView, buttonDialogRidesharingCancel,
          buttonDialogRidesharingProceed,
          checkBoxDialogRidesharing,
          imageViewDialogRidesharingTitle);
    }
    // getResourceName yields the package:type/entry form, so the text ends in
    // id/check_box_dialog_ridesharing after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
