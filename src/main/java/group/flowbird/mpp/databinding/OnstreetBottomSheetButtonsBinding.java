/*
 * Binds the on-street bottom sheet button bar: a continue button, an included route-button layout,
 * and the root itself exposed a second time as buttons. inflate leads to bind, which finds both
 * children and throws naming the first id it cannot find.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;

public final class OnstreetBottomSheetButtonsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView; bind fills it by casting the root, not by an id search.
   */
  @NonNull
  public final ConstraintLayout buttons;

  @NonNull
  public final MButton continueButton;

  @NonNull
  public final RouteButtonLayoutBinding routeButtonLayout;

  private OnstreetBottomSheetButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout buttons, @NonNull MButton continueButton,
      @NonNull RouteButtonLayoutBinding routeButtonLayout) {
    this.rootView = rootView;
    this.buttons = buttons;
    this.continueButton = continueButton;
    this.routeButtonLayout = routeButtonLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnstreetBottomSheetButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnstreetBottomSheetButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so the only attach is the one below, controlled by
    // attachToParent. A null parent with that flag set fails at addView.
    View root = inflater.inflate(R.layout.onstreet_bottom_sheet_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnstreetBottomSheetButtonsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // The root is taken directly because findChildViewById searches only the views below the
      // root. A root that is not a ConstraintLayout fails here with ClassCastException before any
      // child is checked.
      ConstraintLayout buttons = (ConstraintLayout) rootView;

      id = R.id.continue_button;
      MButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.route_button_layout;
      View routeButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (routeButtonLayout == null) {
        break missingId;
      }
      // This runs only after the include's view was found. A child missing inside the route button
      // layout makes that bind throw from there.
      RouteButtonLayoutBinding bindingRouteButtonLayout = RouteButtonLayoutBinding.bind(routeButtonLayout);

      return new OnstreetBottomSheetButtonsBinding((ConstraintLayout) rootView, buttons,
          continueButton, bindingRouteButtonLayout);
    }
    // id holds the id that broke out. If continue_button is absent, the route layout is never
    // searched and the message names continue_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
