/*
 * Wraps the tutorial_fragment_options layout so callers reach its seven child views through typed
 * final fields instead of repeated lookups. Both inflate overloads end in bind, and bind can also
 * be handed a view that was inflated elsewhere. bind resolves every required child before it
 * builds the object, so a returned binding never holds a null field. If a child is missing, bind
 * throws an exception that names the resource ID.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class TutorialFragmentOptionsBinding implements ViewBinding {
  /**
   * Top view of the layout, exposed only through getRoot; it is typed FrameLayout because bind
   * casts the root to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout masterCard;

  @NonNull
  public final ConstraintLayout optionPcard;

  @NonNull
  public final ConstraintLayout optionVisa;

  @NonNull
  public final MTextView pCardLabel;

  @NonNull
  public final MTextView tutorialSubLogo;

  @NonNull
  public final FrameLayout visaCard;

  @NonNull
  public final MTextView visaLabel;

  /**
   * Private, so bind is the only way in, and bind passes only views it has already found.
   */
  private TutorialFragmentOptionsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout masterCard, @NonNull ConstraintLayout optionPcard,
      @NonNull ConstraintLayout optionVisa, @NonNull MTextView pCardLabel,
      @NonNull MTextView tutorialSubLogo, @NonNull FrameLayout visaCard,
      @NonNull MTextView visaLabel) {
    this.rootView = rootView;
    this.masterCard = masterCard;
    this.optionPcard = optionPcard;
    this.optionVisa = optionVisa;
    this.pCardLabel = pCardLabel;
    this.tutorialSubLogo = tutorialSubLogo;
    this.visaCard = visaCard;
    this.visaLabel = visaLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialFragmentOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialFragmentOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent but false, so it can build layout params for the root while
    // attaching is left to the next step; parent must be non-null whenever attachToParent is true,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.tutorial_fragment_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialFragmentOptionsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the ID that failed; lookups
    // run in this fixed order and only the first missing view is reported, e.g. with option_visa
    // and visa_label both absent the message names option_visa.
    missingId: {
      id = R.id.master_card;
      FrameLayout masterCard = ViewBindings.findChildViewById(rootView, id);
      if (masterCard == null) {
        break missingId;
      }

      id = R.id.option_pcard;
      ConstraintLayout optionPcard = ViewBindings.findChildViewById(rootView, id);
      if (optionPcard == null) {
        break missingId;
      }

      id = R.id.option_visa;
      ConstraintLayout optionVisa = ViewBindings.findChildViewById(rootView, id);
      if (optionVisa == null) {
        break missingId;
      }

      id = R.id.pCard_label;
      MTextView pCardLabel = ViewBindings.findChildViewById(rootView, id);
      if (pCardLabel == null) {
        break missingId;
      }

      id = R.id.tutorial_sub_logo;
      MTextView tutorialSubLogo = ViewBindings.findChildViewById(rootView, id);
      if (tutorialSubLogo == null) {
        break missingId;
      }

      id = R.id.visa_card;
      FrameLayout visaCard = ViewBindings.findChildViewById(rootView, id);
      if (visaCard == null) {
        break missingId;
      }

      id = R.id.visa_label;
      MTextView visaLabel = ViewBindings.findChildViewById(rootView, id);
      if (visaLabel == null) {
        break missingId;
      }

      // The cast requires rootView to be a FrameLayout; a root of any other type throws
      // ClassCastException here even when every child was found.
      return new TutorialFragmentOptionsBinding((FrameLayout) rootView, masterCard, optionPcard,
          optionVisa, pCardLabel, tutorialSubLogo, visaCard, visaLabel);
    }
    // getResourceName returns the full "package:type/entry" form, so the message reads e.g.
    // "Missing required view with ID: group.flowbird.mpp:id/master_card".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
