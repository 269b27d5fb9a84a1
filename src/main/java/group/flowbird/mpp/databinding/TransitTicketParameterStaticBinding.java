/*
 * Binds the transit_ticket_parameter_static layout, whose only required child is the label
 * MTextView under a ConstraintLayout root. inflate creates the views and calls bind, which throws
 * a NullPointerException naming the label id if that child is absent.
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

public final class TransitTicketParameterStaticBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MTextView label;

  private TransitTicketParameterStaticBinding(@NonNull ConstraintLayout rootView,
      @NonNull MTextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitTicketParameterStaticBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.label;
      // A null result leaves the labeled block with id still set to R.id.label, which the message
      // below resolves to its resource name.
      MTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new TransitTicketParameterStaticBinding((ConstraintLayout) rootView, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TransitTicketParameterStaticBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitTicketParameterStaticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned root is the layout's own. A true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.transit_ticket_parameter_static, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
