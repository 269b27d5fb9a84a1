/*
 * Binds the rate-plan layout, whose root is itself a SwipeRefreshLayout, to typed references for a
 * recycler view and three includes: a floating continue button, a promo-code view and a header
 * view. The inflate overloads produce the view and hand it to bind. bind finds the children in a
 * fixed order and creates the binding only when all of them are found. The root is stored twice,
 * as rootView and as swipeRefresh, so both fields name the same object.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;

public final class FragmentRatePlanBinding implements ViewBinding {
  /**
   * Same object as swipeRefresh; getRoot returns it typed as SwipeRefreshLayout.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final FloatingBottomButtonBinding continueButton;

  @NonNull
  public final RatePlanItemPromoCodeViewBinding promoCodeLayout;

  @NonNull
  public final RatePlanItemHeaderViewBinding ratePlanItemHeaderView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Not a separate child: bind fills it from the root view itself.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentRatePlanBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull FloatingBottomButtonBinding continueButton,
      @NonNull RatePlanItemPromoCodeViewBinding promoCodeLayout,
      @NonNull RatePlanItemHeaderViewBinding ratePlanItemHeaderView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.promoCodeLayout = promoCodeLayout;
    this.ratePlanItemHeaderView = ratePlanItemHeaderView;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRatePlanBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must add getRoot to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRatePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attach is false so that adding is done once,
    // below, and only when asked.
    View root = inflater.inflate(R.layout.fragment_rate_plan, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRatePlanBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id set.
    int id;
    // The order of lookups fixes which id is reported: if the promo-code view and the recycler
    // were both absent, only the promo-code id would appear.
    missingId: {
      id = R.id.continue_button;
      View continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }
      // Each include is wrapped in its own binding right after its root is found, so its children
      // are resolved before the next lookup.
      FloatingBottomButtonBinding binding_continueButton = FloatingBottomButtonBinding.bind(continueButton);

      id = R.id.promoCodeLayout;
      View promoCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeLayout == null) {
        break missingId;
      }
      RatePlanItemPromoCodeViewBinding binding_promoCodeLayout = RatePlanItemPromoCodeViewBinding.bind(promoCodeLayout);

      id = R.id.ratePlanItemHeaderView;
      View ratePlanItemHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (ratePlanItemHeaderView == null) {
        break missingId;
      }
      RatePlanItemHeaderViewBinding binding_ratePlanItemHeaderView = RatePlanItemHeaderViewBinding.bind(ratePlanItemHeaderView);

      id = R.id.rv_rate_plan;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The swipe layout is the root, not a descendant, so it is taken by cast instead of a
      // lookup; a root of any other type throws ClassCastException here.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      return new FragmentRatePlanBinding((SwipeRefreshLayout) rootView, binding_continueButton,
          binding_promoCodeLayout, binding_ratePlanItemHeaderView, recyclerView, swipeRefresh);
    }
    // id is left at the child whose lookup failed, which getResourceName turns into its full
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
