/*
 * Gives typed access to the chevron image and the name text of the tarriff_area_codes_list_item
 * layout, a LinearLayout row. The inflate overloads build the row and pass its root to bind. bind
 * resolves both children by id before constructing the holder, so a returned binding never has a
 * null field. A missing child ends in a NullPointerException naming its resource id.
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

public final class TarriffAreaCodesListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView chevron;

  @NonNull
  public final MTextView tariffAreaCodsName;

  private TarriffAreaCodesListItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView chevron, @NonNull MTextView tariffAreaCodsName) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.tariffAreaCodsName = tariffAreaCodsName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TarriffAreaCodesListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place getRoot into a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TarriffAreaCodesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tarriff_area_codes_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TarriffAreaCodesListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run chevron then tariffAreaCodsName; if both are absent, only chevron is reported.
      id = R.id.chevron;
      AppCompatImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.tariffAreaCodsName;
      MTextView tariffAreaCodsName = ViewBindings.findChildViewById(rootView, id);
      if (tariffAreaCodsName == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root.
      return new TarriffAreaCodesListItemBinding((LinearLayout) rootView, chevron,
          tariffAreaCodsName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
