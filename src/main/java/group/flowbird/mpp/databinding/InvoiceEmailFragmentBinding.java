/*
 * Wraps the invoice_email_fragment layout as typed fields: a LinearLayout root holding a confirm
 * button, a mail text input, and included header and toolbar layouts. Both inflate overloads build
 * the view tree and hand it to bind. bind looks up each child by id, binds the included layouts
 * through their own binding classes, and calls the private constructor only after every lookup
 * succeeds. So a binding that exists has every field non-null; a missing child ends in a
 * NullPointerException naming its id.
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

public final class InvoiceEmailFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MButton btnComfirm;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final MTextInputLayout mailTextInputField;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  private InvoiceEmailFragmentBinding(@NonNull LinearLayout rootView, @NonNull MButton btnComfirm,
      @NonNull LinearLayout container, @NonNull HeaderBinding headerTextView,
      @NonNull MTextInputLayout mailTextInputField, @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.btnComfirm = btnComfirm;
    this.container = container;
    this.headerTextView = headerTextView;
    this.mailTextInputField = mailTextInputField;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceEmailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so parent only supplies layout parameters, then adds the
   * root by hand when attachToParent is set; bind runs in both cases.
   */
  @NonNull
  public static InvoiceEmailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.invoice_email_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceEmailFragmentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and reports the id last looked up.
    int id;
    missingId: {
      id = R.id.btnComfirm;
      MButton btnComfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnComfirm == null) {
        break missingId;
      }

      // The root itself serves as container: it is cast, not searched for, and a root of any other
      // type fails here with ClassCastException.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.headerTextView;
      View headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }
      // HeaderBinding.bind receives the found view; anything it throws propagates out of this
      // method before the mail field is checked.
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      id = R.id.mail_text_input_field;
      MTextInputLayout mailTextInputField = ViewBindings.findChildViewById(rootView, id);
      if (mailTextInputField == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      return new InvoiceEmailFragmentBinding((LinearLayout) rootView, btnComfirm, container,
          binding_headerTextView, mailTextInputField, binding_toolbar);
    }
    // If only headerTextView is absent, id still holds R.id.headerTextView, so the message ends in
    // a name of the form package:id/headerTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
