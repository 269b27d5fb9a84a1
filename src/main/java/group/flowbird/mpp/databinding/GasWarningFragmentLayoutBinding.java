/*
 * Binds the warning layout: inflate builds the tree from R.layout.gas_warning_fragment_layout, and
 * bind finds three material buttons, a logo image, a content LinearLayout and two text views by
 * ID. Unlike the header binding, the root is reached only through getRoot, and lnlContent is a
 * separate child found by lookup. Every field is final and set once, and a missing child stops
 * binding with a NullPointerException that names its ID.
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
import group.flowbird.mpp.views.MMaterialButton;

public final class GasWarningFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under R.id.btn_open_g_a_s, so renaming that layout ID means changing the lookup in bind
   * as well.
   */
  @NonNull
  public final MMaterialButton btnOpenGAS;

  @NonNull
  public final MMaterialButton btnVerifyEmail;

  @NonNull
  public final MMaterialButton btnVerifyPhone;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final LinearLayout lnlContent;

  @NonNull
  public final MTextView tvBottomMessage;

  @NonNull
  public final MTextView tvMessage;

  /**
   * Only bind calls this, after all seven lookups have returned views, so no argument is null.
   */
  private GasWarningFragmentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MMaterialButton btnOpenGAS, @NonNull MMaterialButton btnVerifyEmail,
      @NonNull MMaterialButton btnVerifyPhone, @NonNull AppCompatImageView ivLogo,
      @NonNull LinearLayout lnlContent, @NonNull MTextView tvBottomMessage,
      @NonNull MTextView tvMessage) {
    this.rootView = rootView;
    this.btnOpenGAS = btnOpenGAS;
    this.btnVerifyEmail = btnVerifyEmail;
    this.btnVerifyPhone = btnVerifyPhone;
    this.ivLogo = ivLogo;
    this.lnlContent = lnlContent;
    this.tvBottomMessage = tvBottomMessage;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GasWarningFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GasWarningFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attachment is done below when requested.
    View root = inflater.inflate(R.layout.gas_warning_fragment_layout, parent, false);
    // parent must be non-null when attachToParent is true; the root is added before bind, so a
    // failed bind still leaves it in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GasWarningFragmentLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break exits to the error path with id holding the ID that failed.
    missingId: {
      // id is set before each lookup; if btn_open_g_a_s is present but btn_verify_email is not, id
      // holds R.id.btn_verify_email when the break fires.
      id = R.id.btn_open_g_a_s;
      MMaterialButton btnOpenGAS = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenGAS == null) {
        break missingId;
      }

      id = R.id.btn_verify_email;
      MMaterialButton btnVerifyEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnVerifyEmail == null) {
        break missingId;
      }

      id = R.id.btn_verify_phone;
      MMaterialButton btnVerifyPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnVerifyPhone == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.lnl_content;
      // A child LinearLayout found by ID, distinct from the root, which is also a LinearLayout.
      LinearLayout lnlContent = ViewBindings.findChildViewById(rootView, id);
      if (lnlContent == null) {
        break missingId;
      }

      id = R.id.tv_bottom_message;
      MTextView tvBottomMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomMessage == null) {
        break missingId;
      }

      id = R.id.tv_message;
      MTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The root cast comes after every lookup, so a wrong root type is reported only once all
      // seven IDs exist.
      return new GasWarningFragmentLayoutBinding((LinearLayout) rootView, btnOpenGAS, btnVerifyEmail,
          btnVerifyPhone, ivLogo, lnlContent, tvBottomMessage, tvMessage);
    }
    // Yields a name of the form package:id/entry, for example ending in id/tv_message if only that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
