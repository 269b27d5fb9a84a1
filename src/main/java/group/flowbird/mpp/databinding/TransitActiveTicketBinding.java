/*
 * Wraps the views of the transit_active_ticket layout in one object whose final fields hold each
 * child found by id, so callers can use them without their own lookups. Control runs from either
 * inflate overload into bind, which looks up ten children in a fixed order and calls the private
 * constructor only after all of them are found and the root has been cast to CardView. getRoot
 * hands back that same card, which is also stored in ticketRoot.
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
import group.flowbird.transit.customview.progressbar.ProgressBarWithText;

public final class TransitActiveTicketBinding implements ViewBinding {
  /**
   * Root of the inflated layout, taken by casting the view passed to bind, so it is the same
   * object as ticketRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MTextView additionalInfo;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final MTextView freeTicketLabel;

  @NonNull
  public final ProgressBarWithText progressTime;

  @NonNull
  public final AppCompatImageView ticketDetails;

  @NonNull
  public final AppCompatImageView ticketImage;

  @NonNull
  public final MTextView ticketParamTitle;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this field and getRoot()
   * return one card.
   */
  @NonNull
  public final CardView ticketRoot;

  @NonNull
  public final AppCompatImageView transitTicketActionIcon;

  @NonNull
  public final AppCompatImageView transitTicketAdditionalActionIcon;

  @NonNull
  public final View view3;

  /**
   * Only bind calls this, after every lookup succeeded, so no field of a returned binding is null.
   */
  private TransitActiveTicketBinding(@NonNull CardView rootView, @NonNull MTextView additionalInfo,
      @NonNull ConstraintLayout constraintLayout, @NonNull MTextView freeTicketLabel,
      @NonNull ProgressBarWithText progressTime, @NonNull AppCompatImageView ticketDetails,
      @NonNull AppCompatImageView ticketImage, @NonNull MTextView ticketParamTitle,
      @NonNull CardView ticketRoot, @NonNull AppCompatImageView transitTicketActionIcon,
      @NonNull AppCompatImageView transitTicketAdditionalActionIcon, @NonNull View view3) {
    this.rootView = rootView;
    this.additionalInfo = additionalInfo;
    this.constraintLayout = constraintLayout;
    this.freeTicketLabel = freeTicketLabel;
    this.progressTime = progressTime;
    this.ticketDetails = ticketDetails;
    this.ticketImage = ticketImage;
    this.ticketParamTitle = ticketParamTitle;
    this.ticketRoot = ticketRoot;
    this.transitTicketActionIcon = transitTicketActionIcon;
    this.transitTicketAdditionalActionIcon = transitTicketAdditionalActionIcon;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitActiveTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attaching forced off so the parent only supplies layout params, then adds the
   * view itself; when attachToParent is true the parent must be non-null or addView throws
   * NullPointerException.
   */
  @NonNull
  public static TransitActiveTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.transit_active_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view already holding this layout, such as one inflated elsewhere;
   * findChildViewById searches below rootView for each id in turn.
   */
  @NonNull
  public static TransitActiveTicketBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The labeled block lets each failed check jump straight to the error code while id still
    // holds the id that was not found.
    missingId: {
      id = R.id.additionalInfo;
      MTextView additionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfo == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.freeTicketLabel;
      MTextView freeTicketLabel = ViewBindings.findChildViewById(rootView, id);
      if (freeTicketLabel == null) {
        break missingId;
      }

      id = R.id.progressTime;
      ProgressBarWithText progressTime = ViewBindings.findChildViewById(rootView, id);
      if (progressTime == null) {
        break missingId;
      }

      id = R.id.ticketDetails;
      AppCompatImageView ticketDetails = ViewBindings.findChildViewById(rootView, id);
      if (ticketDetails == null) {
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

      // The cast throws ClassCastException if the root is not a CardView, before the remaining
      // three lookups run.
      CardView ticketRoot = (CardView) rootView;

      id = R.id.transitTicketActionIcon;
      AppCompatImageView transitTicketActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (transitTicketActionIcon == null) {
        break missingId;
      }

      id = R.id.transitTicketAdditionalActionIcon;
      AppCompatImageView transitTicketAdditionalActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (transitTicketAdditionalActionIcon == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // rootView is cast a second time for the private root field; both casts yield the same
      // object.
      return new TransitActiveTicketBinding((CardView) rootView, additionalInfo, constraintLayout,
          freeTicketLabel, progressTime, ticketDetails, ticketImage, ticketParamTitle, ticketRoot,
          transitTicketActionIcon, transitTicketAdditionalActionIcon, view3);
    }
    // Example: if ticketImage is absent, the checks for additionalInfo through ticketDetails pass,
    // id is R.id.ticketImage, and the message ends with its full resource name in
    // package:id/ticketImage form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
