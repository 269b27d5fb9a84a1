/*
 * Wraps the navitia_journey_holder_journeys_autocompletion layout so code can reach its
 * ConstraintLayout root and six children through final fields, without looking them up by id
 * again. Both inflate overloads delegate to bind. bind resolves each child by id in a fixed order
 * and builds the binding only when all six are found; otherwise it throws with the resource name
 * of the first id it could not find. Fields are assigned once, in the private constructor, which
 * only bind calls.
 */
package com.garlato.navitia.sdk.ui.journey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlato.navitia.sdk.ui.journey.R;
import com.google.android.flexbox.FlexboxLayout;

/**
 * Binds navitia_journey_holder_journeys_autocompletion: its root and the 6 views with an id. bind
 * throws if one is missing.
 */
public final class NavitiaJourneyHolderJourneysAutocompletionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The type comes from the Flexbox library, so the layout needs that library on the classpath.
   * This binding only holds the view and adds no children to it.
   */
  @NonNull
  public final FlexboxLayout flexboxLayoutHolderJourneysAutocompletionLines;

  /**
   * Only the button reference is kept; no click listener is set here, so the owner of the binding
   * must attach one.
   */
  @NonNull
  public final ImageButton imageButtonHolderJourneysAutocompletionMenu;

  @NonNull
  public final ImageView imageViewHolderJourneysAutocompletionIcon;

  @NonNull
  public final TextView textViewHolderJourneysAutocompletionAddress;

  @NonNull
  public final TextView textViewHolderJourneysAutocompletionDistance;

  @NonNull
  public final TextView textViewHolderJourneysAutocompletionName;

  /**
   * Private, so every instance has passed bind's six null checks.
   */
  private NavitiaJourneyHolderJourneysAutocompletionBinding(@NonNull ConstraintLayout rootView,
      @NonNull FlexboxLayout flexboxLayoutHolderJourneysAutocompletionLines,
      @NonNull ImageButton imageButtonHolderJourneysAutocompletionMenu,
      @NonNull ImageView imageViewHolderJourneysAutocompletionIcon,
      @NonNull TextView textViewHolderJourneysAutocompletionAddress,
      @NonNull TextView textViewHolderJourneysAutocompletionDistance,
      @NonNull TextView textViewHolderJourneysAutocompletionName) {
    this.rootView = rootView;
    this.flexboxLayoutHolderJourneysAutocompletionLines = flexboxLayoutHolderJourneysAutocompletionLines;
    this.imageButtonHolderJourneysAutocompletionMenu = imageButtonHolderJourneysAutocompletionMenu;
    this.imageViewHolderJourneysAutocompletionIcon = imageViewHolderJourneysAutocompletionIcon;
    this.textViewHolderJourneysAutocompletionAddress = textViewHolderJourneysAutocompletionAddress;
    this.textViewHolderJourneysAutocompletionDistance = textViewHolderJourneysAutocompletionDistance;
    this.textViewHolderJourneysAutocompletionName = textViewHolderJourneysAutocompletionName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavitiaJourneyHolderJourneysAutocompletionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root's layout_ attributes do not produce
    // parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaJourneyHolderJourneysAutocompletionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false gives the root params that fit parent, and
    // inflate still returns the layout root that bind expects.
    View root = inflater.inflate(R.layout.navitia_journey_holder_journeys_autocompletion, parent, false);
    // attachToParent true with a null parent fails at addView, so callers that attach must also
    // supply parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavitiaJourneyHolderJourneysAutocompletionBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing is reported.
    int id;
    // Lookups run in the order the fields are declared. If the flexbox, menu button and icon are
    // found but the address text is not, the break leaves id equal to
    // R.id.text_view_holder_journeys_autocompletion_address.
    missingId: {
      id = R.id.flexbox_layout_holder_journeys_autocompletion_lines;
      // findChildViewById returns null when no view under rootView has this id, which is what
      // triggers the break.
      FlexboxLayout flexboxLayoutHolderJourneysAutocompletionLines = ViewBindings.findChildViewById(rootView, id);
      if (flexboxLayoutHolderJourneysAutocompletionLines == null) {
        break missingId;
      }

      id = R.id.image_button_holder_journeys_autocompletion_menu;
      ImageButton imageButtonHolderJourneysAutocompletionMenu = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonHolderJourneysAutocompletionMenu == null) {
        break missingId;
      }

      id = R.id.image_view_holder_journeys_autocompletion_icon;
      ImageView imageViewHolderJourneysAutocompletionIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHolderJourneysAutocompletionIcon == null) {
        break missingId;
      }

      id = R.id.text_view_holder_journeys_autocompletion_address;
      TextView textViewHolderJourneysAutocompletionAddress = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderJourneysAutocompletionAddress == null) {
        break missingId;
      }

      id = R.id.text_view_holder_journeys_autocompletion_distance;
      TextView textViewHolderJourneysAutocompletionDistance = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderJourneysAutocompletionDistance == null) {
        break missingId;
      }

      id = R.id.text_view_holder_journeys_autocompletion_name;
      TextView textViewHolderJourneysAutocompletionName = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderJourneysAutocompletionName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all six lookups, so a missing child is
      // reported before a wrong root type would be.
      return new NavitiaJourneyHolderJourneysAutocompletionBinding((ConstraintLayout) rootView, flexboxLayoutHolderJourneysAutocompletionLines,
          imageButtonHolderJourneysAutocompletionMenu,
          imageViewHolderJourneysAutocompletionIcon,
          textViewHolderJourneysAutocompletionAddress,
          textViewHolderJourneysAutocompletionDistance,
          textViewHolderJourneysAutocompletionName);
    }
    // The numeric id is resolved to its package:type/entry name so the message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
