/*
 * Gives typed access to the views of the e_purse_toggle_filter layout, whose root is a
 * RelativeLayout. inflate builds the tree and calls bind. bind looks up seven children by id and
 * throws, naming the first id it cannot find. The bottomSheetLayout field is not looked up: it is
 * the root itself, so it and getRoot() return the same object.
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

public final class EPurseToggleFilterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomSheetLayout;

  @NonNull
  public final MTextView buttonAll;

  @NonNull
  public final MButton buttonApply;

  @NonNull
  public final AppCompatImageView buttonClose;

  @NonNull
  public final MTextView buttonParking;

  @NonNull
  public final MTextView buttonTopUp;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final MTextView title;

  /**
   * Private. bind is the only caller, and it passes the root both as rootView and as
   * bottomSheetLayout.
   */
  private EPurseToggleFilterBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomSheetLayout, @NonNull MTextView buttonAll,
      @NonNull MButton buttonApply, @NonNull AppCompatImageView buttonClose,
      @NonNull MTextView buttonParking, @NonNull MTextView buttonTopUp,
      @NonNull LinearLayout buttonsLayout, @NonNull MTextView title) {
    this.rootView = rootView;
    this.bottomSheetLayout = bottomSheetLayout;
    this.buttonAll = buttonAll;
    this.buttonApply = buttonApply;
    this.buttonClose = buttonClose;
    this.buttonParking = buttonParking;
    this.buttonTopUp = buttonTopUp;
    this.buttonsLayout = buttonsLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EPurseToggleFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree detached, with no parent. The caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EPurseToggleFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching happens below. If attachToParent
    // is true, parent must not be null.
    View root = inflater.inflate(R.layout.e_purse_toggle_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EPurseToggleFilterBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // Taken from the root, not found by id, because findChildViewById searches only the root's
      // children and their subtrees and never returns the root itself. The cast runs before any
      // lookup, so a root that is not a RelativeLayout throws ClassCastException first.
      RelativeLayout bottomSheetLayout = (RelativeLayout) rootView;
      id = R.id.button_all;
      // findChildViewById is generic, so this assignment casts the view it finds. A view that has
      // the right id but a different class throws ClassCastException, not the missing-id error.
      MTextView buttonAll = ViewBindings.findChildViewById(rootView, id);
      if (buttonAll == null) {
        break missingId;
      }

      id = R.id.button_apply;
      MButton buttonApply = ViewBindings.findChildViewById(rootView, id);
      if (buttonApply == null) {
        break missingId;
      }

      id = R.id.button_close;
      AppCompatImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.button_parking;
      MTextView buttonParking = ViewBindings.findChildViewById(rootView, id);
      if (buttonParking == null) {
        break missingId;
      }

      id = R.id.button_top_up;
      MTextView buttonTopUp = ViewBindings.findChildViewById(rootView, id);
      if (buttonTopUp == null) {
        break missingId;
      }

      id = R.id.buttons_layout;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.title;
      MTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The second cast of the same root cannot fail once the cast at the top of the block has
      // passed.
      return new EPurseToggleFilterBinding((RelativeLayout) rootView, bottomSheetLayout, buttonAll,
          buttonApply, buttonClose, buttonParking, buttonTopUp, buttonsLayout, title);
    }
    // getResourceName turns the failed id into its full name in the form package:id/name, which
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
