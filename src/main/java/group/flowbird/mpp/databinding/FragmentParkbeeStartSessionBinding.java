/*
 * Holds typed references to the views of the start-session screen, whose root is a LinearLayout.
 * Both inflate overloads build the view tree and pass its root to bind. bind looks up each
 * required child by id, wraps the three included sub-layouts in their own binding objects and
 * hands everything to the private constructor. If a child is absent, bind throws instead of
 * returning, so a returned binding has every field set.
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

/**
 * Only bind calls the private constructor, and bind stops before it on any missing view, so no
 * public field of an instance is ever null.
 */
public final class FragmentParkbeeStartSessionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MTextView address;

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

  /**
   * Holds the binding of an included layout, not a View; reach the header's views through its own
   * fields.
   */
  @NonNull
  public final OffstreetHeaderBinding offstreetHeader;

  @NonNull
  public final SwipeButton swipeButton;

  @NonNull
  public final MTextView title;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final WarningMessageBinding warningMessage;

  private FragmentParkbeeStartSessionBinding(@NonNull LinearLayout rootView,
      @NonNull MTextView address, @NonNull LinearLayout carRoot,
      @NonNull AppCompatImageView currentCarIcon, @NonNull MTextView currentCarLabel,
      @NonNull DoorsButtonRecycler doorsRecycler, @NonNull MTextView doorsTitle,
      @NonNull OffstreetHeaderBinding offstreetHeader, @NonNull SwipeButton swipeButton,
      @NonNull MTextView title, @NonNull DefaultToolbarBinding toolbar,
      @NonNull WarningMessageBinding warningMessage) {
    this.rootView = rootView;
    this.address = address;
    this.carRoot = carRoot;
    this.currentCarIcon = currentCarIcon;
    this.currentCarLabel = currentCarLabel;
    this.doorsRecycler = doorsRecycler;
    this.doorsTitle = doorsTitle;
    this.offstreetHeader = offstreetHeader;
    this.swipeButton = swipeButton;
    this.title = title;
    this.toolbar = toolbar;
    this.warningMessage = warningMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParkbeeStartSessionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root's layout_* attributes therefore get no parent
    // LayoutParams, and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParkbeeStartSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching. Here parent only supplies LayoutParams, and the
    // call returns the layout root rather than parent. Attaching is then done by addView below.
    View root = inflater.inflate(R.layout.fragment_parkbee_start_session, parent, false);
    // parent is nullable in the signature, so attachToParent must only be true when a parent is
    // given.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParkbeeStartSessionBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the id whose lookup
    // failed.
    int id;
    missingId: {
      id = R.id.address;
      // findChildViewById searches below rootView, skipping rootView itself, and returns null when
      // no descendant has the id.
      MTextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.carRoot;
      LinearLayout carRoot = ViewBindings.findChildViewById(rootView, id);
      if (carRoot == null) {
        break missingId;
      }

      id = R.id.currentCarIcon;
      AppCompatImageView currentCarIcon = ViewBindings.findChildViewById(rootView, id);
      if (currentCarIcon == null) {
        break missingId;
      }

      id = R.id.currentCarLabel;
      MTextView currentCarLabel = ViewBindings.findChildViewById(rootView, id);
      if (currentCarLabel == null) {
        break missingId;
      }

      id = R.id.doorsRecycler;
      DoorsButtonRecycler doorsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (doorsRecycler == null) {
        break missingId;
      }

      id = R.id.doorsTitle;
      MTextView doorsTitle = ViewBindings.findChildViewById(rootView, id);
      if (doorsTitle == null) {
        break missingId;
      }

      id = R.id.offstreetHeader;
      // Fetched as a plain View because it is the root of an included layout. Any check of that
      // layout's own children is left to the nested bind call.
      View offstreetHeader = ViewBindings.findChildViewById(rootView, id);
      if (offstreetHeader == null) {
        break missingId;
      }
      OffstreetHeaderBinding binding_offstreetHeader = OffstreetHeaderBinding.bind(offstreetHeader);

      id = R.id.swipeButton;
      SwipeButton swipeButton = ViewBindings.findChildViewById(rootView, id);
      if (swipeButton == null) {
        break missingId;
      }

      id = R.id.title;
      MTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      id = R.id.warningMessage;
      View warningMessage = ViewBindings.findChildViewById(rootView, id);
      if (warningMessage == null) {
        break missingId;
      }
      WarningMessageBinding binding_warningMessage = WarningMessageBinding.bind(warningMessage);

      // The cast assumes the layout root is a LinearLayout; any other root type raises
      // ClassCastException here.
      return new FragmentParkbeeStartSessionBinding((LinearLayout) rootView, address, carRoot,
          currentCarIcon, currentCarLabel, doorsRecycler, doorsTitle, binding_offstreetHeader,
          swipeButton, title, binding_toolbar, binding_warningMessage);
    }
    // Reached only through break. Lookups run in field order, so the first absent view is the one
    // reported: with both toolbar and warningMessage missing, the message names toolbar alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
