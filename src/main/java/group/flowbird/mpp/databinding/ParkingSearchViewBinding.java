/*
 * Binds the parking_search_view layout: a LinearLayout root holding an included header layout and
 * a RecyclerView. bind finds the header view and wraps it in its own HeaderBinding, then finds the
 * RecyclerView. A missing child ends the lookup with an exception naming that child's resource ID.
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

public final class ParkingSearchViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding for the included layout, not a plain view, so its children are reached
   * through its own fields.
   */
  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final RecyclerView recyclerView;

  private ParkingSearchViewBinding(@NonNull LinearLayout rootView, @NonNull HeaderBinding header,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.header = header;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParkingSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParkingSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.parking_search_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParkingSearchViewBinding bind(@NonNull View rootView) {
    // Looks up each child view; the ID of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.header;
      // Looked up as a plain View because the include root's type comes from the header layout.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // HeaderBinding.bind checks the header's own children, so a missing view inside the header
      // can fail there before the RecyclerView is looked up.
      HeaderBinding binding_header = HeaderBinding.bind(header);

      id = R.id.recycler_view;
      // Searched only after the header has bound. When both are missing, the header ID is the one
      // reported.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ParkingSearchViewBinding((LinearLayout) rootView, binding_header, recyclerView);
    }
    // The id reaching here belongs to the first child of this layout that was not found, never to
    // a child inside the header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
