/*
 * Binds the image_dialog layout: a LinearLayout root with an AppCompatImageView image, two
 * MTextViews for the title and the pass number, and a bottom button exposed as its own
 * BottomButtonBinding. bind looks the children up in the order button, image, pass number, title.
 * The button view is wrapped by BottomButtonBinding.bind as soon as it is found. Any missing child
 * ends the call with a NullPointerException naming that id.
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

public final class ImageDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding rather than a view; it is built from the child found under
   * R.id.button_with_background.
   */
  @NonNull
  public final BottomButtonBinding buttonWithBackground;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final MTextView passNumberText;

  @NonNull
  public final MTextView title;

  private ImageDialogBinding(@NonNull LinearLayout rootView,
      @NonNull BottomButtonBinding buttonWithBackground, @NonNull AppCompatImageView image,
      @NonNull MTextView passNumberText, @NonNull MTextView title) {
    this.rootView = rootView;
    this.buttonWithBackground = buttonWithBackground;
    this.image = image;
    this.passNumberText = passNumberText;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the dialog's own root, which bind needs. Here parent
    // only supplies layout parameters.
    View root = inflater.inflate(R.layout.image_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageDialogBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.button_with_background;
      View buttonWithBackground = ViewBindings.findChildViewById(rootView, id);
      if (buttonWithBackground == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups. It is therefore created and then
      // discarded if image, pass_number_text or title turns out to be missing.
      BottomButtonBinding binding_buttonWithBackground = BottomButtonBinding.bind(buttonWithBackground);

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.pass_number_text;
      MTextView passNumberText = ViewBindings.findChildViewById(rootView, id);
      if (passNumberText == null) {
        break missingId;
      }

      id = R.id.title;
      MTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ImageDialogBinding((LinearLayout) rootView, binding_buttonWithBackground, image,
          passNumberText, title);
    }
    // id names the first lookup that failed, for example R.id.title when the other three children
    // were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
