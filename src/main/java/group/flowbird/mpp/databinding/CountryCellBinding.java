/*
 * Holds typed references to the two text views of a country list cell, whose root is a
 * LinearLayout. The inflate overloads create the view tree and pass it to bind, which looks up
 * both children by id in order and either returns the holder or throws a NullPointerException
 * carrying the resource name of the missing id.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class CountryCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MTextView countryCellFirstText;

  @NonNull
  public final MTextView countryCellSecondText;

  private CountryCellBinding(@NonNull LinearLayout rootView,
      @NonNull MTextView countryCellFirstText, @NonNull MTextView countryCellSecondText) {
    this.rootView = rootView;
    this.countryCellFirstText = countryCellFirstText;
    this.countryCellSecondText = countryCellSecondText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates detached: the parent is null and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountryCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false keeps the returned view as the cell's own root, which
    // bind expects; the optional attach to parent is done by hand on the next lines.
    View root = inflater.inflate(R.layout.country_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryCellBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // countryCellFirstText is checked first, so when both text views are absent the message names
    // countryCellFirstText, not the second one.
    missingId: {
      id = R.id.countryCellFirstText;
      MTextView countryCellFirstText = ViewBindings.findChildViewById(rootView, id);
      if (countryCellFirstText == null) {
        break missingId;
      }

      id = R.id.countryCellSecondText;
      MTextView countryCellSecondText = ViewBindings.findChildViewById(rootView, id);
      if (countryCellSecondText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is anything other than a LinearLayout.
      return new CountryCellBinding((LinearLayout) rootView, countryCellFirstText,
          countryCellSecondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
