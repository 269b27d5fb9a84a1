/*
 * Wraps the inflated third_party_type_item layout, whose root is a CardView, and exposes its four
 * required child views as typed fields. The inflate overloads inflate the layout and pass its root
 * to bind. bind looks up each child in the order arrowNextButton, description, paymentImage, title
 * and throws for the first one missing. Only when all four are found does it build the object.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class ThirdPartyTypeItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView arrowNextButton;

  @NonNull
  public final MTextView description;

  @NonNull
  public final AppCompatImageView paymentImage;

  @NonNull
  public final MTextView title;

  private ThirdPartyTypeItemBinding(@NonNull CardView rootView, @NonNull ImageView arrowNextButton,
      @NonNull MTextView description, @NonNull AppCompatImageView paymentImage,
      @NonNull MTextView title) {
    this.rootView = rootView;
    this.arrowNextButton = arrowNextButton;
    this.description = description;
    this.paymentImage = paymentImage;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ThirdPartyTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThirdPartyTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so that the returned View is the card itself. Attaching is done
    // just below with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.third_party_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThirdPartyTypeItemBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.arrowNextButton;
      // The lookup searches below rootView, so ids such as paymentImage and title, which the
      // wallet item layout also uses, resolve only within this card.
      ImageView arrowNextButton = ViewBindings.findChildViewById(rootView, id);
      if (arrowNextButton == null) {
        break missingId;
      }

      id = R.id.description;
      MTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.paymentImage;
      AppCompatImageView paymentImage = ViewBindings.findChildViewById(rootView, id);
      if (paymentImage == null) {
        break missingId;
      }

      id = R.id.title;
      MTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast to CardView throws ClassCastException if bind was given a root of another type,
      // even though every child was found.
      return new ThirdPartyTypeItemBinding((CardView) rootView, arrowNextButton, description,
          paymentImage, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
