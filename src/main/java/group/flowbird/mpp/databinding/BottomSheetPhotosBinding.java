/*
 * Binds the bottom_sheet_photos layout, a ScrollView root containing a LinearLayout and a
 * RecyclerView, to an object that exposes both as final typed fields. inflate creates the tree and
 * delegates to bind. bind checks each ID in turn and calls the private constructor only when both
 * views are found, so neither field is ever null.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;

public final class BottomSheetPhotosBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout indicatorsLayout;

  @NonNull
  public final RecyclerView photosRecyclerView;

  private BottomSheetPhotosBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout indicatorsLayout, @NonNull RecyclerView photosRecyclerView) {
    this.rootView = rootView;
    this.indicatorsLayout = indicatorsLayout;
    this.photosRecyclerView = photosRecyclerView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetPhotosBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // The labeled block turns any failed lookup into a jump past the return, and id still holds
    // the ID that failed. If both views are missing, indicatorsLayout is checked first and is the
    // one reported.
    missingId: {
      id = R.id.indicatorsLayout;
      LinearLayout indicatorsLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorsLayout == null) {
        break missingId;
      }

      id = R.id.photosRecyclerView;
      RecyclerView photosRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (photosRecyclerView == null) {
        break missingId;
      }

      // The cast assumes the root is a ScrollView; any other root type throws ClassCastException
      // here instead of the missing-ID error.
      return new BottomSheetPhotosBinding((ScrollView) rootView, indicatorsLayout,
          photosRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
