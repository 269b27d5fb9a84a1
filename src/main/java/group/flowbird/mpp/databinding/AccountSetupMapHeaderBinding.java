/*
 * Holds typed references to the views of the account_setup_map_header layout: a FrameLayout root
 * with two AppCompatImageView icons and an MTextView title. Callers either use an inflate
 * overload, which builds the view tree, or pass an already inflated tree to bind; both paths end
 * in bind, which looks up each child by ID and builds the instance. A missing child makes bind
 * throw rather than return a partial object, so every public field is non-null once an instance
 * exists.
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
import group.flowbird.mpp.translation.model.MTextView;

public final class AccountSetupMapHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final AppCompatImageView gasLeftIcon;

  @NonNull
  public final AppCompatImageView gasRightIcon;

  @NonNull
  public final MTextView gasTitle;

  private AccountSetupMapHeaderBinding(@NonNull FrameLayout root,
      @NonNull AppCompatImageView gasLeftIcon, @NonNull AppCompatImageView gasRightIcon,
      @NonNull MTextView gasTitle) {
    this.root = root;
    this.gasLeftIcon = gasLeftIcon;
    this.gasRightIcon = gasRightIcon;
    this.gasTitle = gasTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static AccountSetupMapHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountSetupMapHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false, so the parent only supplies layout params;
    // attaching is then done explicitly, which means passing true requires a non-null parent.
    View root = inflater.inflate(R.layout.account_setup_map_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountSetupMapHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup break out with id still holding the ID that was
    // not found, so the single error path after the block can name it.
    missingId: {
      id = R.id.gas_left_icon;
      AppCompatImageView gasLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (gasLeftIcon == null) {
        break missingId;
      }

      id = R.id.gas_right_icon;
      AppCompatImageView gasRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (gasRightIcon == null) {
        break missingId;
      }

      id = R.id.gas_title;
      MTextView gasTitle = ViewBindings.findChildViewById(rootView, id);
      if (gasTitle == null) {
        break missingId;
      }

      return new AccountSetupMapHeaderBinding((FrameLayout) rootView, gasLeftIcon, gasRightIcon,
          gasTitle);
    }
    // Turns the missing ID into its resource name, in the form package:id/gas_title, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
