/*
 * Binds the views of the fragment_billing_account_details layout to typed fields, with a
 * RelativeLayout root. The inflate overloads build the layout and pass its root to bind, which
 * checks seven required children in a fixed order. Two labels and the list are kept as found, and
 * the four included layouts are wrapped in their own binding classes. Whichever child is missing
 * first, in that order, is the one named in the NullPointerException; a later missing child goes
 * unreported until the earlier one exists.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class FragmentBillingAccountDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MTextView chooseLabel;

  /**
   * Nested binding for the included layout; callers reach its inner views through its fields and
   * its root through getRoot.
   */
  @NonNull
  public final FloatingBottomButtonBinding floatingBottomButton;

  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final MTextView linkToInvoicePortal;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SnackbarContainerLayoutBinding snackbarContainer;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  private FragmentBillingAccountDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull MTextView chooseLabel, @NonNull FloatingBottomButtonBinding floatingBottomButton,
      @NonNull HeaderBinding headerTextView, @NonNull MTextView linkToInvoicePortal,
      @NonNull RecyclerView recyclerView, @NonNull SnackbarContainerLayoutBinding snackbarContainer,
      @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.chooseLabel = chooseLabel;
    this.floatingBottomButton = floatingBottomButton;
    this.headerTextView = headerTextView;
    this.linkToInvoicePortal = linkToInvoicePortal;
    this.recyclerView = recyclerView;
    this.snackbarContainer = snackbarContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBillingAccountDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBillingAccountDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_billing_account_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBillingAccountDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.chooseLabel;
      // The found view is cast to MTextView at this assignment, so a view with this id but of
      // another class throws ClassCastException here rather than falling into missingId.
      MTextView chooseLabel = ViewBindings.findChildViewById(rootView, id);
      if (chooseLabel == null) {
        break missingId;
      }

      id = R.id.floatingBottomButton;
      View floatingBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingBottomButton == null) {
        break missingId;
      }
      // A nested bind can throw its own missing-view exception, naming an id inside the included
      // layout rather than one in this layout.
      FloatingBottomButtonBinding binding_floatingBottomButton = FloatingBottomButtonBinding.bind(floatingBottomButton);

      id = R.id.headerTextView;
      View headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      id = R.id.linkToInvoicePortal;
      MTextView linkToInvoicePortal = ViewBindings.findChildViewById(rootView, id);
      if (linkToInvoicePortal == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.snackbarContainer;
      View snackbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (snackbarContainer == null) {
        break missingId;
      }
      SnackbarContainerLayoutBinding binding_snackbarContainer = SnackbarContainerLayoutBinding.bind(snackbarContainer);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // Reached only when all seven lookups succeeded; the cast assumes the layout's root is a
      // RelativeLayout and throws ClassCastException otherwise.
      return new FragmentBillingAccountDetailsBinding((RelativeLayout) rootView, chooseLabel,
          binding_floatingBottomButton, binding_headerTextView, linkToInvoicePortal, recyclerView,
          binding_snackbarContainer, binding_toolbar);
    }
    // Turns the numeric id left in id by the break into its resource name, in the form
    // package:id/entry, for example an entry of toolbar when only the toolbar lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
