/*
 * Wraps the invoice_fao_fragment layout: a LinearLayout root with a confirm button, first-name and
 * last-name text inputs, and included header and toolbar layouts. inflate builds the tree and
 * passes it to bind, which resolves each child by id in a fixed sequence. bind hands the included
 * layouts to their own binding classes and constructs the instance only when all children were
 * found. Fields are final and set once, so a binding keeps the same views for its whole life;
 * callers reach the root through getRoot.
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
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.views.viewFields.MTextInputLayout;

public final class InvoiceFaoFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MButton btnComfirm;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final MTextInputLayout firstNameTextInputField;

  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final MTextInputLayout lastNameTextInputField;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  private InvoiceFaoFragmentBinding(@NonNull LinearLayout rootView, @NonNull MButton btnComfirm,
      @NonNull LinearLayout container, @NonNull MTextInputLayout firstNameTextInputField,
      @NonNull HeaderBinding headerTextView, @NonNull MTextInputLayout lastNameTextInputField,
      @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.btnComfirm = btnComfirm;
    this.container = container;
    this.firstNameTextInputField = firstNameTextInputField;
    this.headerTextView = headerTextView;
    this.lastNameTextInputField = lastNameTextInputField;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceFaoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoiceFaoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and attaching is done by hand below, so bind receives the
    // layout's own root and not the parent.
    View root = inflater.inflate(R.layout.invoice_fao_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceFaoFragmentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and reports the id last looked up.
    int id;
    missingId: {
      id = R.id.btnComfirm;
      MButton btnComfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnComfirm == null) {
        break missingId;
      }

      // container is the root itself cast to LinearLayout, so container and getRoot() refer to the
      // same view object.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.first_name_text_input_field;
      MTextInputLayout firstNameTextInputField = ViewBindings.findChildViewById(rootView, id);
      if (firstNameTextInputField == null) {
        break missingId;
      }

      id = R.id.headerTextView;
      View headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      // The name inputs are checked in separate steps; if both are missing, only
      // first_name_text_input_field is reported, because that lookup runs first.
      id = R.id.lastNameTextInputField;
      MTextInputLayout lastNameTextInputField = ViewBindings.findChildViewById(rootView, id);
      if (lastNameTextInputField == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      return new InvoiceFaoFragmentBinding((LinearLayout) rootView, btnComfirm, container,
          firstNameTextInputField, binding_headerTextView, lastNameTextInputField, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
