/*
 * Gives typed access to the views of the transit_qr_scanner_activity layout, whose root is a
 * ConstraintLayout. It includes a QRCodeReaderView, a custom scan-area view, a floating close
 * button, several images and instruction texts, and six views typed only as View. The inflate
 * overloads inflate the layout and pass the root to bind. bind resolves seventeen ids in a fixed
 * order and constructs the binding only when none is missing. Otherwise it throws a
 * NullPointerException with the resource name of the first absent id. This layout has no nested
 * bindings, so each field refers directly to a view.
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

import com.dlazaro66.qrcodereaderview.QRCodeReaderView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.transit.fragment.scanner.TransitQrScannerAreaView;

public final class TransitQrScannerActivityBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it as the ConstraintLayout that bind was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AppCompatImageView, so bind requires an image view under this id; a view of another
   * class throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView flashlightBtn;

  @NonNull
  public final MButton generateKioskCodeBtn;

  @NonNull
  public final AppCompatImageView imageBike;

  @NonNull
  public final AppCompatImageView imageCurvedArrow;

  @NonNull
  public final AppCompatImageView imageMonabike;

  @NonNull
  public final MTextView instructionCode;

  @NonNull
  public final MTextView instructionScan;

  @NonNull
  public final MTextView textLargeOr;

  @NonNull
  public final FloatingActionButton transitCloseQrScannerBtn;

  /**
   * A custom view type; bind checks only that a view of this class exists under the id.
   */
  @NonNull
  public final TransitQrScannerAreaView transitQrScanArea;

  /**
   * The reader view from the qrcodereaderview library; this binding only locates it and does not
   * configure it.
   */
  @NonNull
  public final QRCodeReaderView transitQrScannerView;

  /**
   * This field and the five View fields after it accept any view class, so the lookup that fills
   * them can fail only on absence, not on type.
   */
  @NonNull
  public final View transitScannerBottomBaseView;

  @NonNull
  public final View transitScannerLeftControlView;

  @NonNull
  public final View transitScannerRightControlView;

  @NonNull
  public final View transitScannerTopBaseView;

  @NonNull
  public final View view2;

  @NonNull
  public final View view4;

  /**
   * Private; bind is the only caller, and it has already confirmed that each argument is non-null.
   */
  private TransitQrScannerActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView flashlightBtn, @NonNull MButton generateKioskCodeBtn,
      @NonNull AppCompatImageView imageBike, @NonNull AppCompatImageView imageCurvedArrow,
      @NonNull AppCompatImageView imageMonabike, @NonNull MTextView instructionCode,
      @NonNull MTextView instructionScan, @NonNull MTextView textLargeOr,
      @NonNull FloatingActionButton transitCloseQrScannerBtn,
      @NonNull TransitQrScannerAreaView transitQrScanArea,
      @NonNull QRCodeReaderView transitQrScannerView,
      @NonNull View transitScannerBottomBaseView, @NonNull View transitScannerLeftControlView,
      @NonNull View transitScannerRightControlView, @NonNull View transitScannerTopBaseView,
      @NonNull View view2, @NonNull View view4) {
    this.rootView = rootView;
    this.flashlightBtn = flashlightBtn;
    this.generateKioskCodeBtn = generateKioskCodeBtn;
    this.imageBike = imageBike;
    this.imageCurvedArrow = imageCurvedArrow;
    this.imageMonabike = imageMonabike;
    this.instructionCode = instructionCode;
    this.instructionScan = instructionScan;
    this.textLargeOr = textLargeOr;
    this.transitCloseQrScannerBtn = transitCloseQrScannerBtn;
    this.transitQrScanArea = transitQrScanArea;
    this.transitQrScannerView = transitQrScannerView;
    this.transitScannerBottomBaseView = transitScannerBottomBaseView;
    this.transitScannerLeftControlView = transitScannerLeftControlView;
    this.transitScannerRightControlView = transitScannerRightControlView;
    this.transitScannerTopBaseView = transitScannerTopBaseView;
    this.view2 = view2;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes are not applied against a
   * container, and the caller must place the root itself.
   */
  @NonNull
  public static TransitQrScannerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attachment is done through addView after an unattached inflate, so passing attachToParent true
   * with a null parent calls addView on null.
   */
  @NonNull
  public static TransitQrScannerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.transit_qr_scanner_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a ConstraintLayout root holding all seventeen ids; a root of another type passes every
   * lookup but fails at the cast in the final return.
   */
  @NonNull
  public static TransitQrScannerActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so breaking out of the block leaves it holding the first
    // id that was not found. For example, if both image_bike and view4 are absent, the message
    // names image_bike.
    missingId: {
      id = R.id.flashlight_btn;
      AppCompatImageView flashlightBtn = ViewBindings.findChildViewById(rootView, id);
      if (flashlightBtn == null) {
        break missingId;
      }

      id = R.id.generate_kiosk_code_btn;
      MButton generateKioskCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (generateKioskCodeBtn == null) {
        break missingId;
      }

      id = R.id.image_bike;
      AppCompatImageView imageBike = ViewBindings.findChildViewById(rootView, id);
      if (imageBike == null) {
        break missingId;
      }

      id = R.id.image_curved_arrow;
      AppCompatImageView imageCurvedArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageCurvedArrow == null) {
        break missingId;
      }

      id = R.id.image_monabike;
      AppCompatImageView imageMonabike = ViewBindings.findChildViewById(rootView, id);
      if (imageMonabike == null) {
        break missingId;
      }

      id = R.id.instruction_code;
      MTextView instructionCode = ViewBindings.findChildViewById(rootView, id);
      if (instructionCode == null) {
        break missingId;
      }

      id = R.id.instruction_scan;
      MTextView instructionScan = ViewBindings.findChildViewById(rootView, id);
      if (instructionScan == null) {
        break missingId;
      }

      id = R.id.text_large_or;
      MTextView textLargeOr = ViewBindings.findChildViewById(rootView, id);
      if (textLargeOr == null) {
        break missingId;
      }

      id = R.id.transit_close_qr_scanner_btn;
      FloatingActionButton transitCloseQrScannerBtn = ViewBindings.findChildViewById(rootView, id);
      if (transitCloseQrScannerBtn == null) {
        break missingId;
      }

      id = R.id.transit_qr_scan_area;
      TransitQrScannerAreaView transitQrScanArea = ViewBindings.findChildViewById(rootView, id);
      if (transitQrScanArea == null) {
        break missingId;
      }

      id = R.id.transit_qr_scanner_view;
      // The result is assigned to QRCodeReaderView, so a different view class under this id throws
      // ClassCastException here instead of the NullPointerException below.
      QRCodeReaderView transitQrScannerView = ViewBindings.findChildViewById(rootView, id);
      if (transitQrScannerView == null) {
        break missingId;
      }

      id = R.id.transit_scanner_bottom_base_view;
      View transitScannerBottomBaseView = ViewBindings.findChildViewById(rootView, id);
      if (transitScannerBottomBaseView == null) {
        break missingId;
      }

      id = R.id.transit_scanner_left_control_view;
      View transitScannerLeftControlView = ViewBindings.findChildViewById(rootView, id);
      if (transitScannerLeftControlView == null) {
        break missingId;
      }

      id = R.id.transit_scanner_right_control_view;
      View transitScannerRightControlView = ViewBindings.findChildViewById(rootView, id);
      if (transitScannerRightControlView == null) {
        break missingId;
      }

      id = R.id.transit_scanner_top_base_view;
      View transitScannerTopBaseView = ViewBindings.findChildViewById(rootView, id);
      if (transitScannerTopBaseView == null) {
        break missingId;
      }

      // view2 and view4 are checked last, so they are reported only when every earlier id was
      // found.
      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups have returned non-null views; the cast to
      // ConstraintLayout is the last check that can fail.
      return new TransitQrScannerActivityBinding((ConstraintLayout) rootView, flashlightBtn,
          generateKioskCodeBtn, imageBike, imageCurvedArrow, imageMonabike, instructionCode,
          instructionScan, textLargeOr, transitCloseQrScannerBtn, transitQrScanArea,
          transitQrScannerView, transitScannerBottomBaseView, transitScannerLeftControlView,
          transitScannerRightControlView, transitScannerTopBaseView, view2, view4);
    }
    // getResourceName turns the id into its package:id/name form for the message, and throws
    // Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
