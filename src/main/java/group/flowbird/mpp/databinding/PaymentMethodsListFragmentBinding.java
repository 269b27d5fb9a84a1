/*
 * Binds the payment_methods_list_fragment layout, a RelativeLayout root, to typed fields. The
 * fields are a floating button, a text view, a RecyclerView, a SwipeRefreshLayout and three nested
 * bindings. inflate creates the view tree and hands it to bind. bind resolves each child by id,
 * and for the header, snackbar container and toolbar it wraps the found view in that layout's own
 * binding class. Any id that is not found stops binding with a NullPointerException naming that
 * id, so a returned instance has every field set.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class PaymentMethodsListFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton floatingButton;

  /**
   * Holds a HeaderBinding built from the child with id headerTextView, not that view itself.
   */
  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final MTextView myBankingAccountEmptyMessage;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A nested binding built from the child with id snackbarContainer.
   */
  @NonNull
  public final SnackbarContainerLayoutBinding snackbarContainer;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * A nested binding built from the child with id toolbar.
   */
  @NonNull
  public final DefaultToolbarBinding toolbar;

  private PaymentMethodsListFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton floatingButton, @NonNull HeaderBinding headerTextView,
      @NonNull MTextView myBankingAccountEmptyMessage, @NonNull RecyclerView recyclerView,
      @NonNull SnackbarContainerLayoutBinding snackbarContainer,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.floatingButton = floatingButton;
    this.headerTextView = headerTextView;
    this.myBankingAccountEmptyMessage = myBankingAccountEmptyMessage;
    this.recyclerView = recyclerView;
    this.snackbarContainer = snackbarContainer;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodsListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach; the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentMethodsListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced false here so that inflate returns the layout's root rather than
    // the parent. The root is added afterwards by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.payment_methods_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodsListFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order of the fields, and each records its id first, so breaking out
    // reports the first missing view. For example, with floatingButton present but headerTextView
    // absent, the exception names R.id.headerTextView, and no nested binding has been created yet.
    missingId: {
      id = R.id.floatingButton;
      FloatingActionButton floatingButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingButton == null) {
        break missingId;
      }

      id = R.id.headerTextView;
      // Found as a plain View because its concrete type only matters to HeaderBinding.bind.
      View headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }
      // Reached only after the null check, so HeaderBinding.bind is never given null from here.
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      id = R.id.myBankingAccountEmptyMessage;
      MTextView myBankingAccountEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (myBankingAccountEmptyMessage == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.snackbarContainer;
      // Found as a plain View and then wrapped, as with the header.
      View snackbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (snackbarContainer == null) {
        break missingId;
      }
      // Built only once the container view is known to exist.
      SnackbarContainerLayoutBinding binding_snackbarContainer = SnackbarContainerLayoutBinding.bind(snackbarContainer);

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Reached only when the toolbar view was found.
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // Throws ClassCastException if the top view is not a RelativeLayout.
      return new PaymentMethodsListFragmentBinding((RelativeLayout) rootView, floatingButton,
          binding_headerTextView, myBankingAccountEmptyMessage, recyclerView,
          binding_snackbarContainer, swipeRefresh, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
