/*
 * Binds the transit_login_header_with_title layout, a ConstraintLayout root with an image and two
 * text views whose ids begin with transitThirdParty. Callers get it through either inflate method,
 * both of which end in bind, or bind a view they already have. bind finds the image and both texts
 * by id and will not build a binding if any of them is absent. The fields are final, so the
 * references stay fixed for the life of the binding.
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

public final class TransitLoginHeaderWithTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MTextView transitThirdPartyDescription;

  @NonNull
  public final AppCompatImageView transitThirdPartyImage;

  @NonNull
  public final MTextView transitThirdPartyLabel;

  private TransitLoginHeaderWithTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull MTextView transitThirdPartyDescription,
      @NonNull AppCompatImageView transitThirdPartyImage,
      @NonNull MTextView transitThirdPartyLabel) {
    this.rootView = rootView;
    this.transitThirdPartyDescription = transitThirdPartyDescription;
    this.transitThirdPartyImage = transitThirdPartyImage;
    this.transitThirdPartyLabel = transitThirdPartyLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitLoginHeaderWithTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached; the
    // caller must add it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitLoginHeaderWithTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets layout attributes be resolved against it, while
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.transit_login_header_with_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitLoginHeaderWithTitleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.transitThirdPartyDescription;
      MTextView transitThirdPartyDescription = ViewBindings.findChildViewById(rootView, id);
      if (transitThirdPartyDescription == null) {
        break missingId;
      }

      id = R.id.transitThirdPartyImage;
      AppCompatImageView transitThirdPartyImage = ViewBindings.findChildViewById(rootView, id);
      if (transitThirdPartyImage == null) {
        break missingId;
      }

      id = R.id.transitThirdPartyLabel;
      MTextView transitThirdPartyLabel = ViewBindings.findChildViewById(rootView, id);
      if (transitThirdPartyLabel == null) {
        break missingId;
      }

      // The lookups ran in the order description, image, label; reaching here means all three were
      // found.
      return new TransitLoginHeaderWithTitleBinding((ConstraintLayout) rootView,
          transitThirdPartyDescription, transitThirdPartyImage, transitThirdPartyLabel);
    }
    // Only a failed lookup jumps here, and id still holds that lookup's id. For example, it is
    // transitThirdPartyImage when only the image is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
