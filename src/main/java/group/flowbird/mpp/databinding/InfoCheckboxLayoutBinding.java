/*
 * Binds R.layout.info_checkbox_layout, a LinearLayout root holding a checkbox and an info icon, to
 * typed fields. bind looks both up by id in a fixed order and either returns a complete binding or
 * throws a NullPointerException naming the first missing id. The inflate overloads only create the
 * tree and defer all checking to bind.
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
import group.flowbird.mpp.translation.model.MCheckBox;

public final class InfoCheckboxLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MCheckBox checkBox;

  @NonNull
  public final AppCompatImageView infoIcon;

  private InfoCheckboxLayoutBinding(@NonNull LinearLayout rootView, @NonNull MCheckBox checkBox,
      @NonNull AppCompatImageView infoIcon) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.infoIcon = infoIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoCheckboxLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoCheckboxLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards keeps the parent's layout params on the
    // root while letting the caller choose whether it is added; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.info_checkbox_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoCheckboxLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // checkBox is checked before infoIcon, so if both are absent only checkBox is reported,
      // because the first break ends the search.
      id = R.id.checkBox;
      MCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.infoIcon;
      AppCompatImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise the cast throws before any binding is returned.
      return new InfoCheckboxLayoutBinding((LinearLayout) rootView, checkBox, infoIcon);
    }
    // Reached only through a break, with id set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
