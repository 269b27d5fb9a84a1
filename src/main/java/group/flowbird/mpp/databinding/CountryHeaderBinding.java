/*
 * Binds the country header layout, whose only required child is countryCellSeparator, to a typed
 * holder with a LinearLayout root. Both inflate overloads build the view tree and hand it to bind;
 * bind performs a single id lookup and throws a NullPointerException carrying the resource name
 * when that lookup fails.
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

public final class CountryHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MTextView countryCellSeparator;

  private CountryHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull MTextView countryCellSeparator) {
    this.rootView = rootView;
    this.countryCellSeparator = countryCellSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: null parent and no attaching, so the caller places the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root, not parent; attaching,
    // if requested, follows as a separate step.
    View root = inflater.inflate(R.layout.country_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With only one lookup, any failure here always reports countryCellSeparator in the exception
    // message.
    missingId: {
      id = R.id.countryCellSeparator;
      MTextView countryCellSeparator = ViewBindings.findChildViewById(rootView, id);
      if (countryCellSeparator == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException for any other root type.
      return new CountryHeaderBinding((LinearLayout) rootView, countryCellSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
