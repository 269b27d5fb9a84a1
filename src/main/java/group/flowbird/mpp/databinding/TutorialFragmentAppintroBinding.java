/*
 * Binds the tutorial_fragment_appintro layout, whose outer view is a NestedScrollView. bind
 * resolves seven children beneath it in order: an included logo layout wrapped in its own binding,
 * a benefits table, a LinearLayout whose ID is rootView, the benefits layout and text, an external
 * button and a header text. The name rootView has two meanings here. The private field root is the
 * scroll view returned by getRoot, while the public field rootView is the inner LinearLayout found
 * by ID.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;

public final class TutorialFragmentAppintroBinding implements ViewBinding {
  /**
   * The scroll view passed to bind, named root because rootView is taken by the inner layout
   * field.
   */
  @NonNull
  private final NestedScrollView root;

  @NonNull
  public final BahnParkIntroLayoutLogoBinding bahnParkIntroLayoutLogo;

  @NonNull
  public final TableLayout benefitsTableLayout;

  /**
   * Not the binding's root: a child LinearLayout found under R.id.rootView, distinct from what
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout tutorialBenefitsLayout;

  @NonNull
  public final MTextView tutorialBenefitsText;

  @NonNull
  public final MButton tutorialExternalButton;

  @NonNull
  public final MTextView tutorialHeaderText;

  /**
   * The parameter rootView is the scroll view and rootView1 is the inner layout; mixing them up
   * would swap what getRoot and the public rootView field return.
   */
  private TutorialFragmentAppintroBinding(@NonNull NestedScrollView rootView,
      @NonNull BahnParkIntroLayoutLogoBinding bahnParkIntroLayoutLogo,
      @NonNull TableLayout benefitsTableLayout, @NonNull LinearLayout rootView1,
      @NonNull LinearLayout tutorialBenefitsLayout, @NonNull MTextView tutorialBenefitsText,
      @NonNull MButton tutorialExternalButton, @NonNull MTextView tutorialHeaderText) {
    this.root = rootView;
    this.bahnParkIntroLayoutLogo = bahnParkIntroLayoutLogo;
    this.benefitsTableLayout = benefitsTableLayout;
    this.rootView = rootView1;
    this.tutorialBenefitsLayout = tutorialBenefitsLayout;
    this.tutorialBenefitsText = tutorialBenefitsText;
    this.tutorialExternalButton = tutorialExternalButton;
    this.tutorialHeaderText = tutorialHeaderText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  @NonNull
  public static TutorialFragmentAppintroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialFragmentAppintroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tutorial_fragment_appintro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialFragmentAppintroBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.bahnParkIntroLayoutLogo;
      View bahnParkIntroLayoutLogo = ViewBindings.findChildViewById(rootView, id);
      if (bahnParkIntroLayoutLogo == null) {
        break missingId;
      }
      // The logo layout's children are bound by its own class before the table lookup starts.
      BahnParkIntroLayoutLogoBinding binding_bahnParkIntroLayoutLogo = BahnParkIntroLayoutLogoBinding.bind(bahnParkIntroLayoutLogo);

      id = R.id.benefitsTableLayout;
      TableLayout benefitsTableLayout = ViewBindings.findChildViewById(rootView, id);
      if (benefitsTableLayout == null) {
        break missingId;
      }

      id = R.id.rootView;
      // Inside bind, rootView means the method parameter, the outer scroll view, so the inner
      // layout found here is held as rootView1 to keep the two apart.
      LinearLayout rootView1 = ViewBindings.findChildViewById(rootView, id);
      if (rootView1 == null) {
        break missingId;
      }

      id = R.id.tutorialBenefitsLayout;
      LinearLayout tutorialBenefitsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tutorialBenefitsLayout == null) {
        break missingId;
      }

      id = R.id.tutorialBenefitsText;
      MTextView tutorialBenefitsText = ViewBindings.findChildViewById(rootView, id);
      if (tutorialBenefitsText == null) {
        break missingId;
      }

      id = R.id.tutorialExternalButton;
      MButton tutorialExternalButton = ViewBindings.findChildViewById(rootView, id);
      if (tutorialExternalButton == null) {
        break missingId;
      }

      id = R.id.tutorialHeaderText;
      MTextView tutorialHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (tutorialHeaderText == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a NestedScrollView, the type getRoot returns.
      return new TutorialFragmentAppintroBinding((NestedScrollView) rootView,
          binding_bahnParkIntroLayoutLogo, benefitsTableLayout, rootView1, tutorialBenefitsLayout,
          tutorialBenefitsText, tutorialExternalButton, tutorialHeaderText);
    }
    // Reached only through a break; id names the lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
