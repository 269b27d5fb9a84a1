/*
 * Binds the transit_service_item layout, a CardView root holding an action text, a description, an
 * image and a label, into one object of typed references. The inflate overloads create the layout
 * and delegate to bind, which looks up the four children in order and throws naming the first one
 * absent. Unlike the other bindings here, it also exposes the root itself under a second field.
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

public final class TransitServiceItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MTextView serviceAction;

  @NonNull
  public final MTextView serviceDescription;

  @NonNull
  public final AppCompatImageView serviceImage;

  @NonNull
  public final MTextView serviceLabel;

  /**
   * Refers to the same CardView as rootView; both fields are filled from the one root passed to
   * bind.
   */
  @NonNull
  public final CardView serviceRoot;

  private TransitServiceItemBinding(@NonNull CardView rootView, @NonNull MTextView serviceAction,
      @NonNull MTextView serviceDescription, @NonNull AppCompatImageView serviceImage,
      @NonNull MTextView serviceLabel, @NonNull CardView serviceRoot) {
    this.rootView = rootView;
    this.serviceAction = serviceAction;
    this.serviceDescription = serviceDescription;
    this.serviceImage = serviceImage;
    this.serviceLabel = serviceLabel;
    this.serviceRoot = serviceRoot;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitServiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitServiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the layout here. When attachToParent is true the root is added
    // afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.transit_service_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitServiceItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.serviceAction;
      MTextView serviceAction = ViewBindings.findChildViewById(rootView, id);
      if (serviceAction == null) {
        break missingId;
      }

      id = R.id.serviceDescription;
      MTextView serviceDescription = ViewBindings.findChildViewById(rootView, id);
      if (serviceDescription == null) {
        break missingId;
      }

      id = R.id.serviceImage;
      AppCompatImageView serviceImage = ViewBindings.findChildViewById(rootView, id);
      if (serviceImage == null) {
        break missingId;
      }

      id = R.id.serviceLabel;
      MTextView serviceLabel = ViewBindings.findChildViewById(rootView, id);
      if (serviceLabel == null) {
        break missingId;
      }

      // serviceRoot is taken from the root itself rather than looked up among its children. This
      // cast and the one in the constructor call below therefore fail together if the root is not
      // a CardView.
      CardView serviceRoot = (CardView) rootView;

      return new TransitServiceItemBinding((CardView) rootView, serviceAction, serviceDescription,
          serviceImage, serviceLabel, serviceRoot);
    }
    // Example: if serviceImage is absent, id still holds R.id.serviceImage when the block is left,
    // so the message carries that resource's name and serviceLabel is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
