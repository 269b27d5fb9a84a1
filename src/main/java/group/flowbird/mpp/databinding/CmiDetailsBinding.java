/*
 * Binds the views of the cmi_details layout to typed final fields. Both inflate overloads inflate
 * the layout and pass its root to bind. bind finds each required child by id in a fixed order,
 * wraps the three included sub-layouts in their own binding classes and builds the instance. The
 * first absent view stops it with a NullPointerException that names its resource.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.views.viewFields.MTextInputLayout;

public final class CmiDetailsBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the given view to RelativeLayout, so a different root
   * type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MTextInputLayout cmiNumberInput;

  @NonNull
  public final MTextInputLayout dateTextInput;

  /**
   * Held as a binding of an included layout rather than as a View; the views inside it are reached
   * through that binding's own fields.
   */
  @NonNull
  public final FloatingBottomButtonBinding floatingBottomButton;

  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  private CmiDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull MTextInputLayout cmiNumberInput, @NonNull MTextInputLayout dateTextInput,
      @NonNull FloatingBottomButtonBinding floatingBottomButton,
      @NonNull HeaderBinding headerTextView, @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.cmiNumberInput = cmiNumberInput;
    this.dateTextInput = dateTextInput;
    this.floatingBottomButton = floatingBottomButton;
    this.headerTextView = headerTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmiDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to inflate only so it can supply layout params, and attaching is done here by
   * hand. Passing attachToParent true with a null parent throws a NullPointerException at addView.
   */
  @NonNull
  public static CmiDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cmi_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmiDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cmi_number_input;
      MTextInputLayout cmiNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (cmiNumberInput == null) {
        break missingId;
      }

      id = R.id.date_text_input;
      MTextInputLayout dateTextInput = ViewBindings.findChildViewById(rootView, id);
      if (dateTextInput == null) {
        break missingId;
      }

      id = R.id.floating_bottom_button;
      View floatingBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingBottomButton == null) {
        break missingId;
      }
      FloatingBottomButtonBinding binding_floatingBottomButton = FloatingBottomButtonBinding.bind(floatingBottomButton);

      id = R.id.header_text_view;
      View headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      return new CmiDetailsBinding((RelativeLayout) rootView, cmiNumberInput, dateTextInput,
          binding_floatingBottomButton, binding_headerTextView, binding_toolbar);
    }
    // Reached only through a break, so id still holds the failed lookup. For example, if
    // date_text_input is absent, the message ends with that id's resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
