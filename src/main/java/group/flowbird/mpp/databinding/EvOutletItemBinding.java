/*
 * Binds the ev_outlet_item layout, whose LinearLayoutCompat root contains an outlet container, an
 * outlet image and two MTextView labels for power and availability. bind resolves the four
 * children by id in field order and builds the binding only when every one exists. inflate wraps
 * bind by inflating the layout first and optionally adding the root to a parent.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class EvOutletItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat outletContainer;

  @NonNull
  public final AppCompatImageView outletImage;

  @NonNull
  public final MTextView outletPower;

  @NonNull
  public final MTextView outletsAvailability;

  private EvOutletItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat outletContainer, @NonNull AppCompatImageView outletImage,
      @NonNull MTextView outletPower, @NonNull MTextView outletsAvailability) {
    this.rootView = rootView;
    this.outletContainer = outletContainer;
    this.outletImage = outletImage;
    this.outletPower = outletPower;
    this.outletsAvailability = outletsAvailability;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static EvOutletItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent, so no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvOutletItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false keeps the inflated root as the return value while
    // still sizing it against parent.
    View root = inflater.inflate(R.layout.ev_outlet_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvOutletItemBinding bind(@NonNull View rootView) {
    int id;
    // Any break leaves this block with id set to the lookup that returned null, and the code after
    // the block turns that id into a readable name for the exception. A tree with outletContainer
    // present but outletImage absent, for instance, reports outletImage.
    missingId: {
      id = R.id.outletContainer;
      LinearLayoutCompat outletContainer = ViewBindings.findChildViewById(rootView, id);
      if (outletContainer == null) {
        break missingId;
      }

      id = R.id.outletImage;
      AppCompatImageView outletImage = ViewBindings.findChildViewById(rootView, id);
      if (outletImage == null) {
        break missingId;
      }

      id = R.id.outlet_power;
      MTextView outletPower = ViewBindings.findChildViewById(rootView, id);
      if (outletPower == null) {
        break missingId;
      }

      id = R.id.outlets_availability;
      MTextView outletsAvailability = ViewBindings.findChildViewById(rootView, id);
      if (outletsAvailability == null) {
        break missingId;
      }

      return new EvOutletItemBinding((LinearLayoutCompat) rootView, outletContainer, outletImage,
          outletPower, outletsAvailability);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
