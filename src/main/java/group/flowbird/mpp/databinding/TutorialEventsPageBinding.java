/*
 * Gives typed access to the tutorial_events_page layout: a bottom navigation container, a title,
 * an icon, a page-indicator container and two texts, all under a ConstraintLayout root. inflate
 * produces the tree, and bind resolves every ID in order. A caller therefore gets either a
 * complete binding or a NullPointerException naming the first missing view. None of the children
 * are included layouts, so no nested bindings are created.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class TutorialEventsPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A FrameLayout held as a container; this class puts nothing into it.
   */
  @NonNull
  public final FrameLayout bottomNavigationContainer;

  @NonNull
  public final MTextView howItWorksTitle;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * Held only as a reference; this class adds no children to it.
   */
  @NonNull
  public final LinearLayout indicatorContainer;

  @NonNull
  public final MTextView textOnstreet;

  @NonNull
  public final MTextView titleEventParking;

  /**
   * The parameter order must match what bind passes in; the last two arguments are both MTextView,
   * so swapping them would still compile.
   */
  private TutorialEventsPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomNavigationContainer, @NonNull MTextView howItWorksTitle,
      @NonNull AppCompatImageView icon, @NonNull LinearLayout indicatorContainer,
      @NonNull MTextView textOnstreet, @NonNull MTextView titleEventParking) {
    this.rootView = rootView;
    this.bottomNavigationContainer = bottomNavigationContainer;
    this.howItWorksTitle = howItWorksTitle;
    this.icon = icon;
    this.indicatorContainer = indicatorContainer;
    this.textOnstreet = textOnstreet;
    this.titleEventParking = titleEventParking;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialEventsPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialEventsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater call, so the returned root is the layout's own
    // ConstraintLayout, which bind casts.
    View root = inflater.inflate(R.layout.tutorial_events_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialEventsPageBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.bottomNavigationContainer;
      FrameLayout bottomNavigationContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationContainer == null) {
        break missingId;
      }

      id = R.id.howItWorksTitle;
      MTextView howItWorksTitle = ViewBindings.findChildViewById(rootView, id);
      if (howItWorksTitle == null) {
        break missingId;
      }

      id = R.id.icon;
      // findChildViewById's generic result is assigned to AppCompatImageView, so a view of another
      // type under this ID would fail with ClassCastException here.
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.indicatorContainer;
      LinearLayout indicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (indicatorContainer == null) {
        break missingId;
      }

      id = R.id.textOnstreet;
      MTextView textOnstreet = ViewBindings.findChildViewById(rootView, id);
      if (textOnstreet == null) {
        break missingId;
      }

      id = R.id.titleEventParking;
      MTextView titleEventParking = ViewBindings.findChildViewById(rootView, id);
      if (titleEventParking == null) {
        break missingId;
      }

      // Reached only when all six lookups have returned views.
      return new TutorialEventsPageBinding((ConstraintLayout) rootView, bottomNavigationContainer,
          howItWorksTitle, icon, indicatorContainer, textOnstreet, titleEventParking);
    }
    // Runs only after a break, with id set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
