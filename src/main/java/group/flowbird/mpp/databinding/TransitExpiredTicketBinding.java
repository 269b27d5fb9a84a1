/*
 * Holds typed references to the views of the transit_expired_ticket layout, whose root is a
 * CardView. Callers either inflate the layout through one of the two inflate methods or hand an
 * already inflated view to bind. Both paths end in bind, which finds each child by id and passes
 * them all to the private constructor. The fields are final and set once, so a binding always
 * reflects the view tree it was built from.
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

public final class TransitExpiredTicketBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final AppCompatImageView ticketDetails;

  @NonNull
  public final MTextView ticketExpiryDate;

  @NonNull
  public final AppCompatImageView ticketImage;

  @NonNull
  public final MTextView ticketParamTitle;

  /**
   * Same object as the root view: bind sets it by casting rootView, not by looking up a child.
   */
  @NonNull
  public final CardView ticketRoot;

  @NonNull
  public final View view3;

  private TransitExpiredTicketBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull AppCompatImageView ticketDetails,
      @NonNull MTextView ticketExpiryDate, @NonNull AppCompatImageView ticketImage,
      @NonNull MTextView ticketParamTitle, @NonNull CardView ticketRoot, @NonNull View view3) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.ticketDetails = ticketDetails;
    this.ticketExpiryDate = ticketExpiryDate;
    this.ticketImage = ticketImage;
    this.ticketParamTitle = ticketParamTitle;
    this.ticketRoot = ticketRoot;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitExpiredTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is not attached anywhere and gets no layout parameters
    // from a container, so the caller must add it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitExpiredTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters from it. Attaching is
    // left false here and done by hand below, and with attachToParent true a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.transit_expired_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitExpiredTicketBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.ticketDetails;
      AppCompatImageView ticketDetails = ViewBindings.findChildViewById(rootView, id);
      if (ticketDetails == null) {
        break missingId;
      }

      id = R.id.ticketExpiryDate;
      MTextView ticketExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (ticketExpiryDate == null) {
        break missingId;
      }

      id = R.id.ticketImage;
      AppCompatImageView ticketImage = ViewBindings.findChildViewById(rootView, id);
      if (ticketImage == null) {
        break missingId;
      }

      id = R.id.ticketParamTitle;
      MTextView ticketParamTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketParamTitle == null) {
        break missingId;
      }

      // No lookup and no change to id here, because the root itself carries this id. A root that
      // is not a CardView fails the cast with ClassCastException rather than the missing-view
      // exception.
      CardView ticketRoot = (CardView) rootView;

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      return new TransitExpiredTicketBinding((CardView) rootView, constraintLayout, ticketDetails,
          ticketExpiryDate, ticketImage, ticketParamTitle, ticketRoot, view3);
    }
    // Reached only through a break, so id holds the first id in lookup order that was not found.
    // For example, if ticketDetails is absent the message names ticketDetails, even when later
    // views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
