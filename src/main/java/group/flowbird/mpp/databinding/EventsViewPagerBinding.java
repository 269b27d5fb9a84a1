/*
 * Wraps the events_view_pager layout in one object holding its LinearLayout root and three nested
 * bindings: the header labels, the toolbar and the view pager. Both inflate overloads end in bind.
 * bind looks up each required child by id and passes it to that child's own binding class. It
 * builds the instance only when all three are found, so a caller gets either a fully populated
 * binding or an exception.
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

public final class EventsViewPagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EventHeaderLabelsBinding labelsParent;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final ViewPagerBinding viewPager;

  private EventsViewPagerBinding(@NonNull LinearLayout rootView,
      @NonNull EventHeaderLabelsBinding labelsParent, @NonNull DefaultToolbarBinding toolbar,
      @NonNull ViewPagerBinding viewPager) {
    this.rootView = rootView;
    this.labelsParent = labelsParent;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventsViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root takes no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventsViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value as the layout root rather than the parent,
    // which is what bind needs; attaching is done by hand on the next lines, and a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.events_view_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventsViewPagerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.labels_parent;
      View labelsParent = ViewBindings.findChildViewById(rootView, id);
      if (labelsParent == null) {
        break missingId;
      }
      // If EventHeaderLabelsBinding.bind throws for a child of its own, the exception leaves this
      // method and no EventsViewPagerBinding is built.
      EventHeaderLabelsBinding binding_labelsParent = EventHeaderLabelsBinding.bind(labelsParent);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      id = R.id.view_pager;
      View viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      ViewPagerBinding binding_viewPager = ViewPagerBinding.bind(viewPager);

      // The cast requires the layout root to be a LinearLayout; any other root type fails here
      // with ClassCastException, after every child lookup has succeeded.
      return new EventsViewPagerBinding((LinearLayout) rootView, binding_labelsParent,
          binding_toolbar, binding_viewPager);
    }
    // id still holds the last id tried, and lookups run labels_parent, toolbar, view_pager, so
    // only the first absent child is named; for example, a missing toolbar with a missing
    // view_pager reports toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
