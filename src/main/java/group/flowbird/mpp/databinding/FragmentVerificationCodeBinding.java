/*
 * Binds the verification-code layout: inflate builds the tree from
 * R.layout.fragment_verification_code, and bind gathers the title, description, code input, verify
 * button, no-code text and send-new-code button by ID. contentFrame is not looked up; it is the
 * root itself, so it and rootView are the same object. Every field is final and set once, and a
 * missing child stops binding with a NullPointerException naming its ID.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.mpp.views.CodeEditText;

public final class FragmentVerificationCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, taken directly from the root rather than by ID lookup.
   */
  @NonNull
  public final ConstraintLayout contentFrame;

  @NonNull
  public final MTextView noCodeReceiveText;

  @NonNull
  public final MTextView sendNewCodeButton;

  @NonNull
  public final MButton verificationButton;

  @NonNull
  public final MTextView verificationDescription;

  @NonNull
  public final CodeEditText verificationEditText;

  @NonNull
  public final MTextView verificationTitle;

  /**
   * Only bind calls this, after all six lookups have returned views, so no argument is null.
   */
  private FragmentVerificationCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentFrame, @NonNull MTextView noCodeReceiveText,
      @NonNull MTextView sendNewCodeButton, @NonNull MButton verificationButton,
      @NonNull MTextView verificationDescription, @NonNull CodeEditText verificationEditText,
      @NonNull MTextView verificationTitle) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.noCodeReceiveText = noCodeReceiveText;
    this.sendNewCodeButton = sendNewCodeButton;
    this.verificationButton = verificationButton;
    this.verificationDescription = verificationDescription;
    this.verificationEditText = verificationEditText;
    this.verificationTitle = verificationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerificationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; the root is never attached by the inflater itself.
    View root = inflater.inflate(R.layout.fragment_verification_code, parent, false);
    // parent must be non-null when attachToParent is true; the root is added before bind, so a
    // binding failure leaves it already in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerificationCodeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Any break exits to the error path with id holding the last ID tried.
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before a single ID is checked.
      ConstraintLayout contentFrame = (ConstraintLayout) rootView;

      // id is set before each lookup; if no_code_receive_text is found but send_new_code_button is
      // not, id holds R.id.send_new_code_button when the break fires.
      id = R.id.no_code_receive_text;
      MTextView noCodeReceiveText = ViewBindings.findChildViewById(rootView, id);
      if (noCodeReceiveText == null) {
        break missingId;
      }

      id = R.id.send_new_code_button;
      MTextView sendNewCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (sendNewCodeButton == null) {
        break missingId;
      }

      id = R.id.verification_button;
      MButton verificationButton = ViewBindings.findChildViewById(rootView, id);
      if (verificationButton == null) {
        break missingId;
      }

      id = R.id.verification_description;
      MTextView verificationDescription = ViewBindings.findChildViewById(rootView, id);
      if (verificationDescription == null) {
        break missingId;
      }

      id = R.id.verification_edit_text;
      // Assigned unchecked to CodeEditText, so a different view class under this ID throws
      // ClassCastException instead of reaching the missing-view path.
      CodeEditText verificationEditText = ViewBindings.findChildViewById(rootView, id);
      if (verificationEditText == null) {
        break missingId;
      }

      id = R.id.verification_title;
      MTextView verificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (verificationTitle == null) {
        break missingId;
      }

      return new FragmentVerificationCodeBinding((ConstraintLayout) rootView, contentFrame,
          noCodeReceiveText, sendNewCodeButton, verificationButton, verificationDescription,
          verificationEditText, verificationTitle);
    }
    // Turns the failed ID into a name of the form package:id/entry for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps callers from ever holding a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
