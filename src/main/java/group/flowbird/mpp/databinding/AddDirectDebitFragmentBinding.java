/*
 * Binds the add direct debit form: a RelativeLayout root with a retrieve-info button, two
 * checkboxes, a help icon and a bank-card text input layout. It also holds two included layouts,
 * bound through HeaderBinding and DefaultToolbarBinding. bind checks children in field order and
 * builds each nested binding as soon as its view is found. It reuses the root as container. The
 * first missing ID stops the search and is named in a NullPointerException. A nested bind can
 * throw for views missing inside its own include.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MCheckBox;
import group.flowbird.mpp.views.viewFields.MTextInputLayout;

/**
 * A view binding class for the 'add_direct_debit_fragment.xml' layout file.
 */
public final class AddDirectDebitFragmentBinding implements ViewBinding {

  @NonNull
  public final MButton btnRetrieveInfo;

  /**
   * Same object as the root, not a separate child view.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final MCheckBox grantPaymentCheckbox;

  /**
   * Holds a HeaderBinding over the included view with this ID, not a text view itself.
   */
  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final AppCompatImageView helpButton;

  @NonNull
  public final MCheckBox savePaymentCheckbox;

  @NonNull
  public final MTextInputLayout selectBankCardTextInput;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  private final RelativeLayout rootView;

  private AddDirectDebitFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull MButton btnRetrieveInfo, @NonNull RelativeLayout container,
      @NonNull MCheckBox grantPaymentCheckbox, @NonNull HeaderBinding headerTextView,
      @NonNull AppCompatImageView helpButton, @NonNull MCheckBox savePaymentCheckbox,
      @NonNull MTextInputLayout selectBankCardTextInput, @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.btnRetrieveInfo = btnRetrieveInfo;
    this.container = container;
    this.grantPaymentCheckbox = grantPaymentCheckbox;
    this.headerTextView = headerTextView;
    this.helpButton = helpButton;
    this.savePaymentCheckbox = savePaymentCheckbox;
    this.selectBankCardTextInput = selectBankCardTextInput;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddDirectDebitFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddDirectDebitFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned; attachToParent true then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.add_direct_debit_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddDirectDebitFragmentBinding bind(@NonNull View rootView) {
    // id records the lookup in progress. If only helpButton is missing, the header binding is
    // already built and then discarded, and id is R.id.helpButton at the throw.
    int id;
    missingId: {
      id = R.id.btnRetrieveInfo;
      MButton btnRetrieveInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnRetrieveInfo == null) {
        break missingId;
      }

      // This cast runs before the later lookups, so a root that is not a RelativeLayout throws
      // ClassCastException even if a child is also missing.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.grantPaymentCheckbox;
      MCheckBox grantPaymentCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (grantPaymentCheckbox == null) {
        break missingId;
      }

      id = R.id.headerTextView;
      View headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }
      // HeaderBinding.bind runs before the remaining lookups, so a view missing inside the header
      // fails before helpButton or the toolbar is checked.
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      id = R.id.helpButton;
      AppCompatImageView helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.savePaymentCheckbox;
      MCheckBox savePaymentCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (savePaymentCheckbox == null) {
        break missingId;
      }

      id = R.id.selectBankCardTextInput;
      MTextInputLayout selectBankCardTextInput = ViewBindings.findChildViewById(rootView, id);
      if (selectBankCardTextInput == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar include is bound last; its own children are checked by
      // DefaultToolbarBinding.bind.
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // Reached only when every lookup and both nested binds have succeeded, so every field of the
      // new object is non-null.
      return new AddDirectDebitFragmentBinding((RelativeLayout) rootView, btnRetrieveInfo, container,
          grantPaymentCheckbox, binding_headerTextView, helpButton, savePaymentCheckbox,
          selectBankCardTextInput, binding_toolbar);
    }
    // Reports the resource name of the ID stored in id, the first required child that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
