/*
 * Gives typed access to the epurse_payment_layout layout: two MTextViews and two image views under
 * a FrameLayout root. inflate builds the tree and calls bind. bind finds the four children in a
 * fixed order, then wraps them with the root in a binding whose public final fields callers read
 * directly. A missing id ends bind with an exception that names it.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class EpursePaymentLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MTextView balance;

  @NonNull
  public final AppCompatImageView chevron;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final MTextView title;

  /**
   * Private. Only bind creates instances, and only after every lookup has succeeded.
   */
  private EpursePaymentLayoutBinding(@NonNull FrameLayout rootView, @NonNull MTextView balance,
      @NonNull AppCompatImageView chevron, @NonNull AppCompatImageView icon,
      @NonNull MTextView title) {
    this.rootView = rootView;
    this.balance = balance;
    this.chevron = chevron;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpursePaymentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree without a parent, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpursePaymentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attaching is done below. If attachToParent is
    // true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.epurse_payment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpursePaymentLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Lookups run in the order balance, chevron, icon, title. If chevron and title are both
    // absent, the message names chevron only, because the block is left at the first failure.
    missingId: {
      id = R.id.balance;
      MTextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.chevron;
      AppCompatImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      MTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed. So when both faults exist, a missing
      // child is reported before a root that is not a FrameLayout.
      return new EpursePaymentLayoutBinding((FrameLayout) rootView, balance, chevron, icon, title);
    }
    // getResourceName gives the full resource name of the failed id, in the form package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
