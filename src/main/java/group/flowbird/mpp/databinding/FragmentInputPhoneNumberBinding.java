/*
 * Gives typed access to the fragment_input_phone_number layout: a ConstraintLayout root with a
 * phone number input field and three included layouts for the floating button, header and toolbar.
 * inflate builds the tree and passes it to bind, which checks the four IDs in order and either
 * returns the binding or throws, naming the first one that is missing.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.views.viewFields.PhoneTextInputLayout;

public final class FragmentInputPhoneNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Three of the four public fields are nested bindings for includes; only
   * phoneSelectionInputField is a direct view.
   */
  @NonNull
  public final FloatingBottomButtonBinding floatingBottomButton;

  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final PhoneTextInputLayout phoneSelectionInputField;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  private FragmentInputPhoneNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingBottomButtonBinding floatingBottomButton,
      @NonNull HeaderBinding headerTextView,
      @NonNull PhoneTextInputLayout phoneSelectionInputField, @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.floatingBottomButton = floatingBottomButton;
    this.headerTextView = headerTextView;
    this.phoneSelectionInputField = phoneSelectionInputField;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInputPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInputPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call; attaching is done by addView below, so the method
    // returns the layout root rather than parent.
    View root = inflater.inflate(R.layout.fragment_input_phone_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInputPhoneNumberBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The floating button include is checked first, so if it is absent the error names it even
      // when the other three views are missing too.
      id = R.id.floatingBottomButton;
      View floatingBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingBottomButton == null) {
        break missingId;
      }
      FloatingBottomButtonBinding binding_floatingBottomButton = FloatingBottomButtonBinding.bind(floatingBottomButton);

      id = R.id.headerTextView;
      View headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }
      // The header include is bound as soon as it is found, before the phone field lookup, so its
      // nested bind runs even if that field is missing.
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      id = R.id.phoneSelectionInputField;
      PhoneTextInputLayout phoneSelectionInputField = ViewBindings.findChildViewById(rootView, id);
      if (phoneSelectionInputField == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // Reached only when all four lookups succeeded; the cast requires the bound view to be this
      // layout's ConstraintLayout root.
      return new FragmentInputPhoneNumberBinding((ConstraintLayout) rootView,
          binding_floatingBottomButton, binding_headerTextView, phoneSelectionInputField,
          binding_toolbar);
    }
    // Turns the ID of the missing view into its resource name, for example the name of toolbar if
    // it was the only absent view, so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
