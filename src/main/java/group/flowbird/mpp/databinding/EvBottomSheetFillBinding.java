/*
 * Binds the ev_bottom_sheet_fill ConstraintLayout and thirteen child views into public final
 * fields. The header is exposed through its own OnstreetBottomSheetHeaderBinding rather than as a
 * raw View. Both inflate overloads feed bind, which looks up each id in order, hands the header
 * subtree to the nested binding's bind, and throws naming the first absent id. The nested binding
 * is built partway through, so if a later lookup fails it is discarded along with everything else.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class EvBottomSheetFillBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  /**
   * Plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull public final View alphaFilter;

  @NonNull public final AppCompatImageView backgroundImage;

  @NonNull public final MTextView details;

  @NonNull public final CardView detailsCard;

  /**
   * Nested binding built from the view found under R.id.header in this layout; its views are
   * reached through this field.
   */
  @NonNull public final OnstreetBottomSheetHeaderBinding header;

  @NonNull public final AppCompatImageView noAvailableOutletsImage;

  @NonNull public final MTextView noAvailableOutletsText;

  @NonNull public final LinearLayoutCompat noAvailableOutletsView;

  @NonNull public final MTextView operatorName;

  @NonNull public final LinearLayoutCompat outletsContainer;

  @NonNull public final MTextView socketDesc;

  @NonNull public final AppCompatImageView socketImage;

  @NonNull public final MTextView zoneId;

  /**
   * Private; bind is the only caller and passes the nested header binding, not the header view
   * itself.
   */
  private EvBottomSheetFillBinding(@NonNull ConstraintLayout rootView,
      @NonNull View alphaFilter, @NonNull AppCompatImageView backgroundImage,
      @NonNull MTextView details, @NonNull CardView detailsCard,
      @NonNull OnstreetBottomSheetHeaderBinding header,
      @NonNull AppCompatImageView noAvailableOutletsImage,
      @NonNull MTextView noAvailableOutletsText,
      @NonNull LinearLayoutCompat noAvailableOutletsView, @NonNull MTextView operatorName,
      @NonNull LinearLayoutCompat outletsContainer, @NonNull MTextView socketDesc,
      @NonNull AppCompatImageView socketImage, @NonNull MTextView zoneId) {
    this.rootView = rootView;
    this.alphaFilter = alphaFilter;
    this.backgroundImage = backgroundImage;
    this.details = details;
    this.detailsCard = detailsCard;
    this.header = header;
    this.noAvailableOutletsImage = noAvailableOutletsImage;
    this.noAvailableOutletsText = noAvailableOutletsText;
    this.noAvailableOutletsView = noAvailableOutletsView;
    this.operatorName = operatorName;
    this.outletsContainer = outletsContainer;
    this.socketDesc = socketDesc;
    this.socketImage = socketImage;
    this.zoneId = zoneId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed to bind; the header binding's views sit inside this same tree, since
    // the header was found among its descendants.
    return rootView;
  }

  @NonNull
  public static EvBottomSheetFillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the parent must be non-null, or addView throws NullPointerException;
   * the inflater uses the parent only for layout params.
   */
  @NonNull
  public static EvBottomSheetFillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ev_bottom_sheet_fill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvBottomSheetFillBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      // Typed lookups cast the result, so a view of another class under the expected id throws
      // ClassCastException at that assignment.
      id = R.id.alphaFilter;
      View alphaFilter = ViewBindings.findChildViewById(rootView, id);
      if (alphaFilter == null) {
        break missingId;
      }

      id = R.id.background_image;
      AppCompatImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.details;
      MTextView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.details_card;
      CardView detailsCard = ViewBindings.findChildViewById(rootView, id);
      if (detailsCard == null) {
        break missingId;
      }

      id = R.id.header;
      // Looked up as a plain View first so that the null check can report R.id.header; only then
      // is it handed to the nested bind.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Any exception from the nested bind is not caught here, so it propagates unchanged and is
      // not turned into this class's missing-view message.
      OnstreetBottomSheetHeaderBinding headerBinding = OnstreetBottomSheetHeaderBinding.bind(header);

      id = R.id.no_available_outlets_image;
      AppCompatImageView noAvailableOutletsImage = ViewBindings.findChildViewById(rootView, id);
      if (noAvailableOutletsImage == null) {
        break missingId;
      }

      id = R.id.no_available_outlets_text;
      MTextView noAvailableOutletsText = ViewBindings.findChildViewById(rootView, id);
      if (noAvailableOutletsText == null) {
        break missingId;
      }

      id = R.id.no_available_outlets_view;
      LinearLayoutCompat noAvailableOutletsView = ViewBindings.findChildViewById(rootView, id);
      if (noAvailableOutletsView == null) {
        break missingId;
      }

      id = R.id.operator_name;
      MTextView operatorName = ViewBindings.findChildViewById(rootView, id);
      if (operatorName == null) {
        break missingId;
      }

      id = R.id.outlets_container;
      LinearLayoutCompat outletsContainer = ViewBindings.findChildViewById(rootView, id);
      if (outletsContainer == null) {
        break missingId;
      }

      id = R.id.socket_desc;
      MTextView socketDesc = ViewBindings.findChildViewById(rootView, id);
      if (socketDesc == null) {
        break missingId;
      }

      id = R.id.socket_image;
      AppCompatImageView socketImage = ViewBindings.findChildViewById(rootView, id);
      if (socketImage == null) {
        break missingId;
      }

      id = R.id.zone_id;
      MTextView zoneId = ViewBindings.findChildViewById(rootView, id);
      if (zoneId == null) {
        break missingId;
      }

      // Reached only after all thirteen checks pass; the root cast requires a ConstraintLayout top
      // element.
      return new EvBottomSheetFillBinding((ConstraintLayout) rootView, alphaFilter,
          backgroundImage, details, detailsCard, headerBinding, noAvailableOutletsImage,
          noAvailableOutletsText, noAvailableOutletsView, operatorName, outletsContainer, socketDesc,
          socketImage, zoneId);
    }
    // Example: if socket_desc and socket_image are both absent, only socket_desc is reported,
    // since the block exits at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
