/*
 * Gives typed access to a ticket card layout whose root is a CardView containing an image and a
 * label. inflate creates the tree and calls bind. bind finds the two children by id and throws
 * naming the first missing one. It reuses the root itself as the ticketRoot field.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class TransitTicketCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView ticketImage;

  @NonNull
  public final MTextView ticketLabel;

  @NonNull
  public final CardView ticketRoot;

  private TransitTicketCardBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView ticketImage, @NonNull MTextView ticketLabel,
      @NonNull CardView ticketRoot) {
    this.rootView = rootView;
    this.ticketImage = ticketImage;
    this.ticketLabel = ticketLabel;
    this.ticketRoot = ticketRoot;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitTicketCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitTicketCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to the parent by addView below, not by the inflater, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.transit_ticket_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitTicketCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ticketImage;
      AppCompatImageView ticketImage = ViewBindings.findChildViewById(rootView, id);
      if (ticketImage == null) {
        break missingId;
      }

      id = R.id.ticketLabel;
      MTextView ticketLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketLabel == null) {
        break missingId;
      }

      // ticketRoot is the root itself, so it needs no lookup and cannot trigger the missing-view
      // exception. getRoot and ticketRoot therefore return the same object, and the cast throws if
      // the root is not a CardView.
      CardView ticketRoot = (CardView) rootView;

      return new TransitTicketCardBinding((CardView) rootView, ticketImage, ticketLabel,
          ticketRoot);
    }
    // Here id can only be ticketImage or ticketLabel, since those are the sole lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
