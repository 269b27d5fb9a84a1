/*
 * Wraps the invoice_history_item layout, a LinearLayout row with three AppCompatImageView icons
 * and four MTextView texts for date, fares, number and status. It has no included layouts and no
 * container field, so bind performs only seven plain lookups and one root cast. inflate builds the
 * row and delegates to bind. The three-argument form with attachToParent false gives the row its
 * parent's layout parameters without adding it to that parent.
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

public final class InvoiceHistoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView historyElementCarIcon;

  @NonNull
  public final AppCompatImageView historyElementFineIcon;

  @NonNull
  public final MTextView invoiceHistoryItemDate;

  @NonNull
  public final MTextView invoiceHistoryItemFares;

  @NonNull
  public final MTextView invoiceHistoryItemNumber;

  @NonNull
  public final MTextView invoiceHistoryItemStatus;

  @NonNull
  public final AppCompatImageView invoiceHistoryPopupIcon;

  /**
   * Private: instances come only from bind, which passes non-null views in the same order as these
   * parameters.
   */
  private InvoiceHistoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView historyElementCarIcon,
      @NonNull AppCompatImageView historyElementFineIcon,
      @NonNull MTextView invoiceHistoryItemDate, @NonNull MTextView invoiceHistoryItemFares,
      @NonNull MTextView invoiceHistoryItemNumber, @NonNull MTextView invoiceHistoryItemStatus,
      @NonNull AppCompatImageView invoiceHistoryPopupIcon) {
    this.rootView = rootView;
    this.historyElementCarIcon = historyElementCarIcon;
    this.historyElementFineIcon = historyElementFineIcon;
    this.invoiceHistoryItemDate = invoiceHistoryItemDate;
    this.invoiceHistoryItemFares = invoiceHistoryItemFares;
    this.invoiceHistoryItemNumber = invoiceHistoryItemNumber;
    this.invoiceHistoryItemStatus = invoiceHistoryItemStatus;
    this.invoiceHistoryPopupIcon = invoiceHistoryPopupIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoiceHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.invoice_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order car icon, fine icon, date, fares, number, status, popup icon. If the
   * date and the popup icon are both missing, the exception names invoice_history_item_date,
   * because that lookup runs first and the block is left there.
   */
  @NonNull
  public static InvoiceHistoryItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and reports the id last looked up.
    int id;
    missingId: {
      id = R.id.historyElementCarIcon;
      AppCompatImageView historyElementCarIcon = ViewBindings.findChildViewById(rootView, id);
      if (historyElementCarIcon == null) {
        break missingId;
      }

      id = R.id.historyElementFineIcon;
      AppCompatImageView historyElementFineIcon = ViewBindings.findChildViewById(rootView, id);
      if (historyElementFineIcon == null) {
        break missingId;
      }

      id = R.id.invoice_history_item_date;
      MTextView invoiceHistoryItemDate = ViewBindings.findChildViewById(rootView, id);
      if (invoiceHistoryItemDate == null) {
        break missingId;
      }

      id = R.id.invoice_history_item_fares;
      MTextView invoiceHistoryItemFares = ViewBindings.findChildViewById(rootView, id);
      if (invoiceHistoryItemFares == null) {
        break missingId;
      }

      id = R.id.invoice_history_item_number;
      MTextView invoiceHistoryItemNumber = ViewBindings.findChildViewById(rootView, id);
      if (invoiceHistoryItemNumber == null) {
        break missingId;
      }

      id = R.id.invoice_history_item_status;
      MTextView invoiceHistoryItemStatus = ViewBindings.findChildViewById(rootView, id);
      if (invoiceHistoryItemStatus == null) {
        break missingId;
      }

      id = R.id.invoice_history_popup_icon;
      AppCompatImageView invoiceHistoryPopupIcon = ViewBindings.findChildViewById(rootView, id);
      if (invoiceHistoryPopupIcon == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups pass, so a wrong root type shows up as
      // ClassCastException only for an otherwise complete row.
      return new InvoiceHistoryItemBinding((LinearLayout) rootView, historyElementCarIcon,
          historyElementFineIcon, invoiceHistoryItemDate, invoiceHistoryItemFares,
          invoiceHistoryItemNumber, invoiceHistoryItemStatus, invoiceHistoryPopupIcon);
    }
    // getResourceName turns the numeric id back into a package:id/name string; an id unknown to
    // these resources makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
