/*
 * Binds a card-style row that shows a title, a description, an arrow image and a container for
 * payment type images. inflate creates the card from its layout and passes the root to bind. bind
 * finds four children by ID in a fixed order and builds the binding, or throws with the resource
 * name of the first one not found. The container is a plain LinearLayout, so any views placed in
 * it are not bound here.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

@SuppressWarnings("all")
public final class BankCardTypeItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView arrowNextButton;

  @NonNull
  public final MTextView description;

  /**
   * The field name differs from its layout ID, payment_type_images_container, which bind uses for
   * the lookup.
   */
  @NonNull
  public final LinearLayout paymentTypeImagesContainer;

  @NonNull
  public final MTextView title;

  private BankCardTypeItemBinding(@NonNull CardView rootView, @NonNull ImageView arrowNextButton,
      @NonNull MTextView description, @NonNull LinearLayout paymentTypeImagesContainer,
      @NonNull MTextView title) {
    this.rootView = rootView;
    this.arrowNextButton = arrowNextButton;
    this.description = description;
    this.paymentTypeImagesContainer = paymentTypeImagesContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BankCardTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BankCardTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout parameters. Attaching is a separate step below and needs a
    // non-null parent when requested.
    View root = inflater.inflate(R.layout.bank_card_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankCardTypeItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.arrowNextButton;
      ImageView arrowNextButton = ViewBindings.findChildViewById(rootView, id);
      if (arrowNextButton == null) {
        break missingId;
      }

      id = R.id.description;
      MTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.payment_type_images_container;
      LinearLayout paymentTypeImagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentTypeImagesContainer == null) {
        break missingId;
      }

      id = R.id.title;
      MTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new BankCardTypeItemBinding((CardView) rootView, arrowNextButton, description,
          paymentTypeImagesContainer, title);
    }
    // For example, if the arrow and description exist but the images container does not, id is
    // R.id.payment_type_images_container and the title is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
