/*
 * Gives typed access to the transit_purchase_category layout, whose root is a ConstraintLayout. It
 * holds one FrameLayout container and three nested bindings for the special-offers block, the list
 * title and the toolbar. The inflate overloads inflate the layout and call bind, which returns an
 * instance only after all four ids are found. Otherwise it throws a NullPointerException naming
 * the first missing id.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;

public final class TransitPurchaseCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Exposed as a FrameLayout; a view of another class under this id makes bind fail with
   * ClassCastException.
   */
  @NonNull
  public final FrameLayout childFragmentContainer;

  /**
   * Nested binding built by SpecialOffersBinding.bind from the included view.
   */
  @NonNull
  public final SpecialOffersBinding layoutSpecialOffers;

  @NonNull
  public final TitleForListBinding layoutTitle;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  private TransitPurchaseCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout childFragmentContainer,
      @NonNull SpecialOffersBinding layoutSpecialOffers, @NonNull TitleForListBinding layoutTitle,
      @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.childFragmentContainer = childFragmentContainer;
    this.layoutSpecialOffers = layoutSpecialOffers;
    this.layoutTitle = layoutTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitPurchaseCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitPurchaseCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; attachment, if requested, happens through addView
    // afterwards, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.transit_purchase_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitPurchaseCategoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order is child_fragment_container, layout_special_offers, layout_title, toolbar, and
    // the first one missing is the id reported.
    missingId: {
      id = R.id.child_fragment_container;
      FrameLayout childFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (childFragmentContainer == null) {
        break missingId;
      }

      id = R.id.layout_special_offers;
      View layoutSpecialOffers = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpecialOffers == null) {
        break missingId;
      }
      // Nested bind runs immediately, so an error inside the included layout is raised before
      // layout_title is checked.
      SpecialOffersBinding binding_layoutSpecialOffers = SpecialOffersBinding.bind(layoutSpecialOffers);

      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      TitleForListBinding binding_layoutTitle = TitleForListBinding.bind(layoutTitle);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new TransitPurchaseCategoryBinding((ConstraintLayout) rootView,
          childFragmentContainer, binding_layoutSpecialOffers, binding_layoutTitle,
          binding_toolbar);
    }
    // Resolves the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
