/*
 * Inflates or binds the widget layout and exposes seventeen typed child views (image buttons,
 * images, texts, a button and nested layouts) under a FrameLayout root. Inflation always ends in
 * bind, which resolves every child by ID and builds the holder only when all are present. Callers
 * then read the public final fields directly and use getRoot to place the tree.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;

public final class WidgetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnGoToCar;

  @NonNull
  public final ImageButton btnShowQr;

  @NonNull
  public final ImageView carImage;

  @NonNull
  public final TextView carPlate;

  @NonNull
  public final TextView expirationTime;

  @NonNull
  public final Button extendButton;

  @NonNull
  public final ImageView flowbirdLogo;

  @NonNull
  public final ImageButton imgBtnArrBackward;

  @NonNull
  public final ImageButton imgBtnArrForward;

  /**
   * Bound from R.id.ll_expirationTime, so the field name and the layout ID differ in spelling.
   */
  @NonNull
  public final LinearLayout llExpirationTime;

  /**
   * Bound from R.id.ll_ticket_details.
   */
  @NonNull
  public final LinearLayout llTicketDetails;

  @NonNull
  public final TextView message;

  @NonNull
  public final RelativeLayout messageLayout;

  @NonNull
  public final ImageView posImage;

  @NonNull
  public final TextView posPlate;

  @NonNull
  public final ImageView timeImage;

  /**
   * Inner RelativeLayout bound from R.id.widgetLayout, separate from the FrameLayout root that
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout widgetLayout;

  /**
   * Private, so instances come only from bind, which has already found every argument. No field is
   * therefore null.
   */
  private WidgetBinding(@NonNull FrameLayout rootView, @NonNull ImageButton btnGoToCar,
      @NonNull ImageButton btnShowQr, @NonNull ImageView carImage, @NonNull TextView carPlate,
      @NonNull TextView expirationTime, @NonNull Button extendButton,
      @NonNull ImageView flowbirdLogo, @NonNull ImageButton imgBtnArrBackward,
      @NonNull ImageButton imgBtnArrForward, @NonNull LinearLayout llExpirationTime,
      @NonNull LinearLayout llTicketDetails, @NonNull TextView message,
      @NonNull RelativeLayout messageLayout, @NonNull ImageView posImage,
      @NonNull TextView posPlate, @NonNull ImageView timeImage,
      @NonNull RelativeLayout widgetLayout) {
    this.rootView = rootView;
    this.btnGoToCar = btnGoToCar;
    this.btnShowQr = btnShowQr;
    this.carImage = carImage;
    this.carPlate = carPlate;
    this.expirationTime = expirationTime;
    this.extendButton = extendButton;
    this.flowbirdLogo = flowbirdLogo;
    this.imgBtnArrBackward = imgBtnArrBackward;
    this.imgBtnArrForward = imgBtnArrForward;
    this.llExpirationTime = llExpirationTime;
    this.llTicketDetails = llTicketDetails;
    this.message = message;
    this.messageLayout = messageLayout;
    this.posImage = posImage;
    this.posPlate = posPlate;
    this.timeImage = timeImage;
    this.widgetLayout = widgetLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent lets the inflater build layout params for the root without attaching it. When
    // attachToParent is true, addView on the next line needs a non-null parent.
    View root = inflater.inflate(R.layout.widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetBinding bind(@NonNull View rootView) {
    int id;
    // Each of the seventeen lookups stores its ID in id before searching under rootView. On the
    // first null result, the break skips every later lookup, and id holds exactly the missing one.
    missingId: {
      id = R.id.btnGoToCar;
      ImageButton btnGoToCar = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToCar == null) {
        break missingId;
      }

      id = R.id.btnShowQr;
      ImageButton btnShowQr = ViewBindings.findChildViewById(rootView, id);
      if (btnShowQr == null) {
        break missingId;
      }

      id = R.id.carImage;
      ImageView carImage = ViewBindings.findChildViewById(rootView, id);
      if (carImage == null) {
        break missingId;
      }

      id = R.id.carPlate;
      TextView carPlate = ViewBindings.findChildViewById(rootView, id);
      if (carPlate == null) {
        break missingId;
      }

      id = R.id.expirationTime;
      TextView expirationTime = ViewBindings.findChildViewById(rootView, id);
      if (expirationTime == null) {
        break missingId;
      }

      id = R.id.extendButton;
      // Declared as Button. If the layout's extendButton view is another type, the assignment from
      // the generic lookup throws ClassCastException instead of breaking out.
      Button extendButton = ViewBindings.findChildViewById(rootView, id);
      if (extendButton == null) {
        break missingId;
      }

      id = R.id.flowbirdLogo;
      ImageView flowbirdLogo = ViewBindings.findChildViewById(rootView, id);
      if (flowbirdLogo == null) {
        break missingId;
      }

      id = R.id.imgBtnArrBackward;
      ImageButton imgBtnArrBackward = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnArrBackward == null) {
        break missingId;
      }

      id = R.id.imgBtnArrForward;
      ImageButton imgBtnArrForward = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnArrForward == null) {
        break missingId;
      }

      // The layout ID ll_expirationTime is used here, not the field's spelling, so searching the
      // layout by field name will not find it.
      id = R.id.ll_expirationTime;
      LinearLayout llExpirationTime = ViewBindings.findChildViewById(rootView, id);
      if (llExpirationTime == null) {
        break missingId;
      }

      id = R.id.ll_ticket_details;
      LinearLayout llTicketDetails = ViewBindings.findChildViewById(rootView, id);
      if (llTicketDetails == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.messageLayout;
      RelativeLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.posImage;
      ImageView posImage = ViewBindings.findChildViewById(rootView, id);
      if (posImage == null) {
        break missingId;
      }

      id = R.id.posPlate;
      TextView posPlate = ViewBindings.findChildViewById(rootView, id);
      if (posPlate == null) {
        break missingId;
      }

      id = R.id.timeImage;
      ImageView timeImage = ViewBindings.findChildViewById(rootView, id);
      if (timeImage == null) {
        break missingId;
      }

      // widgetLayout is checked last. Because lookups stop at the first failure, a layout missing
      // both message and widgetLayout reports only message.
      id = R.id.widgetLayout;
      RelativeLayout widgetLayout = ViewBindings.findChildViewById(rootView, id);
      if (widgetLayout == null) {
        break missingId;
      }

      // The root cast to FrameLayout runs only after all child lookups succeed, and it throws
      // ClassCastException if the layout's top view is another type.
      return new WidgetBinding((FrameLayout) rootView, btnGoToCar, btnShowQr, carImage, carPlate,
          expirationTime, extendButton, flowbirdLogo, imgBtnArrBackward, imgBtnArrForward,
          llExpirationTime, llTicketDetails, message, messageLayout, posImage, posPlate, timeImage,
          widgetLayout);
    }
    // Reached only through a break. The message carries the full resource name of the ID that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
