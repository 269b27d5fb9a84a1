/*
 * Gives typed access to the search_fragment layout. Its LinearLayout root holds a search field
 * with an icon and a clear button, a card, labels for recent searches and empty results, a
 * divider, a RecyclerView and an included toolbar. inflate passes the new root to bind, which
 * resolves each child by ID and, for the toolbar, builds a nested DefaultToolbarBinding from the
 * found view. The binding is created only when all ten lookups succeed; the first missing ID is
 * reported through a NullPointerException.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MEditText;
import group.flowbird.mpp.translation.model.MTextView;

public final class SearchFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView clearSearchButton;

  /**
   * Held as a plain View, so any view type under R.id.divider satisfies bind.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final MTextView noResultForRequest;

  @NonNull
  public final MTextView noResultText;

  @NonNull
  public final MTextView recentSearchesLabel;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MEditText searchField;

  @NonNull
  public final AppCompatImageView searchIcon;

  @NonNull
  public final CardView searchParent;

  /**
   * A nested binding built from the view found under R.id.toolbar, rather than a view itself.
   */
  @NonNull
  public final DefaultToolbarBinding toolbar;

  private SearchFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView clearSearchButton, @NonNull View divider,
      @NonNull MTextView noResultForRequest, @NonNull MTextView noResultText,
      @NonNull MTextView recentSearchesLabel, @NonNull RecyclerView recyclerView,
      @NonNull MEditText searchField, @NonNull AppCompatImageView searchIcon,
      @NonNull CardView searchParent, @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.clearSearchButton = clearSearchButton;
    this.divider = divider;
    this.noResultForRequest = noResultForRequest;
    this.noResultText = noResultText;
    this.recentSearchesLabel = recentSearchesLabel;
    this.recyclerView = recyclerView;
    this.searchField = searchField;
    this.searchIcon = searchIcon;
    this.searchParent = searchParent;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false gives the root layout parameters from parent while
    // bind still receives the inflated LinearLayout.
    View root = inflater.inflate(R.layout.search_fragment, parent, false);
    // A null parent together with attachToParent true fails at addView with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.clear_search_button;
      AppCompatImageView clearSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (clearSearchButton == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.no_result_for_request;
      MTextView noResultForRequest = ViewBindings.findChildViewById(rootView, id);
      if (noResultForRequest == null) {
        break missingId;
      }

      id = R.id.no_result_text;
      MTextView noResultText = ViewBindings.findChildViewById(rootView, id);
      if (noResultText == null) {
        break missingId;
      }

      id = R.id.recent_searches_label;
      MTextView recentSearchesLabel = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchesLabel == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_field;
      MEditText searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.search_icon;
      AppCompatImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.search_parent;
      CardView searchParent = ViewBindings.findChildViewById(rootView, id);
      if (searchParent == null) {
        break missingId;
      }

      // The toolbar is first found as a plain View so that a missing include is reported by this
      // binding's own message, before any nested binding is attempted.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Whatever DefaultToolbarBinding.bind checks about the toolbar's contents happens here, only
      // after all the lookups above have succeeded.
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // The root must be a LinearLayout or this cast throws ClassCastException, which can happen
      // only after every child lookup has passed.
      return new SearchFragmentBinding((LinearLayout) rootView, clearSearchButton, divider,
          noResultForRequest, noResultText, recentSearchesLabel, recyclerView, searchField,
          searchIcon, searchParent, binding_toolbar);
    }
    // Reached only through a break; the message carries the full resource name of the first ID in
    // lookup order that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
