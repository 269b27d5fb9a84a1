/*
 * Holds typed references to the views of a LinearLayout-rooted screen: a header and a toolbar,
 * each wrapped in its own binding, plus a banner and title/value text views for amounts granted,
 * spent and the balance. inflate builds the tree and hands its root to bind. bind resolves the
 * children in a fixed order and either returns a fully populated instance or throws naming the
 * first absent id.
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

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class ParkingCreditFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a view, so the header's own children are reached through this
   * object's fields.
   */
  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final MTextView parkingCreditBanner;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final MTextView tvAmountGrantedTitle;

  @NonNull
  public final MTextView tvAmountGrantedValue;

  @NonNull
  public final MTextView tvAmountSpentTitle;

  @NonNull
  public final MTextView tvAmountSpentValue;

  @NonNull
  public final MTextView tvBalance;

  @NonNull
  public final MTextView tvBalanceValue;

  private ParkingCreditFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull HeaderBinding headerTextView, @NonNull MTextView parkingCreditBanner,
      @NonNull DefaultToolbarBinding toolbar, @NonNull MTextView tvAmountGrantedTitle,
      @NonNull MTextView tvAmountGrantedValue, @NonNull MTextView tvAmountSpentTitle,
      @NonNull MTextView tvAmountSpentValue, @NonNull MTextView tvBalance,
      @NonNull MTextView tvBalanceValue) {
    this.rootView = rootView;
    this.headerTextView = headerTextView;
    this.parkingCreditBanner = parkingCreditBanner;
    this.toolbar = toolbar;
    this.tvAmountGrantedTitle = tvAmountGrantedTitle;
    this.tvAmountGrantedValue = tvAmountGrantedValue;
    this.tvAmountSpentTitle = tvAmountSpentTitle;
    this.tvAmountSpentValue = tvAmountSpentValue;
    this.tvBalance = tvBalance;
    this.tvBalanceValue = tvBalanceValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParkingCreditFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParkingCreditFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, because with attach on it would return the parent instead of
    // the inflated root that bind expects.
    View root = inflater.inflate(R.layout.parking_credit_fragment, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParkingCreditFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.headerTextView;
      // Looked up as a plain View because it is handed to HeaderBinding.bind, which resolves the
      // header's inner children.
      View headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }
      // If the header lacks one of its own children, the exception comes from HeaderBinding.bind
      // here, before the later ids below are checked.
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      id = R.id.parkingCreditBanner;
      MTextView parkingCreditBanner = ViewBindings.findChildViewById(rootView, id);
      if (parkingCreditBanner == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Same nested pattern as the header: the toolbar view is wrapped by
      // DefaultToolbarBinding.bind, and only that binding is stored.
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      id = R.id.tvAmountGrantedTitle;
      MTextView tvAmountGrantedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountGrantedTitle == null) {
        break missingId;
      }

      id = R.id.tvAmountGrantedValue;
      MTextView tvAmountGrantedValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountGrantedValue == null) {
        break missingId;
      }

      id = R.id.tvAmountSpentTitle;
      MTextView tvAmountSpentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountSpentTitle == null) {
        break missingId;
      }

      id = R.id.tvAmountSpentValue;
      MTextView tvAmountSpentValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountSpentValue == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      MTextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvBalanceValue;
      MTextView tvBalanceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceValue == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ParkingCreditFragmentBinding((LinearLayout) rootView, binding_headerTextView,
          parkingCreditBanner, binding_toolbar, tvAmountGrantedTitle, tvAmountGrantedValue,
          tvAmountSpentTitle, tvAmountSpentValue, tvBalance, tvBalanceValue);
    }
    // id still holds the lookup that failed, so the message names that one view by its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
