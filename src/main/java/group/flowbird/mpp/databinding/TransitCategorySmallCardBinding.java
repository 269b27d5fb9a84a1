/*
 * Binds the transit_category_small_card layout, whose only looked-up child is categoryIcon; the
 * root card is stored twice, as the private root and as cardViewRoot. The inflate overloads lead
 * into bind, which calls the private constructor only when the icon is found.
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

public final class TransitCategorySmallCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as getRoot(), taken from the root by cast, not by id.
   */
  @NonNull
  public final CardView cardViewRoot;

  @NonNull
  public final AppCompatImageView categoryIcon;

  private TransitCategorySmallCardBinding(@NonNull CardView rootView,
      @NonNull CardView cardViewRoot, @NonNull AppCompatImageView categoryIcon) {
    this.rootView = rootView;
    this.cardViewRoot = cardViewRoot;
    this.categoryIcon = categoryIcon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitCategorySmallCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitCategorySmallCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; addView below attaches the root and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.transit_category_small_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitCategorySmallCardBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a CardView fails with
      // ClassCastException even if categoryIcon exists.
      CardView cardViewRoot = (CardView) rootView;

      id = R.id.categoryIcon;
      AppCompatImageView categoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (categoryIcon == null) {
        break missingId;
      }

      return new TransitCategorySmallCardBinding((CardView) rootView, cardViewRoot, categoryIcon);
    }
    // Reached only when categoryIcon is absent, so id always holds R.id.categoryIcon here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
