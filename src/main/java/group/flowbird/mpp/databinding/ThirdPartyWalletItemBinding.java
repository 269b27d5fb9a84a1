/*
 * Wraps the inflated third_party_wallet_item layout, rooted at a CardView, and exposes its
 * labelSetup, paymentImage and title views as typed fields. inflate produces the root view and
 * passes it to bind. bind resolves the three ids in that order and throws on the first one that is
 * absent. It constructs the binding only once all three are present.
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

public final class ThirdPartyWalletItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MTextView labelSetup;

  @NonNull
  public final AppCompatImageView paymentImage;

  @NonNull
  public final MTextView title;

  private ThirdPartyWalletItemBinding(@NonNull CardView rootView, @NonNull MTextView labelSetup,
      @NonNull AppCompatImageView paymentImage, @NonNull MTextView title) {
    this.rootView = rootView;
    this.labelSetup = labelSetup;
    this.paymentImage = paymentImage;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ThirdPartyWalletItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and does not attach, so the card comes back detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThirdPartyWalletItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the card, not the parent, is returned; a true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.third_party_wallet_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThirdPartyWalletItemBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.labelSetup;
      // Lookups stop at the first null: if both labelSetup and title are missing, only labelSetup
      // appears in the error.
      MTextView labelSetup = ViewBindings.findChildViewById(rootView, id);
      if (labelSetup == null) {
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

      return new ThirdPartyWalletItemBinding((CardView) rootView, labelSetup, paymentImage, title);
    }
    // The message is the fixed prefix followed by the resource name; for example, it ends in
    // id/title when only title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
