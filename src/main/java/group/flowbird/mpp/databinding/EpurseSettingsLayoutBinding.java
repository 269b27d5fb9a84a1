/*
 * Gives typed access to the epurse_settings_layout layout, whose root is a ConstraintLayout. It
 * exposes eight children: three MTextViews, two MButtons, two image views and one FrameLayout.
 * inflate builds the tree and passes it to bind. bind runs the lookups in alphabetical order of
 * their id names, which decides which id the exception names when several are absent. Callers read
 * the public final fields directly, and getRoot() returns the ConstraintLayout.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;

public final class EpurseSettingsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MTextView autoRechargeLabel;

  @NonNull
  public final MTextView autoRechargeSettings;

  @NonNull
  public final MButton btnTopUp;

  @NonNull
  public final AppCompatImageView chevron;

  @NonNull
  public final MButton deleteEpurse;

  @NonNull
  public final FrameLayout epurseAutoRechargeSettings;

  @NonNull
  public final AppCompatImageView epurseTopUpPaymentImage;

  @NonNull
  public final MTextView isEnabled;

  /**
   * Private. bind is the only caller, and it passes all nine views only after finding every one.
   */
  private EpurseSettingsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MTextView autoRechargeLabel, @NonNull MTextView autoRechargeSettings,
      @NonNull MButton btnTopUp, @NonNull AppCompatImageView chevron,
      @NonNull MButton deleteEpurse, @NonNull FrameLayout epurseAutoRechargeSettings,
      @NonNull AppCompatImageView epurseTopUpPaymentImage, @NonNull MTextView isEnabled) {
    this.rootView = rootView;
    this.autoRechargeLabel = autoRechargeLabel;
    this.autoRechargeSettings = autoRechargeSettings;
    this.btnTopUp = btnTopUp;
    this.chevron = chevron;
    this.deleteEpurse = deleteEpurse;
    this.epurseAutoRechargeSettings = epurseAutoRechargeSettings;
    this.epurseTopUpPaymentImage = epurseTopUpPaymentImage;
    this.isEnabled = isEnabled;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpurseSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree detached, with no parent. The caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpurseSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and attaching is done by hand below. If
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.epurse_settings_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpurseSettingsLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // findChildViewById calls findViewById on each direct child in turn, so if an id occurs more
    // than once, the match in the earliest child subtree wins. Any failure leaves id set to the id
    // that was not found.
    missingId: {
      id = R.id.autoRechargeLabel;
      MTextView autoRechargeLabel = ViewBindings.findChildViewById(rootView, id);
      if (autoRechargeLabel == null) {
        break missingId;
      }

      id = R.id.autoRechargeSettings;
      MTextView autoRechargeSettings = ViewBindings.findChildViewById(rootView, id);
      if (autoRechargeSettings == null) {
        break missingId;
      }

      id = R.id.btnTopUp;
      MButton btnTopUp = ViewBindings.findChildViewById(rootView, id);
      if (btnTopUp == null) {
        break missingId;
      }

      id = R.id.chevron;
      // R.id.chevron is the same id that EpursePaymentLayoutBinding looks up. The search is
      // limited to this root's descendants, so this layout's own view is returned.
      AppCompatImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.deleteEpurse;
      MButton deleteEpurse = ViewBindings.findChildViewById(rootView, id);
      if (deleteEpurse == null) {
        break missingId;
      }

      id = R.id.epurseAutoRechargeSettings;
      // The generic lookup casts on assignment, so a view with this id that is not a FrameLayout
      // throws ClassCastException instead of the missing-id error.
      FrameLayout epurseAutoRechargeSettings = ViewBindings.findChildViewById(rootView, id);
      if (epurseAutoRechargeSettings == null) {
        break missingId;
      }

      id = R.id.epurseTopUpPaymentImage;
      AppCompatImageView epurseTopUpPaymentImage = ViewBindings.findChildViewById(rootView, id);
      if (epurseTopUpPaymentImage == null) {
        break missingId;
      }

      id = R.id.isEnabled;
      MTextView isEnabled = ViewBindings.findChildViewById(rootView, id);
      if (isEnabled == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout. This is checked
      // only after all eight lookups succeed.
      return new EpurseSettingsLayoutBinding((ConstraintLayout) rootView, autoRechargeLabel,
          autoRechargeSettings, btnTopUp, chevron, deleteEpurse, epurseAutoRechargeSettings,
          epurseTopUpPaymentImage, isEnabled);
    }
    // The exception is NullPointerException carrying the full name of the first absent id, in the
    // form package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
