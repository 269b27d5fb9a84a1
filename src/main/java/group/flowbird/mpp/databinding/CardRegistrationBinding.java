/*
 * Gives typed access to the views of the card_registration layout, a LinearLayout that holds the
 * payment web view, checkboxes, text views, layouts and two nested bindings. inflate builds the
 * tree from the layout, attaches it to a parent if asked, and passes the root to bind. bind
 * resolves all sixteen children by id in alphabetical order. It turns the
 * optionsContentLinearLayout and toolbar views into OptionsPanelContentLayoutBinding and
 * DefaultToolbarBinding instances, and returns a complete binding or throws on the first id it
 * cannot find. All fields are set once, in the private constructor, and never change.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.LocaleSafeWebView;
import group.flowbird.mpp.translation.model.MCheckBox;
import group.flowbird.mpp.translation.model.MTextView;

public final class CardRegistrationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MCheckBox bankCardGrantCheckBox;

  @NonNull
  public final MTextView cardRegistrationTitle;

  @NonNull
  public final LinearLayout grantCheckboxLayout;

  @NonNull
  public final AppCompatImageView helpButton;

  /**
   * A nested binding built from the child with this id, so the options panel content's inner views
   * are reached through it and not as direct fields here.
   */
  @NonNull
  public final OptionsPanelContentLayoutBinding optionsContentLinearLayout;

  @NonNull
  public final MTextView optionsPanelHeaderTextView;

  @NonNull
  public final LinearLayout optionsPanelLinearLayout;

  @NonNull
  public final FrameLayout paymentFormCoverLayout;

  @NonNull
  public final LocaleSafeWebView paymentWebView;

  @NonNull
  public final MCheckBox saveMyBankCardCheckBox;

  @NonNull
  public final LinearLayout saveMyBankCardLayout;

  /**
   * A ScrollView found by id inside the tree; it is separate from the LinearLayout root that
   * getRoot returns.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MTextView termsBannerTextView;

  @NonNull
  public final MTextView titleTextView;

  /**
   * Nested binding for the included toolbar, built by DefaultToolbarBinding.bind from the child
   * with id toolbar.
   */
  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final FrameLayout underSlideView;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null.
   */
  private CardRegistrationBinding(@NonNull LinearLayout rootView,
      @NonNull MCheckBox bankCardGrantCheckBox, @NonNull MTextView cardRegistrationTitle,
      @NonNull LinearLayout grantCheckboxLayout, @NonNull AppCompatImageView helpButton,
      @NonNull OptionsPanelContentLayoutBinding optionsContentLinearLayout,
      @NonNull MTextView optionsPanelHeaderTextView,
      @NonNull LinearLayout optionsPanelLinearLayout, @NonNull FrameLayout paymentFormCoverLayout,
      @NonNull LocaleSafeWebView paymentWebView, @NonNull MCheckBox saveMyBankCardCheckBox,
      @NonNull LinearLayout saveMyBankCardLayout, @NonNull ScrollView scrollView,
      @NonNull MTextView termsBannerTextView, @NonNull MTextView titleTextView,
      @NonNull DefaultToolbarBinding toolbar, @NonNull FrameLayout underSlideView) {
    this.rootView = rootView;
    this.bankCardGrantCheckBox = bankCardGrantCheckBox;
    this.cardRegistrationTitle = cardRegistrationTitle;
    this.grantCheckboxLayout = grantCheckboxLayout;
    this.helpButton = helpButton;
    this.optionsContentLinearLayout = optionsContentLinearLayout;
    this.optionsPanelHeaderTextView = optionsPanelHeaderTextView;
    this.optionsPanelLinearLayout = optionsPanelLinearLayout;
    this.paymentFormCoverLayout = paymentFormCoverLayout;
    this.paymentWebView = paymentWebView;
    this.saveMyBankCardCheckBox = saveMyBankCardCheckBox;
    this.saveMyBankCardLayout = saveMyBankCardLayout;
    this.scrollView = scrollView;
    this.termsBannerTextView = termsBannerTextView;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
    this.underSlideView = underSlideView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout size attributes produce no layout params until it is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root, not the parent, which is the view bind
    // must search.
    View root = inflater.inflate(R.layout.card_registration, parent, false);
    // parent must be non-null whenever attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardRegistrationBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported after the block.
    int id;
    // findChildViewById searches below the root, not the root itself, and gives null when nothing
    // matches. Ids are checked alphabetically, so with helpButton and scrollView both absent the
    // message names helpButton and the remaining lookups are skipped.
    missingId: {
      id = R.id.bankCardGrantCheckBox;
      MCheckBox bankCardGrantCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (bankCardGrantCheckBox == null) {
        break missingId;
      }

      id = R.id.cardRegistrationTitle;
      MTextView cardRegistrationTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardRegistrationTitle == null) {
        break missingId;
      }

      id = R.id.grantCheckboxLayout;
      LinearLayout grantCheckboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (grantCheckboxLayout == null) {
        break missingId;
      }

      id = R.id.helpButton;
      AppCompatImageView helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.optionsContentLinearLayout;
      View optionsContentLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionsContentLinearLayout == null) {
        break missingId;
      }
      // Nested bind runs at once, before optionsPanelHeaderTextView and the later ids are checked,
      // so anything it throws escapes ahead of those checks.
      OptionsPanelContentLayoutBinding binding_optionsContentLinearLayout = OptionsPanelContentLayoutBinding.bind(optionsContentLinearLayout);

      id = R.id.optionsPanelHeaderTextView;
      MTextView optionsPanelHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (optionsPanelHeaderTextView == null) {
        break missingId;
      }

      id = R.id.optionsPanelLinearLayout;
      LinearLayout optionsPanelLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionsPanelLinearLayout == null) {
        break missingId;
      }

      id = R.id.paymentFormCoverLayout;
      FrameLayout paymentFormCoverLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentFormCoverLayout == null) {
        break missingId;
      }

      id = R.id.paymentWebView;
      LocaleSafeWebView paymentWebView = ViewBindings.findChildViewById(rootView, id);
      if (paymentWebView == null) {
        break missingId;
      }

      id = R.id.saveMyBankCardCheckBox;
      MCheckBox saveMyBankCardCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (saveMyBankCardCheckBox == null) {
        break missingId;
      }

      id = R.id.saveMyBankCardLayout;
      LinearLayout saveMyBankCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (saveMyBankCardLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.termsBannerTextView;
      MTextView termsBannerTextView = ViewBindings.findChildViewById(rootView, id);
      if (termsBannerTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      MTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Second nested binding; only underSlideView remains to be checked after it.
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      id = R.id.underSlideView;
      FrameLayout underSlideView = ViewBindings.findChildViewById(rootView, id);
      if (underSlideView == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the root must be a LinearLayout or the
      // cast throws ClassCastException.
      return new CardRegistrationBinding((LinearLayout) rootView, bankCardGrantCheckBox,
          cardRegistrationTitle, grantCheckboxLayout, helpButton, binding_optionsContentLinearLayout,
          optionsPanelHeaderTextView, optionsPanelLinearLayout, paymentFormCoverLayout, paymentWebView,
          saveMyBankCardCheckBox, saveMyBankCardLayout, scrollView, termsBannerTextView, titleTextView,
          binding_toolbar, underSlideView);
    }
    // id holds the value from the failed lookup, and getResourceName gives its full resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
