/*
 * Binds one instance of the item_bank_card_layout layout, rooted at a LinearLayout, and exposes
 * nine required children: the text views, icon, continue button and inner RelativeLayout
 * container. inflate builds the view tree and always delegates to bind. bind looks each id up
 * under the root and either returns a fully populated binding or throws a NullPointerException
 * naming the first id it could not find. No binding ever exists with a missing field, so callers
 * may use every field without null checks.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;

public final class ItemBankCardLayoutBinding implements ViewBinding {
  /**
   * Private root reference that getRoot returns as a LinearLayout; the public fields are all
   * descendants of it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MTextView bankCardMaskedNumber;

  @NonNull
  public final AppCompatImageView bankCardRightIcon;

  @NonNull
  public final MTextView bankCardTitle;

  @NonNull
  public final MButton btnBankCardContinue;

  @NonNull
  public final MTextView cardHolderText;

  @NonNull
  public final MTextView cardHolderTitle;

  @NonNull
  public final MTextView expiryDateText;

  @NonNull
  public final MTextView expiryDateTitle;

  @NonNull
  public final RelativeLayout itemBankCardContainer;

  /**
   * Reachable only from bind, which guarantees that none of the nine references is null before
   * they are stored.
   */
  private ItemBankCardLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MTextView bankCardMaskedNumber, @NonNull AppCompatImageView bankCardRightIcon,
      @NonNull MTextView bankCardTitle, @NonNull MButton btnBankCardContinue,
      @NonNull MTextView cardHolderText, @NonNull MTextView cardHolderTitle,
      @NonNull MTextView expiryDateText, @NonNull MTextView expiryDateTitle,
      @NonNull RelativeLayout itemBankCardContainer) {
    this.rootView = rootView;
    this.bankCardMaskedNumber = bankCardMaskedNumber;
    this.bankCardRightIcon = bankCardRightIcon;
    this.bankCardTitle = bankCardTitle;
    this.btnBankCardContinue = btnBankCardContinue;
    this.cardHolderText = cardHolderText;
    this.cardHolderTitle = cardHolderTitle;
    this.expiryDateText = expiryDateText;
    this.expiryDateTitle = expiryDateTitle;
    this.itemBankCardContainer = itemBankCardContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for callers without a container; the view is neither attached nor given
   * parent-derived layout params.
   */
  @NonNull
  public static ItemBankCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attach set to false keeps the returned View equal to the layout root. That is
   * what bind needs to cast and search. Attaching, when requested, happens only after inflation
   * through addView, which requires parent to be non-null.
   */
  @NonNull
  public static ItemBankCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bank_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBankCardLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches below the root, not the root itself, so each of
      // these ids must belong to a descendant.
      id = R.id.bankCardMaskedNumber;
      MTextView bankCardMaskedNumber = ViewBindings.findChildViewById(rootView, id);
      if (bankCardMaskedNumber == null) {
        break missingId;
      }

      id = R.id.bankCardRightIcon;
      AppCompatImageView bankCardRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (bankCardRightIcon == null) {
        break missingId;
      }

      id = R.id.bankCardTitle;
      MTextView bankCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (bankCardTitle == null) {
        break missingId;
      }

      id = R.id.btnBankCardContinue;
      MButton btnBankCardContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnBankCardContinue == null) {
        break missingId;
      }

      id = R.id.cardHolderText;
      MTextView cardHolderText = ViewBindings.findChildViewById(rootView, id);
      if (cardHolderText == null) {
        break missingId;
      }

      id = R.id.cardHolderTitle;
      MTextView cardHolderTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardHolderTitle == null) {
        break missingId;
      }

      id = R.id.expiryDateText;
      MTextView expiryDateText = ViewBindings.findChildViewById(rootView, id);
      if (expiryDateText == null) {
        break missingId;
      }

      id = R.id.expiryDateTitle;
      MTextView expiryDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (expiryDateTitle == null) {
        break missingId;
      }

      // The inner container is a required descendant like the others. A layout variant that
      // dropped it would make bind fail even though every text view is present.
      id = R.id.itemBankCardContainer;
      RelativeLayout itemBankCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemBankCardContainer == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast fails with ClassCastException if
      // the layout's root is not a LinearLayout.
      return new ItemBankCardLayoutBinding((LinearLayout) rootView, bankCardMaskedNumber,
          bankCardRightIcon, bankCardTitle, btnBankCardContinue, cardHolderText, cardHolderTitle,
          expiryDateText, expiryDateTitle, itemBankCardContainer);
    }
    // Builds a readable error from the id that stopped the lookups. For example, a missing
    // expiryDateTitle yields a message ending in the resource name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
