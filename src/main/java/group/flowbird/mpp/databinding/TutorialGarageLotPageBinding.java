/*
 * Wraps the tutorial_garage_lot_page layout, exposing its title, body text and two LinearLayout
 * containers as typed final fields. The inflate overloads create the view tree and hand it to
 * bind, which looks up each child by ID under the root. A binding is built only when all five are
 * found, so its fields are never null. A missing child ends the call with an exception naming its
 * ID.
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

public final class TutorialGarageLotPageBinding implements ViewBinding {
  /**
   * Top of the layout, returned by getRoot; bind casts the root to ConstraintLayout before storing
   * it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MTextView howItWorksTitle;

  @NonNull
  public final LinearLayout indicatorContainer;

  @NonNull
  public final LinearLayout offstreetPinsContainer;

  @NonNull
  public final MTextView textOffstreet;

  @NonNull
  public final MTextView titleOffstreet;

  /**
   * Reached only from bind, after every argument has been looked up and checked.
   */
  private TutorialGarageLotPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull MTextView howItWorksTitle, @NonNull LinearLayout indicatorContainer,
      @NonNull LinearLayout offstreetPinsContainer, @NonNull MTextView textOffstreet,
      @NonNull MTextView titleOffstreet) {
    this.rootView = rootView;
    this.howItWorksTitle = howItWorksTitle;
    this.indicatorContainer = indicatorContainer;
    this.offstreetPinsContainer = offstreetPinsContainer;
    this.textOffstreet = textOffstreet;
    this.titleOffstreet = titleOffstreet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialGarageLotPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialGarageLotPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but is told not to attach; attaching, when asked
    // for, happens just below and needs a non-null parent.
    View root = inflater.inflate(R.layout.tutorial_garage_lot_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialGarageLotPageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so the shared throw after the block can name the
    // exact view that was absent; the order of these blocks decides which view is reported when
    // several are missing.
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

      id = R.id.offstreet_pins_container;
      LinearLayout offstreetPinsContainer = ViewBindings.findChildViewById(rootView, id);
      if (offstreetPinsContainer == null) {
        break missingId;
      }

      id = R.id.text_offstreet;
      MTextView textOffstreet = ViewBindings.findChildViewById(rootView, id);
      if (textOffstreet == null) {
        break missingId;
      }

      id = R.id.title_offstreet;
      MTextView titleOffstreet = ViewBindings.findChildViewById(rootView, id);
      if (titleOffstreet == null) {
        break missingId;
      }

      // Only a ConstraintLayout root passes this cast; any other root type fails here with
      // ClassCastException.
      return new TutorialGarageLotPageBinding((ConstraintLayout) rootView, howItWorksTitle,
          indicatorContainer, offstreetPinsContainer, textOffstreet, titleOffstreet);
    }
    // The name comes from the root's resources in "package:type/entry" form, e.g.
    // group.flowbird.mpp:id/text_offstreet.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
