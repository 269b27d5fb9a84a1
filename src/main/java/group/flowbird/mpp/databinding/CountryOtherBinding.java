/*
 * Binds the country_other layout, a LinearLayout holding an AppCompatImageView and an MTextView,
 * into a holder with one field per child. Both inflate overloads end in bind, which looks the
 * children up by id in declaration order and throws a NullPointerException with the resource name
 * of the first one it cannot find. Unlike most of the neighbouring layouts, the ids here use
 * underscores while the fields are camelCase, so searching resources for the field name will not
 * match.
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

public final class CountryOtherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView countryOtherButton;

  @NonNull
  public final MTextView countryOtherText;

  private CountryOtherBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView countryOtherButton, @NonNull MTextView countryOtherText) {
    this.rootView = rootView;
    this.countryOtherButton = countryOtherButton;
    this.countryOtherText = countryOtherText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller owns placing the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountryOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, which bind casts; parent
    // only lends layout params, and attaching is done below when asked.
    View root = inflater.inflate(R.layout.country_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryOtherBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The button id is checked before the text id, so when both are absent the message names
    // country_other_button.
    missingId: {
      id = R.id.country_other_button;
      AppCompatImageView countryOtherButton = ViewBindings.findChildViewById(rootView, id);
      if (countryOtherButton == null) {
        break missingId;
      }

      id = R.id.country_other_text;
      MTextView countryOtherText = ViewBindings.findChildViewById(rootView, id);
      if (countryOtherText == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new CountryOtherBinding((LinearLayout) rootView, countryOtherButton, countryOtherText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
