/*
 * Binds event_list_fragment, whose RelativeLayout root holds a date label, a date parent
 * LinearLayout, an included horizontal map list item, a RecyclerView and a SwipeRefreshLayout.
 * bind checks the five children in order. Four are used directly, while the included one is passed
 * to HorizontalScrollMapListItemBinding.bind, which validates its own children.
 * EventListByVenueFragmentBinding also nests this class, calling bind on its included event list
 * view, so the same checks run there.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class EventListFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MTextView date;

  @NonNull
  public final LinearLayout dateParent;

  /**
   * A nested binding rather than a view; its root is the included view found under
   * horizontal_scroll_map_list_item.
   */
  @NonNull
  public final HorizontalScrollMapListItemBinding horizontalScrollMapListItem;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private EventListFragmentBinding(@NonNull RelativeLayout rootView, @NonNull MTextView date,
      @NonNull LinearLayout dateParent,
      @NonNull HorizontalScrollMapListItemBinding horizontalScrollMapListItem,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.date = date;
    this.dateParent = dateParent;
    this.horizontalScrollMapListItem = horizontalScrollMapListItem;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the RelativeLayout root itself; parent only lends layout params
    // until addView attaches it.
    View root = inflater.inflate(R.layout.event_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventListFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.date;
      MTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.date_parent;
      LinearLayout dateParent = ViewBindings.findChildViewById(rootView, id);
      if (dateParent == null) {
        break missingId;
      }

      id = R.id.horizontal_scroll_map_list_item;
      View horizontalScrollMapListItem = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollMapListItem == null) {
        break missingId;
      }
      // Runs only when the included view exists; a missing child inside it throws from the nested
      // bind before recycler_view and swipe_refresh are checked.
      HorizontalScrollMapListItemBinding binding_horizontalScrollMapListItem = HorizontalScrollMapListItemBinding.bind(horizontalScrollMapListItem);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // Root cast: a root that is not a RelativeLayout throws ClassCastException here, after all
      // children were found.
      return new EventListFragmentBinding((RelativeLayout) rootView, date, dateParent,
          binding_horizontalScrollMapListItem, recyclerView, swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
