/*
 * Binds one information row from R.layout.information_item_view: a LinearLayout root with an
 * included divider, left and right icons, an inner container and a content text. bind finds the
 * divider first and wraps it in DividerBinding, then checks the remaining four ids in order. The
 * first missing id ends the search and is reported by name in a NullPointerException.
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

public final class InformationItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A DividerBinding built from the included divider view rather than the raw view.
   */
  @NonNull
  public final DividerBinding divider;

  @NonNull
  public final AppCompatImageView icLeft;

  @NonNull
  public final AppCompatImageView icRight;

  /**
   * Found by id lookup, so it is a child inside the root and a different object from getRoot.
   */
  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final MTextView tvContent;

  private InformationItemViewBinding(@NonNull LinearLayout rootView, @NonNull DividerBinding divider,
      @NonNull AppCompatImageView icLeft, @NonNull AppCompatImageView icRight,
      @NonNull LinearLayout itemContainer, @NonNull MTextView tvContent) {
    this.rootView = rootView;
    this.divider = divider;
    this.icLeft = icLeft;
    this.icRight = icRight;
    this.itemContainer = itemContainer;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InformationItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InformationItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; adding it is a separate step below that needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.information_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InformationItemViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.divider;
      // The divider is checked first, so a row missing both the divider and an icon reports only
      // the divider.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      // Wrapped immediately; any exception from DividerBinding.bind propagates before the icons
      // are looked up.
      DividerBinding dividerBinding = DividerBinding.bind(divider);

      // Ids ic_left and ic_right map to fields icLeft and icRight, so a search by field name will
      // not match the resource id.
      id = R.id.ic_left;
      AppCompatImageView icLeft = ViewBindings.findChildViewById(rootView, id);
      if (icLeft == null) {
        break missingId;
      }

      id = R.id.ic_right;
      AppCompatImageView icRight = ViewBindings.findChildViewById(rootView, id);
      if (icRight == null) {
        break missingId;
      }

      id = R.id.itemContainer;
      LinearLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.tvContent;
      MTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Requires a LinearLayout root; the itemContainer found above is passed separately and is
      // not the root.
      return new InformationItemViewBinding((LinearLayout) rootView, dividerBinding, icLeft, icRight,
          itemContainer, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
