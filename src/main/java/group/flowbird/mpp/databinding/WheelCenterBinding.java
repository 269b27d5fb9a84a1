/*
 * Inflates or binds the wheel_center layout and gives typed access to its amount, bookmark,
 * ending-date and duration texts and the duration host frame, all beneath a LinearLayout root.
 * Inflation always flows through bind. bind finds the five children in declaration order and stops
 * at the first one that is absent, so a binding is either complete or not created.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class WheelCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MTextView currentAmount;

  @NonNull
  public final MTextView currentAmountBookmark;

  @NonNull
  public final MTextView currentEndingDate;

  /**
   * Declared as a FrameLayout, so the view with ID durationHost must be a FrameLayout, or the
   * assignment from the generic lookup throws ClassCastException.
   */
  @NonNull
  public final FrameLayout durationHost;

  @NonNull
  public final MTextView durationValueTextView;

  private WheelCenterBinding(@NonNull LinearLayout rootView, @NonNull MTextView currentAmount,
      @NonNull MTextView currentAmountBookmark, @NonNull MTextView currentEndingDate,
      @NonNull FrameLayout durationHost, @NonNull MTextView durationValueTextView) {
    this.rootView = rootView;
    this.currentAmount = currentAmount;
    this.currentAmountBookmark = currentAmountBookmark;
    this.currentEndingDate = currentEndingDate;
    this.durationHost = durationHost;
    this.durationValueTextView = durationValueTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WheelCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WheelCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here. Attaching is a separate addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.wheel_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WheelCenterBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order currentAmount, currentAmountBookmark, currentEndingDate,
    // durationHost, duration_value_text_view, and each sets id first. If the third is absent, the
    // break leaves R.id.currentEndingDate in id and skips the last two lookups.
    missingId: {
      id = R.id.currentAmount;
      MTextView currentAmount = ViewBindings.findChildViewById(rootView, id);
      if (currentAmount == null) {
        break missingId;
      }

      id = R.id.currentAmountBookmark;
      MTextView currentAmountBookmark = ViewBindings.findChildViewById(rootView, id);
      if (currentAmountBookmark == null) {
        break missingId;
      }

      id = R.id.currentEndingDate;
      MTextView currentEndingDate = ViewBindings.findChildViewById(rootView, id);
      if (currentEndingDate == null) {
        break missingId;
      }

      id = R.id.durationHost;
      FrameLayout durationHost = ViewBindings.findChildViewById(rootView, id);
      if (durationHost == null) {
        break missingId;
      }

      id = R.id.duration_value_text_view;
      MTextView durationValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (durationValueTextView == null) {
        break missingId;
      }

      return new WheelCenterBinding((LinearLayout) rootView, currentAmount, currentAmountBookmark,
          currentEndingDate, durationHost, durationValueTextView);
    }
    // Turns the numeric ID left by the break into its resource name for the message. The error is
    // an unchecked NullPointerException, so callers need no throws clause.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
