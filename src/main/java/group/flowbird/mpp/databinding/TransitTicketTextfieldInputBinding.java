/*
 * Binds the transit_ticket_textfield_input layout, a ConstraintLayout root with a single
 * MTextInputLayout exposed as titleDescription. inflate creates the view tree and passes its root
 * to bind. bind throws a NullPointerException with the resource name of title_description when
 * that child is absent, so a returned instance always holds both views.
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

public final class TransitTicketTextfieldInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MTextInputLayout titleDescription;

  private TransitTicketTextfieldInputBinding(@NonNull ConstraintLayout rootView,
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
  public static TransitTicketTextfieldInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_description;
      // The lookup excludes the root itself; a null result exits the block with id still naming
      // title_description.
      MTextInputLayout titleDescription = ViewBindings.findChildViewById(rootView, id);
      if (titleDescription == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new TransitTicketTextfieldInputBinding((ConstraintLayout) rootView, titleDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TransitTicketTextfieldInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitTicketTextfieldInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so bind receives this layout's root; with attachToParent
    // true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.transit_ticket_textfield_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
