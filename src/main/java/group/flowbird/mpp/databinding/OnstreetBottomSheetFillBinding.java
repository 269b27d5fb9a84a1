/*
 * Binds the on-street bottom sheet fill layout. It holds typed references to its image, filter and
 * spacer views, a details container with a HandleNoTouchWebView, an alert text, and the included
 * header, which is wrapped in OnstreetBottomSheetHeaderBinding. inflate always ends in bind, and
 * bind looks up the six direct children in order before binding the header. The first missing id
 * ends the search and is reported in a NullPointerException, so a built instance never has an
 * unset field.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.map.HandleNoTouchWebView;
import group.flowbird.mpp.translation.model.MTextView;

public final class OnstreetBottomSheetFillBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A plain View: bind checks only that some view with this id exists, not its class, so any view
   * type is accepted here.
   */
  @NonNull
  public final View alphaFilter;

  @NonNull
  public final AppCompatImageView backgroundImage;

  @NonNull
  public final LinearLayout detailsContainer;

  /**
   * Declared as HandleNoTouchWebView, so the view under this id must be that class or a subclass;
   * otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final HandleNoTouchWebView detailsWebView;

  /**
   * Also a plain View, found only by id, so its class is never checked.
   */
  @NonNull
  public final View dynamicMarginBottom;

  @NonNull
  public final MTextView eventAlert;

  /**
   * This holds the binding of the included header, not a view; its getRoot() is the same view that
   * bind finds under R.id.header.
   */
  @NonNull
  public final OnstreetBottomSheetHeaderBinding header;

  private OnstreetBottomSheetFillBinding(@NonNull ConstraintLayout rootView,
      @NonNull View alphaFilter, @NonNull AppCompatImageView backgroundImage,
      @NonNull LinearLayout detailsContainer, @NonNull HandleNoTouchWebView detailsWebView,
      @NonNull View dynamicMarginBottom, @NonNull MTextView eventAlert,
      @NonNull OnstreetBottomSheetHeaderBinding header) {
    this.rootView = rootView;
    this.alphaFilter = alphaFilter;
    this.backgroundImage = backgroundImage;
    this.detailsContainer = detailsContainer;
    this.detailsWebView = detailsWebView;
    this.dynamicMarginBottom = dynamicMarginBottom;
    this.eventAlert = eventAlert;
    this.header = header;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnstreetBottomSheetFillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnstreetBottomSheetFillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Nothing is attached during inflation. The parent only supplies layout params, and the attach
    // below depends on attachToParent with a non-null parent.
    View root = inflater.inflate(R.layout.onstreet_bottom_sheet_fill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnstreetBottomSheetFillBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.alphaFilter;
      View alphaFilter = ViewBindings.findChildViewById(rootView, id);
      if (alphaFilter == null) {
        break missingId;
      }

      id = R.id.background_image;
      AppCompatImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.detailsContainer;
      LinearLayout detailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailsContainer == null) {
        break missingId;
      }

      id = R.id.detailsWebView;
      HandleNoTouchWebView detailsWebView = ViewBindings.findChildViewById(rootView, id);
      if (detailsWebView == null) {
        break missingId;
      }

      id = R.id.dynamicMarginBottom;
      View dynamicMarginBottom = ViewBindings.findChildViewById(rootView, id);
      if (dynamicMarginBottom == null) {
        break missingId;
      }

      id = R.id.eventAlert;
      MTextView eventAlert = ViewBindings.findChildViewById(rootView, id);
      if (eventAlert == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Binding the header is the last step, so a missing header child throws from the header's
      // bind only after all six direct children were found.
      OnstreetBottomSheetHeaderBinding bindingHeader = OnstreetBottomSheetHeaderBinding.bind(header);

      // The root must be a ConstraintLayout. The cast runs after every lookup, so a wrong root
      // type shows up as ClassCastException rather than a missing-view error.
      return new OnstreetBottomSheetFillBinding((ConstraintLayout) rootView, alphaFilter,
          backgroundImage, detailsContainer, detailsWebView, dynamicMarginBottom, eventAlert,
          bindingHeader);
    }
    // id is the first id that came back null. For example, with both eventAlert and header absent,
    // the block breaks at eventAlert and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
