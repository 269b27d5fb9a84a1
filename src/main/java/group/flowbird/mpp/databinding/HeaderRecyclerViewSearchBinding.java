/*
 * Binds the header_recycler_view_search layout, a ConstraintLayout holding a search bar, a text
 * field, a search icon and a clear button. bind resolves the four child views by id in
 * alphabetical field order. It stops at the first one that is absent and reports it by resource
 * name. The inflate overloads create the layout and hand its root to bind.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MEditText;

public final class HeaderRecyclerViewSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView clearSearchButton;

  @NonNull
  public final RelativeLayout searchBar;

  @NonNull
  public final MEditText searchField;

  @NonNull
  public final AppCompatImageView searchIcon;

  private HeaderRecyclerViewSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView clearSearchButton, @NonNull RelativeLayout searchBar,
      @NonNull MEditText searchField, @NonNull AppCompatImageView searchIcon) {
    this.root = rootView;
    this.clearSearchButton = clearSearchButton;
    this.searchBar = searchBar;
    this.searchField = searchField;
    this.searchIcon = searchIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static HeaderRecyclerViewSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderRecyclerViewSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_recycler_view_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderRecyclerViewSearchBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.clearSearchButton;
      // The lookup's result type is inferred from the assigned variable. A view with this id that
      // is not an AppCompatImageView therefore fails with a ClassCastException instead of the
      // missing-view error.
      AppCompatImageView clearSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (clearSearchButton == null) {
        break missingId;
      }

      id = R.id.searchBar;
      RelativeLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.searchField;
      MEditText searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.searchIcon;
      AppCompatImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      // All four views were found, so the root is now cast to ConstraintLayout. A root of any
      // other type would throw ClassCastException here.
      return new HeaderRecyclerViewSearchBinding((ConstraintLayout) rootView, clearSearchButton,
          searchBar, searchField, searchIcon);
    }
    // id holds the last id tried, which is the missing one. For instance, a layout lacking
    // searchField ends here with id equal to R.id.searchField, after clearSearchButton and
    // searchBar were found and searchIcon was never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
