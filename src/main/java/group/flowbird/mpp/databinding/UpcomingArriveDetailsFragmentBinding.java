/*
 * Binds a ScrollView screen: an included booking-details block wrapped as its own binding, plus a
 * cancel MButton, a LinearLayout, an AppCompatImageView and an MTextView. bind checks five ids in
 * turn and throws with the name of the first one it cannot find. inflate builds
 * R.layout.upcoming_arrive_details_fragment and passes the root to bind.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;

@SuppressWarnings("all")
public final class UpcomingArriveDetailsFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final BookingDetailsBinding bookingDetails;

  @NonNull
  public final MButton cancelButton;

  /**
   * navigateButton is typed as a LinearLayout, not a Button. navigateIcon and navigateText are
   * looked up separately and held in their own fields.
   */
  @NonNull
  public final LinearLayout navigateButton;

  @NonNull
  public final AppCompatImageView navigateIcon;

  @NonNull
  public final MTextView navigateText;

  private UpcomingArriveDetailsFragmentBinding(@NonNull ScrollView rootView,
      @NonNull BookingDetailsBinding bookingDetails, @NonNull MButton cancelButton,
      @NonNull LinearLayout navigateButton, @NonNull AppCompatImageView navigateIcon,
      @NonNull MTextView navigateText) {
    this.rootView = rootView;
    this.bookingDetails = bookingDetails;
    this.cancelButton = cancelButton;
    this.navigateButton = navigateButton;
    this.navigateIcon = navigateIcon;
    this.navigateText = navigateText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static UpcomingArriveDetailsFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // The included block is resolved first, so its own bind, with its own required-view checks,
      // runs before any other view on this screen is looked up.
      id = R.id.bookingDetails;
      View bookingDetails = ViewBindings.findChildViewById(rootView, id);
      if (bookingDetails == null) {
        break missingId;
      }
      BookingDetailsBinding binding_bookingDetails = BookingDetailsBinding.bind(bookingDetails);

      id = R.id.cancelButton;
      MButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.navigateButton;
      LinearLayout navigateButton = ViewBindings.findChildViewById(rootView, id);
      if (navigateButton == null) {
        break missingId;
      }

      id = R.id.navigateIcon;
      // The search covers views below rootView at any depth, so navigateIcon is found wherever it
      // sits in the tree.
      AppCompatImageView navigateIcon = ViewBindings.findChildViewById(rootView, id);
      if (navigateIcon == null) {
        break missingId;
      }

      id = R.id.navigateText;
      MTextView navigateText = ViewBindings.findChildViewById(rootView, id);
      if (navigateText == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ScrollView, otherwise ClassCastException is
      // thrown.
      return new UpcomingArriveDetailsFragmentBinding((ScrollView) rootView, binding_bookingDetails,
          cancelButton, navigateButton, navigateIcon, navigateText);
    }
    // Reached only by a break; the resource name of the failed id becomes part of the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static UpcomingArriveDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpcomingArriveDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root, which bind
    // needs. A true attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.upcoming_arrive_details_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
