/*
 * Gives typed access to a binary parameter layout rooted at a ConstraintLayout, holding an
 * included add-card layout and an info text. inflate creates the tree and passes it to bind. bind
 * wraps the included layout in its own binding, then finds the text view. It throws a
 * NullPointerException naming the first id not found.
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
import group.flowbird.mpp.translation.model.MTextView;

public final class TransitTicketParameterBinaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the nested binding of the included layout, so its inner views are reached through its
   * own fields.
   */
  @NonNull
  public final TransitAddIdCardBinding addCardView;

  @NonNull
  public final MTextView textInfo;

  private TransitTicketParameterBinaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TransitAddIdCardBinding addCardView, @NonNull MTextView textInfo) {
    this.rootView = rootView;
    this.addCardView = addCardView;
    this.textInfo = textInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitTicketParameterBinaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitTicketParameterBinaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.transit_ticket_parameter_binary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitTicketParameterBinaryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.addCardView;
      View addCardView = ViewBindings.findChildViewById(rootView, id);
      if (addCardView == null) {
        break missingId;
      }
      // Binding here runs before textInfo is looked up. A view missing inside the included layout
      // is reported from this nested bind even if textInfo is also absent.
      TransitAddIdCardBinding binding_addCardView = TransitAddIdCardBinding.bind(addCardView);

      id = R.id.textInfo;
      MTextView textInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a ConstraintLayout.
      return new TransitTicketParameterBinaryBinding((ConstraintLayout) rootView, binding_addCardView,
          textInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
