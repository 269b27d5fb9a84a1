/*
 * Binds the ev_bottom_sheet_buttons ConstraintLayout and six children into public final fields:
 * two LinearLayouts, two MButtons, an AppCompatImageView and an MTextView. Either inflate overload
 * inflates the tree and passes it to bind. bind checks each id in declaration order and either
 * builds the binding or throws with the first absent id's resource name. There is no other state,
 * so callers read the fields right after bind returns.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;

public final class EvBottomSheetButtonsBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final LinearLayout buttons;

  @NonNull public final MButton parkAndChargeButton;

  @NonNull public final MButton parkOnlyButton;

  @NonNull public final LinearLayout routeButton;

  @NonNull public final AppCompatImageView routeButtonImage;

  @NonNull public final MTextView routeButtonLabel;

  /**
   * Private, so instances come only from bind, after all six lookups have succeeded.
   */
  private EvBottomSheetButtonsBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout buttons,
      @NonNull MButton parkAndChargeButton, @NonNull MButton parkOnlyButton,
      @NonNull LinearLayout routeButton, @NonNull AppCompatImageView routeButtonImage,
      @NonNull MTextView routeButtonLabel) {
    this.rootView = rootView;
    this.buttons = buttons;
    this.parkAndChargeButton = parkAndChargeButton;
    this.parkOnlyButton = parkOnlyButton;
    this.routeButton = routeButton;
    this.routeButtonImage = routeButtonImage;
    this.routeButtonLabel = routeButtonLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvBottomSheetButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching, so the root's XML layout params are
    // dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvBottomSheetButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done by hand below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ev_bottom_sheet_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvBottomSheetButtonsBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      // The R.id names here must match the layout's android:id values exactly, or
      // findChildViewById returns null and bind throws.
      id = R.id.buttons;
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.parkAndChargeButton;
      MButton parkAndChargeButton = ViewBindings.findChildViewById(rootView, id);
      if (parkAndChargeButton == null) {
        break missingId;
      }

      id = R.id.parkOnlyButton;
      MButton parkOnlyButton = ViewBindings.findChildViewById(rootView, id);
      if (parkOnlyButton == null) {
        break missingId;
      }

      id = R.id.routeButton;
      LinearLayout routeButton = ViewBindings.findChildViewById(rootView, id);
      if (routeButton == null) {
        break missingId;
      }

      id = R.id.routeButtonImage;
      // The found view is cast on assignment, so a view with this id but another class throws
      // ClassCastException instead of the missing-view error.
      AppCompatImageView routeButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (routeButtonImage == null) {
        break missingId;
      }

      id = R.id.routeButtonLabel;
      MTextView routeButtonLabel = ViewBindings.findChildViewById(rootView, id);
      if (routeButtonLabel == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other class
      // throws ClassCastException.
      return new EvBottomSheetButtonsBinding((ConstraintLayout) rootView, buttons, parkAndChargeButton,
          parkOnlyButton, routeButton, routeButtonImage, routeButtonLabel);
    }
    // Example: if routeButtonImage is missing, id is R.id.routeButtonImage, the message ends in
    // :id/routeButtonImage, and the check for routeButtonLabel never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
