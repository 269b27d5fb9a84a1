/*
 * Wraps the tutorial_parking_offstreet_page layout and binds children whose IDs are
 * how_it_works_title, indicator_container, onstreet_pins_container, text_onstreet and
 * title_onstreet. The inflate overloads create the tree and hand it to bind, which finds each
 * child under the root in order. The binding is built only when all five are found, so its fields
 * are never null. Otherwise bind throws an exception naming the first missing ID.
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

public final class TutorialParkingOffstreetPageBinding implements ViewBinding {
  /**
   * Top view, returned by getRoot; bind casts the root to ConstraintLayout.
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
   * Only bind calls this, passing views it has already confirmed exist.
   */
  private TutorialParkingOffstreetPageBinding(@NonNull ConstraintLayout rootView,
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
  public static TutorialParkingOffstreetPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialParkingOffstreetPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching by hand below keeps a single code path; a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.tutorial_parking_offstreet_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialParkingOffstreetPageBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup in progress, so breaking out of this block leaves the
    // failed ID ready for the message. If onstreet_pins_container is missing, for example, the two
    // earlier lookups succeed and that ID is reported.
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

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new TutorialParkingOffstreetPageBinding((ConstraintLayout) rootView, howItWorksTitle,
          indicatorContainer, onstreetPinsContainer, textOnstreet, titleOnstreet);
    }
    // Resolves the ID to "package:type/entry" form, e.g. group.flowbird.mpp:id/title_onstreet, for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
