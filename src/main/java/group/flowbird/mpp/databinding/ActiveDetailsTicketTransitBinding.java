/*
 * Binds the active_details_ticket_transit layout, a LinearLayout root that holds two included
 * layouts: a common active ticket section and a toolbar. Neither is exposed as a plain view; bind
 * locates each included root by ID and wraps it in CommonActiveDetailsTicketTransitBinding or
 * DefaultToolbarBinding, so callers reach the inner views through those nested bindings. Instances
 * come only from bind, called directly or via inflate.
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

public final class ActiveDetailsTicketTransitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonActiveDetailsTicketTransitBinding commonActiveLayout;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  private ActiveDetailsTicketTransitBinding(@NonNull LinearLayout rootView,
      @NonNull CommonActiveDetailsTicketTransitBinding commonActiveLayout,
      @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.commonActiveLayout = commonActiveLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActiveDetailsTicketTransitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActiveDetailsTicketTransitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the inflated root is added to parent explicitly, so parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.active_details_ticket_transit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActiveDetailsTicketTransitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.commonActiveLayout;
      // The included root is looked up as a plain View and its type is left to the nested binding.
      View commonActiveLayout = ViewBindings.findChildViewById(rootView, id);
      if (commonActiveLayout == null) {
        break missingId;
      }
      // The nested bind runs before the toolbar is looked up, so any exception it throws leaves
      // this method before toolbar is checked.
      CommonActiveDetailsTicketTransitBinding commonActiveLayoutBinding = CommonActiveDetailsTicketTransitBinding.bind(commonActiveLayout);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is stored only as its DefaultToolbarBinding; the raw view is reachable through
      // that binding's getRoot().
      DefaultToolbarBinding toolbarBinding = DefaultToolbarBinding.bind(toolbar);

      return new ActiveDetailsTicketTransitBinding((LinearLayout) rootView, commonActiveLayoutBinding,
          toolbarBinding);
    }
    // If toolbar is missing, id is R.id.toolbar at this point and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
