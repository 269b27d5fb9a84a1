/*
 * Binds the custom_info_window layout, a LinearLayout holding an arrow AppCompatImageView and a
 * title MTextView, into a holder with one field per child. Both inflate overloads create the view
 * tree and end in bind, which looks the children up by id in order and throws a
 * NullPointerException naming the first id that is absent.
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

public final class CustomInfoWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView infoWindowArrowIcon;

  @NonNull
  public final MTextView titleTextView;

  private CustomInfoWindowBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView infoWindowArrowIcon, @NonNull MTextView titleTextView) {
    this.rootView = rootView;
    this.infoWindowArrowIcon = infoWindowArrowIcon;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomInfoWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, so the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomInfoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root, not parent; attaching, if
    // requested, happens next as its own step.
    View root = inflater.inflate(R.layout.custom_info_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomInfoWindowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The arrow icon is checked before the title, so if both are absent the message names
    // infoWindowArrowIcon.
    missingId: {
      id = R.id.infoWindowArrowIcon;
      AppCompatImageView infoWindowArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoWindowArrowIcon == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      MTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new CustomInfoWindowBinding((LinearLayout) rootView, infoWindowArrowIcon,
          titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
