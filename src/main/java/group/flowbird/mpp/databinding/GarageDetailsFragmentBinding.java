/*
 * Binds the garage-details layout, a ScrollView root holding two included bottom-sheet layouts and
 * a RecyclerView. bind finds each included layout's root by ID and wraps it in that layout's own
 * binding, so bottomSheetDetails and bottomSheetPhotos expose nested bindings rather than views. A
 * missing child stops binding with a NullPointerException that names the absent ID.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;

public final class GarageDetailsFragmentBinding implements ViewBinding {
  /**
   * Cast to ScrollView only after all three children are found, so a wrong root type is reported
   * last.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final BottomSheetDetailsBinding bottomSheetDetails;

  @NonNull
  public final BottomSheetPhotosBinding bottomSheetPhotos;

  /**
   * Only located here; nothing in this class attaches an adapter or layout manager to it.
   */
  @NonNull
  public final RecyclerView howToParkRecycler;

  private GarageDetailsFragmentBinding(@NonNull ScrollView rootView,
      @NonNull BottomSheetDetailsBinding bottomSheetDetails,
      @NonNull BottomSheetPhotosBinding bottomSheetPhotos,
      @NonNull RecyclerView howToParkRecycler) {
    this.rootView = rootView;
    this.bottomSheetDetails = bottomSheetDetails;
    this.bottomSheetPhotos = bottomSheetPhotos;
    this.howToParkRecycler = howToParkRecycler;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static GarageDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GarageDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attachment is done by hand below when requested.
    View root = inflater.inflate(R.layout.garage_details_fragment, parent, false);
    // parent must be non-null when attachToParent is true, and the root is added before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GarageDetailsFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.bottom_sheet_details;
      // Taken as a plain View because it is the root of an included layout, then wrapped in its
      // typed binding.
      View bottomSheetDetails = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetDetails == null) {
        break missingId;
      }
      // The nested binding is built right after its root is found, so a failure inside it surfaces
      // before bottom_sheet_photos is checked.
      BottomSheetDetailsBinding binding_bottomSheetDetails = BottomSheetDetailsBinding.bind(bottomSheetDetails);

      id = R.id.bottom_sheet_photos;
      View bottomSheetPhotos = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetPhotos == null) {
        break missingId;
      }
      BottomSheetPhotosBinding binding_bottomSheetPhotos = BottomSheetPhotosBinding.bind(bottomSheetPhotos);

      id = R.id.how_to_park_recycler;
      RecyclerView howToParkRecycler = ViewBindings.findChildViewById(rootView, id);
      if (howToParkRecycler == null) {
        break missingId;
      }

      return new GarageDetailsFragmentBinding((ScrollView) rootView, binding_bottomSheetDetails,
          binding_bottomSheetPhotos, howToParkRecycler);
    }
    // id still holds the ID that failed, turned here into a name of the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
