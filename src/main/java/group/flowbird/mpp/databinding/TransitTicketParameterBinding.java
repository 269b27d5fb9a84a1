/*
 * Holds typed references to the views of the transit_ticket_parameter layout: a chevron image, a
 * parameter image and two MTextView fields inside a ConstraintLayout root. Callers get an instance
 * in one of two ways: inflate creates the layout and then calls bind, or bind is called on a view
 * that already exists. bind checks each required child in a fixed order and stops at the first
 * missing one. The constructor therefore runs only when every field can be filled.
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
import group.flowbird.mpp.translation.model.MTextView;

public final class TransitTicketParameterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView chevron;

  @NonNull
  public final ConstraintLayout rootContainerParameter;

  @NonNull
  public final AppCompatImageView ticketParamImage;

  @NonNull
  public final MTextView ticketParamTitle;

  @NonNull
  public final MTextView tvValue;

  private TransitTicketParameterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView chevron, @NonNull ConstraintLayout rootContainerParameter,
      @NonNull AppCompatImageView ticketParamImage, @NonNull MTextView ticketParamTitle,
      @NonNull MTextView tvValue) {
    this.rootView = rootView;
    this.chevron = chevron;
    // rootContainerParameter is the same object as rootView; both name the root ConstraintLayout.
    this.rootContainerParameter = rootContainerParameter;
    this.ticketParamImage = ticketParamImage;
    this.ticketParamTitle = ticketParamTitle;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitTicketParameterBinding bind(@NonNull View rootView) {
    // id always holds the last identifier looked up, so when the block is left by a break it names
    // the view that was not found.
    int id;
    missingId: {
      id = R.id.chevron;
      // findChildViewById searches the root's descendants; a null result jumps past the labeled
      // block to the exception below.
      AppCompatImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      // The root itself serves as rootContainerParameter, so the view passed in must be a
      // ConstraintLayout. Otherwise this cast throws ClassCastException before the remaining
      // lookups run.
      ConstraintLayout rootContainerParameter = (ConstraintLayout) rootView;

      id = R.id.ticket_param_image;
      AppCompatImageView ticketParamImage = ViewBindings.findChildViewById(rootView, id);
      if (ticketParamImage == null) {
        break missingId;
      }

      id = R.id.ticket_param_title;
      MTextView ticketParamTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketParamTitle == null) {
        break missingId;
      }

      id = R.id.tv_value;
      MTextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      return new TransitTicketParameterBinding((ConstraintLayout) rootView, chevron,
          rootContainerParameter, ticketParamImage, ticketParamTitle, tvValue);
    }
    // Turns the failing id into its package:id/entry resource name. For example, if chevron was
    // found but the parameter image is absent, the message ends with the ticket_param_image name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TransitTicketParameterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitTicketParameterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout parameters. Attaching is done
    // separately below, so bind always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.transit_ticket_parameter, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
