/*
 * Holds typed references to a checkbox, two image views and a title label inside a
 * FrameLayout-rooted layout. inflate builds the tree and passes the root to bind. bind resolves
 * the four ids in order and throws on the first absent one, so a returned instance never has an
 * unset field.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MCheckBox;
import group.flowbird.mpp.translation.model.MTextView;

public final class ParkingMapBannerViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MCheckBox cbDnsAgain;

  @NonNull
  public final AppCompatImageView gasLeftIcon;

  @NonNull
  public final AppCompatImageView gasRightIcon;

  @NonNull
  public final MTextView gasTitle;

  private ParkingMapBannerViewBinding(@NonNull FrameLayout rootView,
      @NonNull MCheckBox cbDnsAgain, @NonNull AppCompatImageView gasLeftIcon,
      @NonNull AppCompatImageView gasRightIcon, @NonNull MTextView gasTitle) {
    this.rootView = rootView;
    this.cbDnsAgain = cbDnsAgain;
    this.gasLeftIcon = gasLeftIcon;
    this.gasRightIcon = gasRightIcon;
    this.gasTitle = gasTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParkingMapBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root stays detached and gets no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParkingMapBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches through the inflater, which would then return the parent instead of the
    // inflated root.
    View root = inflater.inflate(R.layout.parking_map_banner_view, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParkingMapBannerViewBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so a break leaves the id of the failing view here.
    int id;
    missingId: {
      id = R.id.cbDnsAgain;
      MCheckBox cbDnsAgain = ViewBindings.findChildViewById(rootView, id);
      if (cbDnsAgain == null) {
        break missingId;
      }

      id = R.id.gasLeftIcon;
      AppCompatImageView gasLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (gasLeftIcon == null) {
        break missingId;
      }

      id = R.id.gasRightIcon;
      AppCompatImageView gasRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (gasRightIcon == null) {
        break missingId;
      }

      id = R.id.gasTitle;
      MTextView gasTitle = ViewBindings.findChildViewById(rootView, id);
      if (gasTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a FrameLayout.
      return new ParkingMapBannerViewBinding((FrameLayout) rootView, cbDnsAgain, gasLeftIcon,
          gasRightIcon, gasTitle);
    }
    // Reached only by a break; getResourceName turns the failed id into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
