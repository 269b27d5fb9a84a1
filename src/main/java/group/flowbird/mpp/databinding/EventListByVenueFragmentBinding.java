/*
 * Binds event_list_by_venue_fragment, a LinearLayout composed of three included layouts: a header,
 * an event list and a toolbar. bind finds each included root by id and hands it to that layout's
 * own binding class, so the result nests EventHeaderLabelsBinding, EventListFragmentBinding and
 * DefaultToolbarBinding, each checking its own children. A missing include raises the missing-view
 * NullPointerException here; a missing child inside an include raises the same exception from the
 * nested bind.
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

public final class EventListByVenueFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EventHeaderLabelsBinding eventHeaderLabels;

  @NonNull
  public final EventListFragmentBinding eventListFragment;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  private EventListByVenueFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull EventHeaderLabelsBinding eventHeaderLabels,
      @NonNull EventListFragmentBinding eventListFragment, @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.eventHeaderLabels = eventHeaderLabels;
    this.eventListFragment = eventListFragment;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventListByVenueFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventListByVenueFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the LinearLayout root as the returned view; addView attaches it to
    // parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.event_list_by_venue_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventListByVenueFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.event_header_labels;
      // Looked up as plain View, since the nested bind casts it to the type its layout needs.
      View eventHeaderLabels = ViewBindings.findChildViewById(rootView, id);
      if (eventHeaderLabels == null) {
        break missingId;
      }
      // Called only after the null check, so the nested bind never receives null. Its own failure
      // propagates out of this method rather than reaching the throw below, and the later includes
      // are then not checked.
      EventHeaderLabelsBinding binding_eventHeaderLabels = EventHeaderLabelsBinding.bind(eventHeaderLabels);

      id = R.id.event_list_fragment;
      View eventListFragment = ViewBindings.findChildViewById(rootView, id);
      if (eventListFragment == null) {
        break missingId;
      }
      EventListFragmentBinding binding_eventListFragment = EventListFragmentBinding.bind(eventListFragment);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // Root cast happens last, so a wrong root type is only detected after all three includes
      // bound.
      return new EventListByVenueFragmentBinding((LinearLayout) rootView,
          binding_eventHeaderLabels, binding_eventListFragment, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
