/*
 * Gives typed access to the views of the tutorial_pos_details_page layout, so callers can read
 * them without repeated lookups. Both inflate overloads create the layout and pass its root to
 * bind. bind looks up seven required child views by id and builds an instance only when every one
 * is found. Otherwise it throws an exception naming the first id it could not find. getRoot hands
 * back the ConstraintLayout root kept from construction.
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

/**
 * Instances come only from bind, so every public field points to a view that was actually found
 * under the root.
 */
public final class TutorialPosDetailsPageBinding implements ViewBinding {
  /**
   * The layout root. bind casts the given view to ConstraintLayout, so a root of any other type
   * fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomSheetContainer;

  @NonNull
  public final MTextView howItWorksTitle;

  @NonNull
  public final LinearLayout indicatorContainer;

  @NonNull
  public final MTextView textDirection;

  @NonNull
  public final MTextView textParkHere;

  @NonNull
  public final MTextView titleDirection;

  @NonNull
  public final MTextView titleParkHere;

  /**
   * Private because bind is the only caller, and bind passes only views it has already checked for
   * null.
   */
  private TutorialPosDetailsPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomSheetContainer, @NonNull MTextView howItWorksTitle,
      @NonNull LinearLayout indicatorContainer, @NonNull MTextView textDirection,
      @NonNull MTextView textParkHere, @NonNull MTextView titleDirection,
      @NonNull MTextView titleParkHere) {
    this.rootView = rootView;
    this.bottomSheetContainer = bottomSheetContainer;
    this.howItWorksTitle = howItWorksTitle;
    this.indicatorContainer = indicatorContainer;
    this.textDirection = textDirection;
    this.textParkHere = textParkHere;
    this.titleDirection = titleDirection;
    this.titleParkHere = titleParkHere;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialPosDetailsPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent, so the root's layout attributes are not turned into layout params until the
    // caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialPosDetailsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so parent only supplies the root's layout params;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.tutorial_pos_details_page, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialPosDetailsPageBinding bind(@NonNull View rootView) {
    // Breaks out at the first required child view that is missing.
    int id;
    // id is set before each lookup, so after a break it still holds the id that failed. For
    // example, if bottom_sheet_container is found but howItWorksTitle is not, the exception names
    // howItWorksTitle.
    missingId: {
      id = R.id.bottom_sheet_container;
      FrameLayout bottomSheetContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetContainer == null) {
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

      id = R.id.text_direction;
      MTextView textDirection = ViewBindings.findChildViewById(rootView, id);
      if (textDirection == null) {
        break missingId;
      }

      id = R.id.text_park_here;
      MTextView textParkHere = ViewBindings.findChildViewById(rootView, id);
      if (textParkHere == null) {
        break missingId;
      }

      id = R.id.title_direction;
      MTextView titleDirection = ViewBindings.findChildViewById(rootView, id);
      if (titleDirection == null) {
        break missingId;
      }

      id = R.id.title_park_here;
      MTextView titleParkHere = ViewBindings.findChildViewById(rootView, id);
      if (titleParkHere == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null views.
      return new TutorialPosDetailsPageBinding((ConstraintLayout) rootView, bottomSheetContainer,
          howItWorksTitle, indicatorContainer, textDirection, textParkHere, titleDirection,
          titleParkHere);
    }
    // getResourceName turns the numeric id into its readable package:id/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
