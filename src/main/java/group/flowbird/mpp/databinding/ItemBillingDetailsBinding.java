/*
 * Binds the item_billing_details layout, rooted at a ConstraintLayout, to its icon, two text views
 * and radio button. inflate and bind form one path: inflate creates the tree and bind verifies
 * that all four children exist before building the instance. A missing child ends bind with a
 * NullPointerException carrying the resource name of the first absent id.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class ItemBillingDetailsBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so getRoot returns the concrete layout class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView billingTypeIcon;

  @NonNull
  public final MTextView billingTypeLabel;

  @NonNull
  public final MTextView billingTypeTitle;

  @NonNull
  public final RadioButton radioSelector;

  /**
   * Only bind calls this, after every reference has been checked against null.
   */
  private ItemBillingDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView billingTypeIcon, @NonNull MTextView billingTypeLabel,
      @NonNull MTextView billingTypeTitle, @NonNull RadioButton radioSelector) {
    this.rootView = rootView;
    this.billingTypeIcon = billingTypeIcon;
    this.billingTypeLabel = billingTypeLabel;
    this.billingTypeTitle = billingTypeTitle;
    this.radioSelector = radioSelector;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached from any parent, so the root carries no parent-derived layout params.
   */
  @NonNull
  public static ItemBillingDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the view itself; when attachToParent is true the root is added
   * afterwards, and parent must then be non-null.
   */
  @NonNull
  public static ItemBillingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_billing_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBillingDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run in this fixed order. With both billingTypeLabel and radioSelector absent, the
      // error reports billingTypeLabel.
      id = R.id.billingTypeIcon;
      AppCompatImageView billingTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (billingTypeIcon == null) {
        break missingId;
      }

      id = R.id.billingTypeLabel;
      MTextView billingTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (billingTypeLabel == null) {
        break missingId;
      }

      id = R.id.billingTypeTitle;
      MTextView billingTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (billingTypeTitle == null) {
        break missingId;
      }

      id = R.id.radioSelector;
      RadioButton radioSelector = ViewBindings.findChildViewById(rootView, id);
      if (radioSelector == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout, even
      // when all four children were found.
      return new ItemBillingDetailsBinding((ConstraintLayout) rootView, billingTypeIcon,
          billingTypeLabel, billingTypeTitle, radioSelector);
    }
    // Converts the failing id into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
