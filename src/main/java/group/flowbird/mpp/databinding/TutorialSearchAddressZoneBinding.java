/*
 * Gives typed access to the twelve required views of the tutorial_search_address_zone layout.
 * These include a ConstraintLayout Group and a Guideline alongside containers and text views. The
 * inflate overloads create the layout and pass its root to bind. bind looks up each child in a
 * fixed order and builds the binding only if all twelve exist. The first one missing stops the
 * search and causes an exception that names its id. getRoot returns the ConstraintLayout root kept
 * by the constructor.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

/**
 * Every instance comes from bind, so each public field refers to a view found under the root.
 */
public final class TutorialSearchAddressZoneBinding implements ViewBinding {
  /**
   * Comes from casting the view passed to bind; a root that is not a ConstraintLayout throws
   * ClassCastException there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout buttonsContainer;

  /**
   * A ConstraintLayout Group. Setting its visibility also applies to the views it references, so
   * one call can show or hide a set of views together.
   */
  @NonNull
  public final Group groupOccupancyNFilters;

  /**
   * A Guideline is not drawn; it is only a position that other views in the ConstraintLayout can
   * be constrained to.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final MTextView howItWorksTitle;

  @NonNull
  public final LinearLayout indicatorContainer;

  @NonNull
  public final MTextView occupancyNFiltersText;

  @NonNull
  public final MTextView occupancyNFiltersTitle;

  @NonNull
  public final MTextView parkHereText;

  @NonNull
  public final MTextView parkHereTitle;

  @NonNull
  public final FrameLayout searchContainer;

  @NonNull
  public final MTextView searchZoneText;

  @NonNull
  public final MTextView titleSearchZone;

  /**
   * Private: bind is the only caller, and it passes all twelve views only after checking each for
   * null.
   */
  private TutorialSearchAddressZoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout buttonsContainer, @NonNull Group groupOccupancyNFilters,
      @NonNull Guideline guideline, @NonNull MTextView howItWorksTitle,
      @NonNull LinearLayout indicatorContainer, @NonNull MTextView occupancyNFiltersText,
      @NonNull MTextView occupancyNFiltersTitle, @NonNull MTextView parkHereText,
      @NonNull MTextView parkHereTitle, @NonNull FrameLayout searchContainer,
      @NonNull MTextView searchZoneText, @NonNull MTextView titleSearchZone) {
    this.rootView = rootView;
    this.buttonsContainer = buttonsContainer;
    this.groupOccupancyNFilters = groupOccupancyNFilters;
    this.guideline = guideline;
    this.howItWorksTitle = howItWorksTitle;
    this.indicatorContainer = indicatorContainer;
    this.occupancyNFiltersText = occupancyNFiltersText;
    this.occupancyNFiltersTitle = occupancyNFiltersTitle;
    this.parkHereText = parkHereText;
    this.parkHereTitle = parkHereTitle;
    this.searchContainer = searchContainer;
    this.searchZoneText = searchZoneText;
    this.titleSearchZone = titleSearchZone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialSearchAddressZoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container until the caller adds it
    // to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialSearchAddressZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the inflater never attaches the root; parent only
    // supplies its layout params.
    View root = inflater.inflate(R.layout.tutorial_search_address_zone, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialSearchAddressZoneBinding bind(@NonNull View rootView) {
    // Breaks out at the first required child view that is missing.
    int id;
    // id is updated before each of the twelve lookups, so after a break it holds the id that
    // failed. For example, if buttons_container and group_occupancy_n_filters are found but
    // guideline is not, the error names guideline and the later nine views are never searched for.
    missingId: {
      id = R.id.buttons_container;
      FrameLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.group_occupancy_n_filters;
      Group groupOccupancyNFilters = ViewBindings.findChildViewById(rootView, id);
      if (groupOccupancyNFilters == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.howItWorksTitle;
      MTextView howItWorksTitle = ViewBindings.findChildViewById(rootView, id);
      if (howItWorksTitle == null) {
        break missingId;
      }

      id = R.id.indicatorContainer;
      LinearLayout indicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (indicatorContainer == null) {
        break missingId;
      }

      id = R.id.occupancy_n_filters_text;
      MTextView occupancyNFiltersText = ViewBindings.findChildViewById(rootView, id);
      if (occupancyNFiltersText == null) {
        break missingId;
      }

      id = R.id.occupancy_n_filters_title;
      MTextView occupancyNFiltersTitle = ViewBindings.findChildViewById(rootView, id);
      if (occupancyNFiltersTitle == null) {
        break missingId;
      }

      id = R.id.park_here_text;
      MTextView parkHereText = ViewBindings.findChildViewById(rootView, id);
      if (parkHereText == null) {
        break missingId;
      }

      id = R.id.park_here_title;
      MTextView parkHereTitle = ViewBindings.findChildViewById(rootView, id);
      if (parkHereTitle == null) {
        break missingId;
      }

      id = R.id.search_container;
      FrameLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.search_zone_text;
      MTextView searchZoneText = ViewBindings.findChildViewById(rootView, id);
      if (searchZoneText == null) {
        break missingId;
      }

      id = R.id.title_search_zone;
      MTextView titleSearchZone = ViewBindings.findChildViewById(rootView, id);
      if (titleSearchZone == null) {
        break missingId;
      }

      // Only reached when all twelve lookups found their view; the arguments follow the
      // constructor's parameter order.
      return new TutorialSearchAddressZoneBinding((ConstraintLayout) rootView, buttonsContainer,
          groupOccupancyNFilters, guideline, howItWorksTitle, indicatorContainer,
          occupancyNFiltersText, occupancyNFiltersTitle, parkHereText, parkHereTitle,
          searchContainer, searchZoneText, titleSearchZone);
    }
    // The failing id is turned into its package:id/entry resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
