/*
 * Wraps invoice_no_results_layout, an empty-state LinearLayout with an icon, a title and a
 * message; InvoiceHistoryFragmentBinding binds it as an included layout. bind finds the three
 * children and uses the root itself as noVehiclesContainer.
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

public final class InvoiceNoResultsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView iconNoResults;

  @NonNull
  public final LinearLayout noVehiclesContainer;

  @NonNull
  public final MTextView tvNoResultsMessage;

  @NonNull
  public final MTextView tvNoResultsTitle;

  /**
   * noVehiclesContainer comes before iconNoResults here, the reverse of the field order, and the
   * call in bind matches this parameter order.
   */
  private InvoiceNoResultsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout noVehiclesContainer, @NonNull AppCompatImageView iconNoResults,
      @NonNull MTextView tvNoResultsMessage, @NonNull MTextView tvNoResultsTitle) {
    this.rootView = rootView;
    this.iconNoResults = iconNoResults;
    this.noVehiclesContainer = noVehiclesContainer;
    this.tvNoResultsMessage = tvNoResultsMessage;
    this.tvNoResultsTitle = tvNoResultsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceNoResultsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoiceNoResultsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so bind gets this layout's own root, which must be a LinearLayout for
    // the cast in bind.
    View root = inflater.inflate(R.layout.invoice_no_results_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceNoResultsLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and reports the id last looked up.
    int id;
    missingId: {
      id = R.id.iconNoResults;
      AppCompatImageView iconNoResults = ViewBindings.findChildViewById(rootView, id);
      if (iconNoResults == null) {
        break missingId;
      }

      // The root doubles as noVehiclesContainer, so it and getRoot() return the same view. It is
      // cast between lookups, so a root of another type fails only after iconNoResults was found.
      LinearLayout noVehiclesContainer = (LinearLayout) rootView;

      id = R.id.tvNoResultsMessage;
      MTextView tvNoResultsMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvNoResultsMessage == null) {
        break missingId;
      }

      id = R.id.tvNoResultsTitle;
      MTextView tvNoResultsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoResultsTitle == null) {
        break missingId;
      }

      return new InvoiceNoResultsLayoutBinding((LinearLayout) rootView, noVehiclesContainer,
          iconNoResults, tvNoResultsMessage, tvNoResultsTitle);
    }
    // Reached only through break; if tvNoResultsTitle is the sole missing child, id still equals
    // R.id.tvNoResultsTitle here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
