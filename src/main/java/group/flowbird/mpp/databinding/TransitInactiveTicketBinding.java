/*
 * Gives typed access to the views of the transit_inactive_ticket layout: a CardView root with text
 * views, an image, a divider and a view with id btnActivate. Both inflate overloads inflate the
 * layout detached and pass it to bind. bind looks up each of the seven children by id in a fixed
 * order and builds the binding from them; otherwise it throws, naming the first id not found. The
 * root is exposed twice, through getRoot and through the ticketRoot field.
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

public final class TransitInactiveTicketBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MTextView additionalInfo;

  @NonNull
  public final MTextView btnActivate;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView ticketImage;

  @NonNull
  public final MTextView ticketParamTitle;

  /**
   * Holds the same object as rootView, not a child.
   */
  @NonNull
  public final CardView ticketRoot;

  @NonNull
  public final MTextView titleInfo;

  @NonNull
  public final MTextView valueInfo;

  private TransitInactiveTicketBinding(@NonNull CardView rootView,
      @NonNull MTextView additionalInfo, @NonNull MTextView btnActivate, @NonNull View divider,
      @NonNull AppCompatImageView ticketImage, @NonNull MTextView ticketParamTitle,
      @NonNull CardView ticketRoot, @NonNull MTextView titleInfo, @NonNull MTextView valueInfo) {
    this.rootView = rootView;
    this.additionalInfo = additionalInfo;
    this.btnActivate = btnActivate;
    this.divider = divider;
    this.ticketImage = ticketImage;
    this.ticketParamTitle = ticketParamTitle;
    this.ticketRoot = ticketRoot;
    this.titleInfo = titleInfo;
    this.valueInfo = valueInfo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitInactiveTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitInactiveTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached leaves the caller in control of attaching. With attachToParent true, a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.transit_inactive_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitInactiveTicketBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.additionalInfo;
      MTextView additionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfo == null) {
        break missingId;
      }

      id = R.id.btnActivate;
      MTextView btnActivate = ViewBindings.findChildViewById(rootView, id);
      if (btnActivate == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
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

      // The root itself has the ticketRoot id, so it is taken by a cast instead of a lookup, and
      // id is left unchanged.
      CardView ticketRoot = (CardView) rootView;

      id = R.id.titleInfo;
      MTextView titleInfo = ViewBindings.findChildViewById(rootView, id);
      if (titleInfo == null) {
        break missingId;
      }

      id = R.id.valueInfo;
      MTextView valueInfo = ViewBindings.findChildViewById(rootView, id);
      if (valueInfo == null) {
        break missingId;
      }

      return new TransitInactiveTicketBinding((CardView) rootView, additionalInfo, btnActivate,
          divider, ticketImage, ticketParamTitle, ticketRoot, titleInfo, valueInfo);
    }
    // id is whichever lookup broke out. For example, a layout lacking both divider and valueInfo
    // reports divider, because divider is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
