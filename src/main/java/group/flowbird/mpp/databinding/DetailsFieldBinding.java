/*
 * Binds the details_field layout, a LinearLayout row with left and right images, value,
 * second-line and action texts, an additions container and a divider. Callers inflate through
 * either inflate method, which ends in bind, or bind an existing tree directly. bind requires all
 * seven children and builds the holder only when each is present; the first one absent stops the
 * search and is reported by resource name.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class DetailsFieldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MTextView actionTextView;

  @NonNull
  public final RelativeLayout additionsLayout;

  /**
   * Typed as plain View, so the divider can be any kind of view in the layout.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView leftImageView;

  @NonNull
  public final AppCompatImageView rightImageView;

  @NonNull
  public final MTextView secondLineTextView;

  @NonNull
  public final MTextView valueTextView;

  private DetailsFieldBinding(@NonNull LinearLayout rootView, @NonNull MTextView actionTextView,
      @NonNull RelativeLayout additionsLayout, @NonNull View divider,
      @NonNull AppCompatImageView leftImageView, @NonNull AppCompatImageView rightImageView,
      @NonNull MTextView secondLineTextView, @NonNull MTextView valueTextView) {
    this.rootView = rootView;
    this.actionTextView = actionTextView;
    this.additionsLayout = additionsLayout;
    this.divider = divider;
    this.leftImageView = leftImageView;
    this.rightImageView = rightImageView;
    this.secondLineTextView = secondLineTextView;
    this.valueTextView = valueTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailsFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailsFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching happens separately so bind gets the
    // row's own LinearLayout.
    View root = inflater.inflate(R.layout.details_field, parent, false);
    // Requires a non-null parent whenever attachment is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailsFieldBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The order of the lookups below decides which id is reported when several are missing; for
    // example, if both divider and value_text_view are absent, only divider is named, because the
    // break happens before value_text_view is searched.
    missingId: {
      id = R.id.action_text_view;
      MTextView actionTextView = ViewBindings.findChildViewById(rootView, id);
      if (actionTextView == null) {
        break missingId;
      }

      id = R.id.additions_layout;
      RelativeLayout additionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (additionsLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      // Because the lookup target is View, this finds divider whatever widget class the layout
      // uses for it.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.left_image_view;
      AppCompatImageView leftImageView = ViewBindings.findChildViewById(rootView, id);
      if (leftImageView == null) {
        break missingId;
      }

      id = R.id.right_image_view;
      AppCompatImageView rightImageView = ViewBindings.findChildViewById(rootView, id);
      if (rightImageView == null) {
        break missingId;
      }

      id = R.id.second_line_text_view;
      MTextView secondLineTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondLineTextView == null) {
        break missingId;
      }

      id = R.id.value_text_view;
      MTextView valueTextView = ViewBindings.findChildViewById(rootView, id);
      if (valueTextView == null) {
        break missingId;
      }

      // Reached only after all seven lookups have succeeded; the root must be a LinearLayout or
      // the cast throws.
      return new DetailsFieldBinding((LinearLayout) rootView, actionTextView, additionsLayout,
          divider, leftImageView, rightImageView, secondLineTextView, valueTextView);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
