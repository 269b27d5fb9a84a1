/*
 * Binds the fingerprint_dialog_content layout, giving typed access to its LinearLayout root, an
 * icon view and a status text view. Either inflate method inflates the layout and passes it to
 * bind. bind looks up each child in turn, and if one is missing it throws a NullPointerException
 * naming its resource ID. A successful bind returns a holder whose fields are all non-null.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class FingerprintDialogContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, because bind sets both from the root view.
   */
  @NonNull
  public final LinearLayout fingerprintContainer;

  @NonNull
  public final AppCompatImageView fingerprintIcon;

  @NonNull
  public final MTextView fingerprintStatus;

  private FingerprintDialogContentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fingerprintContainer, @NonNull AppCompatImageView fingerprintIcon,
      @NonNull MTextView fingerprintStatus) {
    this.rootView = rootView;
    this.fingerprintContainer = fingerprintContainer;
    this.fingerprintIcon = fingerprintIcon;
    this.fingerprintStatus = fingerprintStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FingerprintDialogContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FingerprintDialogContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fingerprint_dialog_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FingerprintDialogContentBinding bind(@NonNull View rootView) {
    // Looks up each child view; the ID of the first missing one is reported.
    int id;
    missingId: {
      // The container is the root itself, so it is not looked up by ID and can never be reported
      // as missing. The cast throws if the root is not a LinearLayout.
      LinearLayout fingerprintContainer = (LinearLayout) rootView;

      // The icon is checked before the status. If both are missing, only fingerprint_icon is
      // named.
      id = R.id.fingerprint_icon;
      AppCompatImageView fingerprintIcon = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintIcon == null) {
        break missingId;
      }

      id = R.id.fingerprint_status;
      MTextView fingerprintStatus = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintStatus == null) {
        break missingId;
      }

      return new FingerprintDialogContentBinding((LinearLayout) rootView, fingerprintContainer,
          fingerprintIcon, fingerprintStatus);
    }
    // Reached only through a break, so id is the ID of the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
