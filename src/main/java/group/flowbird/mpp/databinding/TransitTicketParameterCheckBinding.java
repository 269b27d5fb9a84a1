/*
 * Binds the transit_ticket_parameter_check layout, exposing its checkbox and its conditions text,
 * plus the root ConstraintLayout under a second name. inflate builds the view tree and hands it to
 * bind. bind looks up the checkbox and then the text, and throws if either is absent, so a
 * returned instance has no null fields.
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
import group.flowbird.mpp.translation.model.MCheckBox;
import group.flowbird.mpp.translation.model.MTextView;

public final class TransitTicketParameterCheckBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MCheckBox checkbox;

  @NonNull
  public final MTextView conditionsText;

  @NonNull
  public final ConstraintLayout termsConditionsCheckboxLayout;

  private TransitTicketParameterCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull MCheckBox checkbox, @NonNull MTextView conditionsText,
      @NonNull ConstraintLayout termsConditionsCheckboxLayout) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.conditionsText = conditionsText;
    this.termsConditionsCheckboxLayout = termsConditionsCheckboxLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitTicketParameterCheckBinding bind(@NonNull View rootView) {
    // Tracks the id most recently searched for; after a break it identifies the missing view in
    // the exception message.
    int id;
    missingId: {
      id = R.id.checkbox;
      MCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      // Reached only once the checkbox was found; if this lookup fails, id now equals
      // R.id.conditions_text and the message names conditions_text.
      id = R.id.conditions_text;
      MTextView conditionsText = ViewBindings.findChildViewById(rootView, id);
      if (conditionsText == null) {
        break missingId;
      }

      // termsConditionsCheckboxLayout is the root itself, cast after the child lookups. A root
      // that is not a ConstraintLayout therefore fails with ClassCastException rather than with a
      // missing-id error.
      ConstraintLayout termsConditionsCheckboxLayout = (ConstraintLayout) rootView;

      return new TransitTicketParameterCheckBinding((ConstraintLayout) rootView, checkbox,
          conditionsText, termsConditionsCheckboxLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TransitTicketParameterCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitTicketParameterCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; adding to the parent is left to the check below,
    // so the inflated root, not the parent, is passed to bind.
    View root = inflater.inflate(R.layout.transit_ticket_parameter_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
