/*
 * Binds the history_product_order_item_layout row, a LinearLayout with a fares MTextView, an
 * AppCompatImageView icon and a label MTextView, to typed public fields. inflate builds the view
 * tree and hands its root to bind. bind resolves the three children by id in the order fares,
 * icon, label and stops at the first one that is absent. On success the binding keeps the root for
 * getRoot; on failure a NullPointerException reports the missing id by its resource name.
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

public final class HistoryProductOrderItemLayoutBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; it is the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MTextView historyElementProductOrderFares;

  @NonNull
  public final AppCompatImageView historyElementProductOrderIcon;

  @NonNull
  public final MTextView historyElementProductOrderLabel;

  private HistoryProductOrderItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MTextView historyElementProductOrderFares,
      @NonNull AppCompatImageView historyElementProductOrderIcon,
      @NonNull MTextView historyElementProductOrderLabel) {
    this.rootView = rootView;
    this.historyElementProductOrderFares = historyElementProductOrderFares;
    this.historyElementProductOrderIcon = historyElementProductOrderIcon;
    this.historyElementProductOrderLabel = historyElementProductOrderLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryProductOrderItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryProductOrderItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than parent, and bind
    // must receive that root.
    View root = inflater.inflate(R.layout.history_product_order_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryProductOrderItemLayoutBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    // A break from this block means one of the lookups returned null, and id then still holds that
    // child's id. For example, if the icon is absent, id equals
    // R.id.history_element_product_order_icon and the fares view already found is discarded.
    missingId: {
      id = R.id.history_element_product_order_fares;
      MTextView historyElementProductOrderFares = ViewBindings.findChildViewById(rootView, id);
      if (historyElementProductOrderFares == null) {
        break missingId;
      }

      id = R.id.history_element_product_order_icon;
      AppCompatImageView historyElementProductOrderIcon = ViewBindings.findChildViewById(rootView, id);
      if (historyElementProductOrderIcon == null) {
        break missingId;
      }

      id = R.id.history_element_product_order_label;
      MTextView historyElementProductOrderLabel = ViewBindings.findChildViewById(rootView, id);
      if (historyElementProductOrderLabel == null) {
        break missingId;
      }

      return new HistoryProductOrderItemLayoutBinding((LinearLayout) rootView,
          historyElementProductOrderFares, historyElementProductOrderIcon,
          historyElementProductOrderLabel);
    }
    // Turns the numeric id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
