/*
 * Wraps the inflated ticket_whoosh_logo_image_view layout so that callers reach its LinearLayout
 * root and four child views through final fields instead of repeated lookups. Either inflate
 * overload builds the view tree and hands it to bind. bind looks up every child by ID and creates
 * the object through the private constructor. bind can also be called on a tree inflated
 * elsewhere. The object only holds view references and keeps no other state.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;

public final class TicketWhooshLogoImageViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton bookmarkStar;

  @NonNull
  public final ImageView brandLogoView;

  @NonNull
  public final ImageButton detailsView;

  @NonNull
  public final ImageButton goBackToCar;

  private TicketWhooshLogoImageViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton bookmarkStar, @NonNull ImageView brandLogoView,
      @NonNull ImageButton detailsView, @NonNull ImageButton goBackToCar) {
    this.rootView = rootView;
    this.bookmarkStar = bookmarkStar;
    this.brandLogoView = brandLogoView;
    this.detailsView = detailsView;
    this.goBackToCar = goBackToCar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketWhooshLogoImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and false, so the root has no container to build layout
    // parameters for and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketWhooshLogoImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters for the root, while false keeps it
    // unattached. Attaching happens separately below, so attachToParent must only be true with a
    // non-null parent.
    View root = inflater.inflate(R.layout.ticket_whoosh_logo_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketWhooshLogoImageViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is reassigned before each lookup, so a break leaves it naming the first child that was
      // not found. For example, with bookmark_star present but brand_logo_view absent, the
      // exception reports brand_logo_view.
      id = R.id.bookmark_star;
      ImageButton bookmarkStar = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkStar == null) {
        break missingId;
      }

      id = R.id.brand_logo_view;
      ImageView brandLogoView = ViewBindings.findChildViewById(rootView, id);
      if (brandLogoView == null) {
        break missingId;
      }

      id = R.id.details_view;
      ImageButton detailsView = ViewBindings.findChildViewById(rootView, id);
      if (detailsView == null) {
        break missingId;
      }

      id = R.id.go_back_to_car;
      ImageButton goBackToCar = ViewBindings.findChildViewById(rootView, id);
      if (goBackToCar == null) {
        break missingId;
      }

      return new TicketWhooshLogoImageViewBinding((LinearLayout) rootView, bookmarkStar,
          brandLogoView, detailsView, goBackToCar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
