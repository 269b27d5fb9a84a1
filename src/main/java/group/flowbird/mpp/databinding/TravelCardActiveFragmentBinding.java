/*
 * Holds the views of the travel_card_active_fragment layout so a screen can reach them without
 * repeated ID lookups. inflate builds the tree, and bind walks six IDs in a fixed order. Two of
 * them, a floating bottom button and a toolbar, are included layouts and are each wrapped in their
 * own binding. The other four are a plate input field, a scroll view, a message text and a
 * card-number input field. The root is a RelativeLayout, and the first ID that is not found stops
 * binding with a NullPointerException naming it.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.mpp.views.viewFields.FlagInputLayout;
import group.flowbird.mpp.views.viewFields.MTextInputLayout;

public final class TravelCardActiveFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingBottomButtonBinding floatingBottomButton;

  @NonNull
  public final FlagInputLayout plateInputField;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final MTextView travelCardMessage;

  @NonNull
  public final MTextInputLayout travelCardNumberTextInputField;

  /**
   * The fields are final and set once, so the binding reflects the view tree at bind time; views
   * added or replaced later are not picked up.
   */
  private TravelCardActiveFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingBottomButtonBinding floatingBottomButton,
      @NonNull FlagInputLayout plateInputField, @NonNull ScrollView scrollView,
      @NonNull DefaultToolbarBinding toolbar, @NonNull MTextView travelCardMessage,
      @NonNull MTextInputLayout travelCardNumberTextInputField) {
    this.rootView = rootView;
    this.floatingBottomButton = floatingBottomButton;
    this.plateInputField = plateInputField;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.travelCardMessage = travelCardMessage;
    this.travelCardNumberTextInputField = travelCardNumberTextInputField;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TravelCardActiveFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TravelCardActiveFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater size the root from the parent's layout
    // params, while bind still gets the inflated root itself.
    View root = inflater.inflate(R.layout.travel_card_active_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TravelCardActiveFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.floatingBottomButton;
      View floatingBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingBottomButton == null) {
        break missingId;
      }
      // The included button layout's own children are resolved here, so any failure in that bind
      // happens before the plate field is checked.
      FloatingBottomButtonBinding binding_floatingBottomButton = FloatingBottomButtonBinding.bind(floatingBottomButton);

      id = R.id.plateInputField;
      FlagInputLayout plateInputField = ViewBindings.findChildViewById(rootView, id);
      if (plateInputField == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      id = R.id.travelCardMessage;
      MTextView travelCardMessage = ViewBindings.findChildViewById(rootView, id);
      if (travelCardMessage == null) {
        break missingId;
      }

      id = R.id.travelCardNumberTextInputField;
      // This is the last lookup; a binding is built only after it passes, so a partial binding is
      // never returned.
      MTextInputLayout travelCardNumberTextInputField = ViewBindings.findChildViewById(rootView, id);
      if (travelCardNumberTextInputField == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a RelativeLayout.
      return new TravelCardActiveFragmentBinding((RelativeLayout) rootView,
          binding_floatingBottomButton, plateInputField, scrollView, binding_toolbar,
          travelCardMessage, travelCardNumberTextInputField);
    }
    // id still holds the ID whose lookup failed, because each step sets it before searching;
    // getResourceName turns it into a readable package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
