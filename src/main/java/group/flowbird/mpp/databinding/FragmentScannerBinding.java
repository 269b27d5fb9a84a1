/*
 * Binds the QR-scanner layout: inflate builds the tree from R.layout.fragment_scanner, and bind
 * finds the camera view, the close and flashlight buttons, the hint text and two plain views by ID
 * before building the binding. The parent field is not looked up; it is the root itself, so
 * rootView and parent are the same object. A missing ID ends binding with a NullPointerException
 * that names it.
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

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class FragmentScannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QRCodeReaderView cameraView;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final AppCompatImageView flashlightButton;

  /**
   * Same object as rootView, exposed as a public field so callers can reach the root without
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final MTextView qrCodeHint;

  /**
   * Declared as plain View, so a view of any class carrying the qr_window ID satisfies the lookup.
   */
  @NonNull
  public final View qrWindow;

  @NonNull
  public final View view2;

  private FragmentScannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull QRCodeReaderView cameraView, @NonNull AppCompatImageView closeButton,
      @NonNull AppCompatImageView flashlightButton, @NonNull ConstraintLayout parent,
      @NonNull MTextView qrCodeHint, @NonNull View qrWindow, @NonNull View view2) {
    this.rootView = rootView;
    this.cameraView = cameraView;
    this.closeButton = closeButton;
    this.flashlightButton = flashlightButton;
    this.parent = parent;
    this.qrCodeHint = qrCodeHint;
    this.qrWindow = qrWindow;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attachment, if asked for, happens below.
    View root = inflater.inflate(R.layout.fragment_scanner, parent, false);
    // parent must be non-null when attachToParent is true; the root is added before bind, so it
    // stays in parent even if binding throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScannerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Breaking out leaves id at the ID that failed, which the error path turns into a name.
    missingId: {
      id = R.id.camera_view;
      // Assigned unchecked to QRCodeReaderView, so a different view class under camera_view throws
      // ClassCastException, not the missing-view error.
      QRCodeReaderView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.close_button;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.flashlight_button;
      AppCompatImageView flashlightButton = ViewBindings.findChildViewById(rootView, id);
      if (flashlightButton == null) {
        break missingId;
      }

      // The root is cast here, mid-sequence: a root that is not a ConstraintLayout throws
      // ClassCastException once the first three lookups pass and before qr_code_hint is checked.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      id = R.id.qr_code_hint;
      MTextView qrCodeHint = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeHint == null) {
        break missingId;
      }

      id = R.id.qr_window;
      View qrWindow = ViewBindings.findChildViewById(rootView, id);
      if (qrWindow == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      return new FragmentScannerBinding((ConstraintLayout) rootView, cameraView, closeButton,
          flashlightButton, parent, qrCodeHint, qrWindow, view2);
    }
    // Yields a name of the form package:id/entry, for example ending in id/qr_window if only that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
