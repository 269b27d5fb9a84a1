/*
 * Binds the circular calculator screen, a LinearLayout root with plus and minus buttons, a
 * CircularTariffLayout, several text views, a stepper container and four included layouts. bind
 * resolves thirteen ids in a fixed order and wraps each include (bottom button, toolbar and two
 * pay by advance blocks) in its own binding class as soon as it is found. The first missing id
 * stops the walk and is reported by resource name. Otherwise every field is filled, so callers can
 * use any field of a returned binding without null checks.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.mpp.views.circlePicker.CircularTariffLayout;

/**
 * A view binding class that refers the views defined in
 * circular_calculator.xml layout resource
 */
public final class CircularCalculatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton buttonMinus;

  @NonNull
  public final FloatingActionButton buttonPlus;

  @NonNull
  public final BottomButtonBinding buttonWithBackground;

  @NonNull
  public final CircularTariffLayout circularTariffLayout;

  @NonNull
  public final MTextView fpsAmountTextView;

  /**
   * Nested binding built from the include with id incPayByAdvance.
   */
  @NonNull
  public final PayByAdvanceLayoutBinding incPayByAdvance;

  /**
   * Uses the same binding class as incPayByAdvance but is a separate instance built from the
   * include with id incPreciseTime; the same layout appears twice, and each copy's views are
   * reached through its own field.
   */
  @NonNull
  public final PayByAdvanceLayoutBinding incPreciseTime;

  @NonNull
  public final MTextView remainingTime;

  @NonNull
  public final MTextView stepperLabel;

  /**
   * The LinearLayout with id stepperView, exposed as a raw container rather than a nested binding.
   */
  @NonNull
  public final LinearLayout stepperView;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final MTextView tvContentTitle;

  @NonNull
  public final MTextView warningMessage;

  /**
   * Several parameters share a type (two FloatingActionButtons, two PayByAdvanceLayoutBindings,
   * five MTextViews), so swapped arguments compile silently; keep the call in bind aligned with
   * this order.
   */
  private CircularCalculatorBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton buttonMinus, @NonNull FloatingActionButton buttonPlus,
      @NonNull BottomButtonBinding buttonWithBackground,
      @NonNull CircularTariffLayout circularTariffLayout,
      @NonNull MTextView fpsAmountTextView,
      @NonNull PayByAdvanceLayoutBinding incPayByAdvance,
      @NonNull PayByAdvanceLayoutBinding incPreciseTime, @NonNull MTextView remainingTime,
      @NonNull MTextView stepperLabel, @NonNull LinearLayout stepperView,
      @NonNull DefaultToolbarBinding toolbar, @NonNull MTextView tvContentTitle,
      @NonNull MTextView warningMessage) {
    this.rootView = rootView;
    this.buttonMinus = buttonMinus;
    this.buttonPlus = buttonPlus;
    this.buttonWithBackground = buttonWithBackground;
    this.circularTariffLayout = circularTariffLayout;
    this.fpsAmountTextView = fpsAmountTextView;
    this.incPayByAdvance = incPayByAdvance;
    this.incPreciseTime = incPreciseTime;
    this.remainingTime = remainingTime;
    this.stepperLabel = stepperLabel;
    this.stepperView = stepperView;
    this.toolbar = toolbar;
    this.tvContentTitle = tvContentTitle;
    this.warningMessage = warningMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CircularCalculatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CircularCalculatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; a supplied parent only provides layout params for the root.
    View root = inflater.inflate(R.layout.circular_calculator, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CircularCalculatorBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.button_minus;
      FloatingActionButton buttonMinus = ViewBindings.findChildViewById(rootView, id);
      if (buttonMinus == null) {
        break missingId;
      }

      id = R.id.button_plus;
      FloatingActionButton buttonPlus = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlus == null) {
        break missingId;
      }

      id = R.id.buttonWithBackground;
      // An included layout, found as a View and then wrapped in BottomButtonBinding on the next
      // step.
      View buttonWithBackground = ViewBindings.findChildViewById(rootView, id);
      if (buttonWithBackground == null) {
        break missingId;
      }
      BottomButtonBinding binding_buttonWithBackground = BottomButtonBinding.bind(buttonWithBackground);

      id = R.id.circularTariffLayout;
      CircularTariffLayout circularTariffLayout = ViewBindings.findChildViewById(rootView, id);
      if (circularTariffLayout == null) {
        break missingId;
      }

      id = R.id.fpsAmountTextView;
      MTextView fpsAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (fpsAmountTextView == null) {
        break missingId;
      }

      id = R.id.incPayByAdvance;
      // Each include id is checked on its own even though both wrap the same layout, so a missing
      // incPreciseTime is still reported when incPayByAdvance is present.
      View incPayByAdvance = ViewBindings.findChildViewById(rootView, id);
      if (incPayByAdvance == null) {
        break missingId;
      }
      PayByAdvanceLayoutBinding binding_incPayByAdvance = PayByAdvanceLayoutBinding.bind(incPayByAdvance);

      id = R.id.incPreciseTime;
      View incPreciseTime = ViewBindings.findChildViewById(rootView, id);
      if (incPreciseTime == null) {
        break missingId;
      }
      PayByAdvanceLayoutBinding binding_incPreciseTime = PayByAdvanceLayoutBinding.bind(incPreciseTime);

      id = R.id.remainingTime;
      MTextView remainingTime = ViewBindings.findChildViewById(rootView, id);
      if (remainingTime == null) {
        break missingId;
      }

      id = R.id.stepperLabel;
      MTextView stepperLabel = ViewBindings.findChildViewById(rootView, id);
      if (stepperLabel == null) {
        break missingId;
      }

      id = R.id.stepperView;
      LinearLayout stepperView = ViewBindings.findChildViewById(rootView, id);
      if (stepperView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      id = R.id.tvContentTitle;
      MTextView tvContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTitle == null) {
        break missingId;
      }

      id = R.id.warningMessage;
      MTextView warningMessage = ViewBindings.findChildViewById(rootView, id);
      if (warningMessage == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, or it throws ClassCastException.
      return new CircularCalculatorBinding((LinearLayout) rootView, buttonMinus, buttonPlus,
          binding_buttonWithBackground, circularTariffLayout, fpsAmountTextView,
          binding_incPayByAdvance, binding_incPreciseTime, remainingTime, stepperLabel, stepperView,
          binding_toolbar, tvContentTitle, warningMessage);
    }
    // If every id through stepperView is found but the toolbar include is absent, id is
    // R.id.toolbar here, and the three nested bindings already built are dropped when the
    // exception is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
