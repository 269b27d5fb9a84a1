/*
 * Turns the add_payment_method_container layout into a typed object holding two button rows, each
 * made of a LinearLayout, an icon and a text view. inflate builds the view tree and passes its
 * root to bind, which looks up the six children by ID in a fixed order and builds the binding only
 * once all are found. The first absent ID ends bind with a NullPointerException naming it, so a
 * returned binding never holds a null field. Callers read the views through the public final
 * fields and attach the tree through getRoot.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class AddPaymentMethodContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addBankCardButton;

  @NonNull
  public final AppCompatImageView addBankCardIcon;

  @NonNull
  public final MTextView addBankCardText;

  @NonNull
  public final LinearLayout directDebitButton;

  @NonNull
  public final AppCompatImageView directDebitIcon;

  @NonNull
  public final MTextView directDebitText;

  /**
   * Private, so bind is the only way to get an instance; each field is set once here and cannot be
   * replaced afterwards.
   */
  private AddPaymentMethodContainerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addBankCardButton, @NonNull AppCompatImageView addBankCardIcon,
      @NonNull MTextView addBankCardText, @NonNull LinearLayout directDebitButton,
      @NonNull AppCompatImageView directDebitIcon, @NonNull MTextView directDebitText) {
    this.rootView = rootView;
    this.addBankCardButton = addBankCardButton;
    this.addBankCardIcon = addBankCardIcon;
    this.addBankCardText = addBankCardText;
    this.directDebitButton = directDebitButton;
    this.directDebitIcon = directDebitIcon;
    this.directDebitText = directDebitText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddPaymentMethodContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddPaymentMethodContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the root take its layout params from parent
    // without being added twice; the explicit addView below does the attaching, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.add_payment_method_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddPaymentMethodContainerBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be reported by its resource name.
    int id;
    missingId: {
      // Lookups run in field-name order and stop at the first miss: if both addBankCardText and
      // directDebitButton are absent, only addBankCardText is named in the exception.
      id = R.id.addBankCardButton;
      // findChildViewById returns its generic type, so the assignment fixes the expected class; a
      // view with this ID of another class throws ClassCastException instead of the missing-view
      // error.
      LinearLayout addBankCardButton = ViewBindings.findChildViewById(rootView, id);
      if (addBankCardButton == null) {
        break missingId;
      }

      id = R.id.addBankCardIcon;
      AppCompatImageView addBankCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (addBankCardIcon == null) {
        break missingId;
      }

      id = R.id.addBankCardText;
      MTextView addBankCardText = ViewBindings.findChildViewById(rootView, id);
      if (addBankCardText == null) {
        break missingId;
      }

      id = R.id.directDebitButton;
      LinearLayout directDebitButton = ViewBindings.findChildViewById(rootView, id);
      if (directDebitButton == null) {
        break missingId;
      }

      id = R.id.directDebitIcon;
      AppCompatImageView directDebitIcon = ViewBindings.findChildViewById(rootView, id);
      if (directDebitIcon == null) {
        break missingId;
      }

      id = R.id.directDebitText;
      MTextView directDebitText = ViewBindings.findChildViewById(rootView, id);
      if (directDebitText == null) {
        break missingId;
      }

      // The root itself is not looked up by ID; it must be a LinearLayout or this cast throws.
      return new AddPaymentMethodContainerBinding((LinearLayout) rootView, addBankCardButton,
          addBankCardIcon, addBankCardText, directDebitButton, directDebitIcon, directDebitText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
