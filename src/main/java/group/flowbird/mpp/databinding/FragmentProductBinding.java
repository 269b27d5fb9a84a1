/*
 * Binds the product layout: a LinearLayout root holding a pay-by-advance include, a FrameLayout
 * used as a container, a material TabLayout and a toolbar include, exposed as final fields. Either
 * inflate overload inflates the layout and passes it to bind, which finds all four children in a
 * fixed order. It builds the object only when every lookup succeeds; otherwise it throws, naming
 * the first missing child.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import group.flowbird.mpp.R;

public final class FragmentProductBinding implements ViewBinding {
  /**
   * Private, so the root is reached only through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PayByAdvanceLayoutBinding incPayByAdvance;

  @NonNull
  public final FrameLayout nestedFragmentContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  private FragmentProductBinding(@NonNull LinearLayout rootView,
      @NonNull PayByAdvanceLayoutBinding incPayByAdvance,
      @NonNull FrameLayout nestedFragmentContainer, @NonNull TabLayout tabLayout,
      @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.incPayByAdvance = incPayByAdvance;
    this.nestedFragmentContainer = nestedFragmentContainer;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the view is built unattached and without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent but with attach false lets the layout params match the parent,
    // while the flag below decides whether the view is added.
    View root = inflater.inflate(R.layout.fragment_product, parent, false);
    // When this is true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id set.
    int id;
    // Reaching the return means all four lookups succeeded; any break skips it and goes to the
    // throw with id pointing at the failed child.
    missingId: {
      id = R.id.incPayByAdvance;
      View incPayByAdvance = ViewBindings.findChildViewById(rootView, id);
      if (incPayByAdvance == null) {
        break missingId;
      }
      // The include is bound before the container lookup, so a failure inside the include's own
      // binding happens before the later children are searched.
      PayByAdvanceLayoutBinding binding_incPayByAdvance = PayByAdvanceLayoutBinding.bind(incPayByAdvance);

      id = R.id.nestedFragmentContainer;
      FrameLayout nestedFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (nestedFragmentContainer == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // Casting to LinearLayout fails with ClassCastException if the layout's root is some other
      // view type.
      return new FragmentProductBinding((LinearLayout) rootView, binding_incPayByAdvance,
          nestedFragmentContainer, tabLayout, binding_toolbar);
    }
    // If, for example, the tab layout is the first child not found, id equals R.id.tab_layout and
    // the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
