/*
 * Holds references for the bookmark_edit_fragment layout, a FrameLayout root with an input field,
 * a divider, a list, a reminder section and four included sub-layouts. bind looks up each child by
 * ID in declaration order. For each included sub-layout, bind passes the found view to that
 * layout's own binding class and stores the returned binding, not the raw view. As a result, one
 * bind call checks the whole nested tree, and callers reach nested views through fields such as
 * toolbar or reminderPeriodField.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.views.viewFields.MTextInputLayout;

public final class BookmarkEditFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MTextInputLayout bookmarkEdit;

  @NonNull
  public final View divider;

  /**
   * A nested binding rather than a view, so the included layout's children are reached through it,
   * and its root through its getRoot.
   */
  @NonNull
  public final FloatingBottomButtonBinding floatingBottomButton;

  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout reminderLayout;

  @NonNull
  public final DetailsFieldBinding reminderPeriodField;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  private BookmarkEditFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull MTextInputLayout bookmarkEdit, @NonNull View divider,
      @NonNull FloatingBottomButtonBinding floatingBottomButton,
      @NonNull HeaderBinding headerTextView, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout reminderLayout, @NonNull DetailsFieldBinding reminderPeriodField,
      @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.bookmarkEdit = bookmarkEdit;
    this.divider = divider;
    this.floatingBottomButton = floatingBottomButton;
    this.headerTextView = headerTextView;
    this.recyclerView = recyclerView;
    this.reminderLayout = reminderLayout;
    this.reminderPeriodField = reminderPeriodField;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookmarkEditFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookmarkEditFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When the parent is non-null, its layout params are applied to the root even though the
    // parent is not attached here.
    View root = inflater.inflate(R.layout.bookmark_edit_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookmarkEditFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.bookmark_edit;
      MTextInputLayout bookmarkEdit = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkEdit == null) {
        break missingId;
      }

      // Typed as plain View, so any view type with this ID satisfies the lookup.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.floating_bottom_button;
      View floatingBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingBottomButton == null) {
        break missingId;
      }
      // Binding the included layout now checks that layout's own required children. If one is
      // missing, the exception comes from FloatingBottomButtonBinding.bind and names that child,
      // and the later siblings here are never looked up.
      FloatingBottomButtonBinding binding_floatingBottomButton = FloatingBottomButtonBinding.bind(floatingBottomButton);

      id = R.id.header_text_view;
      View headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.reminder_layout;
      LinearLayout reminderLayout = ViewBindings.findChildViewById(rootView, id);
      if (reminderLayout == null) {
        break missingId;
      }

      id = R.id.reminder_period_field;
      View reminderPeriodField = ViewBindings.findChildViewById(rootView, id);
      if (reminderPeriodField == null) {
        break missingId;
      }
      // The same nesting rule holds here: a fault inside the reminder period field's layout is
      // reported by DetailsFieldBinding, not by this method.
      DetailsFieldBinding binding_reminderPeriodField = DetailsFieldBinding.bind(reminderPeriodField);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // Nested bindings are passed instead of the raw views found above. The root cast is the last
      // thing that can fail, with a ClassCastException if the root is not a FrameLayout.
      return new BookmarkEditFragmentBinding((FrameLayout) rootView, bookmarkEdit, divider,
          binding_floatingBottomButton, binding_headerTextView, recyclerView, reminderLayout,
          binding_reminderPeriodField, binding_toolbar);
    }
    // This path is reached only for a missing direct child. Failures inside nested binds throw
    // from those bind methods and never reach it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
