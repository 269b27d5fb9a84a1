/*
 * Wraps the section layout and exposes six required children as typed final fields on the
 * ConstraintLayout root: a FrameLayout, a Guideline, two ImageViews and two TextViews. Both
 * inflate overloads end in bind. bind checks the children in field order and fails on the first
 * one it cannot find, so a partially matching layout never yields a binding.
 */
package com.garlato.navitia.sdk.ui.bookmark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlato.navitia.sdk.ui.bookmark.R;

public final class NavitiaBookmarkViewSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final FrameLayout frameLayoutViewSectionLine;

  /**
   * The Guideline is looked up like the visible views. Removing it from the layout makes bind
   * throw even though it draws nothing.
   */
  @NonNull
  public final Guideline guidelineViewSectionMode;

  @NonNull
  public final ImageView imageViewViewSectionLine;

  @NonNull
  public final ImageView imageViewViewSectionMode;

  @NonNull
  public final TextView textViewViewSectionLine;

  @NonNull
  public final TextView textViewViewSectionMinutes;

  /**
   * Private, so fields are set only after bind has found every child.
   */
  private NavitiaBookmarkViewSectionBinding(@NonNull ConstraintLayout root,
      @NonNull FrameLayout frameLayoutViewSectionLine,
      @NonNull Guideline guidelineViewSectionMode, @NonNull ImageView imageViewViewSectionLine,
      @NonNull ImageView imageViewViewSectionMode, @NonNull TextView textViewViewSectionLine,
      @NonNull TextView textViewViewSectionMinutes) {
    this.root = root;
    this.frameLayoutViewSectionLine = frameLayoutViewSectionLine;
    this.guidelineViewSectionMode = guidelineViewSectionMode;
    this.imageViewViewSectionLine = imageViewViewSectionLine;
    this.imageViewViewSectionMode = imageViewViewSectionMode;
    this.textViewViewSectionLine = textViewViewSectionLine;
    this.textViewViewSectionMinutes = textViewViewSectionMinutes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static NavitiaBookmarkViewSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaBookmarkViewSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, because attach is false here. Attaching happens
    // afterwards through addView, so passing attachToParent true with a null parent fails with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.navitia_bookmark_view_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavitiaBookmarkViewSectionBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still holding the ID just tried, so only the first
    // missing view is reported. For example, if both the line FrameLayout and the line TextView
    // are missing, the message names frame_layout_view_section_line, and the text view problem
    // shows up only after that one is fixed.
    missingId: {
      id = R.id.frame_layout_view_section_line;
      FrameLayout frameLayoutViewSectionLine = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutViewSectionLine == null) {
        break missingId;
      }

      id = R.id.guideline_view_section_mode;
      Guideline guidelineViewSectionMode = ViewBindings.findChildViewById(rootView, id);
      if (guidelineViewSectionMode == null) {
        break missingId;
      }

      id = R.id.image_view_view_section_line;
      ImageView imageViewViewSectionLine = ViewBindings.findChildViewById(rootView, id);
      if (imageViewViewSectionLine == null) {
        break missingId;
      }

      id = R.id.image_view_view_section_mode;
      ImageView imageViewViewSectionMode = ViewBindings.findChildViewById(rootView, id);
      if (imageViewViewSectionMode == null) {
        break missingId;
      }

      id = R.id.text_view_view_section_line;
      TextView textViewViewSectionLine = ViewBindings.findChildViewById(rootView, id);
      if (textViewViewSectionLine == null) {
        break missingId;
      }

      id = R.id.text_view_view_section_minutes;
      TextView textViewViewSectionMinutes = ViewBindings.findChildViewById(rootView, id);
      if (textViewViewSectionMinutes == null) {
        break missingId;
      }

      // The constructor arguments follow the field order. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new NavitiaBookmarkViewSectionBinding((ConstraintLayout) rootView,
          frameLayoutViewSectionLine, guidelineViewSectionMode, imageViewViewSectionLine,
          imageViewViewSectionMode, textViewViewSectionLine, textViewViewSectionMinutes);
    }
    // Resolves the numeric ID to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
