/*
 * Binds the modify-email fragment layout, whose root is a LinearLayout. It covers a confirm
 * button, an email input field, a header text view and a toolbar that is wrapped in
 * DefaultToolbarBinding. inflate builds the tree and defers to bind, which checks each required ID
 * in order and throws NullPointerException for the first one absent. The container field is not
 * looked up: it is the root view itself, so container and getRoot() return the same object.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.mpp.views.viewFields.MTextInputLayout;

public final class ModifyEmailFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MButton btnComfirm;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final MTextInputLayout emailInputField;

  @NonNull
  public final MTextView headerTextView;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  /**
   * Private, so only bind creates instances, and it does so after every required view has been
   * found.
   */
  private ModifyEmailFragmentBinding(@NonNull LinearLayout rootView, @NonNull MButton btnComfirm,
      @NonNull LinearLayout container, @NonNull MTextInputLayout emailInputField,
      @NonNull MTextView headerTextView, @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.btnComfirm = btnComfirm;
    this.container = container;
    this.emailInputField = emailInputField;
    this.headerTextView = headerTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModifyEmailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModifyEmailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the root. A true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.modify_email_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModifyEmailFragmentBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_comfirm;
      MButton btnComfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnComfirm == null) {
        break missingId;
      }

      // This is a cast rather than a lookup, so it cannot leave id pointing at a missing view. It
      // runs after the button check, so a root that is not a LinearLayout throws
      // ClassCastException before the later IDs are examined.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.email_input_field;
      MTextInputLayout emailInputField = ViewBindings.findChildViewById(rootView, id);
      if (emailInputField == null) {
        break missingId;
      }

      id = R.id.header_text_view;
      MTextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is bound through its own binding class only after its view is known to exist.
      // Any exception from DefaultToolbarBinding.bind propagates from here.
      DefaultToolbarBinding toolbarBinding = DefaultToolbarBinding.bind(toolbar);

      return new ModifyEmailFragmentBinding((LinearLayout) rootView,  btnComfirm,
          container, emailInputField, headerTextView, toolbarBinding);
    }
    // When btn_comfirm and the toolbar are both absent, only btn_comfirm is named, because it is
    // checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
