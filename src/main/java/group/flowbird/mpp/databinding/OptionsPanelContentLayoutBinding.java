/*
 * Binds the options panel content layout to typed references to its two checkboxes and its text
 * input field. inflate builds the view tree from the layout resource, attaches it to the parent
 * only on request, and passes it to bind. bind finds isBusinessCheckBox, isDefaultCheckBox and
 * labelInputField under the root in that order. It throws with the resource name of the first one
 * it does not find. The root must be a LinearLayout, which bind casts it to when it builds the
 * binding.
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
import group.flowbird.mpp.translation.model.MCheckBox;
import group.flowbird.mpp.views.viewFields.MTextInputLayout;

public final class OptionsPanelContentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MCheckBox isBusinessCheckBox;

  @NonNull
  public final MCheckBox isDefaultCheckBox;

  @NonNull
  public final MTextInputLayout labelInputField;

  private OptionsPanelContentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MCheckBox isBusinessCheckBox, @NonNull MCheckBox isDefaultCheckBox,
      @NonNull MTextInputLayout labelInputField) {
    this.rootView = rootView;
    this.isBusinessCheckBox = isBusinessCheckBox;
    this.isDefaultCheckBox = isDefaultCheckBox;
    this.labelInputField = labelInputField;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionsPanelContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionsPanelContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. Attachment happens only through addView, so a
    // true flag with a null parent fails there.
    View root = inflater.inflate(R.layout.options_panel_content_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionsPanelContentLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    // Example: if both checkboxes are present but labelInputField is missing, id ends as
    // R.id.labelInputField and that is the name in the message.
    missingId: {
      id = R.id.isBusinessCheckBox;
      MCheckBox isBusinessCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (isBusinessCheckBox == null) {
        break missingId;
      }

      id = R.id.isDefaultCheckBox;
      MCheckBox isDefaultCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (isDefaultCheckBox == null) {
        break missingId;
      }

      id = R.id.labelInputField;
      // MTextInputLayout is taken as is from the lookup, so a view with this id of a different
      // class fails with a cast error, not with the missing-view exception.
      MTextInputLayout labelInputField = ViewBindings.findChildViewById(rootView, id);
      if (labelInputField == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all three children are found. It throws
      // ClassCastException if the layout's root is some other view type.
      return new OptionsPanelContentLayoutBinding((LinearLayout) rootView, isBusinessCheckBox,
          isDefaultCheckBox, labelInputField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
