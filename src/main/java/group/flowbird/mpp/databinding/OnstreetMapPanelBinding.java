/*
 * Binds the on-street map panel layout: a ConstraintLayout root with four image views and one cost
 * text view. Both inflate overloads end in bind, which searches below the root for each child in a
 * fixed order. The first id that is not found is turned into a NullPointerException naming it, so
 * every field of a built instance is set and final.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class OnstreetMapPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child image view found by R.id.background, separate from the root even though the name could
   * suggest the root itself.
   */
  @NonNull
  public final AppCompatImageView background;

  /**
   * Found by R.id.badge_icon; an image view like the two around it, so only the id tells them
   * apart.
   */
  @NonNull
  public final AppCompatImageView badgeIcon;

  @NonNull
  public final AppCompatImageView badgeWhiteStroke;

  /**
   * The one text view in this panel; like the rest, a wrong class under its id throws
   * ClassCastException at the assignment in bind.
   */
  @NonNull
  public final MTextView costOnstreetPin;

  @NonNull
  public final AppCompatImageView shadow;

  private OnstreetMapPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView background, @NonNull AppCompatImageView badgeIcon,
      @NonNull AppCompatImageView badgeWhiteStroke, @NonNull MTextView costOnstreetPin,
      @NonNull AppCompatImageView shadow) {
    this.rootView = rootView;
    this.background = background;
    this.badgeIcon = badgeIcon;
    this.badgeWhiteStroke = badgeWhiteStroke;
    this.costOnstreetPin = costOnstreetPin;
    this.shadow = shadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnstreetMapPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnstreetMapPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. Passing parent lets the inflater apply its layout params, and
    // the attach happens by hand below.
    View root = inflater.inflate(R.layout.onstreet_map_panel, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must be non-null then.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnstreetMapPanelBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.background;
      AppCompatImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.badge_icon;
      AppCompatImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = R.id.badge_white_stroke;
      AppCompatImageView badgeWhiteStroke = ViewBindings.findChildViewById(rootView, id);
      if (badgeWhiteStroke == null) {
        break missingId;
      }

      id = R.id.costOnstreetPin;
      MTextView costOnstreetPin = ViewBindings.findChildViewById(rootView, id);
      if (costOnstreetPin == null) {
        break missingId;
      }

      id = R.id.shadow;
      AppCompatImageView shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes last and throws ClassCastException if the given root
      // has another type.
      return new OnstreetMapPanelBinding((ConstraintLayout) rootView, background, badgeIcon,
          badgeWhiteStroke, costOnstreetPin, shadow);
    }
    // id is left at the first missing lookup. For example, if badge_white_stroke is absent,
    // costOnstreetPin and shadow are never searched and badge_white_stroke is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
