/*
 * Gives typed access to a ticket detail row rooted at a ConstraintLayout, with two divider views,
 * an image and a label. The inflate methods build the tree and pass it to bind. bind checks the
 * four ids in order and returns a fully populated binding. Otherwise it throws a
 * NullPointerException naming the first absent id.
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

public final class TransitTicketDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The dividers are typed as plain View, so any view class carrying the id is accepted without a
   * cast failure.
   */
  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final AppCompatImageView transitTicketImage;

  @NonNull
  public final MTextView transitTicketLabel;

  private TransitTicketDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerBottom, @NonNull View dividerTop,
      @NonNull AppCompatImageView transitTicketImage, @NonNull MTextView transitTicketLabel) {
    this.rootView = rootView;
    this.dividerBottom = dividerBottom;
    this.dividerTop = dividerTop;
    this.transitTicketImage = transitTicketImage;
    this.transitTicketLabel = transitTicketLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitTicketDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitTicketDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached to the parent by addView below when requested, not by the inflater.
    View root = inflater.inflate(R.layout.transit_ticket_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitTicketDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order decides the error message. With both dividers missing, it names dividerBottom
      // because that is checked first.
      id = R.id.dividerBottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.dividerTop;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.transitTicketImage;
      AppCompatImageView transitTicketImage = ViewBindings.findChildViewById(rootView, id);
      if (transitTicketImage == null) {
        break missingId;
      }

      id = R.id.transitTicketLabel;
      MTextView transitTicketLabel = ViewBindings.findChildViewById(rootView, id);
      if (transitTicketLabel == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout.
      return new TransitTicketDetailBinding((ConstraintLayout) rootView, dividerBottom, dividerTop,
          transitTicketImage, transitTicketLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
