/*
 * Binds the views of the condition_acceptance_activity layout to typed final fields. Both inflate
 * overloads inflate the layout and hand the root to bind. bind resolves nine children by id in a
 * fixed order and builds the instance only when all are found. Otherwise it throws a
 * NullPointerException naming the first missing resource.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MCheckBox;
import group.flowbird.mpp.translation.model.MTextView;

public final class ConditionAcceptanceActivityBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the given view to
   * ConstraintLayout, so a different root type fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MButton btnContinue;

  /**
   * Both checkboxes are only held here; the binding reads and stores no checked state.
   */
  @NonNull
  public final MCheckBox checkboxPrivatePolicy;

  @NonNull
  public final MCheckBox checkboxTerms;

  /**
   * Guidelines only position siblings in the ConstraintLayout and draw nothing, yet bind still
   * requires both, so deleting either from the layout breaks binding.
   */
  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final AppCompatImageView imgLogo;

  @NonNull
  public final MTextView tvMessage;

  @NonNull
  public final MTextView tvPp;

  @NonNull
  public final MTextView tvTerms;

  private ConditionAcceptanceActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull MButton btnContinue, @NonNull MCheckBox checkboxPrivatePolicy,
      @NonNull MCheckBox checkboxTerms, @NonNull Guideline guideEnd, @NonNull Guideline guideStart,
      @NonNull AppCompatImageView imgLogo, @NonNull MTextView tvMessage, @NonNull MTextView tvPp,
      @NonNull MTextView tvTerms) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.checkboxPrivatePolicy = checkboxPrivatePolicy;
    this.checkboxTerms = checkboxTerms;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.imgLogo = imgLogo;
    this.tvMessage = tvMessage;
    this.tvPp = tvPp;
    this.tvTerms = tvTerms;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConditionAcceptanceActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes have no parent to build LayoutParams
    // from. Use the three-argument overload when a container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConditionAcceptanceActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching is done afterwards by addView. That call
    // throws a NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.condition_acceptance_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConditionAcceptanceActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_continue;
      MButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.checkbox_private_policy;
      MCheckBox checkboxPrivatePolicy = ViewBindings.findChildViewById(rootView, id);
      if (checkboxPrivatePolicy == null) {
        break missingId;
      }

      id = R.id.checkbox_terms;
      MCheckBox checkboxTerms = ViewBindings.findChildViewById(rootView, id);
      if (checkboxTerms == null) {
        break missingId;
      }

      id = R.id.guide_end;
      Guideline guideEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideEnd == null) {
        break missingId;
      }

      id = R.id.guide_start;
      Guideline guideStart = ViewBindings.findChildViewById(rootView, id);
      if (guideStart == null) {
        break missingId;
      }

      id = R.id.img_logo;
      AppCompatImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.tv_message;
      MTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // tv_pp and tv_terms are looked up after tv_message. When several views are absent, the
      // message names the earliest one in this order, not every missing one.
      id = R.id.tv_pp;
      MTextView tvPp = ViewBindings.findChildViewById(rootView, id);
      if (tvPp == null) {
        break missingId;
      }

      id = R.id.tv_terms;
      MTextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      return new ConditionAcceptanceActivityBinding((ConstraintLayout) rootView, btnContinue,
          checkboxPrivatePolicy, checkboxTerms, guideEnd, guideStart, imgLogo, tvMessage, tvPp,
          tvTerms);
    }
    // id still holds the resource of the failed lookup. For example, a missing checkbox_terms
    // gives a message ending in that id's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
