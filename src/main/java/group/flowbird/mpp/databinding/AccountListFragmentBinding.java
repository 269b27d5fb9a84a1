/*
 * Binds the account list layout. inflate builds the tree from R.layout.account_list_fragment, and
 * bind resolves three children: a header wrapped in PersonalInformationHeaderLayoutBinding, a
 * RecyclerView, and a toolbar wrapped in DefaultToolbarBinding. Lookups run in that order, and the
 * first missing id ends the search with a NullPointerException naming it.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;

/**
 * A view binding class for the account list fragment layout
 */
public final class AccountListFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the nested binding built from the child under R.id.header_account_container, not that
   * View itself.
   */
  @NonNull
  public final PersonalInformationHeaderLayoutBinding headerAccountContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  private AccountListFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull PersonalInformationHeaderLayoutBinding headerAccountContainer,
      @NonNull RecyclerView recyclerView, @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.headerAccountContainer = headerAccountContainer;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attaching, so the view is added by addView below, and parent
    // must be non-null in that case.
    View root = inflater.inflate(R.layout.account_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountListFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.header_account_container;
      View headerAccountContainer;
      headerAccountContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerAccountContainer == null) {
        break missingId;
      }
      // Built only after the null check, so the nested bind never receives a missing view.
      PersonalInformationHeaderLayoutBinding binding_headerAccountContainer = PersonalInformationHeaderLayoutBinding.bind(headerAccountContainer);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar;
      toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // This binding keeps no separate container field. The root is cast to LinearLayout only
      // here, after all three lookups passed, so a wrong root type surfaces after the missing-view
      // checks.
      return new AccountListFragmentBinding((LinearLayout) rootView, binding_headerAccountContainer,
          recyclerView, binding_toolbar);
    }
    // id names whichever of the three lookups failed first; for example, it is the toolbar's id
    // when only the toolbar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
