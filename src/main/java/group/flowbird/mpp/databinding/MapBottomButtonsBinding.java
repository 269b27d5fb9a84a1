/*
 * Gives typed access to a bar of bottom map buttons: a nested journeys button binding plus a
 * search and a zone button, each with its own icon and label. inflate builds the layout and passes
 * its root to bind, or bind is called directly on an existing root. bind resolves the seven
 * children in order and throws, naming the first missing id, if any lookup fails.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class MapBottomButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding over an included layout; its children are reached through this object, not as
   * fields of this class.
   */
  @NonNull
  public final JourneysButtonBinding journeysButton;

  /**
   * The search and zone containers are looked up separately from their icon and text, so listeners
   * and content can be set on the container and on its parts independently.
   */
  @NonNull
  public final LinearLayout searchButton;

  @NonNull
  public final AppCompatImageView searchButtonIcon;

  @NonNull
  public final MTextView searchButtonText;

  @NonNull
  public final LinearLayout zoneButton;

  @NonNull
  public final AppCompatImageView zoneButtonIcon;

  @NonNull
  public final MTextView zoneButtonText;

  private MapBottomButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull JourneysButtonBinding journeysButton, @NonNull LinearLayout searchButton,
      @NonNull AppCompatImageView searchButtonIcon, @NonNull MTextView searchButtonText,
      @NonNull LinearLayout zoneButton, @NonNull AppCompatImageView zoneButtonIcon,
      @NonNull MTextView zoneButtonText) {
    this.rootView = rootView;
    this.journeysButton = journeysButton;
    this.searchButton = searchButton;
    this.searchButtonIcon = searchButtonIcon;
    this.searchButtonText = searchButtonText;
    this.zoneButton = zoneButton;
    this.zoneButtonIcon = zoneButtonIcon;
    this.zoneButtonText = zoneButtonText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapBottomButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapBottomButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only provides layout params, and addView does the
    // attaching when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.map_bottom_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapBottomButtonsBinding bind(@NonNull View rootView) {
    // Keeps the most recently tried id so the code after the labelled block can report which view
    // was absent.
    int id;
    missingId: {
      id = R.id.journeysButton;
      View journeysButton = ViewBindings.findChildViewById(rootView, id);
      if (journeysButton == null) {
        break missingId;
      }
      // Binding the included layout here means a gap inside it throws from
      // JourneysButtonBinding.bind, before any of the later lookups run.
      JourneysButtonBinding binding_journeysButton = JourneysButtonBinding.bind(journeysButton);

      id = R.id.searchButton;
      LinearLayout searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.searchButtonIcon;
      AppCompatImageView searchButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchButtonIcon == null) {
        break missingId;
      }

      id = R.id.searchButtonText;
      MTextView searchButtonText = ViewBindings.findChildViewById(rootView, id);
      if (searchButtonText == null) {
        break missingId;
      }

      id = R.id.zoneButton;
      LinearLayout zoneButton = ViewBindings.findChildViewById(rootView, id);
      if (zoneButton == null) {
        break missingId;
      }

      id = R.id.zoneButtonIcon;
      AppCompatImageView zoneButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (zoneButtonIcon == null) {
        break missingId;
      }

      id = R.id.zoneButtonText;
      MTextView zoneButtonText = ViewBindings.findChildViewById(rootView, id);
      if (zoneButtonText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a root of another type fails with a
      // ClassCastException even when every child was found.
      return new MapBottomButtonsBinding((LinearLayout) rootView, binding_journeysButton,
          searchButton, searchButtonIcon, searchButtonText, zoneButton, zoneButtonIcon,
          zoneButtonText);
    }
    // For example, if searchButtonIcon is absent, the break leaves id at R.id.searchButtonIcon and
    // the message ends with its id/searchButtonIcon resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
