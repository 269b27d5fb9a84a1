/*
 * Holds references for the bookmark_list_item_layout layout, a LinearLayout root with a label
 * MTextView and two AppCompatImageView icons. The inflate overloads and direct callers go through
 * bind. bind finds the three children by ID and returns a holder or throws, naming the first ID
 * not found.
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

public final class BookmarkListItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MTextView labelTextView;

  @NonNull
  public final AppCompatImageView moreIcon;

  @NonNull
  public final AppCompatImageView starIcon;

  /**
   * The parameter order (moreIcon, starIcon, labelTextView) differs from the field order and from
   * the lookup order in bind. Because moreIcon and starIcon share a type, swapping them compiles
   * and silently binds the wrong icon.
   */
  private BookmarkListItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView moreIcon, @NonNull AppCompatImageView starIcon,
      @NonNull MTextView labelTextView) {
    this.rootView = rootView;
    this.labelTextView = labelTextView;
    this.moreIcon = moreIcon;
    this.starIcon = starIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookmarkListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookmarkListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, because it is added to by hand after
    // inflation.
    View root = inflater.inflate(R.layout.bookmark_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookmarkListItemLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.label_text_view;
      MTextView labelTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelTextView == null) {
        break missingId;
      }

      id = R.id.more_icon;
      AppCompatImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      // Lookups run in this order (label, more, star), so for a row missing several children, the
      // label is the one reported.
      id = R.id.star_icon;
      AppCompatImageView starIcon = ViewBindings.findChildViewById(rootView, id);
      if (starIcon == null) {
        break missingId;
      }

      // The arguments match the constructor's parameter order, not the order of the lookups above.
      return new BookmarkListItemLayoutBinding((LinearLayout) rootView, moreIcon, starIcon,
          labelTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
