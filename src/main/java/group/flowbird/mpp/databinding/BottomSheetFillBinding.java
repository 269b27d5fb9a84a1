/*
 * Binds the bottom_sheet_fill layout, rooted at a LinearLayout, to fourteen typed child views.
 * inflate creates the tree from that resource and forwards its root to bind, which finds each
 * child by id in field order and builds the instance only when all are present. The bound set
 * includes two ConstraintLayout helpers, a Barrier and a Guideline, which are required exactly
 * like the visible views, so removing either from the layout makes bind throw. A FrameLayout
 * container and a TabLayout are exposed alongside the text and image views.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class BottomSheetFillBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; bind casts the view it receives to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MTextView address;

  @NonNull
  public final FrameLayout container;

  /**
   * A Barrier's position follows the edges of the views it references; it is bound like any other
   * child and must exist in the layout.
   */
  @NonNull
  public final Barrier distanceBarrier;

  @NonNull
  public final MTextView distanceLabel;

  @NonNull
  public final MTextView distanceValue;

  /**
   * Typed as plain View, so callers get only base View methods, such as layout params and
   * visibility.
   */
  @NonNull
  public final View dynamicMarginBottom;

  @NonNull
  public final View dynamicMarginTop;

  /**
   * A Guideline sits at a fixed offset or percentage inside its ConstraintLayout and is looked up
   * under image_guid.
   */
  @NonNull
  public final Guideline imageGuid;

  @NonNull
  public final ConstraintLayout mainContentSheetLayout;

  @NonNull
  public final AppCompatImageView parkPhoto;

  @NonNull
  public final MTextView priceLabel;

  @NonNull
  public final MTextView priceValue;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MTextView title;

  /**
   * Private; bind is the only caller and passes views it has already found.
   */
  private BottomSheetFillBinding(@NonNull LinearLayout rootView, @NonNull MTextView address,
      @NonNull FrameLayout container, @NonNull Barrier distanceBarrier,
      @NonNull MTextView distanceLabel, @NonNull MTextView distanceValue,
      @NonNull View dynamicMarginBottom, @NonNull View dynamicMarginTop,
      @NonNull Guideline imageGuid, @NonNull ConstraintLayout mainContentSheetLayout,
      @NonNull AppCompatImageView parkPhoto, @NonNull MTextView priceLabel,
      @NonNull MTextView priceValue, @NonNull TabLayout tabLayout, @NonNull MTextView title) {
    this.rootView = rootView;
    this.address = address;
    this.container = container;
    this.distanceBarrier = distanceBarrier;
    this.distanceLabel = distanceLabel;
    this.distanceValue = distanceValue;
    this.dynamicMarginBottom = dynamicMarginBottom;
    this.dynamicMarginTop = dynamicMarginTop;
    this.imageGuid = imageGuid;
    this.mainContentSheetLayout = mainContentSheetLayout;
    this.parkPhoto = parkPhoto;
    this.priceLabel = priceLabel;
    this.priceValue = priceValue;
    this.tabLayout = tabLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetFillBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the root is created without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetFillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root. parent, when given, only
    // sets the kind of layout params, and addView below does the attaching.
    View root = inflater.inflate(R.layout.bottom_sheet_fill, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFillBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    // Because id is set before each lookup, a break carries the missing id out of the block. If
    // address and container exist but distance_barrier does not, the message names
    // distance_barrier and the eleven later ids go unchecked.
    missingId: {
      id = R.id.address;
      MTextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.distance_barrier;
      Barrier distanceBarrier = ViewBindings.findChildViewById(rootView, id);
      if (distanceBarrier == null) {
        break missingId;
      }

      id = R.id.distance_label;
      MTextView distanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (distanceLabel == null) {
        break missingId;
      }

      id = R.id.distance_value;
      MTextView distanceValue = ViewBindings.findChildViewById(rootView, id);
      if (distanceValue == null) {
        break missingId;
      }

      id = R.id.dynamic_margin_bottom;
      View dynamicMarginBottom = ViewBindings.findChildViewById(rootView, id);
      if (dynamicMarginBottom == null) {
        break missingId;
      }

      id = R.id.dynamic_margin_top;
      View dynamicMarginTop = ViewBindings.findChildViewById(rootView, id);
      if (dynamicMarginTop == null) {
        break missingId;
      }

      id = R.id.image_guid;
      Guideline imageGuid = ViewBindings.findChildViewById(rootView, id);
      if (imageGuid == null) {
        break missingId;
      }

      id = R.id.main_content_sheet_layout;
      ConstraintLayout mainContentSheetLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainContentSheetLayout == null) {
        break missingId;
      }

      id = R.id.park_photo;
      AppCompatImageView parkPhoto = ViewBindings.findChildViewById(rootView, id);
      if (parkPhoto == null) {
        break missingId;
      }

      // This id and priceValue are camelCase in the layout, unlike snake_case ids such as
      // distance_label used for other children.
      id = R.id.priceLabel;
      MTextView priceLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceLabel == null) {
        break missingId;
      }

      id = R.id.priceValue;
      MTextView priceValue = ViewBindings.findChildViewById(rootView, id);
      if (priceValue == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title;
      MTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Runs only after all fourteen lookups succeeded; the cast throws ClassCastException for a
      // root that is not a LinearLayout.
      return new BottomSheetFillBinding((LinearLayout) rootView, address, container,
          distanceBarrier, distanceLabel, distanceValue, dynamicMarginBottom, dynamicMarginTop,
          imageGuid, mainContentSheetLayout, parkPhoto, priceLabel, priceValue, tabLayout, title);
    }
    // getResourceName gives the id's full resource name for the message instead of its integer
    // value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
