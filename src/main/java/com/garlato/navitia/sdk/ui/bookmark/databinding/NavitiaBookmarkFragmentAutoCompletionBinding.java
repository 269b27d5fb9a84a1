/*
 * Binds the views of the navitia_bookmark_fragment_auto_completion layout to typed fields. Both
 * inflate overloads inflate that layout and pass its root to bind. bind looks up each of the
 * eleven required child views by id and stops at the first missing one with a NullPointerException
 * that names it. When every lookup succeeds, bind calls the private constructor, so every field is
 * non-null once a binding exists, and getRoot returns the ConstraintLayout that holds these views.
 */
package com.garlato.navitia.sdk.ui.bookmark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.garlato.navitia.sdk.engine.design.component.ClearableEditText;
import com.garlato.navitia.sdk.ui.bookmark.R;

public final class NavitiaBookmarkFragmentAutoCompletionBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts it to ConstraintLayout, so the layout's top element
   * must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClearableEditText clearableEditTextAutoCompletionName;

  @NonNull
  public final ClearableEditText clearableEditTextAutoCompletionSearch;

  @NonNull
  public final FloatingActionButton floatingActionButtonAutoCompletionValid;

  @NonNull
  public final ImageButton imageButtonAutoCompletionBack;

  @NonNull
  public final ImageView imageViewAutoCompletionName;

  @NonNull
  public final MaterialCardView materialCardViewAutoCompletion;

  @NonNull
  public final MaterialCardView materialCardViewAutoCompletionName;

  @NonNull
  public final MaterialCardView materialCardViewAutoCompletionSearch;

  @NonNull
  public final RecyclerView recyclerViewAutoCompletion;

  @NonNull
  public final TextView textViewAutoCompletionName;

  @NonNull
  public final TextView textViewAutoCompletionTitle;

  private NavitiaBookmarkFragmentAutoCompletionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClearableEditText clearableEditTextAutoCompletionName,
      @NonNull ClearableEditText clearableEditTextAutoCompletionSearch,
      @NonNull FloatingActionButton floatingActionButtonAutoCompletionValid,
      @NonNull ImageButton imageButtonAutoCompletionBack,
      @NonNull ImageView imageViewAutoCompletionName,
      @NonNull MaterialCardView materialCardViewAutoCompletion,
      @NonNull MaterialCardView materialCardViewAutoCompletionName,
      @NonNull MaterialCardView materialCardViewAutoCompletionSearch,
      @NonNull RecyclerView recyclerViewAutoCompletion, @NonNull TextView textViewAutoCompletionName,
      @NonNull TextView textViewAutoCompletionTitle) {
    this.rootView = rootView;
    this.clearableEditTextAutoCompletionName = clearableEditTextAutoCompletionName;
    this.clearableEditTextAutoCompletionSearch = clearableEditTextAutoCompletionSearch;
    this.floatingActionButtonAutoCompletionValid = floatingActionButtonAutoCompletionValid;
    this.imageButtonAutoCompletionBack = imageButtonAutoCompletionBack;
    this.imageViewAutoCompletionName = imageViewAutoCompletionName;
    this.materialCardViewAutoCompletion = materialCardViewAutoCompletion;
    this.materialCardViewAutoCompletionName = materialCardViewAutoCompletionName;
    this.materialCardViewAutoCompletionSearch = materialCardViewAutoCompletionSearch;
    this.recyclerViewAutoCompletion = recyclerViewAutoCompletion;
    this.textViewAutoCompletionName = textViewAutoCompletionName;
    this.textViewAutoCompletionTitle = textViewAutoCompletionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached root: with no parent, the inflated root gets no parent-derived layout
   * params and the caller must add it to a container.
   */
  @NonNull
  public static NavitiaBookmarkFragmentAutoCompletionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaBookmarkFragmentAutoCompletionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for parent's type without
    // adding the view; the add is done just below, and bind runs either way.
    View root = inflater.inflate(R.layout.navitia_bookmark_fragment_auto_completion, parent, false);
    // With attachToParent true, parent must be non-null, because parent.addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the required ids in a fixed order inside the labeled block; any null result jumps past
   * the return to the error code, so a binding is built only when all eleven views are found.
   */
  @NonNull
  public static NavitiaBookmarkFragmentAutoCompletionBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message below.
    int id;
    missingId: {
      // findChildViewById is generic, so the result is cast to the declared type at this
      // assignment; a view with this id but another class fails with ClassCastException rather
      // than the missing-view error.
      id = R.id.clearable_edit_text_auto_completion_name;
      ClearableEditText clearableEditTextAutoCompletionName = ViewBindings.findChildViewById(rootView, id);
      if (clearableEditTextAutoCompletionName == null) {
        break missingId;
      }

      // Example: if the layout has the name field but lacks this search field, the break leaves id
      // set to this search id, so the message names clearable_edit_text_auto_completion_search and
      // no later lookup runs.
      id = R.id.clearable_edit_text_auto_completion_search;
      ClearableEditText clearableEditTextAutoCompletionSearch = ViewBindings.findChildViewById(rootView, id);
      if (clearableEditTextAutoCompletionSearch == null) {
        break missingId;
      }

      id = R.id.floating_action_button_auto_completion_valid;
      FloatingActionButton floatingActionButtonAutoCompletionValid = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButtonAutoCompletionValid == null) {
        break missingId;
      }

      id = R.id.image_button_auto_completion_back;
      ImageButton imageButtonAutoCompletionBack = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonAutoCompletionBack == null) {
        break missingId;
      }

      id = R.id.image_view_auto_completion_name;
      ImageView imageViewAutoCompletionName = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAutoCompletionName == null) {
        break missingId;
      }

      id = R.id.material_card_view_auto_completion;
      MaterialCardView materialCardViewAutoCompletion = ViewBindings.findChildViewById(rootView, id);
      if (materialCardViewAutoCompletion == null) {
        break missingId;
      }

      id = R.id.material_card_view_auto_completion_name;
      MaterialCardView materialCardViewAutoCompletionName = ViewBindings.findChildViewById(rootView, id);
      if (materialCardViewAutoCompletionName == null) {
        break missingId;
      }

      id = R.id.material_card_view_auto_completion_search;
      MaterialCardView materialCardViewAutoCompletionSearch = ViewBindings.findChildViewById(rootView, id);
      if (materialCardViewAutoCompletionSearch == null) {
        break missingId;
      }

      // bind sets no adapter or layout manager on the RecyclerView; it only stores the reference.
      id = R.id.recycler_view_auto_completion;
      RecyclerView recyclerViewAutoCompletion = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAutoCompletion == null) {
        break missingId;
      }

      id = R.id.text_view_auto_completion_name;
      TextView textViewAutoCompletionName = ViewBindings.findChildViewById(rootView, id);
      if (textViewAutoCompletionName == null) {
        break missingId;
      }

      id = R.id.text_view_auto_completion_title;
      TextView textViewAutoCompletionTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewAutoCompletionTitle == null) {
        break missingId;
      }

      // The cast assumes the root passed to bind is a ConstraintLayout; any other root type throws
      // ClassCastException here, after all the lookups have succeeded.
      return new NavitiaBookmarkFragmentAutoCompletionBinding((ConstraintLayout) rootView,
          clearableEditTextAutoCompletionName, clearableEditTextAutoCompletionSearch,
          floatingActionButtonAutoCompletionValid, imageButtonAutoCompletionBack,
          imageViewAutoCompletionName, materialCardViewAutoCompletion,
          materialCardViewAutoCompletionName, materialCardViewAutoCompletionSearch,
          recyclerViewAutoCompletion, textViewAutoCompletionName, textViewAutoCompletionTitle);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry form so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never get a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
