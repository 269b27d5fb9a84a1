/*
 * Exposes the four views of the text_input_password_with_image layout, a LinearLayout with a left
 * image, a text input layout, an edit text and a clear-text icon, as typed fields. Callers get the
 * binding from an inflate overload, which creates the views and passes the root to bind, or by
 * calling bind directly on an existing view. bind checks every id before building the holder and
 * throws a NullPointerException naming the first one missing.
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
import group.flowbird.mpp.translation.model.MEditText;
import group.flowbird.mpp.views.viewFields.MTextInputLayout;

public final class TextInputPasswordWithImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView clearTextIcon;

  @NonNull
  public final MEditText editText;

  @NonNull
  public final AppCompatImageView leftImageView;

  @NonNull
  public final MTextInputLayout textInputLayout;

  private TextInputPasswordWithImageBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView clearTextIcon, @NonNull MEditText editText,
      @NonNull AppCompatImageView leftImageView, @NonNull MTextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.clearTextIcon = clearTextIcon;
    this.editText = editText;
    this.leftImageView = leftImageView;
    this.textInputLayout = textInputLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextInputPasswordWithImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextInputPasswordWithImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets its layout params apply. Passing
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.text_input_password_with_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextInputPasswordWithImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checks run in the order clear_text_icon, edit_text, left_image_view, text_input_layout;
      // with edit_text and text_input_layout both absent, the message names edit_text.
      id = R.id.clear_text_icon;
      AppCompatImageView clearTextIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearTextIcon == null) {
        break missingId;
      }

      id = R.id.edit_text;
      MEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.left_image_view;
      AppCompatImageView leftImageView = ViewBindings.findChildViewById(rootView, id);
      if (leftImageView == null) {
        break missingId;
      }

      id = R.id.text_input_layout;
      // A view with this id but of another type fails with a ClassCastException at this
      // assignment, not with the missing-id message.
      MTextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      return new TextInputPasswordWithImageBinding((LinearLayout) rootView, clearTextIcon, editText,
          leftImageView, textInputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
