/*
 * Binds the dialog_newsletter_opt_in_layout, a LinearLayout with three buttons for yes, no and
 * remind me later. Each inflate method loads the layout and calls bind, which requires all three
 * buttons and throws with the first missing id if any is absent.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;

public final class DialogNewsletterOptInLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNo;

  @NonNull
  public final Button btnRemindMeLater;

  @NonNull
  public final Button btnYes;

  private DialogNewsletterOptInLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnNo,
      @NonNull Button btnRemindMeLater, @NonNull Button btnYes) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnRemindMeLater = btnRemindMeLater;
    this.btnYes = btnYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewsletterOptInLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewsletterOptInLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching below keeps the returned root the
    // dialog's own LinearLayout.
    View root = inflater.inflate(R.layout.dialog_newsletter_opt_in_layout, parent, false);
    // parent is dereferenced when this flag is true, so it must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewsletterOptInLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Lookups go btn_no, btn_remind_me_later, btn_yes; a break leaves id at the first one absent,
    // so a missing btn_no is reported even if the others are missing too.
    missingId: {
      id = R.id.btn_no;
      Button btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btn_remind_me_later;
      Button btnRemindMeLater = ViewBindings.findChildViewById(rootView, id);
      if (btnRemindMeLater == null) {
        break missingId;
      }

      id = R.id.btn_yes;
      Button btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      // Built only once all three buttons are found; the root must be a LinearLayout for the cast
      // to pass.
      return new DialogNewsletterOptInLayoutBinding((LinearLayout) rootView, btnNo, btnRemindMeLater,
          btnYes);
    }
    // getResourceName maps the numeric id to a readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
