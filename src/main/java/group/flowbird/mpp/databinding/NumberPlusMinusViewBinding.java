/*
 * Binds the number_plus_minus_view layout: a CardView root holding two image views for decreasing
 * and increasing, an amount field and a title. The inflate overloads create the layout and pass
 * its root to bind. bind requires all four children; otherwise it throws, naming the first one
 * missing in the order decrease, increase, amount, title.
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
import group.flowbird.mpp.translation.model.MEditText;
import group.flowbird.mpp.translation.model.MTextView;

public final class NumberPlusMinusViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView btnDecreaseNumber;

  @NonNull
  public final AppCompatImageView btnIncreaseNumber;

  /**
   * Typed MEditText despite the tv prefix on its name.
   */
  @NonNull
  public final MEditText tvAmount;

  @NonNull
  public final MTextView viewTitle;

  private NumberPlusMinusViewBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView btnDecreaseNumber, @NonNull AppCompatImageView btnIncreaseNumber,
      @NonNull MEditText tvAmount, @NonNull MTextView viewTitle) {
    this.rootView = rootView;
    this.btnDecreaseNumber = btnDecreaseNumber;
    this.btnIncreaseNumber = btnIncreaseNumber;
    this.tvAmount = tvAmount;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NumberPlusMinusViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the card's XML layout_ attributes are not turned into
    // LayoutParams until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NumberPlusMinusViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the CardView itself. If attachToParent is
    // true, the CardView is added to parent below, which then must be non-null.
    View root = inflater.inflate(R.layout.number_plus_minus_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NumberPlusMinusViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves this block with id set to the missing view's resource id, which is then
    // resolved to a name for the exception.
    missingId: {
      id = R.id.btn_decrease_number;
      AppCompatImageView btnDecreaseNumber = ViewBindings.findChildViewById(rootView, id);
      if (btnDecreaseNumber == null) {
        break missingId;
      }

      id = R.id.btn_increase_number;
      AppCompatImageView btnIncreaseNumber = ViewBindings.findChildViewById(rootView, id);
      if (btnIncreaseNumber == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      MEditText tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.view_title;
      MTextView viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a CardView; bind called on any other view type throws
      // ClassCastException here.
      return new NumberPlusMinusViewBinding((CardView) rootView, btnDecreaseNumber,
          btnIncreaseNumber, tvAmount, viewTitle);
    }
    // getResourceName gives the package:type/entry form, so the message names the missing view
    // rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
