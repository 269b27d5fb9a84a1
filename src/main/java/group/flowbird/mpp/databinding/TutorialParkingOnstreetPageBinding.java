/*
 * Wraps the tutorial_parking_onstreet_page layout, giving typed access to its title, indicator
 * container, pins container, body text and section title. Callers inflate through one of the
 * inflate overloads, which ends in bind, or call bind on an existing view. bind looks up each
 * child under the root and constructs the binding only when all five exist, so its fields are
 * never null. Otherwise it throws, naming the missing ID.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class TutorialParkingOnstreetPageBinding implements ViewBinding {
  /**
   * Top of the layout, exposed by getRoot; it must be a ConstraintLayout for bind to succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MTextView howItWorksTitle;

  @NonNull
  public final LinearLayout indicatorContainer;

  @NonNull
  public final LinearLayout onstreetPinsContainer;

  @NonNull
  public final MTextView textOnstreet;

  @NonNull
  public final MTextView titleOnstreet;

  /**
   * Private; bind is the sole caller and supplies only views it has found.
   */
  private TutorialParkingOnstreetPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull MTextView howItWorksTitle, @NonNull LinearLayout indicatorContainer,
      @NonNull LinearLayout onstreetPinsContainer, @NonNull MTextView textOnstreet,
      @NonNull MTextView titleOnstreet) {
    this.rootView = rootView;
    this.howItWorksTitle = howItWorksTitle;
    this.indicatorContainer = indicatorContainer;
    this.onstreetPinsContainer = onstreetPinsContainer;
    this.textOnstreet = textOnstreet;
    this.titleOnstreet = titleOnstreet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialParkingOnstreetPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialParkingOnstreetPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching happens below and needs parent to
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.tutorial_parking_onstreet_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialParkingOnstreetPageBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its ID in id before searching, so a break sends the failed ID to the
    // throw. Lookups run top to bottom: with both text_onstreet and title_onstreet absent,
    // text_onstreet is the one named.
    missingId: {
      id = R.id.how_it_works_title;
      MTextView howItWorksTitle = ViewBindings.findChildViewById(rootView, id);
      if (howItWorksTitle == null) {
        break missingId;
      }

      id = R.id.indicator_container;
      LinearLayout indicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (indicatorContainer == null) {
        break missingId;
      }

      id = R.id.onstreet_pins_container;
      LinearLayout onstreetPinsContainer = ViewBindings.findChildViewById(rootView, id);
      if (onstreetPinsContainer == null) {
        break missingId;
      }

      id = R.id.text_onstreet;
      MTextView textOnstreet = ViewBindings.findChildViewById(rootView, id);
      if (textOnstreet == null) {
        break missingId;
      }

      id = R.id.title_onstreet;
      MTextView titleOnstreet = ViewBindings.findChildViewById(rootView, id);
      if (titleOnstreet == null) {
        break missingId;
      }

      // The cast succeeds only for a ConstraintLayout root; any other type throws
      // ClassCastException.
      return new TutorialParkingOnstreetPageBinding((ConstraintLayout) rootView, howItWorksTitle,
          indicatorContainer, onstreetPinsContainer, textOnstreet, titleOnstreet);
    }
    // The exception names the view by full resource name, e.g.
    // group.flowbird.mpp:id/indicator_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
