/*
 * Gives typed access to the views of the tutorial_post_payment_my_sessions_page layout. The
 * inflate overloads build the layout and pass its root to bind. bind searches the root for seven
 * required children, including a button and an image icon, and creates the binding only if all are
 * present. A missing child stops the search at once and raises an exception that names its id.
 * getRoot returns the root ConstraintLayout stored by the constructor.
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
 * Can only be created through bind, so each public field refers to a view found under the root.
 */
public final class TutorialPostPaymentMySessionsPageBinding implements ViewBinding {
  /**
   * Comes from casting the view given to bind, so a root that is not a ConstraintLayout fails
   * there with ClassCastException.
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
   * Private: bind is the only caller, and it passes views already confirmed non-null.
   */
  private TutorialPostPaymentMySessionsPageBinding(@NonNull ConstraintLayout rootView,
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
  public static TutorialPostPaymentMySessionsPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root receives no layout params from a container until the
    // caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialPostPaymentMySessionsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching the root itself; parent is used only to
    // create the root's layout params.
    View root = inflater.inflate(R.layout.tutorial_post_payment_my_sessions_page, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialPostPaymentMySessionsPageBinding bind(@NonNull View rootView) {
    // Breaks out at the first required child view that is missing.
    int id;
    // Each lookup first stores its id, so a break leaves id holding the absent view's id. For
    // example, a layout that has the container and button but no howItWorksTitle reports
    // howItWorksTitle.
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

      // Only reached once all seven required children were found.
      return new TutorialPostPaymentMySessionsPageBinding((ConstraintLayout) rootView,
          bottomNavigationContainer, button, howItWorksTitle, icon, indicatorContainer,
          textMySessions, titleMySessions);
    }
    // The numeric id is resolved to its resource name so the exception text identifies the view by
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
