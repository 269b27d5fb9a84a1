/*
 * Wraps the congratulation screen layout so callers reach its five child views as typed fields
 * instead of repeated lookups. Callers either inflate the layout through one of the two inflate
 * overloads, both of which end in bind, or pass an already inflated root to bind directly. bind
 * resolves every child by id in a fixed order and builds the immutable holder only when all five
 * are found; otherwise it throws a NullPointerException naming the first id it could not find. The
 * root must be a RelativeLayout, because bind casts it without checking.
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
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;

public final class CongratulationFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MButton btnGetStarted;

  @NonNull
  public final AppCompatImageView ivCongratulationLogo;

  @NonNull
  public final LinearLayout lnlContent;

  @NonNull
  public final MTextView tvBodyCongratulation;

  @NonNull
  public final MTextView tvTitleCongratulation;

  private CongratulationFragmentLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull MButton btnGetStarted, @NonNull AppCompatImageView ivCongratulationLogo,
      @NonNull LinearLayout lnlContent, @NonNull MTextView tvBodyCongratulation,
      @NonNull MTextView tvTitleCongratulation) {
    this.rootView = rootView;
    this.btnGetStarted = btnGetStarted;
    this.ivCongratulationLogo = ivCongratulationLogo;
    this.lnlContent = lnlContent;
    this.tvBodyCongratulation = tvBodyCongratulation;
    this.tvTitleCongratulation = tvTitleCongratulation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CongratulationFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the returned root is detached and the caller
    // must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CongratulationFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when parent is given, so the inflater returns this layout's
    // own root rather than parent, which bind needs; parent still supplies layout params. Adding
    // to parent happens separately, only when attachToParent is true.
    View root = inflater.inflate(R.layout.congratulation_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CongratulationFragmentLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each id is assigned before its lookup, so leaving the block keeps the id of the view that
    // came back null. For example, if btnGetStarted is found but ivCongratulationLogo is not, id
    // is R.id.ivCongratulationLogo when the block exits.
    missingId: {
      id = R.id.btnGetStarted;
      MButton btnGetStarted = ViewBindings.findChildViewById(rootView, id);
      if (btnGetStarted == null) {
        break missingId;
      }

      id = R.id.ivCongratulationLogo;
      AppCompatImageView ivCongratulationLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivCongratulationLogo == null) {
        break missingId;
      }

      id = R.id.lnlContent;
      LinearLayout lnlContent = ViewBindings.findChildViewById(rootView, id);
      if (lnlContent == null) {
        break missingId;
      }

      id = R.id.tvBodyCongratulation;
      MTextView tvBodyCongratulation = ViewBindings.findChildViewById(rootView, id);
      if (tvBodyCongratulation == null) {
        break missingId;
      }

      id = R.id.tvTitleCongratulation;
      MTextView tvTitleCongratulation = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCongratulation == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new CongratulationFragmentLayoutBinding((RelativeLayout) rootView, btnGetStarted,
          ivCongratulationLogo, lnlContent, tvBodyCongratulation, tvTitleCongratulation);
    }
    // getResourceName turns the numeric id into its full resource name so the exception message
    // names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
