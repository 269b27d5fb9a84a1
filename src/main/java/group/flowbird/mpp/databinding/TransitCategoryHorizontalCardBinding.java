/*
 * Binds the transit_category_horizontal_card layout. Either inflate overload inflates the layout
 * and hands the root to bind, which looks up five children in a fixed order, then casts the root
 * to CardView for both the private root and the public root field. The private constructor runs
 * only after every lookup succeeds, so each field of a returned binding is non-null.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class TransitCategoryHorizontalCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView categoryBtnShowMore;

  @NonNull
  public final AppCompatImageView categoryIcon;

  @NonNull
  public final MTextView categoryName;

  @NonNull
  public final MTextView countValidPass;

  @NonNull
  public final Guideline guideline;

  /**
   * Not found by id: holds the root card itself, the same object getRoot() returns.
   */
  @NonNull
  public final CardView root;

  private TransitCategoryHorizontalCardBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView categoryBtnShowMore, @NonNull AppCompatImageView categoryIcon,
      @NonNull MTextView categoryName, @NonNull MTextView countValidPass,
      @NonNull Guideline guideline, @NonNull CardView root) {
    this.rootView = rootView;
    this.categoryBtnShowMore = categoryBtnShowMore;
    this.categoryIcon = categoryIcon;
    this.categoryName = categoryName;
    this.countValidPass = countValidPass;
    this.guideline = guideline;
    this.root = root;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitCategoryHorizontalCardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no container layout params and leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitCategoryHorizontalCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through inflate is disabled so the root is added only by the explicit addView
    // below; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.transit_category_horizontal_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitCategoryHorizontalCardBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Breaking out of this block skips the constructor and lands on the error path with id naming
    // the first missing view.
    missingId: {
      id = R.id.categoryBtnShowMore;
      AppCompatImageView categoryBtnShowMore = ViewBindings.findChildViewById(rootView, id);
      if (categoryBtnShowMore == null) {
        break missingId;
      }

      id = R.id.categoryIcon;
      AppCompatImageView categoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (categoryIcon == null) {
        break missingId;
      }

      id = R.id.categoryName;
      MTextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.countValidPass;
      MTextView countValidPass = ViewBindings.findChildViewById(rootView, id);
      if (countValidPass == null) {
        break missingId;
      }

      id = R.id.guideline;
      // The Guideline is looked up like any other child; its absence fails the bind the same way.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // A root that is not a CardView raises ClassCastException here rather than the missing-view
      // exception.
      CardView root = (CardView) rootView;

      return new TransitCategoryHorizontalCardBinding((CardView) rootView, categoryBtnShowMore,
          categoryIcon, categoryName, countValidPass, guideline, root);
    }
    // Example: if only countValidPass is absent, the first three checks pass, id is
    // R.id.countValidPass, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
