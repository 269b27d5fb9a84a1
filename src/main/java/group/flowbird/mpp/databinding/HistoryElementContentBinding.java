/*
 * Binds the history_element_content layout, a ConstraintLayout holding four Barrier helpers plus
 * icon and text views for car, city, fares, fine, id and note entries. bind looks up each child by
 * id in alphabetical order and aborts at the first absent one with a NullPointerException that
 * names its resource. It takes historyElementLayout straight from the root rather than searching
 * for it. The resulting object exposes every view as a public final field, and both inflate
 * overloads create the layout and pass its root to bind.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class HistoryElementContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Barrier fields are held like ordinary views. bind requires all four to exist, so removing a
   * barrier from the layout makes binding throw.
   */
  @NonNull
  public final Barrier barrierCar;

  @NonNull
  public final Barrier barrierCity;

  @NonNull
  public final Barrier barrierIcons;

  @NonNull
  public final Barrier barrierId;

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
   * The same object as the root. In bind it is taken from rootView instead of being looked up.
   */
  @NonNull
  public final ConstraintLayout historyElementLayout;

  @NonNull
  public final AppCompatImageView historyElementNoteIcon;

  @NonNull
  public final MTextView historyElementNoteText;

  @NonNull
  public final AppCompatImageView historyNoteCategory;

  /**
   * Arguments follow field order. Several share a type (six AppCompatImageView, five MTextView,
   * four Barrier), so swapping two of the same type still compiles.
   */
  private HistoryElementContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierCar, @NonNull Barrier barrierCity, @NonNull Barrier barrierIcons,
      @NonNull Barrier barrierId, @NonNull AppCompatImageView historyElementCarIcon,
      @NonNull MTextView historyElementCarLabel, @NonNull MTextView historyElementCity,
      @NonNull AppCompatImageView historyElementCityIcon, @NonNull MTextView historyElementFares,
      @NonNull AppCompatImageView historyElementFineIcon,
      @NonNull AppCompatImageView historyElementIdIcon, @NonNull MTextView historyElementIdText,
      @NonNull ConstraintLayout historyElementLayout,
      @NonNull AppCompatImageView historyElementNoteIcon, @NonNull MTextView historyElementNoteText,
      @NonNull AppCompatImageView historyNoteCategory) {
    this.root = rootView;
    this.barrierCar = barrierCar;
    this.barrierCity = barrierCity;
    this.barrierIcons = barrierIcons;
    this.barrierId = barrierId;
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
    this.historyNoteCategory = historyNoteCategory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static HistoryElementContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryElementContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so the ConstraintLayout root gets layout params from it, while
    // attachToParent alone decides whether addView attaches it.
    View root = inflater.inflate(R.layout.history_element_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryElementContentBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view is reported by its resource name.
    int id;
    missingId: {
      // The four barriers are checked first, so a layout missing one fails before any icon or text
      // view is examined.
      id = R.id.barrierCar;
      // Each lookup's type comes from the assigned variable. A view with the right id but the
      // wrong class fails with ClassCastException, not with the missing-view error.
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

      // No lookup happens here. historyElementLayout is the root cast directly, so no id is
      // checked for it, and id still holds R.id.historyElementIdText. That is harmless because
      // nothing at this step breaks to missingId, and a failed cast throws ClassCastException.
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

      // historyNoteCategory is looked up last, following alphabetical order, even though its name
      // lacks the historyElement prefix.
      id = R.id.historyNoteCategory;
      AppCompatImageView historyNoteCategory = ViewBindings.findChildViewById(rootView, id);
      if (historyNoteCategory == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed. The root is passed twice, once as root and
      // once as historyElementLayout.
      return new HistoryElementContentBinding((ConstraintLayout) rootView, barrierCar, barrierCity,
          barrierIcons, barrierId, historyElementCarIcon, historyElementCarLabel,
          historyElementCity, historyElementCityIcon, historyElementFares, historyElementFineIcon,
          historyElementIdIcon, historyElementIdText, historyElementLayout,
          historyElementNoteIcon, historyElementNoteText, historyNoteCategory);
    }
    // id names the first view not found. For example, if barrierCar through historyElementFares
    // exist but historyElementFineIcon does not, the message names historyElementFineIcon and the
    // note views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
