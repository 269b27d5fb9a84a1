/*
 * Binds the transit_ticket_textfiled_with_icon_input layout: a parameter image, an
 * MTextInputLayout and a tooltip image inside a ConstraintLayout root, also exposed as
 * rootContainerParameter. bind casts the root, then checks the three children in the order image,
 * input, tooltip. It throws at the first one missing, naming that id. inflate inflates the layout
 * and calls bind, attaching to the parent afterwards only when asked.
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

public final class TransitTicketTextfiledWithIconInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootContainerParameter;

  @NonNull
  public final AppCompatImageView ticketParamImage;

  @NonNull
  public final MTextInputLayout titleDescription;

  @NonNull
  public final AppCompatImageView tooltip;

  private TransitTicketTextfiledWithIconInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootContainerParameter,
      @NonNull AppCompatImageView ticketParamImage, @NonNull MTextInputLayout titleDescription,
      @NonNull AppCompatImageView tooltip) {
    this.rootView = rootView;
    this.rootContainerParameter = rootContainerParameter;
    this.ticketParamImage = ticketParamImage;
    this.titleDescription = titleDescription;
    this.tooltip = tooltip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitTicketTextfiledWithIconInputBinding bind(@NonNull View rootView) {
    // Always set to the id of the lookup in progress, so the message after the block names the
    // first missing child.
    int id;
    missingId: {
      // The root cast comes before the lookups; a root of any other type fails with
      // ClassCastException before any id is checked.
      ConstraintLayout rootContainerParameter = (ConstraintLayout) rootView;

      id = R.id.ticket_param_image;
      AppCompatImageView ticketParamImage = ViewBindings.findChildViewById(rootView, id);
      if (ticketParamImage == null) {
        break missingId;
      }

      id = R.id.title_description;
      MTextInputLayout titleDescription = ViewBindings.findChildViewById(rootView, id);
      if (titleDescription == null) {
        break missingId;
      }

      // Example: if the image and the input are found but the tooltip is missing, id equals
      // R.id.tooltip, so the exception names tooltip and the constructor is never reached.
      id = R.id.tooltip;
      AppCompatImageView tooltip = ViewBindings.findChildViewById(rootView, id);
      if (tooltip == null) {
        break missingId;
      }

      return new TransitTicketTextfiledWithIconInputBinding((ConstraintLayout) rootView,
          rootContainerParameter, ticketParamImage, titleDescription, tooltip);
    }
    // getResourceName yields the package:type/entry form of the id, which is appended to the fixed
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TransitTicketTextfiledWithIconInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitTicketTextfiledWithIconInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching later keeps the returned root as this layout's own; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.transit_ticket_textfiled_with_icon_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
