/*
 * Holds typed references to the views of a ConstraintLayout-rooted screen. These are a product
 * title and count, plus and minus floating action buttons, an edit text control, a Group, a header
 * label, a banner, a bottom button and a toolbar; the last three are wrapped in their own
 * bindings. inflate builds the tree and passes the root to bind. bind resolves ten ids in a fixed
 * order and either returns an instance with every field set or throws naming the first id it could
 * not find.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class ParkingEligibilityFragmentBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AccountInvoiceSettingsBannerViewBinding accountNotCompletedBannerView;

  @NonNull
  public final MTextView btnEdit;

  @NonNull
  public final FloatingActionButton btnMinus;

  @NonNull
  public final FloatingActionButton btnPlus;

  @NonNull
  public final FloatingBottomButtonBinding floatingBottomButton;

  /**
   * A ConstraintLayout Group, whose visibility is applied to every view it references, so a set of
   * views can be shown or hidden together.
   */
  @NonNull
  public final Group grpEligibilityEdit;

  /**
   * Unlike the header in the other screens here, headerTextView is a plain MTextView, not a nested
   * binding.
   */
  @NonNull
  public final MTextView headerTextView;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final MTextView tvNumberOfProduct;

  @NonNull
  public final MTextView tvProductTitle;

  private ParkingEligibilityFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AccountInvoiceSettingsBannerViewBinding accountNotCompletedBannerView,
      @NonNull MTextView btnEdit, @NonNull FloatingActionButton btnMinus,
      @NonNull FloatingActionButton btnPlus, @NonNull FloatingBottomButtonBinding floatingBottomButton,
      @NonNull Group grpEligibilityEdit, @NonNull MTextView headerTextView,
      @NonNull DefaultToolbarBinding toolbar, @NonNull MTextView tvNumberOfProduct,
      @NonNull MTextView tvProductTitle) {
    this.rootView = rootView;
    this.accountNotCompletedBannerView = accountNotCompletedBannerView;
    this.btnEdit = btnEdit;
    this.btnMinus = btnMinus;
    this.btnPlus = btnPlus;
    this.floatingBottomButton = floatingBottomButton;
    this.grpEligibilityEdit = grpEligibilityEdit;
    this.headerTextView = headerTextView;
    this.toolbar = toolbar;
    this.tvNumberOfProduct = tvNumberOfProduct;
    this.tvProductTitle = tvProductTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParkingEligibilityFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParkingEligibilityFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here because the inflater would otherwise return the parent, not the
    // inflated root bind needs.
    View root = inflater.inflate(R.layout.parking_eligibility_fragment, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParkingEligibilityFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.accountNotCompletedBannerView;
      // Fetched as a plain View, since only its nested binding is kept.
      View accountNotCompletedBannerView = ViewBindings.findChildViewById(rootView, id);
      if (accountNotCompletedBannerView == null) {
        break missingId;
      }
      // If the banner's own layout lacks a child, the exception is thrown from its bind here,
      // before btnEdit and the later ids are checked.
      AccountInvoiceSettingsBannerViewBinding binding_accountNotCompletedBannerView = AccountInvoiceSettingsBannerViewBinding.bind(accountNotCompletedBannerView);

      id = R.id.btnEdit;
      MTextView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btnMinus;
      FloatingActionButton btnMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnMinus == null) {
        break missingId;
      }

      id = R.id.btnPlus;
      FloatingActionButton btnPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnPlus == null) {
        break missingId;
      }

      id = R.id.floatingBottomButton;
      View floatingBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingBottomButton == null) {
        break missingId;
      }
      // Same wrapping as the banner; the raw bottom-button view is not stored.
      FloatingBottomButtonBinding binding_floatingBottomButton = FloatingBottomButtonBinding.bind(floatingBottomButton);

      id = R.id.grpEligibilityEdit;
      // Group extends View, so the generic lookup returns it like any other child.
      Group grpEligibilityEdit = ViewBindings.findChildViewById(rootView, id);
      if (grpEligibilityEdit == null) {
        break missingId;
      }

      id = R.id.headerTextView;
      MTextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      id = R.id.tvNumberOfProduct;
      MTextView tvNumberOfProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberOfProduct == null) {
        break missingId;
      }

      id = R.id.tvProductTitle;
      MTextView tvProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProductTitle == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ParkingEligibilityFragmentBinding((ConstraintLayout) rootView,
          binding_accountNotCompletedBannerView, btnEdit, btnMinus, btnPlus,
          binding_floatingBottomButton, grpEligibilityEdit, headerTextView, binding_toolbar,
          tvNumberOfProduct, tvProductTitle);
    }
    // id holds the failed lookup, so the message names that view's resource name; any later absent
    // ids are not reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
