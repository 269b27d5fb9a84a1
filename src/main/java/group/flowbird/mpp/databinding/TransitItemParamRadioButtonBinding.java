/*
 * Binds the transit_item_param_radio_button layout: a ConstraintLayout root with a RadioButton and
 * a title text. bind looks up the two children by id, then takes the root itself as
 * rootContainerParameter, so that field and getRoot return the same object. inflate always ends in
 * bind, so a missing child surfaces as an exception right after inflation.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class TransitItemParamRadioButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton paramRadioButton;

  @NonNull
  public final MTextView paramTitle;

  /**
   * Same object as rootView; it is set from a cast of the root, not from a child lookup.
   */
  @NonNull
  public final ConstraintLayout rootContainerParameter;

  private TransitItemParamRadioButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton paramRadioButton, @NonNull MTextView paramTitle,
      @NonNull ConstraintLayout rootContainerParameter) {
    this.rootView = rootView;
    this.paramRadioButton = paramRadioButton;
    this.paramTitle = paramTitle;
    this.rootContainerParameter = rootContainerParameter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitItemParamRadioButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitItemParamRadioButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, so bind runs after any requested attaching. With
    // attachToParent true, a null parent throws at addView.
    View root = inflater.inflate(R.layout.transit_item_param_radio_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitItemParamRadioButtonBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.paramRadioButton;
      RadioButton paramRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (paramRadioButton == null) {
        break missingId;
      }

      id = R.id.paramTitle;
      MTextView paramTitle = ViewBindings.findChildViewById(rootView, id);
      if (paramTitle == null) {
        break missingId;
      }

      // The root carries this id, so it needs no lookup and cannot be missing. A root that is not
      // a ConstraintLayout throws ClassCastException.
      ConstraintLayout rootContainerParameter = (ConstraintLayout) rootView;

      return new TransitItemParamRadioButtonBinding((ConstraintLayout) rootView, paramRadioButton,
          paramTitle, rootContainerParameter);
    }
    // id holds the id of paramRadioButton or of paramTitle, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
