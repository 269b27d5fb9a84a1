/*
 * Binds the transit_details_show_hide_qr_code_image layout, exposing an MTextView and an
 * AppCompatImageView under a ConstraintLayout root. Both inflate overloads inflate the layout
 * detached, attach it to the parent on request, and pass the root to bind. bind looks up pass_no
 * and then qr_image, and either builds the binding or throws a NullPointerException naming the
 * missing ID.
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

public final class TransitDetailsShowHideQrCodeImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MTextView passNo;

  @NonNull
  public final AppCompatImageView qrImage;

  /**
   * Private so that the only route to an instance is bind, which has already checked every
   * reference.
   */
  private TransitDetailsShowHideQrCodeImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull MTextView passNo, @NonNull AppCompatImageView qrImage) {
    this.rootView = rootView;
    this.passNo = passNo;
    this.qrImage = qrImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitDetailsShowHideQrCodeImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitDetailsShowHideQrCodeImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout parameters; the conditional addView that follows does the
    // attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.transit_details_show_hide_qr_code_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitDetailsShowHideQrCodeImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pass_no;
      MTextView passNo = ViewBindings.findChildViewById(rootView, id);
      if (passNo == null) {
        break missingId;
      }

      // If pass_no was missing, control has already left the block before this lookup runs.
      id = R.id.qr_image;
      AppCompatImageView qrImage = ViewBindings.findChildViewById(rootView, id);
      if (qrImage == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new TransitDetailsShowHideQrCodeImageBinding((ConstraintLayout) rootView, passNo,
          qrImage);
    }
    // id still holds the value set just before the failing lookup, so the name matches the view
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
