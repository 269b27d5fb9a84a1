/*
 * Gives typed access to the status_element layout, whose root is a LinearLayout holding an icon, a
 * status label and an expiration date. The inflate overloads create the layout and pass it to
 * bind, which finds the three children by id. If any is absent, bind throws a NullPointerException
 * naming the first missing id, so a returned binding has every field set.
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

public final class StatusElementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final MTextView expirationDateTextView;

  @NonNull
  public final AppCompatImageView leftImageView;

  @NonNull
  public final MTextView statusLabelTextView;

  /**
   * The parameters take the image first, an order different from the field declarations; callers
   * must follow this parameter order.
   */
  private StatusElementBinding(@NonNull LinearLayout root, @NonNull AppCompatImageView leftImageView,
      @NonNull MTextView expirationDateTextView, @NonNull MTextView statusLabelTextView) {
    this.root = root;
    this.expirationDateTextView = expirationDateTextView;
    this.leftImageView = leftImageView;
    this.statusLabelTextView = statusLabelTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static StatusElementBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout is created detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatusElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, only when attachToParent is true, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.status_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatusElementBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The expiration date is looked up first, so if it is missing the error names it even when
      // the other views are missing too.
      id = R.id.expiration_date_text_view;
      MTextView expirationDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (expirationDateTextView == null) {
        break missingId;
      }

      id = R.id.left_image_view;
      AppCompatImageView leftImageView = ViewBindings.findChildViewById(rootView, id);
      if (leftImageView == null) {
        break missingId;
      }

      id = R.id.status_label_text_view;
      MTextView statusLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (statusLabelTextView == null) {
        break missingId;
      }

      // expirationDateTextView and statusLabelTextView are both MTextView, so swapping them here
      // would still compile while binding each field to the wrong view.
      return new StatusElementBinding((LinearLayout) rootView, leftImageView, expirationDateTextView,
          statusLabelTextView);
    }
    // id holds the lookup that failed and is turned into a resource name for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
