/*
 * Binds the my_personal_data_fragment resource, whose RelativeLayout root holds a scrolling page
 * with a travel card number, a contact section, billing and shipping address items, a checkbox
 * area for adding a shipping address, a toolbar and a bottom button. inflate creates the tree and
 * bind resolves each required child. The contact section, both address items, the toolbar and the
 * button are included sub-layouts, so bind wraps each in its own binding, which checks its own
 * children. The private constructor runs only after all of these succeed, and the first missing
 * view anywhere ends binding with a NullPointerException naming it.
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
import group.flowbird.mpp.views.viewFields.DetailField;

public final class MyPersonalDataFragmentBinding implements ViewBinding {
  /**
   * The root passed to bind; getRoot returns it, and container refers to the same view.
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
   * Same binding type as shippingAddressLayout, but over the separate subtree with id
   * billing_address_layout, so the two hold different view objects.
   */
  @NonNull
  public final MyPersonalDataAddressItemLayoutBinding billingAddressLayout;

  @NonNull
  public final FloatingBottomButtonBinding button;

  /**
   * Binding of the contact section, whose root is the view with id contact_info_layout found in
   * this tree.
   */
  @NonNull
  public final MyPersonalDataContactLayoutBinding contactInfoLayout;

  /**
   * The root itself, cast in bind rather than looked up by id.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final MTextView headerTextView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MyPersonalDataAddressItemLayoutBinding shippingAddressLayout;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final DetailField travelCardNumber;

  @NonNull
  public final LinearLayout travelCardNumberLayout;

  @NonNull
  public final MTextView tvContactInfoHeader;

  /**
   * Private; only bind constructs this, after every lookup and nested bind succeeded.
   */
  private MyPersonalDataFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull MCheckBox addShippingAddressCheckbox,
      @NonNull LinearLayout addShippingAddressLayout,
      @NonNull MTextView addressItemSubTitleCheckbox, @NonNull MTextView addressItemTitleCheckbox,
      @NonNull MyPersonalDataAddressItemLayoutBinding billingAddressLayout,
      @NonNull FloatingBottomButtonBinding button,
      @NonNull MyPersonalDataContactLayoutBinding contactInfoLayout,
      @NonNull RelativeLayout container, @NonNull MTextView headerTextView,
      @NonNull ScrollView scrollView,
      @NonNull MyPersonalDataAddressItemLayoutBinding shippingAddressLayout,
      @NonNull DefaultToolbarBinding toolbar, @NonNull DetailField travelCardNumber,
      @NonNull LinearLayout travelCardNumberLayout, @NonNull MTextView tvContactInfoHeader) {
    this.rootView = rootView;
    this.addShippingAddressCheckbox = addShippingAddressCheckbox;
    this.addShippingAddressLayout = addShippingAddressLayout;
    this.addressItemSubTitleCheckbox = addressItemSubTitleCheckbox;
    this.addressItemTitleCheckbox = addressItemTitleCheckbox;
    this.billingAddressLayout = billingAddressLayout;
    this.button = button;
    this.contactInfoLayout = contactInfoLayout;
    this.container = container;
    this.headerTextView = headerTextView;
    this.scrollView = scrollView;
    this.shippingAddressLayout = shippingAddressLayout;
    this.toolbar = toolbar;
    this.travelCardNumber = travelCardNumber;
    this.travelCardNumberLayout = travelCardNumberLayout;
    this.tvContactInfoHeader = tvContactInfoHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent; the caller attaches the root and supplies its layout parameters.
   */
  @NonNull
  public static MyPersonalDataFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyPersonalDataFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the layout's root, which bind needs. With
    // attachToParent true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.my_personal_data_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyPersonalDataFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Each failed lookup breaks out with id still set to the view it searched for. A full success
    // returns inside the block, so the throw after it runs only on failure.
    missingId: {
      id = R.id.add_shipping_address_checkbox;
      MCheckBox addShippingAddressCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (addShippingAddressCheckbox == null) {
        break missingId;
      }

      id = R.id.add_shipping_address_layout;
      LinearLayout addShippingAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addShippingAddressLayout == null) {
        break missingId;
      }

      id = R.id.address_item_sub_title_checkbox;
      MTextView addressItemSubTitleCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (addressItemSubTitleCheckbox == null) {
        break missingId;
      }

      id = R.id.address_item_title_checkbox;
      MTextView addressItemTitleCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (addressItemTitleCheckbox == null) {
        break missingId;
      }

      id = R.id.billing_address_layout;
      View billingAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (billingAddressLayout == null) {
        break missingId;
      }
      // Nested bind over the billing subtree. If that subtree lacks one of its own views, the
      // nested bind throws naming that view, and the lookups after this point never run.
      MyPersonalDataAddressItemLayoutBinding binding_billingAddressLayout = MyPersonalDataAddressItemLayoutBinding.bind(billingAddressLayout);

      id = R.id.button;
      View button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }
      FloatingBottomButtonBinding binding_button = FloatingBottomButtonBinding.bind(button);

      id = R.id.contact_info_layout;
      View contactInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactInfoLayout == null) {
        break missingId;
      }
      // MyPersonalDataContactLayoutBinding.bind casts the found view to LinearLayout and looks up
      // its six children. A wrong root type gives ClassCastException, and a missing child gives a
      // NullPointerException naming that child rather than contact_info_layout.
      MyPersonalDataContactLayoutBinding binding_contactInfoLayout = MyPersonalDataContactLayoutBinding.bind(contactInfoLayout);

      // The root doubles as container; a root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.header_text_view;
      MTextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.shipping_address_layout;
      View shippingAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (shippingAddressLayout == null) {
        break missingId;
      }
      // Bound separately from the billing item, so each MyPersonalDataAddressItemLayoutBinding
      // searches only its own subtree even though the two layouts may use the same inner ids.
      MyPersonalDataAddressItemLayoutBinding binding_shippingAddressLayout = MyPersonalDataAddressItemLayoutBinding.bind(shippingAddressLayout);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      id = R.id.travel_card_number;
      DetailField travelCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (travelCardNumber == null) {
        break missingId;
      }

      id = R.id.travel_card_number_layout;
      LinearLayout travelCardNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (travelCardNumberLayout == null) {
        break missingId;
      }

      id = R.id.tv_contact_info_header;
      MTextView tvContactInfoHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvContactInfoHeader == null) {
        break missingId;
      }

      // Reached only when every lookup passed. Sub-layouts are stored as their bindings, and plain
      // views are stored as found.
      return new MyPersonalDataFragmentBinding((RelativeLayout) rootView, addShippingAddressCheckbox,
          addShippingAddressLayout, addressItemSubTitleCheckbox, addressItemTitleCheckbox,
          binding_billingAddressLayout, binding_button, binding_contactInfoLayout, container,
          headerTextView, scrollView, binding_shippingAddressLayout, binding_toolbar,
          travelCardNumber, travelCardNumberLayout, tvContactInfoHeader);
    }
    // Example: if travel_card_number is present but travel_card_number_layout is absent, id still
    // holds R.id.travel_card_number_layout, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
