/*
 * Gives typed access to the views of the tutorial_products_and_services_page layout. Its seven
 * fields and ids match the my-sessions page binding, but it inflates a different layout. The
 * inflate overloads create the layout and pass its root to bind. bind finds each required child
 * under the root and creates the binding only when none is missing. The first missing view ends
 * the search with an exception that names its id. getRoot returns the stored ConstraintLayout.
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
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;

/**
 * Only bind creates instances, so every public field holds a view located under the root.
 */
public final class TutorialProductsAndServicesPageBinding implements ViewBinding {
  /**
   * Set from the view passed to bind and cast to ConstraintLayout; a root of any other type throws
   * ClassCastException during binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomNavigationContainer;

  @NonNull
  public final MButton button;

  @NonNull
  public final MTextView howItWorksTitle;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final LinearLayout indicatorContainer;

  @NonNull
  public final MTextView textMySessions;

  @NonNull
  public final MTextView titleMySessions;

  /**
   * Private so that bind, which checks each view for null first, is the only way to build one.
   */
  private TutorialProductsAndServicesPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomNavigationContainer, @NonNull MButton button,
      @NonNull MTextView howItWorksTitle, @NonNull AppCompatImageView icon,
      @NonNull LinearLayout indicatorContainer, @NonNull MTextView textMySessions,
      @NonNull MTextView titleMySessions) {
    this.rootView = rootView;
    this.bottomNavigationContainer = bottomNavigationContainer;
    this.button = button;
    this.howItWorksTitle = howItWorksTitle;
    this.icon = icon;
    this.indicatorContainer = indicatorContainer;
    this.textMySessions = textMySessions;
    this.titleMySessions = titleMySessions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialProductsAndServicesPageBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent leaves the root without layout params from any container until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialProductsAndServicesPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent passed as false, the inflater does not attach the root; parent only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.tutorial_products_and_services_page, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialProductsAndServicesPageBinding bind(@NonNull View rootView) {
    // Breaks out at the first required child view that is missing.
    int id;
    // The id for each view is assigned before its lookup, so at a break it is the id that was not
    // found. For example, if icon is absent, the search stops there and never reaches
    // indicatorContainer.
    missingId: {
      id = R.id.bottom_navigation_container;
      FrameLayout bottomNavigationContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationContainer == null) {
        break missingId;
      }

      id = R.id.button;
      MButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.howItWorksTitle;
      MTextView howItWorksTitle = ViewBindings.findChildViewById(rootView, id);
      if (howItWorksTitle == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.indicatorContainer;
      LinearLayout indicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (indicatorContainer == null) {
        break missingId;
      }

      id = R.id.text_my_sessions;
      MTextView textMySessions = ViewBindings.findChildViewById(rootView, id);
      if (textMySessions == null) {
        break missingId;
      }

      id = R.id.title_my_sessions;
      MTextView titleMySessions = ViewBindings.findChildViewById(rootView, id);
      if (titleMySessions == null) {
        break missingId;
      }

      // Only runs after all seven required children have been found.
      return new TutorialProductsAndServicesPageBinding((ConstraintLayout) rootView,
          bottomNavigationContainer, button, howItWorksTitle, icon, indicatorContainer,
          textMySessions, titleMySessions);
    }
    // Converts the failing numeric id into its resource name, in package:id/entry form, for the
    // error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
