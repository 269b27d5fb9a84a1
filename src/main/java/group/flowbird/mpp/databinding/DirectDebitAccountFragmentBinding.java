/*
 * Binds the direct_debit_account_fragment layout, a LinearLayout holding three DetailField rows, a
 * header, a toolbar and a floating submit button. The header, toolbar and button come from
 * included layouts: bind finds each include's root by id and hands it to that layout's own binding
 * class. Because of this, an exception from a nested bind can escape before this class finishes
 * its own checks. The root is exposed twice, through getRoot() and through the container field,
 * which hold the same object. Lookups run in field order, and the first absent id stops the
 * binding with a NullPointerException naming it.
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
import group.flowbird.mpp.views.viewFields.DetailField;

public final class DirectDebitAccountFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DetailField bankDetailField;

  /**
   * A nested binding, not a view; the included button layout itself is reached through its
   * getRoot().
   */
  @NonNull
  public final FloatingBottomButtonBinding btnSubmit;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final DetailField maskedDetailField;

  @NonNull
  public final DetailField nameHolderDetailField;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  private DirectDebitAccountFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull DetailField bankDetailField, @NonNull FloatingBottomButtonBinding btnSubmit,
      @NonNull LinearLayout container, @NonNull HeaderBinding headerTextView,
      @NonNull DetailField maskedDetailField, @NonNull DetailField nameHolderDetailField,
      @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.bankDetailField = bankDetailField;
    this.btnSubmit = btnSubmit;
    this.container = container;
    this.headerTextView = headerTextView;
    this.maskedDetailField = maskedDetailField;
    this.nameHolderDetailField = nameHolderDetailField;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DirectDebitAccountFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DirectDebitAccountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens in the addView call so that bind
    // receives the layout's root, not parent.
    View root = inflater.inflate(R.layout.direct_debit_account_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DirectDebitAccountFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.bankDetailField;
      DetailField bankDetailField = ViewBindings.findChildViewById(rootView, id);
      if (bankDetailField == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      // Typed as a plain View because this id sits on an include, whose root goes to
      // FloatingBottomButtonBinding.bind below rather than being used directly.
      View btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }
      FloatingBottomButtonBinding binding_btnSubmit = FloatingBottomButtonBinding.bind(btnSubmit);

      // container is the root itself, and it is cast before headerTextView and the later ids are
      // checked. A root that is not a LinearLayout therefore throws a ClassCastException here,
      // even if later children are also missing.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.headerTextView;
      View headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      id = R.id.maskedDetailField;
      DetailField maskedDetailField = ViewBindings.findChildViewById(rootView, id);
      if (maskedDetailField == null) {
        break missingId;
      }

      id = R.id.nameHolderDetailField;
      DetailField nameHolderDetailField = ViewBindings.findChildViewById(rootView, id);
      if (nameHolderDetailField == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Whatever DefaultToolbarBinding.bind throws passes straight out of this method, ahead of
      // the message below.
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      return new DirectDebitAccountFragmentBinding((LinearLayout) rootView, bankDetailField,
          binding_btnSubmit, container, binding_headerTextView, maskedDetailField,
          nameHolderDetailField, binding_toolbar);
    }
    // id is the last lookup that returned null. If maskedDetailField is absent,
    // nameHolderDetailField and toolbar are skipped and the message names maskedDetailField.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
