/*
 * Gives typed access to the registration_type_dialog layout, whose RelativeLayout root contains a
 * logo, a message, business and private account choices each with a title and description, and a
 * travel card account button. inflate creates the tree and passes its root to bind. bind resolves
 * all nine children by ID in a fixed order and constructs the binding only when every one is
 * found. On the first absent child it throws a NullPointerException naming that ID, so no returned
 * binding has a null field.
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

public final class RegistrationTypeDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as LinearLayout although named as a button; if the layout declared another view type
   * under this ID, the assignment in bind would throw ClassCastException.
   */
  @NonNull
  public final LinearLayout businessAccountButton;

  @NonNull
  public final MTextView businessAccountDesc;

  @NonNull
  public final MTextView businessAccountTitle;

  @NonNull
  public final AppCompatImageView ivLogoDialog;

  @NonNull
  public final LinearLayout privateAccountButton;

  @NonNull
  public final MTextView privateAccountDesc;

  @NonNull
  public final MTextView privateAccountTitle;

  /**
   * The only MButton in this binding; the two account choices above are LinearLayouts.
   */
  @NonNull
  public final MButton travelCardAccountButton;

  @NonNull
  public final MTextView tvDialogMessage;

  private RegistrationTypeDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout businessAccountButton, @NonNull MTextView businessAccountDesc,
      @NonNull MTextView businessAccountTitle, @NonNull AppCompatImageView ivLogoDialog,
      @NonNull LinearLayout privateAccountButton, @NonNull MTextView privateAccountDesc,
      @NonNull MTextView privateAccountTitle, @NonNull MButton travelCardAccountButton,
      @NonNull MTextView tvDialogMessage) {
    this.rootView = rootView;
    this.businessAccountButton = businessAccountButton;
    this.businessAccountDesc = businessAccountDesc;
    this.businessAccountTitle = businessAccountTitle;
    this.ivLogoDialog = ivLogoDialog;
    this.privateAccountButton = privateAccountButton;
    this.privateAccountDesc = privateAccountDesc;
    this.privateAccountTitle = privateAccountTitle;
    this.travelCardAccountButton = travelCardAccountButton;
    this.tvDialogMessage = tvDialogMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationTypeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistrationTypeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout parameters, while the
    // returned view is the dialog's own root that bind needs.
    View root = inflater.inflate(R.layout.registration_type_dialog, parent, false);
    // attachToParent true with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationTypeDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Every lookup that finds nothing breaks out of this block, skipping the return. For instance,
    // if only tv_dialog_message were missing, the first eight lookups succeed, id ends as
    // R.id.tv_dialog_message, and the throw below names it.
    missingId: {
      id = R.id.business_account_button;
      LinearLayout businessAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (businessAccountButton == null) {
        break missingId;
      }

      id = R.id.business_account_desc;
      MTextView businessAccountDesc = ViewBindings.findChildViewById(rootView, id);
      if (businessAccountDesc == null) {
        break missingId;
      }

      id = R.id.business_account_title;
      MTextView businessAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (businessAccountTitle == null) {
        break missingId;
      }

      id = R.id.iv_logo_dialog;
      AppCompatImageView ivLogoDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoDialog == null) {
        break missingId;
      }

      id = R.id.private_account_button;
      LinearLayout privateAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (privateAccountButton == null) {
        break missingId;
      }

      id = R.id.private_account_desc;
      MTextView privateAccountDesc = ViewBindings.findChildViewById(rootView, id);
      if (privateAccountDesc == null) {
        break missingId;
      }

      id = R.id.private_account_title;
      MTextView privateAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (privateAccountTitle == null) {
        break missingId;
      }

      id = R.id.travel_card_account_button;
      MButton travelCardAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (travelCardAccountButton == null) {
        break missingId;
      }

      id = R.id.tv_dialog_message;
      MTextView tvDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogMessage == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException; the root itself
      // is not looked up by ID and has no field other than rootView.
      return new RegistrationTypeDialogBinding((RelativeLayout) rootView, businessAccountButton,
          businessAccountDesc, businessAccountTitle, ivLogoDialog, privateAccountButton,
          privateAccountDesc, privateAccountTitle, travelCardAccountButton, tvDialogMessage);
    }
    // getResourceName converts the recorded ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
