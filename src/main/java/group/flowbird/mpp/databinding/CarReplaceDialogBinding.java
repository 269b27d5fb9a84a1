/*
 * Gives typed access to the views of the car_replace_dialog layout: an old and a new car, each
 * with an icon, a name and a plate view, plus a subtitle. inflate builds the tree from the layout,
 * attaches it to a parent if asked, and passes the root to bind. bind finds the seven children by
 * id in turn and builds the instance only when every one exists; the first missing id ends the
 * search and is reported in a NullPointerException. The root is a ScrollView and is returned by
 * getRoot.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class CarReplaceDialogBinding implements ViewBinding {
  /**
   * Set from the view passed to bind, cast to ScrollView, so that view must be a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Icon, name and plate fields come in matching old and new sets; code that fills one set usually
   * needs the same three fields from the other.
   */
  @NonNull
  public final AppCompatImageView carReplaceNewCarIcon;

  @NonNull
  public final MTextView carReplaceNewCarName;

  @NonNull
  public final MTextView carReplaceNewCarPlate;

  @NonNull
  public final AppCompatImageView carReplaceOldCarIcon;

  @NonNull
  public final MTextView carReplaceOldCarName;

  @NonNull
  public final MTextView carReplaceOldCarPlate;

  @NonNull
  public final MTextView carReplaceTextSubtitle;

  /**
   * Private so only bind creates instances, after checking that each argument was found.
   */
  private CarReplaceDialogBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatImageView carReplaceNewCarIcon, @NonNull MTextView carReplaceNewCarName,
      @NonNull MTextView carReplaceNewCarPlate, @NonNull AppCompatImageView carReplaceOldCarIcon,
      @NonNull MTextView carReplaceOldCarName, @NonNull MTextView carReplaceOldCarPlate,
      @NonNull MTextView carReplaceTextSubtitle) {
    this.rootView = rootView;
    this.carReplaceNewCarIcon = carReplaceNewCarIcon;
    this.carReplaceNewCarName = carReplaceNewCarName;
    this.carReplaceNewCarPlate = carReplaceNewCarPlate;
    this.carReplaceOldCarIcon = carReplaceOldCarIcon;
    this.carReplaceOldCarName = carReplaceOldCarName;
    this.carReplaceOldCarPlate = carReplaceOldCarPlate;
    this.carReplaceTextSubtitle = carReplaceTextSubtitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CarReplaceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means no layout params are generated for the root until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarReplaceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the call returns the inflated root rather than the
    // parent, and bind gets the view it expects.
    View root = inflater.inflate(R.layout.car_replace_dialog, parent, false);
    // Needs a non-null parent when attachToParent is true; a null parent makes addView throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarReplaceDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported after the block.
    int id;
    // The search covers the root's descendants only and yields null on no match. The order is
    // alphabetical by id: if carReplaceOldCarName and carReplaceTextSubtitle are both absent, the
    // error names carReplaceOldCarName.
    missingId: {
      id = R.id.carReplaceNewCarIcon;
      AppCompatImageView carReplaceNewCarIcon = ViewBindings.findChildViewById(rootView, id);
      if (carReplaceNewCarIcon == null) {
        break missingId;
      }

      id = R.id.carReplaceNewCarName;
      MTextView carReplaceNewCarName = ViewBindings.findChildViewById(rootView, id);
      if (carReplaceNewCarName == null) {
        break missingId;
      }

      id = R.id.carReplaceNewCarPlate;
      MTextView carReplaceNewCarPlate = ViewBindings.findChildViewById(rootView, id);
      if (carReplaceNewCarPlate == null) {
        break missingId;
      }

      id = R.id.carReplaceOldCarIcon;
      AppCompatImageView carReplaceOldCarIcon = ViewBindings.findChildViewById(rootView, id);
      if (carReplaceOldCarIcon == null) {
        break missingId;
      }

      id = R.id.carReplaceOldCarName;
      MTextView carReplaceOldCarName = ViewBindings.findChildViewById(rootView, id);
      if (carReplaceOldCarName == null) {
        break missingId;
      }

      id = R.id.carReplaceOldCarPlate;
      MTextView carReplaceOldCarPlate = ViewBindings.findChildViewById(rootView, id);
      if (carReplaceOldCarPlate == null) {
        break missingId;
      }

      id = R.id.carReplaceTextSubtitle;
      MTextView carReplaceTextSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (carReplaceTextSubtitle == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all seven lookups pass; a root of another type throws
      // ClassCastException instead of the missing-view error.
      return new CarReplaceDialogBinding((ScrollView) rootView, carReplaceNewCarIcon,
          carReplaceNewCarName, carReplaceNewCarPlate, carReplaceOldCarIcon, carReplaceOldCarName,
          carReplaceOldCarPlate, carReplaceTextSubtitle);
    }
    // id keeps the value of the lookup that broke out, which getResourceName converts to a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
