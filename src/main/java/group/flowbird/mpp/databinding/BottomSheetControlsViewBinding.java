/*
 * Binds the bottom_sheet_controls_view layout to typed view references. inflate builds the tree
 * from that layout resource and passes its root to bind, which looks up twelve child views by id
 * and hands them, with the root, to the private constructor. Code that already holds the inflated
 * tree can call bind directly. The constructor runs only after every lookup has found its view, so
 * a returned instance has no null field, and a failed lookup ends in an exception instead of a
 * partial binding.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;

public final class BottomSheetControlsViewBinding implements ViewBinding {
  /**
   * Top-level view of the layout, kept private and exposed through getRoot; bind casts whatever
   * view it receives to FrameLayout before storing it here.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MButton btnExitMode;

  @NonNull
  public final MButton btnPark;

  @NonNull
  public final MButton btnReserv;

  @NonNull
  public final MButton btnReservMode;

  @NonNull
  public final MaterialCardView cvSurface;

  /**
   * A ConstraintLayout Group, so visibility set on it is applied to the views it references in the
   * layout. Its id is the snake_case group_reservation_time, unlike the camelCase ids of the other
   * children.
   */
  @NonNull
  public final Group groupReservationTime;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final MTextView tvEndTimeTitle;

  @NonNull
  public final MTextView tvEndTimeValue;

  @NonNull
  public final MTextView tvParkSuspended;

  @NonNull
  public final MTextView tvStartTimeTitle;

  @NonNull
  public final MTextView tvStartTimeValue;

  /**
   * Private, so instances come only from bind, which has already checked each view for null.
   */
  private BottomSheetControlsViewBinding(@NonNull FrameLayout rootView,
      @NonNull MButton btnExitMode, @NonNull MButton btnPark, @NonNull MButton btnReserv,
      @NonNull MButton btnReservMode, @NonNull MaterialCardView cvSurface,
      @NonNull Group groupReservationTime, @NonNull ImageView imgArrow,
      @NonNull MTextView tvEndTimeTitle, @NonNull MTextView tvEndTimeValue,
      @NonNull MTextView tvParkSuspended, @NonNull MTextView tvStartTimeTitle,
      @NonNull MTextView tvStartTimeValue) {
    this.rootView = rootView;
    this.btnExitMode = btnExitMode;
    this.btnPark = btnPark;
    this.btnReserv = btnReserv;
    this.btnReservMode = btnReservMode;
    this.cvSurface = cvSurface;
    this.groupReservationTime = groupReservationTime;
    this.imgArrow = imgArrow;
    this.tvEndTimeTitle = tvEndTimeTitle;
    this.tvEndTimeValue = tvEndTimeValue;
    this.tvParkSuspended = tvParkSuspended;
    this.tvStartTimeTitle = tvStartTimeTitle;
    this.tvStartTimeValue = tvStartTimeValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetControlsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetControlsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here. Supplying parent still lets the inflater create layout params of
    // the parent's type, while attaching by hand below keeps root pointing at the layout's own top
    // view instead of the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.bottom_sheet_controls_view, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetControlsViewBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    // id is reassigned before every lookup, so a break leaves it holding the id that was not
    // found. For example, if btnExitMode and btnPark resolve but btnReserv does not, the block
    // exits there, the nine later ids are never checked, and the message names btnReserv.
    missingId: {
      id = R.id.btnExitMode;
      MButton btnExitMode = ViewBindings.findChildViewById(rootView, id);
      if (btnExitMode == null) {
        break missingId;
      }

      id = R.id.btnPark;
      MButton btnPark = ViewBindings.findChildViewById(rootView, id);
      if (btnPark == null) {
        break missingId;
      }

      id = R.id.btnReserv;
      MButton btnReserv = ViewBindings.findChildViewById(rootView, id);
      if (btnReserv == null) {
        break missingId;
      }

      id = R.id.btnReservMode;
      MButton btnReservMode = ViewBindings.findChildViewById(rootView, id);
      if (btnReservMode == null) {
        break missingId;
      }

      id = R.id.cvSurface;
      MaterialCardView cvSurface = ViewBindings.findChildViewById(rootView, id);
      if (cvSurface == null) {
        break missingId;
      }

      id = R.id.group_reservation_time;
      Group groupReservationTime = ViewBindings.findChildViewById(rootView, id);
      if (groupReservationTime == null) {
        break missingId;
      }

      id = R.id.imgArrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.tvEndTimeTitle;
      MTextView tvEndTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTimeTitle == null) {
        break missingId;
      }

      id = R.id.tvEndTimeValue;
      MTextView tvEndTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTimeValue == null) {
        break missingId;
      }

      id = R.id.tvParkSuspended;
      MTextView tvParkSuspended = ViewBindings.findChildViewById(rootView, id);
      if (tvParkSuspended == null) {
        break missingId;
      }

      id = R.id.tvStartTimeTitle;
      MTextView tvStartTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTimeTitle == null) {
        break missingId;
      }

      id = R.id.tvStartTimeValue;
      MTextView tvStartTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTimeValue == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast throws ClassCastException if
      // rootView is not a FrameLayout.
      return new BottomSheetControlsViewBinding((FrameLayout) rootView, btnExitMode, btnPark,
          btnReserv, btnReservMode, cvSurface, groupReservationTime, imgArrow, tvEndTimeTitle,
          tvEndTimeValue, tvParkSuspended, tvStartTimeTitle, tvStartTimeValue);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view, for example ending in id/btnReserv, instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
