/*
 * Holds typed references to the views of R.layout.fragment_parkbe_stop_session, built the same
 * way: inflate creates the tree and passes it to bind, or bind is called on an existing tree. bind
 * resolves ten ids in a fixed order, turns three of the found views into nested bindings, and only
 * then constructs the object with a LinearLayout root. If any id is missing it throws a
 * NullPointerException naming that id instead of returning.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.mpp.views.SwipeButton;
import group.flowbird.mpp.views.recycler.doors.DoorsButtonRecycler;
import group.flowbird.mpp.views.viewFields.DetailField;

/**
 * Exposes its root through the ViewBinding getRoot method; every field is final and non-null once
 * construction finishes.
 */
public final class FragmentParkbeStopSessionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout carRoot;

  @NonNull
  public final AppCompatImageView currentCarIcon;

  @NonNull
  public final MTextView currentCarLabel;

  @NonNull
  public final DoorsButtonRecycler doorsRecycler;

  @NonNull
  public final MTextView doorsTitle;

  @NonNull
  public final DetailField locationDetailsField;

  /**
   * Holds the binding that StartSessionTableBinding.bind built from the view under
   * R.id.start_session_table, not that view itself; toolbar and warningMessage below are nested
   * bindings in the same way.
   */
  @NonNull
  public final StartSessionTableBinding startSessionTable;

  @NonNull
  public final SwipeButton swipeButton;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final WarningMessageBinding warningMessage;

  /**
   * Private, so only bind creates instances, after it has null-checked each argument.
   */
  private FragmentParkbeStopSessionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout carRoot, @NonNull AppCompatImageView currentCarIcon,
      @NonNull MTextView currentCarLabel, @NonNull DoorsButtonRecycler doorsRecycler,
      @NonNull MTextView doorsTitle, @NonNull DetailField locationDetailsField,
      @NonNull StartSessionTableBinding startSessionTable, @NonNull SwipeButton swipeButton,
      @NonNull DefaultToolbarBinding toolbar, @NonNull WarningMessageBinding warningMessage) {
    this.rootView = rootView;
    this.carRoot = carRoot;
    this.currentCarIcon = currentCarIcon;
    this.currentCarLabel = currentCarLabel;
    this.doorsRecycler = doorsRecycler;
    this.doorsTitle = doorsTitle;
    this.locationDetailsField = locationDetailsField;
    this.startSessionTable = startSessionTable;
    this.swipeButton = swipeButton;
    this.toolbar = toolbar;
    this.warningMessage = warningMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParkbeStopSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParkbeStopSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the layout's own root comes back; a non-null parent
    // only supplies layout parameters at this point.
    View root = inflater.inflate(R.layout.fragment_parkbe_stop_session, parent, false);
    // addView is called directly on parent, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParkbeStopSessionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Every step assigns id before its lookup, so a break leaves the failing id for the message.
    // For example, if doors_title is absent, id ends as R.id.doors_title and the lookups for
    // location_details_field and later ids never run.
    missingId: {
      id = R.id.car_root;
      LinearLayout carRoot = ViewBindings.findChildViewById(rootView, id);
      if (carRoot == null) {
        break missingId;
      }

      id = R.id.current_car_icon;
      AppCompatImageView currentCarIcon = ViewBindings.findChildViewById(rootView, id);
      if (currentCarIcon == null) {
        break missingId;
      }

      id = R.id.current_car_label;
      MTextView currentCarLabel = ViewBindings.findChildViewById(rootView, id);
      if (currentCarLabel == null) {
        break missingId;
      }

      id = R.id.doors_recycler;
      DoorsButtonRecycler doorsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (doorsRecycler == null) {
        break missingId;
      }

      id = R.id.doors_title;
      MTextView doorsTitle = ViewBindings.findChildViewById(rootView, id);
      if (doorsTitle == null) {
        break missingId;
      }

      id = R.id.location_details_field;
      DetailField locationDetailsField = ViewBindings.findChildViewById(rootView, id);
      if (locationDetailsField == null) {
        break missingId;
      }

      id = R.id.start_session_table;
      // Taken as a plain View and only wrapped by StartSessionTableBinding.bind on the next lines,
      // after the null check.
      View startSessionTable = ViewBindings.findChildViewById(rootView, id);
      if (startSessionTable == null) {
        break missingId;
      }
      StartSessionTableBinding binding_startSessionTable = StartSessionTableBinding.bind(startSessionTable);

      id = R.id.swipe_button;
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

      id = R.id.warning_message;
      View warningMessage = ViewBindings.findChildViewById(rootView, id);
      if (warningMessage == null) {
        break missingId;
      }
      WarningMessageBinding binding_warningMessage = WarningMessageBinding.bind(warningMessage);

      // Reached only after all ten lookups succeed; the LinearLayout cast on the root is the last
      // check and throws ClassCastException if the root has another type.
      return new FragmentParkbeStopSessionBinding((LinearLayout) rootView, carRoot, currentCarIcon,
          currentCarLabel, doorsRecycler, doorsTitle, locationDetailsField,
          binding_startSessionTable, swipeButton, binding_toolbar, binding_warningMessage);
    }
    // Converts the failing numeric id into its package:type/entry resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
