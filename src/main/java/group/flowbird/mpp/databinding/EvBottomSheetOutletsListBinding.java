/*
 * Wraps the view tree of the ev_bottom_sheet_outlets_list layout in an object whose final fields
 * give typed access to its close button, a LinearLayoutCompat, the outlet RecyclerView, the three
 * pos views and the primary text. Callers either inflate the layout through one of the inflate
 * overloads or hand an already-inflated root to bind. Both paths end in bind, which looks up every
 * child by id and calls the private constructor only once all seven are found. The instance holds
 * no other state, so one binding corresponds to one inflated tree.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;

public final class EvBottomSheetOutletsListBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the root to ConstraintLayout, so a layout
   * with another root type fails there with ClassCastException rather than the missing-view error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat;

  @NonNull
  public final RecyclerView outletList;

  @NonNull
  public final TextView posDesc;

  @NonNull
  public final ImageView posIcon;

  @NonNull
  public final TextView posNumber;

  @NonNull
  public final TextView primaryText;

  private EvBottomSheetOutletsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeButton, @NonNull LinearLayoutCompat linearLayoutCompat,
      @NonNull RecyclerView outletList, @NonNull TextView posDesc, @NonNull ImageView posIcon,
      @NonNull TextView posNumber, @NonNull TextView primaryText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.linearLayoutCompat = linearLayoutCompat;
    this.outletList = outletList;
    this.posDesc = posDesc;
    this.posIcon = posIcon;
    this.posNumber = posNumber;
    this.primaryText = primaryText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvBottomSheetOutletsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvBottomSheetOutletsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the call returns the inflated view itself rather than
    // parent; parent still supplies layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.ev_bottom_sheet_outlets_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvBottomSheetOutletsListBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out to the throw below, with id still holding the
    // id that was not found. Children are checked in order, so if close_button and outlet_list are
    // both absent the message names close_button.
    missingId: {
      id = R.id.close_button;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.linearLayoutCompat;
      LinearLayoutCompat linearLayoutCompat = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat == null) {
        break missingId;
      }

      id = R.id.outlet_list;
      RecyclerView outletList = ViewBindings.findChildViewById(rootView, id);
      if (outletList == null) {
        break missingId;
      }

      id = R.id.pos_desc;
      TextView posDesc = ViewBindings.findChildViewById(rootView, id);
      if (posDesc == null) {
        break missingId;
      }

      id = R.id.pos_icon;
      ImageView posIcon = ViewBindings.findChildViewById(rootView, id);
      if (posIcon == null) {
        break missingId;
      }

      id = R.id.pos_number;
      TextView posNumber = ViewBindings.findChildViewById(rootView, id);
      if (posNumber == null) {
        break missingId;
      }

      id = R.id.primary_text;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      return new EvBottomSheetOutletsListBinding((ConstraintLayout) rootView, closeButton,
          linearLayoutCompat, outletList, posDesc, posIcon, posNumber, primaryText);
    }
    // getResourceName turns the numeric id into its full resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
