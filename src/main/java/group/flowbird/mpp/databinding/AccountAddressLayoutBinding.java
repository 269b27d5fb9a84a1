/*
 * Binds the account address row layout to typed view references. inflate builds the view tree from
 * R.layout.account_address_layout, attaches it to a parent if asked, and passes it to bind. bind
 * looks up two AppCompatImageViews and two MTextViews by ID and throws on the first one that is
 * absent. All five references are set once in the private constructor and never reassigned.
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

public final class AccountAddressLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the inspected view to LinearLayout, so the layout's top
   * element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView addressItemChevron;

  @NonNull
  public final AppCompatImageView addressItemIcon;

  @NonNull
  public final MTextView addressItemSubTextView;

  @NonNull
  public final MTextView addressItemTextView;

  private AccountAddressLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView addressItemChevron, @NonNull AppCompatImageView addressItemIcon,
      @NonNull MTextView addressItemSubTextView, @NonNull MTextView addressItemTextView) {
    this.rootView = rootView;
    this.addressItemChevron = addressItemChevron;
    this.addressItemIcon = addressItemIcon;
    this.addressItemSubTextView = addressItemSubTextView;
    this.addressItemTextView = addressItemTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountAddressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountAddressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root, while a non-null parent still
    // supplies layout params; attaching is done explicitly below. A true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.account_address_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountAddressLayoutBinding bind(@NonNull View rootView) {
    // id always holds the ID currently being checked, so after a break it names the first missing
    // view. Lookups after that view are never tried.
    int id;
    missingId: {
      id = R.id.addressItemChevron;
      AppCompatImageView addressItemChevron = ViewBindings.findChildViewById(rootView, id);
      if (addressItemChevron == null) {
        break missingId;
      }

      id = R.id.addressItemIcon;
      AppCompatImageView addressItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (addressItemIcon == null) {
        break missingId;
      }

      id = R.id.addressItemSubTextView;
      MTextView addressItemSubTextView = ViewBindings.findChildViewById(rootView, id);
      if (addressItemSubTextView == null) {
        break missingId;
      }

      id = R.id.addressItemTextView;
      MTextView addressItemTextView = ViewBindings.findChildViewById(rootView, id);
      if (addressItemTextView == null) {
        break missingId;
      }

      return new AccountAddressLayoutBinding((LinearLayout) rootView, addressItemChevron,
          addressItemIcon, addressItemSubTextView, addressItemTextView);
    }
    // For example, if addressItemIcon is absent, id is R.id.addressItemIcon and the message ends
    // with its full resource name in package:id/addressItemIcon form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
