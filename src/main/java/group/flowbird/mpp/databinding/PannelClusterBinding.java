/*
 * Binds the cluster panel layout that has a badge to typed references to its views. These are the
 * badge icon, the badge's white stroke, the shadow and the background text. The inflate methods
 * inflate the layout resource, attach to a parent only on request, and hand the root to bind. bind
 * looks up the four children in that order and throws with the resource name of the first one
 * missing. Otherwise it casts the root to ConstraintLayout and builds the binding.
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

public final class PannelClusterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView badgeIcon;

  @NonNull
  public final AppCompatImageView badgeWhiteStroke;

  @NonNull
  public final AppCompatImageView shadow;

  @NonNull
  public final MTextView textWithBg;

  /**
   * Parameters come as badgeIcon, badgeWhiteStroke, shadow, rootView, textWithBg. The first three
   * are all AppCompatImageView, so a call that swaps them compiles and only binds the wrong
   * images, and bind's call must keep this order.
   */
  private PannelClusterBinding(@NonNull AppCompatImageView badgeIcon,
      @NonNull AppCompatImageView badgeWhiteStroke, @NonNull AppCompatImageView shadow,
      @NonNull ConstraintLayout rootView, @NonNull MTextView textWithBg) {
    this.rootView = rootView;
    this.badgeIcon = badgeIcon;
    this.badgeWhiteStroke = badgeWhiteStroke;
    this.shadow = shadow;
    this.textWithBg = textWithBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PannelClusterBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach give a detached root that has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PannelClusterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so a parent only supplies layout params here. The
    // addView call below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pannel_cluster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PannelClusterBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    // Example: if badgeIcon and badgeWhiteStroke are found but shadow is not, id holds R.id.shadow
    // and textWithBg is not searched for.
    missingId: {
      id = R.id.badgeIcon;
      AppCompatImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = R.id.badgeWhiteStroke;
      AppCompatImageView badgeWhiteStroke = ViewBindings.findChildViewById(rootView, id);
      if (badgeWhiteStroke == null) {
        break missingId;
      }

      id = R.id.shadow;
      AppCompatImageView shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.textWithBg;
      MTextView textWithBg = ViewBindings.findChildViewById(rootView, id);
      if (textWithBg == null) {
        break missingId;
      }

      // The root cast follows all four lookups, so a missing child is reported before a wrong root
      // type would be.
      return new PannelClusterBinding(badgeIcon, badgeWhiteStroke, shadow,
          (ConstraintLayout) rootView, textWithBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message uses the resource name of the id held when the block was left, that is, the
    // first view not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
