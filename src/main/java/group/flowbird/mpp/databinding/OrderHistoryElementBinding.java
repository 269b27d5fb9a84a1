/*
 * Binds one order history list element to typed references to its total-fares text and its card
 * container. inflate inflates the layout resource, optionally adds the root to a parent, and
 * passes it to bind. bind finds historyElementTotalFares and then historyRoot under the root. It
 * throws naming the first one that is absent, or else casts the root to LinearLayout and wraps all
 * three views.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class OrderHistoryElementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MTextView historyElementTotalFares;

  @NonNull
  public final CardView historyRoot;

  private OrderHistoryElementBinding(@NonNull LinearLayout rootView,
      @NonNull MTextView historyElementTotalFares, @NonNull CardView historyRoot) {
    this.rootView = rootView;
    this.historyElementTotalFares = historyElementTotalFares;
    this.historyRoot = historyRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderHistoryElementBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach gives a detached root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderHistoryElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. It is changed solely by addView
    // below, which requires it to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.order_history_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderHistoryElementBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    // If historyElementTotalFares is missing, id is R.id.historyElementTotalFares and historyRoot
    // is not searched for. If only historyRoot is missing, the message names historyRoot.
    missingId: {
      id = R.id.historyElementTotalFares;
      MTextView historyElementTotalFares = ViewBindings.findChildViewById(rootView, id);
      if (historyElementTotalFares == null) {
        break missingId;
      }

      id = R.id.historyRoot;
      CardView historyRoot = ViewBindings.findChildViewById(rootView, id);
      if (historyRoot == null) {
        break missingId;
      }

      // The LinearLayout cast happens after both lookups succeed, so a wrong root type surfaces
      // only for a layout whose children are all present.
      return new OrderHistoryElementBinding((LinearLayout) rootView, historyElementTotalFares,
          historyRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
