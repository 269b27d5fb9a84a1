/*
 * Binds the info-message card from R.layout.info_message: a CardView root holding a scrollable
 * message text, a gotIt button and a dontShowAgain checkbox. bind checks four child ids in order,
 * stops at the first missing one and reports its resource name. The card itself is exposed twice,
 * as the private root returned by getRoot and as the public field rootMessageLinear.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MCheckBox;
import group.flowbird.mpp.translation.model.MTextView;

public final class InfoMessageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MCheckBox dontShowAgainCheckbox;

  @NonNull
  public final MButton gotItButton;

  @NonNull
  public final MTextView messageText;

  /**
   * Same object as rootView, so changes made through this field and through getRoot affect the
   * same card.
   */
  @NonNull
  public final CardView rootMessageLinear;

  @NonNull
  public final NestedScrollView scrollMessage;

  /**
   * Both rootView and rootMessageLinear receive the same CardView from bind.
   */
  private InfoMessageBinding(@NonNull CardView rootView, @NonNull MCheckBox dontShowAgainCheckbox,
      @NonNull MButton gotItButton, @NonNull MTextView messageText,
      @NonNull CardView rootMessageLinear, @NonNull NestedScrollView scrollMessage) {
    this.rootView = rootView;
    this.dontShowAgainCheckbox = dontShowAgainCheckbox;
    this.gotItButton = gotItButton;
    this.messageText = messageText;
    this.rootMessageLinear = rootMessageLinear;
    this.scrollMessage = scrollMessage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent only for layout params; adding to the parent is done below when
    // requested, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.info_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookup order is dontShowAgainCheckbox, gotItButton, messageText, then scrollMessage; the id
    // of the first null result is the one reported.
    missingId: {
      id = R.id.dontShowAgainCheckbox;
      MCheckBox dontShowAgainCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (dontShowAgainCheckbox == null) {
        break missingId;
      }

      id = R.id.gotItButton;
      MButton gotItButton = ViewBindings.findChildViewById(rootView, id);
      if (gotItButton == null) {
        break missingId;
      }

      id = R.id.messageText;
      MTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // Taken from the root by cast, not by lookup, so it has no presence check and cannot trigger
      // the missing-id path. A non-CardView root throws ClassCastException here, before
      // scrollMessage is checked.
      CardView rootMessageLinear = (CardView) rootView;

      id = R.id.scrollMessage;
      NestedScrollView scrollMessage = ViewBindings.findChildViewById(rootView, id);
      if (scrollMessage == null) {
        break missingId;
      }

      // The root is cast again for the first argument; both casts see the same object, so this one
      // cannot fail if the earlier one passed.
      return new InfoMessageBinding((CardView) rootView, dontShowAgainCheckbox, gotItButton,
          messageText, rootMessageLinear, scrollMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
