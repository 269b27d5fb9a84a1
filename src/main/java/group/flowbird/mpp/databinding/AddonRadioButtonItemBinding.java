/*
 * Connects a list-item layout holding a radio button, a title, a description and a price text to
 * typed fields. The inflate overloads turn the layout resource into a view tree and pass its root
 * to bind. bind finds the four required children by ID and either builds the binding or throws
 * with the name of the first child it could not find. Callers read the public fields and reach the
 * top view through getRoot.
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
import group.flowbird.mpp.translation.model.MRadioButton;
import group.flowbird.mpp.translation.model.MTextView;

@SuppressWarnings("all")
public final class AddonRadioButtonItemBinding implements ViewBinding {
  /**
   * Top view of the inflated layout. bind casts the view it receives to LinearLayout, so a root of
   * any other type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MTextView addOnsDescription;

  @NonNull
  public final MTextView addOnsTitle;

  @NonNull
  public final MTextView price;

  @NonNull
  public final MRadioButton radioButton;

  private AddonRadioButtonItemBinding(@NonNull LinearLayout rootView,
      @NonNull MTextView addOnsDescription, @NonNull MTextView addOnsTitle, @NonNull MTextView price,
      @NonNull MRadioButton radioButton) {
    this.rootView = rootView;
    this.addOnsDescription = addOnsDescription;
    this.addOnsTitle = addOnsTitle;
    this.price = price;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddonRadioButtonItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout parameters declared on the root element are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddonRadioButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout parameters. Attaching, when requested,
    // is done by addView below, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.addon_radio_button_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddonRadioButtonItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.add_ons_description;
      MTextView addOnsDescription = ViewBindings.findChildViewById(rootView, id);
      if (addOnsDescription == null) {
        break missingId;
      }

      id = R.id.add_ons_title;
      MTextView addOnsTitle = ViewBindings.findChildViewById(rootView, id);
      if (addOnsTitle == null) {
        break missingId;
      }

      id = R.id.price;
      MTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.radio_button;
      MRadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      return new AddonRadioButtonItemBinding((LinearLayout) rootView, addOnsDescription,
          addOnsTitle, price, radioButton);
    }
    // id still holds the lookup that failed. For example, if description and title are found but
    // price is not, the message names the price resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
