/*
 * Gives typed access to the category element layout, a LinearLayout root with a text view and a
 * left image view. inflate builds the view tree and delegates to bind. bind looks up both children
 * by id and either returns a fully populated binding or throws, naming the first id it could not
 * find.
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

/**
 * A view binding class that refers the views defined in
 * category_element.xml layout resource
 */
public final class CategoryElementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MTextView categoryHolderTextview;

  @NonNull
  public final AppCompatImageView leftImageView;

  /**
   * The parameter order (image, then text) differs from the lookup order in bind; because the two
   * types differ, swapping the arguments is a compile error rather than a silent mix-up.
   */
  private CategoryElementBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView leftImageView, @NonNull MTextView categoryHolderTextview) {
    this.rootView = rootView;
    this.categoryHolderTextview = categoryHolderTextview;
    this.leftImageView = leftImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryElementBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; a non-null parent only supplies layout params for the root.
    View root = inflater.inflate(R.layout.category_element, parent, false);
    if (attachToParent) {
      // Adds the root only after inflation, and needs a non-null parent when attachToParent is
      // true; bind stays the single place that reads children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryElementBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its resource name can be reported.
    int id;
    missingId: {
      // The text view is checked first, so if both ids are missing the exception names
      // category_holder_textview.
      id = R.id.category_holder_textview;
      MTextView categoryHolderTextview = ViewBindings.findChildViewById(rootView, id);
      if (categoryHolderTextview == null) {
        break missingId;
      }

      id = R.id.left_image_view;
      AppCompatImageView leftImageView = ViewBindings.findChildViewById(rootView, id);
      if (leftImageView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the supplied root is not a LinearLayout.
      return new CategoryElementBinding((LinearLayout) rootView, leftImageView,
          categoryHolderTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
