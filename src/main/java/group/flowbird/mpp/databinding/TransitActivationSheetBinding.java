/*
 * Binds transit_activation_sheet, a ConstraintLayout holding a title, a message, a close image, a
 * NumberPlusMinusView, and btn_activate and btn_cancel views typed as MTextView. inflate builds
 * the tree and calls bind, which looks up the six children beneath the root in a fixed order. The
 * binding is constructed only once all six are found. A missing child stops the search at once,
 * and bind throws with that child's resource name, so later children are never looked up.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.transit.customview.NumberPlusMinusView;

public final class TransitActivationSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MTextView bottomSheetMessage;

  @NonNull
  public final MTextView bottomSheetTitle;

  /**
   * Typed as MTextView rather than a button class, so any click handling goes through View
   * methods.
   */
  @NonNull
  public final MTextView btnActivate;

  @NonNull
  public final MTextView btnCancel;

  @NonNull
  public final AppCompatImageView closeButton;

  /**
   * Custom view from group.flowbird.transit.customview. Its cast happens at the lookup in bind, so
   * a view of a different type with this ID fails there.
   */
  @NonNull
  public final NumberPlusMinusView numberPlusMinusView;

  private TransitActivationSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull MTextView bottomSheetMessage, @NonNull MTextView bottomSheetTitle,
      @NonNull MTextView btnActivate, @NonNull MTextView btnCancel,
      @NonNull AppCompatImageView closeButton, @NonNull NumberPlusMinusView numberPlusMinusView) {
    this.rootView = rootView;
    this.bottomSheetMessage = bottomSheetMessage;
    this.bottomSheetTitle = bottomSheetTitle;
    this.btnActivate = btnActivate;
    this.btnCancel = btnCancel;
    this.closeButton = closeButton;
    this.numberPlusMinusView = numberPlusMinusView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitActivationSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so this overload never reaches addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitActivationSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.transit_activation_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitActivationSheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.bottom_sheet_message;
      MTextView bottomSheetMessage = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetMessage == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_title;
      MTextView bottomSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetTitle == null) {
        break missingId;
      }

      id = R.id.btn_activate;
      MTextView btnActivate = ViewBindings.findChildViewById(rootView, id);
      if (btnActivate == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      MTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.close_button;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.number_plus_minus_view;
      // Last lookup: reaching the constructor means all six IDs resolved. For example, with
      // close_button missing, the block exits before number_plus_minus_view is searched.
      NumberPlusMinusView numberPlusMinusView = ViewBindings.findChildViewById(rootView, id);
      if (numberPlusMinusView == null) {
        break missingId;
      }

      return new TransitActivationSheetBinding((ConstraintLayout) rootView, bottomSheetMessage,
          bottomSheetTitle, btnActivate, btnCancel, closeButton, numberPlusMinusView);
    }
    // getResourceName throws Resources.NotFoundException when id is unknown to these resources,
    // and that exception replaces the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
