/*
 * Binds the item_vehicle_ticket_details layout, a LinearLayout root holding a date text view and a
 * plate text view. inflate creates the view tree and hands it to bind. bind finds both children
 * beneath the root and builds the binding, or throws a NullPointerException naming the first
 * missing id.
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
import group.flowbird.mpp.translation.model.MTextView;

public final class ItemVehicleTicketDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MTextView dateText;

  @NonNull
  public final MTextView vehiclePlateText;

  private ItemVehicleTicketDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull MTextView dateText, @NonNull MTextView vehiclePlateText) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.vehiclePlateText = vehiclePlateText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no parent-derived layout params are created.
   */
  @NonNull
  public static ItemVehicleTicketDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the root is added to parent after inflation, so parent must not be
   * null in that case.
   */
  @NonNull
  public static ItemVehicleTicketDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_vehicle_ticket_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVehicleTicketDetailsBinding bind(@NonNull View rootView) {
    // Tracks the id currently being searched, so the error after the block can name it.
    int id;
    missingId: {
      // dateText is checked first; if both views are absent, the message names dateText.
      id = R.id.dateText;
      MTextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.vehiclePlateText;
      MTextView vehiclePlateText = ViewBindings.findChildViewById(rootView, id);
      if (vehiclePlateText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemVehicleTicketDetailsBinding((LinearLayout) rootView, dateText,
          vehiclePlateText);
    }
    // Turns the numeric id into its package:type/entry resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
