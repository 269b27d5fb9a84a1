/*
 * Binds the forgot password layout. inflate builds the view tree, and bind resolves the content
 * frame, the title, the login input layout and the included toolbar and floating bottom button,
 * wrapping those last two in their own bindings. The root serves twice, as rootView and as
 * container, so both fields point to one LinearLayout. bind returns a full binding or throws,
 * naming the first missing id.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.mpp.views.viewFields.MTextInputLayout;

public final class ForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the root view itself, not a separate child view.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * An included layout kept as its binding, so the button itself is reached through its getRoot.
   */
  @NonNull
  public final FloatingBottomButtonBinding floatingBottomButton;

  @NonNull
  public final MTextInputLayout loginEditTextParent;

  @NonNull
  public final MTextView titleTextView;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  private ForgotPasswordBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull FrameLayout contentFrame, @NonNull FloatingBottomButtonBinding floatingBottomButton,
      @NonNull MTextInputLayout loginEditTextParent, @NonNull MTextView titleTextView,
      @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.contentFrame = contentFrame;
    this.floatingBottomButton = floatingBottomButton;
    this.loginEditTextParent = loginEditTextParent;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with the parent used only for layout params; a true attachToParent needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForgotPasswordBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by its id.
    int id;
    missingId: {
      // Taken from the root by a cast with no id lookup, so it can never trigger the missing-id
      // path. The cast fails with ClassCastException if the layout root is not a LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.contentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.floatingBottomButton;
      View floatingBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingBottomButton == null) {
        break missingId;
      }
      // FloatingBottomButtonBinding.bind casts this view to MButton, so the included view must be
      // of that type.
      FloatingBottomButtonBinding binding_floatingBottomButton = FloatingBottomButtonBinding.bind(floatingBottomButton);

      id = R.id.loginEditTextParent;
      MTextInputLayout loginEditTextParent = ViewBindings.findChildViewById(rootView, id);
      if (loginEditTextParent == null) {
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
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      return new ForgotPasswordBinding((LinearLayout) rootView, container, contentFrame,
          binding_floatingBottomButton, loginEditTextParent, titleTextView, binding_toolbar);
    }
    // Runs only after a break. id names the first lookup that failed, checked in the order
    // contentFrame, floatingBottomButton, loginEditTextParent, titleTextView, toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
