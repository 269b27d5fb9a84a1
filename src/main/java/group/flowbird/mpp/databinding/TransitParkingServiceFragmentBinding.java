/*
 * Binds the transit_parking_service_fragment layout, whose LinearLayout root holds a single
 * required child: an included header wrapped in TransitLoginHeaderWithTitleBinding. inflate
 * creates the tree and hands it to bind, which finds the header by id, binds it and returns the
 * instance, or throws naming the id when the header is absent.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;

public final class TransitParkingServiceFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TransitLoginHeaderWithTitleBinding transitLoginHeaderService;

  /**
   * Private; only bind constructs it, after the header has been found and bound.
   */
  private TransitParkingServiceFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TransitLoginHeaderWithTitleBinding transitLoginHeaderService) {
    this.rootView = rootView;
    this.transitLoginHeaderService = transitLoginHeaderService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitParkingServiceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitParkingServiceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout parameters only; attaching happens below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.transit_parking_service_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitParkingServiceFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.transit_login_header_service;
      View transitLoginHeaderService = ViewBindings.findChildViewById(rootView, id);
      if (transitLoginHeaderService == null) {
        break missingId;
      }
      TransitLoginHeaderWithTitleBinding binding_transitLoginHeaderService = TransitLoginHeaderWithTitleBinding.bind(transitLoginHeaderService);

      // Unlike the other bindings here, the root must be a LinearLayout, or the cast fails with
      // ClassCastException.
      return new TransitParkingServiceFragmentBinding((LinearLayout) rootView,
          binding_transitLoginHeaderService);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
