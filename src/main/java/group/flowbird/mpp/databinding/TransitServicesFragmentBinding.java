/*
 * Exposes the transit_services_fragment layout, whose root is a RelativeLayout, as an info text
 * plus nested bindings for a list title and the toolbar. Inflation goes through inflate, which
 * adds the root to a parent only on request, and then through bind. bind finds the three children
 * in order and throws naming the first one missing.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class TransitServicesFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MTextView info;

  /**
   * Bound through TitleForListBinding, so the title's own views are reached from that object.
   */
  @NonNull
  public final TitleForListBinding titleForList;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  private TransitServicesFragmentBinding(@NonNull RelativeLayout rootView, @NonNull MTextView info,
      @NonNull TitleForListBinding titleForList, @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.info = info;
    this.titleForList = titleForList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitServicesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitServicesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.transit_services_fragment, parent, false);
    if (attachToParent) {
      // parent is nullable in the signature, yet passing null with attachToParent set to true
      // makes this call throw.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitServicesFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.info;
      MTextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.titleForList;
      View titleForList = ViewBindings.findChildViewById(rootView, id);
      if (titleForList == null) {
        break missingId;
      }
      // The nested binding is built from the found container view before the toolbar lookup runs.
      TitleForListBinding binding_titleForList = TitleForListBinding.bind(titleForList);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      return new TransitServicesFragmentBinding((RelativeLayout) rootView, info,
          binding_titleForList, binding_toolbar);
    }
    // id holds whichever identifier was last assigned when the block broke; for example, it is
    // R.id.toolbar if the first two children were found but the toolbar was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
