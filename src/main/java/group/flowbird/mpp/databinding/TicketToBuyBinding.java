/*
 * Wraps the inflated ticket_to_buy layout, rooted at a CardView, and exposes its image block,
 * image, label and price views as typed fields. bind looks up the four children by id and throws
 * for the first one that is absent. It then takes ticketRoot from the root view itself, so
 * ticketRoot and getRoot() return the same card.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class TicketToBuyBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout llBlockImage;

  @NonNull
  public final AppCompatImageView ticketImage;

  @NonNull
  public final MTextView ticketLabel;

  @NonNull
  public final MTextView ticketPrice;

  @NonNull
  public final CardView ticketRoot;

  private TicketToBuyBinding(@NonNull CardView rootView, @NonNull ConstraintLayout llBlockImage,
      @NonNull AppCompatImageView ticketImage, @NonNull MTextView ticketLabel,
      @NonNull MTextView ticketPrice, @NonNull CardView ticketRoot) {
    this.rootView = rootView;
    this.llBlockImage = llBlockImage;
    this.ticketImage = ticketImage;
    this.ticketLabel = ticketLabel;
    this.ticketPrice = ticketPrice;
    this.ticketRoot = ticketRoot;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketToBuyBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached card with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketToBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so that the card, not the parent, is returned. addView below does the
    // attaching and requires parent to be non-null.
    View root = inflater.inflate(R.layout.ticket_to_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketToBuyBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.llBlockImage;
      ConstraintLayout llBlockImage = ViewBindings.findChildViewById(rootView, id);
      if (llBlockImage == null) {
        break missingId;
      }

      id = R.id.ticket_image;
      AppCompatImageView ticketImage = ViewBindings.findChildViewById(rootView, id);
      if (ticketImage == null) {
        break missingId;
      }

      id = R.id.ticket_label;
      MTextView ticketLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketLabel == null) {
        break missingId;
      }

      id = R.id.ticket_price;
      MTextView ticketPrice = ViewBindings.findChildViewById(rootView, id);
      if (ticketPrice == null) {
        break missingId;
      }

      // ticketRoot gets no lookup because findChildViewById searches only below the root and never
      // matches the root itself. The cast throws ClassCastException if the root is not a CardView.
      CardView ticketRoot = (CardView) rootView;

      return new TicketToBuyBinding((CardView) rootView, llBlockImage, ticketImage, ticketLabel,
          ticketPrice, ticketRoot);
    }
    // Reached only after a break, with id still set to the failed lookup; for example, a layout
    // without ticket_price yields a message ending in id/ticket_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
