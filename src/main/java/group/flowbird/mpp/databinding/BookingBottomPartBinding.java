/*
 * Gives typed field access to the children of the booking_bottom_part layout, whose root is a
 * LinearLayout. The inflate methods build the view tree and pass its root to bind. bind resolves
 * all seven required children by id before the private constructor stores them, and it can also
 * wrap a tree inflated elsewhere. A missing child ends in a NullPointerException and no object is
 * built, so a returned binding always has every field set.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;

public final class BookingBottomPartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MButton gPassButton;

  @NonNull
  public final ImageButton makeRoute;

  @NonNull
  public final MTextView passNumber;

  @NonNull
  public final AppCompatImageView qrImage;

  @NonNull
  public final MTextView qrText;

  @NonNull
  public final ImageButton showDetail;

  @NonNull
  public final LinearLayout showQrRoot;

  private BookingBottomPartBinding(@NonNull LinearLayout rootView, @NonNull MButton gPassButton,
      @NonNull ImageButton makeRoute, @NonNull MTextView passNumber,
      @NonNull AppCompatImageView qrImage, @NonNull MTextView qrText,
      @NonNull ImageButton showDetail, @NonNull LinearLayout showQrRoot) {
    this.rootView = rootView;
    this.gPassButton = gPassButton;
    this.makeRoute = makeRoute;
    this.passNumber = passNumber;
    this.qrImage = qrImage;
    this.qrText = qrText;
    this.showDetail = showDetail;
    this.showQrRoot = showQrRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingBottomPartBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout parameters come from a container and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingBottomPartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new root itself rather than the parent;
    // attaching, when asked, is done by the addView below.
    View root = inflater.inflate(R.layout.booking_bottom_part, parent, false);
    // With attachToParent true the parent must be non-null, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingBottomPartBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.g_pass_button;
      MButton gPassButton = ViewBindings.findChildViewById(rootView, id);
      if (gPassButton == null) {
        break missingId;
      }

      id = R.id.make_route;
      ImageButton makeRoute = ViewBindings.findChildViewById(rootView, id);
      if (makeRoute == null) {
        break missingId;
      }

      id = R.id.pass_number;
      MTextView passNumber = ViewBindings.findChildViewById(rootView, id);
      if (passNumber == null) {
        break missingId;
      }

      id = R.id.qr_image;
      AppCompatImageView qrImage = ViewBindings.findChildViewById(rootView, id);
      if (qrImage == null) {
        break missingId;
      }

      id = R.id.qr_text;
      MTextView qrText = ViewBindings.findChildViewById(rootView, id);
      if (qrText == null) {
        break missingId;
      }

      id = R.id.show_detail;
      ImageButton showDetail = ViewBindings.findChildViewById(rootView, id);
      if (showDetail == null) {
        break missingId;
      }

      id = R.id.show_qr_root;
      LinearLayout showQrRoot = ViewBindings.findChildViewById(rootView, id);
      if (showQrRoot == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after every lookup succeeds, so a root of another type
      // fails with ClassCastException, not the missing-view error.
      return new BookingBottomPartBinding((LinearLayout) rootView, gPassButton, makeRoute,
          passNumber, qrImage, qrText, showDetail, showQrRoot);
    }
    // Reached only through a break, with id holding the first id whose lookup returned null.
    // Checks run in alphabetical order of id name, so if qr_image and qr_text are both absent the
    // message names qr_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
