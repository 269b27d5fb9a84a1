/*
 * Binds no_card_layout, whose LinearLayout root doubles as the emptyPaymentLinearLayout field,
 * plus one MTextView found by ID. inflate builds the tree and passes it to bind. bind throws a
 * NullPointerException naming the ID when the text view is absent.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class NoCardLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyPaymentLinearLayout;

  @NonNull
  public final MTextView tvNoPaymentMethod;

  /**
   * bind passes the same object as rootView and emptyPaymentLinearLayout, so changes made through
   * either field affect one view.
   */
  private NoCardLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyPaymentLinearLayout, @NonNull MTextView tvNoPaymentMethod) {
    this.rootView = rootView;
    this.emptyPaymentLinearLayout = emptyPaymentLinearLayout;
    this.tvNoPaymentMethod = tvNoPaymentMethod;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.no_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoCardLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is taken as emptyPaymentLinearLayout, so no lookup or null check is needed
      // for it; a root that is not a LinearLayout throws ClassCastException here instead.
      LinearLayout emptyPaymentLinearLayout = (LinearLayout) rootView;

      id = R.id.tvNoPaymentMethod;
      MTextView tvNoPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvNoPaymentMethod == null) {
        break missingId;
      }

      return new NoCardLayoutBinding((LinearLayout) rootView, emptyPaymentLinearLayout,
          tvNoPaymentMethod);
    }
    // Only reached when tvNoPaymentMethod was not found, since it is the single lookup in the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
