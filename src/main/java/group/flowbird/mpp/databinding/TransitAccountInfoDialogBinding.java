/*
 * Binds transit_account_info_dialog, a CardView holding an account image and name, two plain
 * divider Views, and a bottom button area exposed as a nested BottomButtonBinding. inflate builds
 * the tree and calls bind. bind checks five IDs in a fixed order, builds the nested binding as
 * soon as its view is found, and throws naming the first ID it cannot find.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class TransitAccountInfoDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Typed access to the views inside the bottom_button_layout child, built by
   * BottomButtonBinding.bind over that child.
   */
  @NonNull
  public final BottomButtonBinding bottomButtonLayout;

  /**
   * Held as a plain View but still required, so a layout without it makes bind throw.
   */
  @NonNull
  public final View dividerBetweenImageAndName;

  @NonNull
  public final View dividerBetweenNameAndBtn;

  @NonNull
  public final AppCompatImageView imageAccount;

  @NonNull
  public final MTextView nameAccount;

  private TransitAccountInfoDialogBinding(@NonNull CardView rootView,
      @NonNull BottomButtonBinding bottomButtonLayout,
      @NonNull View dividerBetweenImageAndName, @NonNull View dividerBetweenNameAndBtn,
      @NonNull AppCompatImageView imageAccount, @NonNull MTextView nameAccount) {
    this.rootView = rootView;
    this.bottomButtonLayout = bottomButtonLayout;
    this.dividerBetweenImageAndName = dividerBetweenImageAndName;
    this.dividerBetweenNameAndBtn = dividerBetweenNameAndBtn;
    this.imageAccount = imageAccount;
    this.nameAccount = nameAccount;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitAccountInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitAccountInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.transit_account_info_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitAccountInfoDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.bottom_button_layout;
      View bottomButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonLayout == null) {
        break missingId;
      }
      // Built before the remaining lookups, so an exception from BottomButtonBinding.bind leaves
      // here unchanged and the dividers, image and name are never checked.
      BottomButtonBinding binding_bottomButtonLayout = BottomButtonBinding.bind(bottomButtonLayout);

      id = R.id.dividerBetweenImageAndName;
      View dividerBetweenImageAndName = ViewBindings.findChildViewById(rootView, id);
      if (dividerBetweenImageAndName == null) {
        break missingId;
      }

      id = R.id.dividerBetweenNameAndBtn;
      View dividerBetweenNameAndBtn = ViewBindings.findChildViewById(rootView, id);
      if (dividerBetweenNameAndBtn == null) {
        break missingId;
      }

      id = R.id.image_account;
      // The generic return type of findChildViewById is inferred from this variable, so the cast
      // to AppCompatImageView happens on this assignment. A view with this ID of another type
      // throws ClassCastException here.
      AppCompatImageView imageAccount = ViewBindings.findChildViewById(rootView, id);
      if (imageAccount == null) {
        break missingId;
      }

      id = R.id.name_account;
      MTextView nameAccount = ViewBindings.findChildViewById(rootView, id);
      if (nameAccount == null) {
        break missingId;
      }

      return new TransitAccountInfoDialogBinding((CardView) rootView, binding_bottomButtonLayout,
          dividerBetweenImageAndName, dividerBetweenNameAndBtn, imageAccount, nameAccount);
    }
    // Example: if image_account is missing, id was last set to R.id.image_account, so the message
    // ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
