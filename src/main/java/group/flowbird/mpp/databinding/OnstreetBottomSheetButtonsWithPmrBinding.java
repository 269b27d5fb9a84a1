/*
 * Binds the on-street bottom sheet button bar variant that adds a switch with a title and
 * description next to the continue button and the included route-button layout. inflate feeds into
 * bind, which resolves the five children in a fixed order, wraps the included layout in its own
 * binding, and throws naming the first missing id. Once built, every field is final and set, so
 * callers can wire the switch and buttons without null checks.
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
import group.flowbird.mpp.translation.model.MSwitch;
import group.flowbird.mpp.translation.model.MTextView;

public final class OnstreetBottomSheetButtonsWithPmrBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MButton continueButton;

  @NonNull
  public final MTextView pmrDescription;

  /**
   * Typed as MSwitch. findChildViewById returns an unchecked generic type, so a view of another
   * class under this id fails with ClassCastException at the assignment in bind, not with the
   * missing-view error.
   */
  @NonNull
  public final MSwitch pmrSwitch;

  @NonNull
  public final MTextView pmrTitle;

  @NonNull
  public final RouteButtonLayoutBinding routeButtonLayout;

  private OnstreetBottomSheetButtonsWithPmrBinding(@NonNull ConstraintLayout rootView,
      @NonNull MButton continueButton, @NonNull MTextView pmrDescription, @NonNull MSwitch pmrSwitch,
      @NonNull MTextView pmrTitle, @NonNull RouteButtonLayoutBinding routeButtonLayout) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.pmrDescription = pmrDescription;
    this.pmrSwitch = pmrSwitch;
    this.pmrTitle = pmrTitle;
    this.routeButtonLayout = routeButtonLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnstreetBottomSheetButtonsWithPmrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnstreetBottomSheetButtonsWithPmrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation. The parent only informs the layout params, and
    // attachToParent alone decides the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.onstreet_bottom_sheet_buttons_with_pmr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnstreetBottomSheetButtonsWithPmrBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // The order of these lookups decides the error: if both continue_button and pmrSwitch are
      // missing, the first break fires at continue_button, and that is the id reported.
      id = R.id.continue_button;
      MButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.pmrDescription;
      MTextView pmrDescription = ViewBindings.findChildViewById(rootView, id);
      if (pmrDescription == null) {
        break missingId;
      }

      id = R.id.pmrSwitch;
      MSwitch pmrSwitch = ViewBindings.findChildViewById(rootView, id);
      if (pmrSwitch == null) {
        break missingId;
      }

      id = R.id.pmrTitle;
      MTextView pmrTitle = ViewBindings.findChildViewById(rootView, id);
      if (pmrTitle == null) {
        break missingId;
      }

      id = R.id.route_button_layout;
      View routeButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (routeButtonLayout == null) {
        break missingId;
      }
      // The include's own bind runs last, so the switch and text views are already confirmed
      // before any of its children are checked.
      RouteButtonLayoutBinding bindingRouteButtonLayout = RouteButtonLayoutBinding.bind(routeButtonLayout);

      // The root cast happens only after every child is found. A root of another class passes all
      // the checks above and then throws ClassCastException here.
      return new OnstreetBottomSheetButtonsWithPmrBinding((ConstraintLayout) rootView,
          continueButton, pmrDescription, pmrSwitch, pmrTitle, bindingRouteButtonLayout);
    }
    // getResourceName turns the numeric id into its package-qualified resource name, so the
    // message reads as an id name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
