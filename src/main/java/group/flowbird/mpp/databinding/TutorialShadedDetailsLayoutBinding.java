/*
 * Gives typed access to a RelativeLayout root that holds a text view and two included sub-layouts,
 * each wrapped in its own binding. inflate builds the layout and passes its root to bind. bind
 * resolves every required child by id, then either returns a filled instance or throws a
 * NullPointerException naming the first id it could not find.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

@SuppressWarnings("all")
public final class TutorialShadedDetailsLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MTextView details;

  @NonNull
  public final OnstreetBottomSheetHeaderBinding includeHeader;

  @NonNull
  public final OnstreetBottomSheetButtonsBinding onstreetBottomSheetButtons;

  private TutorialShadedDetailsLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull MTextView details, @NonNull OnstreetBottomSheetHeaderBinding includeHeader,
      @NonNull OnstreetBottomSheetButtonsBinding onstreetBottomSheetButtons) {
    this.rootView = rootView;
    this.details = details;
    this.includeHeader = includeHeader;
    this.onstreetBottomSheetButtons = onstreetBottomSheetButtons;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialShadedDetailsLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first miss. If both details and
      // include_header were absent, the message would name details only.
      id = R.id.details;
      MTextView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.include_header;
      View includeHeader = ViewBindings.findChildViewById(rootView, id);
      if (includeHeader == null) {
        break missingId;
      }
      // The included header is found as a plain View and handed to its own bind. That bind checks
      // the sub-layout's children and may throw for one of that layout's ids, before the buttons
      // here are looked up.
      OnstreetBottomSheetHeaderBinding binding_includeHeader = OnstreetBottomSheetHeaderBinding.bind(includeHeader);

      id = R.id.onstreet_bottom_sheet_buttons;
      View onstreetBottomSheetButtons = ViewBindings.findChildViewById(rootView, id);
      if (onstreetBottomSheetButtons == null) {
        break missingId;
      }
      OnstreetBottomSheetButtonsBinding binding_onstreetBottomSheetButtons = OnstreetBottomSheetButtonsBinding.bind(onstreetBottomSheetButtons);

      return new TutorialShadedDetailsLayoutBinding((RelativeLayout) rootView, details,
          binding_includeHeader, binding_onstreetBottomSheetButtons);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TutorialShadedDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialShadedDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params while inflate
    // still returns the layout root, which bind needs. Attaching is done by addView instead, so a
    // true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.tutorial_shaded_details_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
