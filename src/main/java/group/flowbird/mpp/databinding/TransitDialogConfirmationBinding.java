/*
 * Binds the transit_dialog_confirmation layout, a ScrollView root holding an icon, a title, four
 * plain Views and a section handled by TransitConfirmationInfoBinding. bind resolves its own
 * children in a fixed order and, on reaching layout_recycler, hands that view to
 * TransitConfirmationInfoBinding.bind so the nested ok_button and recyclerView are resolved too. A
 * missing ID anywhere in this chain aborts with a NullPointerException, and no partial binding is
 * ever returned.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class TransitDialogConfirmationBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final View bottomView;

  @NonNull
  public final AppCompatImageView layoutIcon;

  /**
   * Nested binding rather than a raw view; its getRoot is the view found under layout_recycler.
   */
  @NonNull
  public final TransitConfirmationInfoBinding layoutRecycler;

  @NonNull
  public final View lineView;

  @NonNull
  public final View middleView;

  @NonNull
  public final MTextView title;

  @NonNull
  public final View topView;

  private TransitDialogConfirmationBinding(@NonNull ScrollView rootView, @NonNull View bottomView,
      @NonNull AppCompatImageView layoutIcon, @NonNull TransitConfirmationInfoBinding layoutRecycler,
      @NonNull View lineView, @NonNull View middleView, @NonNull MTextView title,
      @NonNull View topView) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.layoutIcon = layoutIcon;
    this.layoutRecycler = layoutRecycler;
    this.lineView = lineView;
    this.middleView = middleView;
    this.title = title;
    this.topView = topView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitDialogConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitDialogConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent only supplies layout parameters, and it must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.transit_dialog_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitDialogConfirmationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Plain View lookups must still succeed: these IDs are required even though no particular
      // widget type is expected of them.
      id = R.id.bottom_view;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.layout_icon;
      AppCompatImageView layoutIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutIcon == null) {
        break missingId;
      }

      id = R.id.layout_recycler;
      // Found first as a plain View so that its presence is checked through the same labeled-break
      // error path as the other IDs.
      View layoutRecycler = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecycler == null) {
        break missingId;
      }
      // The nested bind throws its own NullPointerException if ok_button or recyclerView is
      // absent, before line_view and later IDs are checked. It also casts layoutRecycler to
      // ConstraintLayout, so that view must have that type.
      TransitConfirmationInfoBinding binding_layoutRecycler = TransitConfirmationInfoBinding.bind(layoutRecycler);

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.middle_view;
      View middleView = ViewBindings.findChildViewById(rootView, id);
      if (middleView == null) {
        break missingId;
      }

      id = R.id.title;
      MTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // Root cast to ScrollView; other root types fail with a ClassCastException once all lookups
      // pass.
      return new TransitDialogConfirmationBinding((ScrollView) rootView, bottomView, layoutIcon,
          binding_layoutRecycler, lineView, middleView, title, topView);
    }
    // Only IDs checked in this method reach here; a failure inside the nested binding reports its
    // own ID from that class.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
