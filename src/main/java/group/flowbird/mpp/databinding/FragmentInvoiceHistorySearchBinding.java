/*
 * Holds typed references to the views of the invoice history search layout, so callers need no
 * findViewById lookups. The entry point is one of the two inflate methods or bind. inflate builds
 * the view tree from R.layout.fragment_invoice_history_search and hands its root to bind. bind
 * resolves every required child by id and creates the instance through the private constructor.
 * The header and toolbar are included layouts, so they are exposed as their own binding objects
 * rather than bare views, and the instance never queries the tree again.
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
import group.flowbird.mpp.ticketSearch.DocumentTypePickField;
import group.flowbird.mpp.ticketSearch.InvoiceStatusTypePickField;
import group.flowbird.mpp.ticketSearch.PeriodPickInputField;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.views.viewFields.MTextInputLayout;

public final class FragmentInvoiceHistorySearchBinding implements ViewBinding {
  /**
   * Private and typed as LinearLayout; bind casts the given root to this type, so a root of any
   * other type fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MTextInputLayout documentNumberInputField;

  @NonNull
  public final DocumentTypePickField documentTypeInputField;

  /**
   * Wraps the included header layout; its child views are reached through this nested binding.
   */
  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final PeriodPickInputField issueDateInputField;

  @NonNull
  public final MTextInputLayout maxInputField;

  @NonNull
  public final MTextInputLayout minInputField;

  @NonNull
  public final MButton searchButton;

  @NonNull
  public final InvoiceStatusTypePickField statusInputField;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  /**
   * Private, so every instance comes from bind, which has already null-checked each argument.
   */
  private FragmentInvoiceHistorySearchBinding(@NonNull LinearLayout rootView,
      @NonNull MTextInputLayout documentNumberInputField,
      @NonNull DocumentTypePickField documentTypeInputField, @NonNull HeaderBinding headerTextView,
      @NonNull PeriodPickInputField issueDateInputField, @NonNull MTextInputLayout maxInputField,
      @NonNull MTextInputLayout minInputField, @NonNull MButton searchButton,
      @NonNull InvoiceStatusTypePickField statusInputField, @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.documentNumberInputField = documentNumberInputField;
    this.documentTypeInputField = documentTypeInputField;
    this.headerTextView = headerTextView;
    this.issueDateInputField = issueDateInputField;
    this.maxInputField = maxInputField;
    this.minInputField = minInputField;
    this.searchButton = searchButton;
    this.statusInputField = statusInputField;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInvoiceHistorySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInvoiceHistorySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent only supplies layout parameters, and
    // the returned value stays the inflated root that bind needs.
    View root = inflater.inflate(R.layout.fragment_invoice_history_search, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInvoiceHistorySearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its id, then breaks out of this labelled block on a null result.
    // Control then skips the return, and id still names the first missing view.
    missingId: {
      id = R.id.documentNumberInputField;
      MTextInputLayout documentNumberInputField = ViewBindings.findChildViewById(rootView, id);
      if (documentNumberInputField == null) {
        break missingId;
      }

      id = R.id.documentTypeInputField;
      DocumentTypePickField documentTypeInputField = ViewBindings.findChildViewById(rootView, id);
      if (documentTypeInputField == null) {
        break missingId;
      }

      id = R.id.headerTextView;
      View headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }
      // The header is found as a plain View and passed to HeaderBinding.bind, which resolves that
      // layout's own children.
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      id = R.id.issueDateInputField;
      PeriodPickInputField issueDateInputField = ViewBindings.findChildViewById(rootView, id);
      if (issueDateInputField == null) {
        break missingId;
      }

      id = R.id.maxInputField;
      MTextInputLayout maxInputField = ViewBindings.findChildViewById(rootView, id);
      if (maxInputField == null) {
        break missingId;
      }

      id = R.id.minInputField;
      MTextInputLayout minInputField = ViewBindings.findChildViewById(rootView, id);
      if (minInputField == null) {
        break missingId;
      }

      id = R.id.searchButton;
      MButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.statusInputField;
      InvoiceStatusTypePickField statusInputField = ViewBindings.findChildViewById(rootView, id);
      if (statusInputField == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // Reached only when all nine lookups found their view.
      return new FragmentInvoiceHistorySearchBinding((LinearLayout) rootView,
          documentNumberInputField, documentTypeInputField, binding_headerTextView,
          issueDateInputField, maxInputField, minInputField, searchButton, statusInputField,
          binding_toolbar);
    }
    // For example, if the min field is absent, id still holds R.id.minInputField, so the message
    // ends with the name in package:id/minInputField form. The status, search and later views are
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
