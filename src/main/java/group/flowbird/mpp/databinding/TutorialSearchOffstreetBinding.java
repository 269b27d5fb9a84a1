/*
 * Gives typed access to the nine required views of the tutorial_search_offstreet layout, including
 * a Guideline and two FrameLayout containers. The inflate overloads build the layout and pass its
 * root to bind. bind finds each child by id in a fixed order and builds the binding only when all
 * are present. The first missing view leads to an exception that names its id. getRoot returns the
 * ConstraintLayout root stored in the constructor.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

/**
 * Created only through bind, so every public field holds a view found under the root.
 */
public final class TutorialSearchOffstreetBinding implements ViewBinding {
  /**
   * Set by casting the view passed to bind; if the layout root is not a ConstraintLayout, binding
   * fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout buttonsContainer;

  /**
   * A Guideline is not drawn; it is only a reference position that other views in the
   * ConstraintLayout are constrained to.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final MTextView howItWorksTitle;

  @NonNull
  public final LinearLayout indicatorContainer;

  @NonNull
  public final FrameLayout searchContainer;

  @NonNull
  public final MTextView searchZoneText;

  @NonNull
  public final MTextView title;

  @NonNull
  public final MTextView titleDescription;

  @NonNull
  public final MTextView titleSearchZone;

  /**
   * Private so that creation goes through bind, which checks all nine views for null first.
   */
  private TutorialSearchOffstreetBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout buttonsContainer, @NonNull Guideline guideline,
      @NonNull MTextView howItWorksTitle, @NonNull LinearLayout indicatorContainer,
      @NonNull FrameLayout searchContainer, @NonNull MTextView searchZoneText,
      @NonNull MTextView title, @NonNull MTextView titleDescription,
      @NonNull MTextView titleSearchZone) {
    this.rootView = rootView;
    this.buttonsContainer = buttonsContainer;
    this.guideline = guideline;
    this.howItWorksTitle = howItWorksTitle;
    this.indicatorContainer = indicatorContainer;
    this.searchContainer = searchContainer;
    this.searchZoneText = searchZoneText;
    this.title = title;
    this.titleDescription = titleDescription;
    this.titleSearchZone = titleSearchZone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialSearchOffstreetBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means the root gets no layout params from a container until the caller adds
    // it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialSearchOffstreetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root itself; parent is used only to
    // build its layout params.
    View root = inflater.inflate(R.layout.tutorial_search_offstreet, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialSearchOffstreetBinding bind(@NonNull View rootView) {
    // Breaks out at the first required child view that is missing.
    int id;
    // Each lookup first stores its id, so a break leaves id set to the view that was not found.
    // For example, if title is missing, the exception names title and title_description and
    // title_search_zone are never looked up.
    missingId: {
      id = R.id.buttons_container;
      FrameLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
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

      id = R.id.title;
      MTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_description;
      MTextView titleDescription = ViewBindings.findChildViewById(rootView, id);
      if (titleDescription == null) {
        break missingId;
      }

      id = R.id.title_search_zone;
      MTextView titleSearchZone = ViewBindings.findChildViewById(rootView, id);
      if (titleSearchZone == null) {
        break missingId;
      }

      // Only executed once all nine required children were found.
      return new TutorialSearchOffstreetBinding((ConstraintLayout) rootView, buttonsContainer,
          guideline, howItWorksTitle, indicatorContainer, searchContainer, searchZoneText, title,
          titleDescription, titleSearchZone);
    }
    // Resolves the failing numeric id to its resource name, so the exception identifies which view
    // is missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
