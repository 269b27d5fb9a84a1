/*
 * Gives typed access to the views of the save-payment-method layout: inflate builds the view tree
 * from R.layout.fragment_save_payment_method, and bind walks that tree, finds each required child
 * by ID and passes them all to the private constructor. Every field is final and set once, and
 * only bind calls the constructor after every lookup succeeds, so a binding object always holds a
 * full set of views. The ok_button child is wrapped in its own FloatingBottomButtonBinding, so
 * callers reach its inner views through okButton. A missing child stops binding with a
 * NullPointerException that names the absent ID.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MCheckBox;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.mpp.views.viewFields.MTextInputLayout;

/**
 * Views are exposed as public final fields for direct reads; the root stays private and is reached
 * only through getRoot.
 */
public final class FragmentSavePaymentMethodBinding implements ViewBinding {
  /**
   * The inflated root; bind casts the incoming view to ConstraintLayout, so a root of another type
   * fails with ClassCastException instead of being stored.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView cardIcon;

  @NonNull
  public final MTextView cardLabel;

  @NonNull
  public final AppCompatImageView infoButton;

  @NonNull
  public final MTextInputLayout labelTextInput;

  @NonNull
  public final AppCompatImageView mainIcon;

  @NonNull
  public final MCheckBox makeDefaultCheckbox;

  @NonNull
  public final MTextView maybeNextTimeButton;

  /**
   * Holds the nested binding of the included bottom button, built from the child found under
   * ok_button, not the view itself.
   */
  @NonNull
  public final FloatingBottomButtonBinding okButton;

  @NonNull
  public final MTextView primaryTitle;

  @NonNull
  public final ConstraintLayout saveBankCardLayout;

  @NonNull
  public final MCheckBox saveCardCheckbox;

  @NonNull
  public final MTextView saveCardDescription;

  @NonNull
  public final MTextView saveCardTitle;

  @NonNull
  public final MTextView secondaryTitle;

  @NonNull
  public final MCheckBox useForBusinessParkingCheckbox;

  /**
   * Reached only from bind, after all fifteen lookups have returned non-null views, so no argument
   * is ever null here.
   */
  private FragmentSavePaymentMethodBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView cardIcon, @NonNull MTextView cardLabel,
      @NonNull AppCompatImageView infoButton, @NonNull MTextInputLayout labelTextInput,
      @NonNull AppCompatImageView mainIcon, @NonNull MCheckBox makeDefaultCheckbox,
      @NonNull MTextView maybeNextTimeButton, @NonNull FloatingBottomButtonBinding okButton,
      @NonNull MTextView primaryTitle, @NonNull ConstraintLayout saveBankCardLayout,
      @NonNull MCheckBox saveCardCheckbox, @NonNull MTextView saveCardDescription,
      @NonNull MTextView saveCardTitle, @NonNull MTextView secondaryTitle,
      @NonNull MCheckBox useForBusinessParkingCheckbox) {
    this.rootView = rootView;
    this.cardIcon = cardIcon;
    this.cardLabel = cardLabel;
    this.infoButton = infoButton;
    this.labelTextInput = labelTextInput;
    this.mainIcon = mainIcon;
    this.makeDefaultCheckbox = makeDefaultCheckbox;
    this.maybeNextTimeButton = maybeNextTimeButton;
    this.okButton = okButton;
    this.primaryTitle = primaryTitle;
    this.saveBankCardLayout = saveBankCardLayout;
    this.saveCardCheckbox = saveCardCheckbox;
    this.saveCardDescription = saveCardDescription;
    this.saveCardTitle = saveCardTitle;
    this.secondaryTitle = secondaryTitle;
    this.useForBusinessParkingCheckbox = useForBusinessParkingCheckbox;
  }

  /**
   * Returns the same root that bind received, which is the view to attach to or hand to a host.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached.
   */
  @NonNull
  public static FragmentSavePaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSavePaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can give the root layout params that match it;
    // attaching is always false here and done by hand below.
    View root = inflater.inflate(R.layout.fragment_save_payment_method, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws; the root is added
    // before bind runs, so a failed bind still leaves it inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated tree, not only one from inflate; rootView must be a
   * ConstraintLayout that contains all fifteen required IDs.
   */
  @NonNull
  public static FragmentSavePaymentMethodBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break out of this labelled block skips the constructor and falls through to the error
    // path, with id still holding the ID that failed.
    missingId: {
      // id is assigned before each lookup so the error path names the right view; if card_icon is
      // found but card_label is not, id holds R.id.card_label when the break happens.
      id = R.id.card_icon;
      // The result is assigned to the declared type unchecked, so a view with this ID but another
      // class fails with ClassCastException rather than the missing-view error.
      AppCompatImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      id = R.id.card_label;
      MTextView cardLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardLabel == null) {
        break missingId;
      }

      id = R.id.info_button;
      AppCompatImageView infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.label_text_input;
      MTextInputLayout labelTextInput = ViewBindings.findChildViewById(rootView, id);
      if (labelTextInput == null) {
        break missingId;
      }

      id = R.id.main_icon;
      AppCompatImageView mainIcon = ViewBindings.findChildViewById(rootView, id);
      if (mainIcon == null) {
        break missingId;
      }

      id = R.id.make_default_checkbox;
      MCheckBox makeDefaultCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (makeDefaultCheckbox == null) {
        break missingId;
      }

      id = R.id.maybe_next_time_button;
      MTextView maybeNextTimeButton = ViewBindings.findChildViewById(rootView, id);
      if (maybeNextTimeButton == null) {
        break missingId;
      }

      id = R.id.ok_button;
      // Looked up as a plain View because it is the root of an included layout; its typed binding
      // is built next.
      View okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }
      // The included layout is bound before the remaining lookups, so any failure inside it
      // surfaces before primary_title and later IDs are checked.
      FloatingBottomButtonBinding binding_okButton = FloatingBottomButtonBinding.bind(okButton);

      id = R.id.primary_title;
      MTextView primaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (primaryTitle == null) {
        break missingId;
      }

      id = R.id.save_bank_card_layout;
      ConstraintLayout saveBankCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (saveBankCardLayout == null) {
        break missingId;
      }

      id = R.id.save_card_checkbox;
      MCheckBox saveCardCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (saveCardCheckbox == null) {
        break missingId;
      }

      id = R.id.save_card_description;
      MTextView saveCardDescription = ViewBindings.findChildViewById(rootView, id);
      if (saveCardDescription == null) {
        break missingId;
      }

      id = R.id.save_card_title;
      MTextView saveCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (saveCardTitle == null) {
        break missingId;
      }

      id = R.id.secondary_title;
      MTextView secondaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (secondaryTitle == null) {
        break missingId;
      }

      id = R.id.use_for_business_parking_checkbox;
      MCheckBox useForBusinessParkingCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (useForBusinessParkingCheckbox == null) {
        break missingId;
      }

      // The root cast comes only after every child is found, so a wrong root type is reported only
      // when all IDs exist.
      return new FragmentSavePaymentMethodBinding((ConstraintLayout) rootView, cardIcon, cardLabel,
          infoButton, labelTextInput, mainIcon, makeDefaultCheckbox, maybeNextTimeButton,
          binding_okButton, primaryTitle, saveBankCardLayout, saveCardCheckbox, saveCardDescription,
          saveCardTitle, secondaryTitle, useForBusinessParkingCheckbox);
    }
    // getResourceName returns the full name in the form package:id/entry, for example ending in
    // id/card_label for the trace above.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
