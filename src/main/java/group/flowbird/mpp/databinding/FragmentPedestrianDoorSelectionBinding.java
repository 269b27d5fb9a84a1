/*
 * Wraps the door-selection layout in one object that holds typed references to its root
 * LinearLayout and five required children: the door recycler and swipe button, plus the header,
 * snackbar container and toolbar includes, each wrapped in its own binding. Both inflate overloads
 * end in bind, or a caller can pass an existing view to bind directly. bind resolves every child
 * once, so an instance either has every field filled or is never built.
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
import group.flowbird.mpp.views.SwipeButton;
import group.flowbird.mpp.views.recycler.doors.DoorsButtonRecycler;

public final class FragmentPedestrianDoorSelectionBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, whose return type is narrowed to LinearLayout so callers
   * need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DoorsButtonRecycler doorsRecycler;

  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final SnackbarContainerLayoutBinding snackbarContainer;

  @NonNull
  public final SwipeButton swipeButton;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  private FragmentPedestrianDoorSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull DoorsButtonRecycler doorsRecycler, @NonNull HeaderBinding headerTextView,
      @NonNull SnackbarContainerLayoutBinding snackbarContainer, @NonNull SwipeButton swipeButton,
      @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.doorsRecycler = doorsRecycler;
    this.headerTextView = headerTextView;
    this.snackbarContainer = snackbarContainer;
    this.swipeButton = swipeButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPedestrianDoorSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the root has
    // none until it is added to some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPedestrianDoorSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; false keeps
    // the root detached, so attaching is left to the flag below.
    View root = inflater.inflate(R.layout.fragment_pedestrian_door_selection, parent, false);
    // Passing true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPedestrianDoorSelectionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id set.
    int id;
    // Lookups run in the order shown, so if both the header and the toolbar were absent, the error
    // would name only the header.
    missingId: {
      id = R.id.doorsRecycler;
      DoorsButtonRecycler doorsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (doorsRecycler == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The include's root is wrapped in its own binding as soon as it is found, before the next
      // lookup starts.
      HeaderBinding headerTextView = HeaderBinding.bind(header);

      id = R.id.snackbar_container;
      View snackbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (snackbarContainer == null) {
        break missingId;
      }
      SnackbarContainerLayoutBinding binding_snackbarContainer = SnackbarContainerLayoutBinding.bind(snackbarContainer);

      id = R.id.swipeButton;
      SwipeButton swipeButton = ViewBindings.findChildViewById(rootView, id);
      if (swipeButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentPedestrianDoorSelectionBinding((LinearLayout) rootView, doorsRecycler,
          headerTextView, binding_snackbarContainer, swipeButton, binding_toolbar);
    }
    // id still holds the child that failed, and getResourceName expands it to the full
    // package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
