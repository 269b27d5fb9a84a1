/*
 * Binds the transit_ticket_password_with_icon layout: a parameter image and an MTextInputLayout
 * inside a ConstraintLayout root that is also exposed as rootContainerParameter. bind casts the
 * root first, then looks up the image and the input field in that order, throwing at the first one
 * missing. inflate simply inflates the layout and passes its root to bind.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.views.viewFields.MTextInputLayout;

public final class TransitTicketPasswordWithIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootContainerParameter;

  @NonNull
  public final AppCompatImageView ticketParamImage;

  @NonNull
  public final MTextInputLayout titleDescription;

  private TransitTicketPasswordWithIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootContainerParameter,
      @NonNull AppCompatImageView ticketParamImage,
      @NonNull MTextInputLayout titleDescription) {
    this.rootView = rootView;
    this.rootContainerParameter = rootContainerParameter;
    this.ticketParamImage = ticketParamImage;
    this.titleDescription = titleDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitTicketPasswordWithIconBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before any lookup, so a root of another type throws ClassCastException
      // even when both children exist. No break can occur before id is first assigned below.
      ConstraintLayout rootContainerParameter = (ConstraintLayout) rootView;

      id = R.id.ticket_param_image;
      // If the image is missing, id holds R.id.ticket_param_image and the input field is never
      // looked up.
      AppCompatImageView ticketParamImage = ViewBindings.findChildViewById(rootView, id);
      if (ticketParamImage == null) {
        break missingId;
      }

      id = R.id.title_description;
      MTextInputLayout titleDescription = ViewBindings.findChildViewById(rootView, id);
      if (titleDescription == null) {
        break missingId;
      }

      return new TransitTicketPasswordWithIconBinding((ConstraintLayout) rootView,
          rootContainerParameter, ticketParamImage, titleDescription);
    }
    // Example: with the image present but the input absent, id is left as R.id.title_description,
    // so the message ends with the title_description resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TransitTicketPasswordWithIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitTicketPasswordWithIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; addView below requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.transit_ticket_password_with_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
