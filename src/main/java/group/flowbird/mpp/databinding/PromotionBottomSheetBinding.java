/*
 * Binds the promotion_bottom_sheet layout: a LinearLayout root with an image view, a description
 * MTextView and an included header. inflate produces the view tree and passes its root to bind,
 * which finds the three children in order. The header is wrapped in an
 * OnstreetBottomSheetHeaderBinding, so its inner views are reached through that nested binding.
 * bind returns a binding only when all three are found, and otherwise throws a
 * NullPointerException naming the first missing child.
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

public final class PromotionBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView getItButton;

  @NonNull
  public final MTextView titleDescription;

  @NonNull
  public final OnstreetBottomSheetHeaderBinding titleHeader;

  /**
   * Private; bind calls it only after every lookup succeeds, so no field is null.
   */
  private PromotionBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView getItButton, @NonNull MTextView titleDescription,
      @NonNull OnstreetBottomSheetHeaderBinding titleHeader) {
    this.rootView = rootView;
    this.getItButton = getItButton;
    this.titleDescription = titleDescription;
    this.titleHeader = titleHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater; the parent only shapes the root's layout
    // parameters, and a true flag needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.promotion_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionBottomSheetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Order matters for error reporting: when get_it_button is absent, id still equals
    // R.id.get_it_button at the break, so that name is reported even if title_description is
    // missing as well.
    missingId: {
      id = R.id.get_it_button;
      AppCompatImageView getItButton = ViewBindings.findChildViewById(rootView, id);
      if (getItButton == null) {
        break missingId;
      }

      id = R.id.title_description;
      MTextView titleDescription = ViewBindings.findChildViewById(rootView, id);
      if (titleDescription == null) {
        break missingId;
      }

      id = R.id.title_header;
      // Looked up as a plain View because it is wrapped in its own binding on the next line rather
      // than stored directly.
      View titleHeader = ViewBindings.findChildViewById(rootView, id);
      if (titleHeader == null) {
        break missingId;
      }
      // The nested bind runs only after the header view itself is found, and any failure inside it
      // propagates out of this method.
      OnstreetBottomSheetHeaderBinding binding_titleHeader = OnstreetBottomSheetHeaderBinding.bind(titleHeader);

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new PromotionBottomSheetBinding((LinearLayout) rootView, getItButton, titleDescription,
          binding_titleHeader);
    }
    // The message holds the id's package:type/name form, e.g. ending in id/title_header when the
    // header is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
