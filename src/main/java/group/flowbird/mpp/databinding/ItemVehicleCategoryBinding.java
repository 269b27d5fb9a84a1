/*
 * Binds the item_vehicle_category layout, a LinearLayout root with a chevron icon, a category icon
 * and a category name text view. inflate creates the view and passes its root to bind. bind
 * searches the root's descendants for each id and constructs the binding only when all three are
 * present. Otherwise it throws a NullPointerException whose message carries the resource name of
 * the first missing id.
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

public final class ItemVehicleCategoryBinding implements ViewBinding {
  /**
   * Typed root returned by getRoot; every public field is a descendant of this view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView chevron;

  @NonNull
  public final AppCompatImageView vehicleCategoryIcon;

  @NonNull
  public final MTextView vehicleCategoryName;

  /**
   * Called only by bind once all three references are known to be non-null.
   */
  private ItemVehicleCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView chevron, @NonNull AppCompatImageView vehicleCategoryIcon,
      @NonNull MTextView vehicleCategoryName) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.vehicleCategoryIcon = vehicleCategoryIcon;
    this.vehicleCategoryName = vehicleCategoryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root's layout attributes are not applied as layout params at inflation
   * time.
   */
  @NonNull
  public static ItemVehicleCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only to derive layout params. Attaching is done
   * separately and requires a non-null parent.
   */
  @NonNull
  public static ItemVehicleCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_vehicle_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVehicleCategoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The chevron is required: a layout without it fails here before the icon or name is
      // searched.
      id = R.id.chevron;
      AppCompatImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.vehicleCategoryIcon;
      AppCompatImageView vehicleCategoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (vehicleCategoryIcon == null) {
        break missingId;
      }

      id = R.id.vehicleCategoryName;
      MTextView vehicleCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (vehicleCategoryName == null) {
        break missingId;
      }

      // ClassCastException results here if the inflated root is not a LinearLayout.
      return new ItemVehicleCategoryBinding((LinearLayout) rootView, chevron, vehicleCategoryIcon,
          vehicleCategoryName);
    }
    // For example, a layout lacking vehicleCategoryName produces a message ending with that id's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
