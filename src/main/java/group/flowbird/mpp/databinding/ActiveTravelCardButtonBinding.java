/*
 * Binds the active_travel_card_button layout, a LinearLayout root with a single MTextView child
 * for the travel card text. inflate creates the view and delegates to bind, which looks up the
 * text view by ID and either returns the binding or throws a NullPointerException naming the
 * missing ID.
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

public final class ActiveTravelCardButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MTextView travelCardText;

  private ActiveTravelCardButtonBinding(@NonNull LinearLayout rootView,
      @NonNull MTextView travelCardText) {
    this.rootView = rootView;
    this.travelCardText = travelCardText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActiveTravelCardButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActiveTravelCardButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards means attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.active_travel_card_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActiveTravelCardButtonBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, the labeled block still gives the same error path: a miss breaks out
    // with id set to travel_card_text.
    missingId: {
      id = R.id.travel_card_text;
      MTextView travelCardText = ViewBindings.findChildViewById(rootView, id);
      if (travelCardText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout with a different root type fails here with
      // ClassCastException.
      return new ActiveTravelCardButtonBinding((LinearLayout) rootView, travelCardText);
    }
    // Reached only when travel_card_text is absent, so the message always names that one ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
