/*
 * Binds the on-street bottom sheet header: a RelativeLayout root with three text views. It can be
 * used on its own through inflate or bind, and the fill layout's bind also calls this bind on its
 * included header view. In both cases a missing child produces the same missing-id exception,
 * named from this layout's ids.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class OnstreetBottomSheetHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MTextView posDescription;

  @NonNull
  public final MTextView posNumber;

  @NonNull
  public final MTextView primaryText;

  /**
   * Private, so bind is the only route in; every argument has already been checked for null by
   * bind.
   */
  private OnstreetBottomSheetHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull MTextView posDescription, @NonNull MTextView posNumber,
      @NonNull MTextView primaryText) {
    this.rootView = rootView;
    this.posDescription = posDescription;
    this.posNumber = posNumber;
    this.primaryText = primaryText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnstreetBottomSheetHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnstreetBottomSheetHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, and attached only below, when attachToParent is
    // true. A null parent with that flag throws at addView.
    View root = inflater.inflate(R.layout.onstreet_bottom_sheet_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnstreetBottomSheetHeaderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // If both posNumber and primaryText are absent, the break at posNumber ends the search
      // first, so the message names posNumber.
      id = R.id.posDescription;
      MTextView posDescription = ViewBindings.findChildViewById(rootView, id);
      if (posDescription == null) {
        break missingId;
      }

      id = R.id.posNumber;
      MTextView posNumber = ViewBindings.findChildViewById(rootView, id);
      if (posNumber == null) {
        break missingId;
      }

      id = R.id.primaryText;
      MTextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      // When this is called from the fill layout, the included view must be a RelativeLayout; any
      // other root type throws ClassCastException here, after the three text views were found.
      return new OnstreetBottomSheetHeaderBinding((RelativeLayout) rootView, posDescription,
          posNumber, primaryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
