/*
 * Binds the transit_ticket_password_input layout: a ConstraintLayout root holding one
 * MTextInputLayout, exposed as titleDescription. An instance comes either from inflate, which
 * inflates the layout and passes its root to bind, or from bind directly. Either way the
 * title_description child must exist, or a NullPointerException naming it is thrown.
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
import group.flowbird.mpp.views.viewFields.MTextInputLayout;

public final class TransitTicketPasswordInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MTextInputLayout titleDescription;

  private TransitTicketPasswordInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull MTextInputLayout titleDescription) {
    this.rootView = rootView;
    this.titleDescription = titleDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitTicketPasswordInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_description;
      // Searches below the root; if the field is missing, id keeps R.id.title_description for the
      // message.
      MTextInputLayout titleDescription = ViewBindings.findChildViewById(rootView, id);
      if (titleDescription == null) {
        break missingId;
      }

      // This cast fails with ClassCastException when the view passed to bind is not a
      // ConstraintLayout.
      return new TransitTicketPasswordInputBinding((ConstraintLayout) rootView, titleDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TransitTicketPasswordInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitTicketPasswordInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred so bind sees the inflated root; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.transit_ticket_password_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
