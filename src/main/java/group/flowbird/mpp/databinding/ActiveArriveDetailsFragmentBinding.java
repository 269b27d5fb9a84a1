/*
 * Binds the active_arrive_details_fragment layout, a RelativeLayout root exposing a cancel
 * MButton, an extensions container, a navigate button with its icon and text, and two included
 * sub-layouts wrapped in their own binding classes. inflate builds the tree and passes it to bind.
 * bind finds each view by ID in order; for the two included layouts it finds the included root and
 * hands it to BookingDetailsBinding.bind or BottomButtonBinding.bind, so the inner views are
 * reached through those nested bindings. A missing view at this level ends in one
 * NullPointerException naming its ID.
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

public final class ActiveArriveDetailsFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BookingDetailsBinding bookingDetails;

  @NonNull
  public final BottomButtonBinding buttonWithBackground;

  @NonNull
  public final MButton cancelButton;

  @NonNull
  public final LinearLayout extensionsContainer;

  @NonNull
  public final LinearLayout navigateButton;

  @NonNull
  public final AppCompatImageView navigateIcon;

  @NonNull
  public final MTextView navigateText;

  private ActiveArriveDetailsFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull BookingDetailsBinding bookingDetails,
      @NonNull BottomButtonBinding buttonWithBackground, @NonNull MButton cancelButton,
      @NonNull LinearLayout extensionsContainer, @NonNull LinearLayout navigateButton,
      @NonNull AppCompatImageView navigateIcon, @NonNull MTextView navigateText) {
    this.rootView = rootView;
    this.bookingDetails = bookingDetails;
    this.buttonWithBackground = buttonWithBackground;
    this.cancelButton = cancelButton;
    this.extensionsContainer = extensionsContainer;
    this.navigateButton = navigateButton;
    this.navigateIcon = navigateIcon;
    this.navigateText = navigateText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActiveArriveDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActiveArriveDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating with attach false, so passing attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.active_arrive_details_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActiveArriveDetailsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup so that, when the block is left early, it holds the ID
    // that failed.
    missingId: {
      id = R.id.bookingDetails;
      // The included layout is fetched as a plain View, because its own binding class, not this
      // one, knows its concrete type and children.
      View bookingDetails = ViewBindings.findChildViewById(rootView, id);
      if (bookingDetails == null) {
        break missingId;
      }
      // Any exception thrown by this nested bind propagates straight out of this method, before
      // cancel_button and the later IDs are checked.
      BookingDetailsBinding bookingDetailsBinding = BookingDetailsBinding.bind(bookingDetails);

      id = R.id.button_with_background;
      View buttonWithBackground = ViewBindings.findChildViewById(rootView, id);
      if (buttonWithBackground == null) {
        break missingId;
      }
      // As with bookingDetails, the included bottom button view is wrapped in its own binding, and
      // only that nested binding, not the raw view, is stored.
      BottomButtonBinding buttonWithBackgroundBinding = BottomButtonBinding.bind(buttonWithBackground);

      id = R.id.cancel_button;
      MButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.extensions_container;
      LinearLayout extensionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (extensionsContainer == null) {
        break missingId;
      }

      id = R.id.navigate_button;
      LinearLayout navigateButton = ViewBindings.findChildViewById(rootView, id);
      if (navigateButton == null) {
        break missingId;
      }

      id = R.id.navigate_icon;
      AppCompatImageView navigateIcon = ViewBindings.findChildViewById(rootView, id);
      if (navigateIcon == null) {
        break missingId;
      }

      id = R.id.navigate_text;
      MTextView navigateText = ViewBindings.findChildViewById(rootView, id);
      if (navigateText == null) {
        break missingId;
      }

      // The constructor receives the two nested bindings in place of their raw views; their root
      // views can still be reached through each binding's getRoot().
      return new ActiveArriveDetailsFragmentBinding((RelativeLayout) rootView, bookingDetailsBinding,
          buttonWithBackgroundBinding, cancelButton, extensionsContainer, navigateButton,
          navigateIcon, navigateText);
    }
    // Only IDs checked at this level can reach this message; a failure inside a nested bind
    // surfaces from that call instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
