/*
 * Holds typed references to a LinearLayout-rooted screen with a text input field and three nested
 * bindings for the bottom button, header and toolbar. inflate creates the tree and passes the root
 * to bind. bind resolves four ids in order, wraps the three included layouts in their own
 * bindings, and throws naming the first absent id.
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
import group.flowbird.mpp.views.viewFields.MTextInputLayout;

public final class ParkingSpaceSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Stored as a nested binding, so its inner views are reached through that object.
   */
  @NonNull
  public final FloatingBottomButtonBinding floatingBottomButton;

  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final MTextInputLayout spaceNumberTextInputField;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  private ParkingSpaceSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingBottomButtonBinding floatingBottomButton,
      @NonNull HeaderBinding headerTextView,
      @NonNull MTextInputLayout spaceNumberTextInputField, @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.floatingBottomButton = floatingBottomButton;
    this.headerTextView = headerTextView;
    this.spaceNumberTextInputField = spaceNumberTextInputField;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParkingSpaceSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParkingSpaceSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below, since the inflater would otherwise return the parent
    // rather than the root bind needs.
    View root = inflater.inflate(R.layout.parking_space_selection, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParkingSpaceSelectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.floatingBottomButton;
      View floatingBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingBottomButton == null) {
        break missingId;
      }
      // Each nested bind can throw on its own absent children, so a fault in an earlier include is
      // reported before later ids are checked.
      FloatingBottomButtonBinding binding_floatingBottomButton = FloatingBottomButtonBinding.bind(floatingBottomButton);

      id = R.id.headerTextView;
      View headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      id = R.id.space_number_text_input_field;
      MTextInputLayout spaceNumberTextInputField = ViewBindings.findChildViewById(rootView, id);
      if (spaceNumberTextInputField == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ParkingSpaceSelectionBinding((LinearLayout) rootView,
          binding_floatingBottomButton, binding_headerTextView, spaceNumberTextInputField,
          binding_toolbar);
    }
    // id holds the failed lookup; the message reports its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
