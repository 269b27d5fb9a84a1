/*
 * Binds the transit_add_id_card layout: an inflate overload inflates it and passes the root to
 * bind, which finds four children by id, treats the root CardView as rootBinaryCard, and calls the
 * private constructor only if all are present.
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

public final class TransitAddIdCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView btnAddIdCard;

  @NonNull
  public final ConstraintLayout contentIdCard;

  @NonNull
  public final AppCompatImageView idCard;

  /**
   * Same object as the private root; bind fills it by casting the root rather than by an id
   * lookup.
   */
  @NonNull
  public final CardView rootBinaryCard;

  @NonNull
  public final MTextView titleAddIdCard;

  private TransitAddIdCardBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView btnAddIdCard, @NonNull ConstraintLayout contentIdCard,
      @NonNull AppCompatImageView idCard, @NonNull CardView rootBinaryCard,
      @NonNull MTextView titleAddIdCard) {
    this.rootView = rootView;
    this.btnAddIdCard = btnAddIdCard;
    this.contentIdCard = contentIdCard;
    this.idCard = idCard;
    this.rootBinaryCard = rootBinaryCard;
    this.titleAddIdCard = titleAddIdCard;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitAddIdCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitAddIdCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done by the next step, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.transit_add_id_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitAddIdCardBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A failed lookup breaks out of this block with id still set to the missing view's id,
    // skipping the constructor.
    missingId: {
      id = R.id.btnAddIdCard;
      AppCompatImageView btnAddIdCard = ViewBindings.findChildViewById(rootView, id);
      if (btnAddIdCard == null) {
        break missingId;
      }

      id = R.id.contentIdCard;
      ConstraintLayout contentIdCard = ViewBindings.findChildViewById(rootView, id);
      if (contentIdCard == null) {
        break missingId;
      }

      id = R.id.idCard;
      AppCompatImageView idCard = ViewBindings.findChildViewById(rootView, id);
      if (idCard == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a CardView; this happens after idCard is
      // found but before titleAddIdCard is checked.
      CardView rootBinaryCard = (CardView) rootView;

      id = R.id.titleAddIdCard;
      MTextView titleAddIdCard = ViewBindings.findChildViewById(rootView, id);
      if (titleAddIdCard == null) {
        break missingId;
      }

      return new TransitAddIdCardBinding((CardView) rootView, btnAddIdCard, contentIdCard, idCard,
          rootBinaryCard, titleAddIdCard);
    }
    // Example: with btnAddIdCard and contentIdCard present but idCard absent, id is R.id.idCard
    // here and its full resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
