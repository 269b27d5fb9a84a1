/*
 * Binds the content layout of an order history element to typed references to its views. These are
 * five constraint barriers, the car, city, id and note icons and texts, the fares text, the fine
 * icon, the note category icon and the list container for product orders. The inflate methods
 * inflate the layout resource, attach the root to a parent only on request, and hand it to bind.
 * bind looks up seventeen children under the root in a fixed order and throws with the name of the
 * first missing one. Otherwise it builds the binding, in which historyElementLayout is the root
 * view itself rather than a looked-up child.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

/**
 * Eighteen public fields expose the views. rootView and historyElementLayout refer to the same
 * ConstraintLayout object.
 */
public final class OrderHistoryElementContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierCar;

  @NonNull
  public final Barrier barrierCity;

  @NonNull
  public final Barrier barrierIcons;

  @NonNull
  public final Barrier barrierId;

  @NonNull
  public final Barrier barrierProductOrderList;

  @NonNull
  public final AppCompatImageView historyElementCarIcon;

  @NonNull
  public final MTextView historyElementCarLabel;

  @NonNull
  public final MTextView historyElementCity;

  @NonNull
  public final AppCompatImageView historyElementCityIcon;

  @NonNull
  public final MTextView historyElementFares;

  @NonNull
  public final AppCompatImageView historyElementFineIcon;

  @NonNull
  public final AppCompatImageView historyElementIdIcon;

  @NonNull
  public final MTextView historyElementIdText;

  /**
   * This is set from the root cast in bind, not from a child lookup, so it has no missing-view
   * check of its own.
   */
  @NonNull
  public final ConstraintLayout historyElementLayout;

  @NonNull
  public final AppCompatImageView historyElementNoteIcon;

  @NonNull
  public final MTextView historyElementNoteText;

  @NonNull
  public final LinearLayout historyElementProductOrderListLayout;

  @NonNull
  public final AppCompatImageView historyNoteCategory;

  /**
   * The parameter order must match the argument order in bind exactly. Many parameters share a
   * type (AppCompatImageView, MTextView, Barrier), so a call that swaps two of the same type still
   * compiles and only binds views to the wrong fields.
   */
  private OrderHistoryElementContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierCar, @NonNull Barrier barrierCity, @NonNull Barrier barrierIcons,
      @NonNull Barrier barrierId, @NonNull Barrier barrierProductOrderList,
      @NonNull AppCompatImageView historyElementCarIcon,
      @NonNull MTextView historyElementCarLabel, @NonNull MTextView historyElementCity,
      @NonNull AppCompatImageView historyElementCityIcon,
      @NonNull MTextView historyElementFares, @NonNull AppCompatImageView historyElementFineIcon,
      @NonNull AppCompatImageView historyElementIdIcon, @NonNull MTextView historyElementIdText,
      @NonNull ConstraintLayout historyElementLayout,
      @NonNull AppCompatImageView historyElementNoteIcon,
      @NonNull MTextView historyElementNoteText,
      @NonNull LinearLayout historyElementProductOrderListLayout,
      @NonNull AppCompatImageView historyNoteCategory) {
    this.rootView = rootView;
    this.barrierCar = barrierCar;
    this.barrierCity = barrierCity;
    this.barrierIcons = barrierIcons;
    this.barrierId = barrierId;
    this.barrierProductOrderList = barrierProductOrderList;
    this.historyElementCarIcon = historyElementCarIcon;
    this.historyElementCarLabel = historyElementCarLabel;
    this.historyElementCity = historyElementCity;
    this.historyElementCityIcon = historyElementCityIcon;
    this.historyElementFares = historyElementFares;
    this.historyElementFineIcon = historyElementFineIcon;
    this.historyElementIdIcon = historyElementIdIcon;
    this.historyElementIdText = historyElementIdText;
    this.historyElementLayout = historyElementLayout;
    this.historyElementNoteIcon = historyElementNoteIcon;
    this.historyElementNoteText = historyElementNoteText;
    this.historyElementProductOrderListLayout = historyElementProductOrderListLayout;
    this.historyNoteCategory = historyNoteCategory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderHistoryElementContentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach give a detached root with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderHistoryElementContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. Attachment is done only by addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.order_history_element_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderHistoryElementContentBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    // Lookups run barriers first, then the car, city, fares, fine, id, note and product order list
    // views, with the note category icon last. Example: if every barrier is present but
    // historyElementCityIcon is absent, id holds R.id.historyElementCityIcon when the block is
    // left. Everything after it, including the root cast below, is then skipped.
    missingId: {
      id = R.id.barrierCar;
      Barrier barrierCar = ViewBindings.findChildViewById(rootView, id);
      if (barrierCar == null) {
        break missingId;
      }

      id = R.id.barrierCity;
      Barrier barrierCity = ViewBindings.findChildViewById(rootView, id);
      if (barrierCity == null) {
        break missingId;
      }

      id = R.id.barrierIcons;
      Barrier barrierIcons = ViewBindings.findChildViewById(rootView, id);
      if (barrierIcons == null) {
        break missingId;
      }

      id = R.id.barrierId;
      Barrier barrierId = ViewBindings.findChildViewById(rootView, id);
      if (barrierId == null) {
        break missingId;
      }

      id = R.id.barrierProductOrderList;
      Barrier barrierProductOrderList = ViewBindings.findChildViewById(rootView, id);
      if (barrierProductOrderList == null) {
        break missingId;
      }

      id = R.id.historyElementCarIcon;
      AppCompatImageView historyElementCarIcon = ViewBindings.findChildViewById(rootView, id);
      if (historyElementCarIcon == null) {
        break missingId;
      }

      id = R.id.historyElementCarLabel;
      MTextView historyElementCarLabel = ViewBindings.findChildViewById(rootView, id);
      if (historyElementCarLabel == null) {
        break missingId;
      }

      id = R.id.historyElementCity;
      MTextView historyElementCity = ViewBindings.findChildViewById(rootView, id);
      if (historyElementCity == null) {
        break missingId;
      }

      id = R.id.historyElementCityIcon;
      AppCompatImageView historyElementCityIcon = ViewBindings.findChildViewById(rootView, id);
      if (historyElementCityIcon == null) {
        break missingId;
      }

      id = R.id.historyElementFares;
      MTextView historyElementFares = ViewBindings.findChildViewById(rootView, id);
      if (historyElementFares == null) {
        break missingId;
      }

      id = R.id.historyElementFineIcon;
      AppCompatImageView historyElementFineIcon = ViewBindings.findChildViewById(rootView, id);
      if (historyElementFineIcon == null) {
        break missingId;
      }

      id = R.id.historyElementIdIcon;
      AppCompatImageView historyElementIdIcon = ViewBindings.findChildViewById(rootView, id);
      if (historyElementIdIcon == null) {
        break missingId;
      }

      id = R.id.historyElementIdText;
      MTextView historyElementIdText = ViewBindings.findChildViewById(rootView, id);
      if (historyElementIdText == null) {
        break missingId;
      }

      // Because the cast sits inside the block after thirteen successful lookups, a
      // non-ConstraintLayout root throws ClassCastException only when all earlier children exist.
      // No id is assigned for it, so it never appears in the missing-view message.
      ConstraintLayout historyElementLayout = (ConstraintLayout) rootView;

      id = R.id.historyElementNoteIcon;
      AppCompatImageView historyElementNoteIcon = ViewBindings.findChildViewById(rootView, id);
      if (historyElementNoteIcon == null) {
        break missingId;
      }

      id = R.id.historyElementNoteText;
      MTextView historyElementNoteText = ViewBindings.findChildViewById(rootView, id);
      if (historyElementNoteText == null) {
        break missingId;
      }

      id = R.id.historyElementProductOrderListLayout;
      // The found view is taken as a LinearLayout without an explicit check, so a view with this
      // id of another kind fails with a cast error, not with the missing-view exception.
      LinearLayout historyElementProductOrderListLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyElementProductOrderListLayout == null) {
        break missingId;
      }

      id = R.id.historyNoteCategory;
      AppCompatImageView historyNoteCategory = ViewBindings.findChildViewById(rootView, id);
      if (historyNoteCategory == null) {
        break missingId;
      }

      // rootView is cast again here and passed alongside historyElementLayout, giving two
      // arguments that are the same object.
      return new OrderHistoryElementContentBinding((ConstraintLayout) rootView, barrierCar,
          barrierCity, barrierIcons, barrierId, barrierProductOrderList, historyElementCarIcon,
          historyElementCarLabel, historyElementCity, historyElementCityIcon, historyElementFares,
          historyElementFineIcon, historyElementIdIcon, historyElementIdText, historyElementLayout,
          historyElementNoteIcon, historyElementNoteText, historyElementProductOrderListLayout,
          historyNoteCategory);
    }
    // getResourceName turns the last id tried into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
