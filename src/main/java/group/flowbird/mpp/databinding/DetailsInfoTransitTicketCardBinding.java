/*
 * Binds the details_info_transit_ticket_card layout, a ConstraintLayout with a ticket image, a
 * label and a sub text. The inflate overloads load the layout, optionally attach it, and call
 * bind. bind resolves the three children in order and returns a holder only when all are present,
 * otherwise it throws with the first missing id.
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

public final class DetailsInfoTransitTicketCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MTextView subText;

  @NonNull
  public final AppCompatImageView transitTicketImage;

  @NonNull
  public final MTextView transitTicketLabel;

  private DetailsInfoTransitTicketCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull MTextView subText, @NonNull AppCompatImageView transitTicketImage,
      @NonNull MTextView transitTicketLabel) {
    this.rootView = rootView;
    this.subText = subText;
    this.transitTicketImage = transitTicketImage;
    this.transitTicketLabel = transitTicketLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailsInfoTransitTicketCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailsInfoTransitTicketCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without being attached here, so the card's own root
    // reaches bind.
    View root = inflater.inflate(R.layout.details_info_transit_ticket_card, parent, false);
    // When attachToParent is true, parent is dereferenced and must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailsInfoTransitTicketCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A null lookup jumps past the return with id still naming it; if transit_ticket_image is
    // absent, sub_text was found and transit_ticket_label is never searched.
    missingId: {
      id = R.id.sub_text;
      MTextView subText = ViewBindings.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      id = R.id.transit_ticket_image;
      AppCompatImageView transitTicketImage = ViewBindings.findChildViewById(rootView, id);
      if (transitTicketImage == null) {
        break missingId;
      }

      id = R.id.transit_ticket_label;
      MTextView transitTicketLabel = ViewBindings.findChildViewById(rootView, id);
      if (transitTicketLabel == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type throws ClassCastException only after
      // the children have been found.
      return new DetailsInfoTransitTicketCardBinding((ConstraintLayout) rootView, subText,
          transitTicketImage, transitTicketLabel);
    }
    // Converts the id to its resource name so the error identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
