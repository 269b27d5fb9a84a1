/*
 * Binds one tutorial_benefits_row layout: a TableRow holding a dot text and a feature text.
 * inflate creates the row, and bind finds both texts by ID, failing on the first one that is
 * absent.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class TutorialBenefitsRowBinding implements ViewBinding {
  @NonNull
  private final TableRow rootView;

  @NonNull
  public final MTextView benefitDot;

  @NonNull
  public final MTextView tutorialFeaturesText;

  /**
   * Both texts are passed non-null by bind, which constructs only after each lookup succeeds.
   */
  private TutorialBenefitsRowBinding(@NonNull TableRow rootView, @NonNull MTextView benefitDot,
      @NonNull MTextView tutorialFeaturesText) {
    this.rootView = rootView;
    this.benefitDot = benefitDot;
    this.tutorialFeaturesText = tutorialFeaturesText;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialBenefitsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialBenefitsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the row even when attachToParent is false;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.tutorial_benefits_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialBenefitsRowBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.benefitDot;
      MTextView benefitDot = ViewBindings.findChildViewById(rootView, id);
      if (benefitDot == null) {
        break missingId;
      }

      // Example: if benefitDot is found but tutorialFeaturesText is not, id is left at
      // R.id.tutorialFeaturesText, and that name is what the exception reports.
      id = R.id.tutorialFeaturesText;
      MTextView tutorialFeaturesText = ViewBindings.findChildViewById(rootView, id);
      if (tutorialFeaturesText == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a TableRow.
      return new TutorialBenefitsRowBinding((TableRow) rootView, benefitDot, tutorialFeaturesText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
