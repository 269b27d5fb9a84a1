/*
 * Gives typed access to the epurse_balance_picker layout: an MEditText and two image views under a
 * LinearLayoutCompat root. The root is also exposed as balancePickerLL. inflate builds the tree
 * and passes it to bind. bind finds the three children by id and throws, naming the first one
 * absent.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MEditText;

public final class EpurseBalancePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MEditText amountEditText;

  @NonNull
  public final LinearLayoutCompat balancePickerLL;

  @NonNull
  public final AppCompatImageView buttonMinus;

  @NonNull
  public final AppCompatImageView buttonPlus;

  /**
   * Private, so instances come only from bind after all of its lookups have succeeded.
   */
  private EpurseBalancePickerBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MEditText amountEditText, @NonNull LinearLayoutCompat balancePickerLL,
      @NonNull AppCompatImageView buttonMinus, @NonNull AppCompatImageView buttonPlus) {
    this.rootView = rootView;
    this.amountEditText = amountEditText;
    this.balancePickerLL = balancePickerLL;
    this.buttonMinus = buttonMinus;
    this.buttonPlus = buttonPlus;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static EpurseBalancePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree detached, with no parent, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpurseBalancePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and attaching is done by hand below. If
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.epurse_balance_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpurseBalancePickerBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.amount_edit_text;
      MEditText amountEditText = ViewBindings.findChildViewById(rootView, id);
      if (amountEditText == null) {
        break missingId;
      }

      // The root doubles as balancePickerLL, because findChildViewById never matches the root.
      // This cast runs only after amount_edit_text was found. So if the root has the wrong type
      // and also lacks that child, the missing-id error is thrown rather than ClassCastException.
      LinearLayoutCompat balancePickerLL = (LinearLayoutCompat) rootView;

      id = R.id.button_minus;
      // The generic lookup casts on assignment, so a view with this id that is not an
      // AppCompatImageView throws ClassCastException.
      AppCompatImageView buttonMinus = ViewBindings.findChildViewById(rootView, id);
      if (buttonMinus == null) {
        break missingId;
      }

      id = R.id.button_plus;
      AppCompatImageView buttonPlus = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlus == null) {
        break missingId;
      }

      // Casting the same root a second time cannot fail once the cast above has passed.
      return new EpurseBalancePickerBinding((LinearLayoutCompat) rootView, amountEditText,
          balancePickerLL, buttonMinus, buttonPlus);
    }
    // The message names only the first id that failed. If both button ids are absent, it reports
    // button_minus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
