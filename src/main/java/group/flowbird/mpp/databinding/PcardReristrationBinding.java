/*
 * Binds the pcard_reristration layout, a LinearLayout root, to typed fields. The fields are an
 * image view, an edit text, a button, a text view and a nested toolbar binding. The container
 * field is the root itself rather than a looked-up child. inflate builds the tree and calls bind.
 * bind checks each remaining child by id in order and either returns a complete instance or throws
 * naming the first id it could not find.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MEditText;
import group.flowbird.mpp.translation.model.MTextView;

public final class PcardReristrationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same view as rootView, since bind uses the root as the container.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView forgotPasswordIcon;

  @NonNull
  public final MEditText loginEditText;

  @NonNull
  public final MButton okButton;

  @NonNull
  public final MTextView titleTextView;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  private PcardReristrationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull ImageView forgotPasswordIcon,
      @NonNull MEditText loginEditText, @NonNull MButton okButton,
      @NonNull MTextView titleTextView, @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.forgotPasswordIcon = forgotPasswordIcon;
    this.loginEditText = loginEditText;
    this.okButton = okButton;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PcardReristrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PcardReristrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root that bind casts. The
    // optional addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.pcard_reristration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PcardReristrationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup. A root of another type therefore fails here with
      // ClassCastException, not with the missing-id exception. This also makes container and
      // getRoot() the same object.
      LinearLayout container = (LinearLayout) rootView;

      // From here on, each id is stored before its lookup, so a break reports the first view that
      // was not found. For example, if loginEditText is absent, the message names
      // R.id.loginEditText, and okButton is never searched.
      id = R.id.forgotPasswordIcon;
      ImageView forgotPasswordIcon = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordIcon == null) {
        break missingId;
      }

      id = R.id.loginEditText;
      MEditText loginEditText = ViewBindings.findChildViewById(rootView, id);
      if (loginEditText == null) {
        break missingId;
      }

      id = R.id.okButton;
      MButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      MTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Wrapping happens only once the toolbar view is known to exist.
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      return new PcardReristrationBinding((LinearLayout) rootView, container, forgotPasswordIcon,
          loginEditText, okButton, titleTextView, binding_toolbar);
    }
    // getResourceName gives the package:type/name form of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
