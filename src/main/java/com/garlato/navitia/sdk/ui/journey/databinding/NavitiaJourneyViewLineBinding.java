/*
 * Holds typed references to the line layout's FrameLayout root and its image and text children.
 * The inflate overloads build the view tree and hand its root to bind, which checks the children
 * in a fixed order and throws on the first absent id, so a returned binding never carries a null
 * child.
 */
package com.garlato.navitia.sdk.ui.journey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlato.navitia.sdk.ui.journey.JourneyResourceIds;

public final class NavitiaJourneyViewLineBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageViewViewLine;

  @NonNull
  public final TextView textViewViewLine;

  private NavitiaJourneyViewLineBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageViewViewLine, @NonNull TextView textViewViewLine) {
    this.rootView = rootView;
    this.imageViewViewLine = imageViewViewLine;
    this.textViewViewLine = textViewViewLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavitiaJourneyViewLineBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    // Lookup order decides what gets reported: with both children absent, the error names
    // image_view_view_line because the search stops there.
    missingId: {
      id = JourneyResourceIds.id.image_view_view_line;
      ImageView imageViewViewLine = ViewBindings.findChildViewById(rootView, id);
      if (imageViewViewLine == null) {
        break missingId;
      }

      id = JourneyResourceIds.id.text_view_view_line;
      TextView textViewViewLine = ViewBindings.findChildViewById(rootView, id);
      if (textViewViewLine == null) {
        break missingId;
      }

      return new NavitiaJourneyViewLineBinding((FrameLayout) rootView, imageViewViewLine,
          textViewViewLine);
    }
    // getResourceName turns the numeric id into its resource name, so the message identifies the
    // view by name rather than as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static NavitiaJourneyViewLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaJourneyViewLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout root itself rather than
    // the parent; the parent, when given, still supplies layout params, and attaching is done
    // separately below.
    View root = inflater.inflate(JourneyResourceIds.layout.navitia_journey_view_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
