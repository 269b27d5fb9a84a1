/*
 * Wraps the company account screen layout in one object. The object holds the root RelativeLayout,
 * plain views (a checkbox, a LinearLayout, two MTextViews, a phone MTextInputLayout and a
 * ScrollView), and five included sections exposed as their own binding objects. inflate builds the
 * tree from R.layout.account_company_fragment and hands it to bind. bind resolves each child by ID
 * in a fixed order, wraps each included section with that binding's bind method, and throws on the
 * first missing ID. The billing and shipping addresses reuse one binding type over two distinct
 * views.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MCheckBox;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.mpp.views.viewFields.MTextInputLayout;

public final class AccountCompanyFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the inspected view to this type, so the layout root must be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MCheckBox addShippingAddressCheckbox;

  @NonNull
  public final LinearLayout addShippingAddressLayout;

  @NonNull
  public final MTextView addressItemSubTitleCheckbox;

  @NonNull
  public final MTextView addressItemTitleCheckbox;

  /**
   * The billing section and shippingAddressLayout are separate instances of the same included
   * layout type, told apart only by their IDs in this layout.
   */
  @NonNull
  public final MyPersonalDataAddressItemLayoutBinding billingAddressLayout;

  @NonNull
  public final BusinessFieldsLayoutBinding businessFieldsLayout;

  @NonNull
  public final FloatingBottomButtonBinding floatingBottomButton;

  /**
   * Despite its name, this is a HeaderBinding wrapping an included section, not a text view; its
   * inner views are reached through that binding's own fields.
   */
  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final MTextInputLayout itemInfoPhone;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MyPersonalDataAddressItemLayoutBinding shippingAddressLayout;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  private AccountCompanyFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull MCheckBox addShippingAddressCheckbox,
      @NonNull LinearLayout addShippingAddressLayout, @NonNull MTextView addressItemSubTitleCheckbox,
      @NonNull MTextView addressItemTitleCheckbox,
      @NonNull MyPersonalDataAddressItemLayoutBinding billingAddressLayout,
      @NonNull BusinessFieldsLayoutBinding businessFieldsLayout,
      @NonNull FloatingBottomButtonBinding floatingBottomButton,
      @NonNull HeaderBinding headerTextView, @NonNull MTextInputLayout itemInfoPhone,
      @NonNull ScrollView scrollView,
      @NonNull MyPersonalDataAddressItemLayoutBinding shippingAddressLayout,
      @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.addShippingAddressCheckbox = addShippingAddressCheckbox;
    this.addShippingAddressLayout = addShippingAddressLayout;
    this.addressItemSubTitleCheckbox = addressItemSubTitleCheckbox;
    this.addressItemTitleCheckbox = addressItemTitleCheckbox;
    this.billingAddressLayout = billingAddressLayout;
    this.businessFieldsLayout = businessFieldsLayout;
    this.floatingBottomButton = floatingBottomButton;
    this.headerTextView = headerTextView;
    this.itemInfoPhone = itemInfoPhone;
    this.scrollView = scrollView;
    this.shippingAddressLayout = shippingAddressLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountCompanyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountCompanyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument defers attaching so the attach can be done explicitly below. A true
    // attachToParent needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.account_company_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountCompanyFragmentBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so when a break leaves the block it still holds the ID
    // that was not found.
    int id;
    missingId: {
      id = R.id.addShippingAddressCheckbox;
      MCheckBox addShippingAddressCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (addShippingAddressCheckbox == null) {
        break missingId;
      }

      id = R.id.addShippingAddressLayout;
      LinearLayout addShippingAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addShippingAddressLayout == null) {
        break missingId;
      }

      id = R.id.addressItemSubTitleCheckbox;
      MTextView addressItemSubTitleCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (addressItemSubTitleCheckbox == null) {
        break missingId;
      }

      id = R.id.addressItemTitleCheckbox;
      MTextView addressItemTitleCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (addressItemTitleCheckbox == null) {
        break missingId;
      }

      id = R.id.billingAddressLayout;
      // Included sections are first found as a plain View, because only their binding class below
      // knows their inner structure.
      View billingAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (billingAddressLayout == null) {
        break missingId;
      }
      // The child binding is built right after its view is found and before later IDs are checked;
      // if a later lookup fails, this binding is dropped along with the exception.
      MyPersonalDataAddressItemLayoutBinding binding_billingAddressLayout = MyPersonalDataAddressItemLayoutBinding.bind(billingAddressLayout);

      id = R.id.businessFieldsLayout;
      View businessFieldsLayout = ViewBindings.findChildViewById(rootView, id);
      if (businessFieldsLayout == null) {
        break missingId;
      }
      BusinessFieldsLayoutBinding binding_businessFieldsLayout = BusinessFieldsLayoutBinding.bind(businessFieldsLayout);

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
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      id = R.id.itemInfoPhone;
      MTextInputLayout itemInfoPhone = ViewBindings.findChildViewById(rootView, id);
      if (itemInfoPhone == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.shippingAddressLayout;
      View shippingAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (shippingAddressLayout == null) {
        break missingId;
      }
      // Same binding type as the billing section, bound to a different view, so the two sections
      // keep independent child references.
      MyPersonalDataAddressItemLayoutBinding binding_shippingAddressLayout = MyPersonalDataAddressItemLayoutBinding.bind(shippingAddressLayout);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // The cast requires the inflated root to be a RelativeLayout; any other root type fails here
      // even when every ID was found.
      return new AccountCompanyFragmentBinding((RelativeLayout) rootView, addShippingAddressCheckbox,
          addShippingAddressLayout, addressItemSubTitleCheckbox, addressItemTitleCheckbox,
          binding_billingAddressLayout, binding_businessFieldsLayout, binding_floatingBottomButton,
          binding_headerTextView, itemInfoPhone, scrollView, binding_shippingAddressLayout,
          binding_toolbar);
    }
    // For example, if the scrollView ID is absent, the message ends with its resource name in
    // package:id/scrollView form, and no later IDs are looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
