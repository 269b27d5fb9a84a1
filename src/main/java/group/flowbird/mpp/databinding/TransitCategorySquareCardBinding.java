/*
 * Binds the transit_category_square_card layout. The inflate overloads inflate it and pass the
 * root to bind, which finds five children by id in a fixed order, then casts the root to CardView
 * for both the private root and the public root field. The constructor runs only after all lookups
 * pass, so every field of a returned binding is non-null.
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

public final class TransitCategorySquareCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView categoryBtnShowMore;

  @NonNull
  public final MTextView categoryDescription;

  @NonNull
  public final AppCompatImageView categoryIcon;

  @NonNull
  public final MTextView categoryName;

  @NonNull
  public final MTextView countValidPass;

  /**
   * Not an id lookup: this is the root card itself, identical to getRoot().
   */
  @NonNull
  public final CardView root;

  private TransitCategorySquareCardBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView categoryBtnShowMore,
      @NonNull MTextView categoryDescription, @NonNull AppCompatImageView categoryIcon,
      @NonNull MTextView categoryName, @NonNull MTextView countValidPass,
      @NonNull CardView root) {
    this.rootView = rootView;
    this.categoryBtnShowMore = categoryBtnShowMore;
    this.categoryDescription = categoryDescription;
    this.categoryIcon = categoryIcon;
    this.categoryName = categoryName;
    this.countValidPass = countValidPass;
    this.root = root;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitCategorySquareCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitCategorySquareCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below; when attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.transit_category_square_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitCategorySquareCardBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each failed lookup breaks here with id set to the view that was missing, skipping the
    // constructor.
    missingId: {
      id = R.id.categoryBtnShowMore;
      AppCompatImageView categoryBtnShowMore = ViewBindings.findChildViewById(rootView, id);
      if (categoryBtnShowMore == null) {
        break missingId;
      }

      id = R.id.categoryDescription;
      MTextView categoryDescription = ViewBindings.findChildViewById(rootView, id);
      if (categoryDescription == null) {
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

      // Runs after all five lookups, so a missing child is reported before a wrong root type; a
      // non-CardView root then raises ClassCastException.
      CardView root = (CardView) rootView;

      return new TransitCategorySquareCardBinding((CardView) rootView, categoryBtnShowMore,
          categoryDescription, categoryIcon, categoryName, countValidPass, root);
    }
    // Example: if categoryDescription is absent but categoryBtnShowMore exists, id is
    // R.id.categoryDescription and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
