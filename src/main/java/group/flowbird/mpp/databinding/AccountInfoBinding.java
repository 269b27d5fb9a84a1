/*
 * Binds the account information screen. inflate produces the tree from R.layout.account_info, and
 * bind resolves ten children by ID, from the delete button to the toolbar, into final fields of an
 * object rooted in a RelativeLayout. floatingBottomButton, headerTextView and toolbar are included
 * sections wrapped in their own binding classes; the other seven are direct view references. Any
 * absent ID ends binding with a NullPointerException that names it, so a partly filled binding is
 * never returned.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.mpp.views.viewFields.MTextInputLayout;
import group.flowbird.mpp.views.viewFields.PhoneTextInputLayout;

public final class AccountInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is set from the view given to bind after a cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MButton deleteButton;

  @NonNull
  public final FloatingBottomButtonBinding floatingBottomButton;

  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final AppCompatImageView loginImageView;

  @NonNull
  public final LinearLayout loginLinearLayout;

  @NonNull
  public final MTextView loginTextView;

  @NonNull
  public final MTextInputLayout mailInputField;

  /**
   * Typed as PhoneTextInputLayout, a different class from the MTextInputLayout used for
   * mailInputField.
   */
  @NonNull
  public final PhoneTextInputLayout phoneNumberInputField;

  /**
   * Only the view reference is bound here; no adapter is set, which is left to the caller.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  private AccountInfoBinding(@NonNull RelativeLayout rootView, @NonNull MButton deleteButton,
      @NonNull FloatingBottomButtonBinding floatingBottomButton,
      @NonNull HeaderBinding headerTextView, @NonNull AppCompatImageView loginImageView,
      @NonNull LinearLayout loginLinearLayout, @NonNull MTextView loginTextView,
      @NonNull MTextInputLayout mailInputField,
      @NonNull PhoneTextInputLayout phoneNumberInputField, @NonNull RecyclerView recyclerView,
      @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.floatingBottomButton = floatingBottomButton;
    this.headerTextView = headerTextView;
    this.loginImageView = loginImageView;
    this.loginLinearLayout = loginLinearLayout;
    this.loginTextView = loginTextView;
    this.mailInputField = mailInputField;
    this.phoneNumberInputField = phoneNumberInputField;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to the parent below only on request.
    // attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.account_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountInfoBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so the error path below can report exactly which view
    // stopped binding.
    int id;
    missingId: {
      id = R.id.deleteButton;
      MButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.floatingBottomButton;
      View floatingBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingBottomButton == null) {
        break missingId;
      }
      // Each included section becomes a child binding only after its view was found. Its failure
      // handling is up to that class's own bind.
      FloatingBottomButtonBinding binding_floatingBottomButton = FloatingBottomButtonBinding.bind(floatingBottomButton);

      id = R.id.headerTextView;
      View headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      id = R.id.loginImageView;
      AppCompatImageView loginImageView = ViewBindings.findChildViewById(rootView, id);
      if (loginImageView == null) {
        break missingId;
      }

      id = R.id.loginLinearLayout;
      LinearLayout loginLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLinearLayout == null) {
        break missingId;
      }

      id = R.id.loginTextView;
      MTextView loginTextView = ViewBindings.findChildViewById(rootView, id);
      if (loginTextView == null) {
        break missingId;
      }

      id = R.id.mailInputField;
      MTextInputLayout mailInputField = ViewBindings.findChildViewById(rootView, id);
      if (mailInputField == null) {
        break missingId;
      }

      id = R.id.phoneNumberInputField;
      PhoneTextInputLayout phoneNumberInputField = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberInputField == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // The cast makes a non-RelativeLayout root fail here even after all ten lookups succeed.
      return new AccountInfoBinding((RelativeLayout) rootView, deleteButton,
          binding_floatingBottomButton, binding_headerTextView, loginImageView, loginLinearLayout,
          loginTextView, mailInputField, phoneNumberInputField, recyclerView, binding_toolbar);
    }
    // For example, if phoneNumberInputField is missing, the first six lookups succeed, id is
    // R.id.phoneNumberInputField, and the message ends with its full resource name in
    // package:id/phoneNumberInputField form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
