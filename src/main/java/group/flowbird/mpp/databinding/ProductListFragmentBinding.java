/*
 * Wraps the product_list_fragment layout, whose root must be a LinearLayout. inflate builds the
 * view tree and hands its root to bind, which finds the header and the RecyclerView below that
 * root and stores them in final fields. The header view is wrapped in its own HeaderBinding, so
 * its children are reached through that nested object. The constructor is private and bind calls
 * it only after both lookups succeed, so every instance holds both views.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;

public final class ProductListFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final RecyclerView recyclerView;

  private ProductListFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull HeaderBinding headerTextView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.headerTextView = headerTextView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root;
    // attaching is left to the check below, and passing true for attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.product_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductListFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each lookup stores its id before searching, so when a search returns null the break leaves
    // that id in place for the message below; if several views are missing, only the first in this
    // order is reported.
    missingId: {
      id = R.id.header_text_view;
      View headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }
      // The header's own bind runs before the RecyclerView lookup, so any failure inside the
      // header surfaces first.
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; another root type fails here with a
      // ClassCastException rather than the missing-view error.
      return new ProductListFragmentBinding((LinearLayout) rootView, binding_headerTextView,
          recyclerView);
    }
    // getResourceName turns the numeric id into its package:type/name form, so a missing
    // RecyclerView gives a message ending in id/recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
