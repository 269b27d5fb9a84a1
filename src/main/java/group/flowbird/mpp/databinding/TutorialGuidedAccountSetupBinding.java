/*
 * Wraps the tutorial_guided_account_setup layout, giving typed access to its two titles, a
 * description and two containers, one of them a FrameLayout. Callers get an instance from inflate,
 * which builds the tree and calls bind, or from bind on an existing view. bind finds each child
 * under the root and only then constructs the binding, so every public field is set. A missing
 * child raises an exception naming its resource ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class TutorialGuidedAccountSetupBinding implements ViewBinding {
  /**
   * Top view, exposed through getRoot; bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MTextView howItWorksTitle;

  @NonNull
  public final LinearLayout indicatorContainer;

  @NonNull
  public final FrameLayout mapChoosersContainer;

  @NonNull
  public final MTextView titleDescription;

  @NonNull
  public final MTextView titleGas;

  /**
   * Private; bind is the only caller and passes only views it has found.
   */
  private TutorialGuidedAccountSetupBinding(@NonNull ConstraintLayout rootView,
      @NonNull MTextView howItWorksTitle, @NonNull LinearLayout indicatorContainer,
      @NonNull FrameLayout mapChoosersContainer, @NonNull MTextView titleDescription,
      @NonNull MTextView titleGas) {
    this.rootView = rootView;
    this.howItWorksTitle = howItWorksTitle;
    this.indicatorContainer = indicatorContainer;
    this.mapChoosersContainer = mapChoosersContainer;
    this.titleDescription = titleDescription;
    this.titleGas = titleGas;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialGuidedAccountSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form: the root is inflated without a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialGuidedAccountSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the root is attached by hand below, which
    // fails if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.tutorial_guided_account_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialGuidedAccountSetupBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress; breaking out of this block leaves the failing ID in id for
    // the message. For example, if map_choosers_container is absent, the two lookups before it
    // succeed and the exception names map_choosers_container.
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

      id = R.id.map_choosers_container;
      FrameLayout mapChoosersContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapChoosersContainer == null) {
        break missingId;
      }

      id = R.id.title_description;
      MTextView titleDescription = ViewBindings.findChildViewById(rootView, id);
      if (titleDescription == null) {
        break missingId;
      }

      id = R.id.title_gas;
      MTextView titleGas = ViewBindings.findChildViewById(rootView, id);
      if (titleGas == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, otherwise ClassCastException is thrown.
      return new TutorialGuidedAccountSetupBinding((ConstraintLayout) rootView, howItWorksTitle,
          indicatorContainer, mapChoosersContainer, titleDescription, titleGas);
    }
    // The ID is turned into its full resource name so the message is readable, e.g.
    // group.flowbird.mpp:id/title_gas.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
