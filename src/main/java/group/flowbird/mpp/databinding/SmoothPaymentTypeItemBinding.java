/*
 * Gives typed access to the views of the smooth_payment_type_item layout, whose root is a
 * CardView. Both inflate overloads create the layout and pass it to bind, and bind can also be
 * called directly on a view inflated elsewhere. bind looks up seven children by id in a fixed
 * order and throws a NullPointerException naming the first id it cannot find, so any binding it
 * returns has every field set. The next_button child is wrapped in its own
 * FloatingBottomButtonBinding instead of being exposed as a plain view.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MEditText;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.mpp.views.viewFields.MTextInputLayout;

public final class SmoothPaymentTypeItemBinding implements ViewBinding {
  @NonNull
  private final CardView root;

  @NonNull
  public final MTextView description;

  @NonNull
  public final MTextView linkToInvoiceTermsAndConditions;

  /**
   * A nested binding rather than a view; its root is the child found under next_button, and its
   * fields reach that layout's own children.
   */
  @NonNull
  public final FloatingBottomButtonBinding nextButton;

  @NonNull
  public final MEditText numberInvoice;

  @NonNull
  public final AppCompatImageView paymentImage;

  @NonNull
  public final MTextInputLayout ssnInput;

  @NonNull
  public final MTextView title;

  private SmoothPaymentTypeItemBinding(@NonNull CardView root, @NonNull MTextView description,
      @NonNull MTextView linkToInvoiceTermsAndConditions, @NonNull FloatingBottomButtonBinding nextButton,
      @NonNull MEditText numberInvoice, @NonNull AppCompatImageView paymentImage,
      @NonNull MTextInputLayout ssnInput, @NonNull MTextView title) {
    this.root = root;
    this.description = description;
    this.linkToInvoiceTermsAndConditions = linkToInvoiceTermsAndConditions;
    this.nextButton = nextButton;
    this.numberInvoice = numberInvoice;
    this.paymentImage = paymentImage;
    this.ssnInput = ssnInput;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static SmoothPaymentTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout gets no layout params from a parent and stays unattached, so the
    // caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmoothPaymentTypeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always told not to attach, and attaching happens by hand below; parent is
    // still passed so the root gets layout params from it. If attachToParent is true, parent must
    // not be null.
    View root = inflater.inflate(R.layout.smooth_payment_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmoothPaymentTypeItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the missing
    // view's id, which the code after the block reports.
    missingId: {
      id = R.id.description;
      MTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.link_to_invoice_terms_and_conditions;
      MTextView linkToInvoiceTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (linkToInvoiceTermsAndConditions == null) {
        break missingId;
      }

      id = R.id.next_button;
      View nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }
      FloatingBottomButtonBinding binding__nextButton = FloatingBottomButtonBinding.bind(nextButton);

      id = R.id.number_invoice;
      MEditText numberInvoice = ViewBindings.findChildViewById(rootView, id);
      if (numberInvoice == null) {
        break missingId;
      }

      id = R.id.payment_image;
      AppCompatImageView paymentImage = ViewBindings.findChildViewById(rootView, id);
      if (paymentImage == null) {
        break missingId;
      }

      id = R.id.ssn_input;
      MTextInputLayout ssnInput = ViewBindings.findChildViewById(rootView, id);
      if (ssnInput == null) {
        break missingId;
      }

      id = R.id.title;
      MTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to CardView, so a root of another type throws ClassCastException even
      // when every child was found.
      return new SmoothPaymentTypeItemBinding((CardView) rootView, description,
          linkToInvoiceTermsAndConditions, binding__nextButton, numberInvoice, paymentImage,
          ssnInput, title);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form, so a missing title gives a message ending in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
