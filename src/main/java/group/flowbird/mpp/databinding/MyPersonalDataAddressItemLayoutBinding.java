/*
 * Binds one address item row of the personal data screen, whose root is a LinearLayout. It holds
 * two image views (chevron and icon) and three text views. inflate creates the row and passes its
 * root to bind. bind looks up each required child in a fixed order and either returns the holder
 * or throws NullPointerException for the first missing ID.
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

public final class MyPersonalDataAddressItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as AppCompatImageView. findChildViewById infers its return type from this assignment, so
   * a view of an incompatible class under the ID throws ClassCastException in bind.
   */
  @NonNull
  public final AppCompatImageView addressItemChevron;

  @NonNull
  public final AppCompatImageView addressItemIcon;

  @NonNull
  public final MTextView addressItemSubTextView;

  @NonNull
  public final MTextView addressItemTextView;

  @NonNull
  public final MTextView addressTitleTextView;

  /**
   * Private, so bind is the only caller, and it passes only views it has already found.
   */
  private MyPersonalDataAddressItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView addressItemChevron,
      @NonNull AppCompatImageView addressItemIcon,
      @NonNull MTextView addressItemSubTextView, @NonNull MTextView addressItemTextView,
      @NonNull MTextView addressTitleTextView) {
    this.rootView = rootView;
    this.addressItemChevron = addressItemChevron;
    this.addressItemIcon = addressItemIcon;
    this.addressItemSubTextView = addressItemSubTextView;
    this.addressItemTextView = addressItemTextView;
    this.addressTitleTextView = addressTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyPersonalDataAddressItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row's layout parameters are not resolved against a container, and
    // the row is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyPersonalDataAddressItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached, then added by hand when requested. In that case parent must
    // be non-null, or addView throws.
    View root = inflater.inflate(R.layout.my_personal_data_address_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyPersonalDataAddressItemLayoutBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported by its ID.
    int id;
    // Order is chevron, icon, sub text, main text, then title. For example, with the icon and the
    // title both absent, only address_item_icon is reported.
    missingId: {
      id = R.id.address_item_chevron;
      AppCompatImageView addressItemChevron = ViewBindings.findChildViewById(rootView, id);
      if (addressItemChevron == null) {
        break missingId;
      }

      id = R.id.address_item_icon;
      AppCompatImageView addressItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (addressItemIcon == null) {
        break missingId;
      }

      id = R.id.address_item_sub_text_view;
      MTextView addressItemSubTextView = ViewBindings.findChildViewById(rootView, id);
      if (addressItemSubTextView == null) {
        break missingId;
      }

      id = R.id.address_item_text_view;
      MTextView addressItemTextView = ViewBindings.findChildViewById(rootView, id);
      if (addressItemTextView == null) {
        break missingId;
      }

      id = R.id.address_title_text_view;
      MTextView addressTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (addressTitleTextView == null) {
        break missingId;
      }

      // The cast requires the row root to be a LinearLayout; any other type throws
      // ClassCastException.
      return new MyPersonalDataAddressItemLayoutBinding((LinearLayout) rootView, addressItemChevron,
          addressItemIcon, addressItemSubTextView, addressItemTextView, addressTitleTextView);
    }
    // id still holds the failing ID at this point, and getResourceName turns it into a readable
    // package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
