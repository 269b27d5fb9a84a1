/*
 * Configures the stop-ticket summary screen on top of its base fragment. After the base view is
 * created, onViewCreated tints two warning banners and shows or hides them, then recolours the
 * summary table for start-stop products. The order confirmation held by the base class drives each
 * choice: a PRDB failure flag on its parking ticket shows a warning and replaces the fare text,
 * and a Swish last transaction shows a disclaimer. Base hooks are overridden to hide SMS, reminder
 * and confirmation controls or to do nothing, and the purchase button uses the error colour with a
 * stop label.
 */
package group.flowbird.mpp.fragments

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View

import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.BillingBinding
import group.flowbird.mpp.databinding.PurchaseButtonBinding
import group.flowbird.mpp.enumeration.ProductType
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView

class StopTicketSummaryFragment : BaseStopTicketSummaryFragment() {

  private fun updateStartStopSummary () {
    // A null confirmation, or one that is not an OrderConfirmationJson, makes the safe cast yield
    // null, so the table keeps its default look.
    if ((orderConfirmation as? OrderConfirmationJson)?.productType == ProductType.START_STOP) {

      // Get icon view ids for rows in summary table
      val iconIds = resHelper.getIconIdsForTable(orderConfirmation?.vehicleCategory)
      // Icon ids depend on the confirmation's vehicle category and go on the row titles before
      // recolouring.
      setSummaryTableCellsTitleIcons(iconIds)
      // Update summary colors
      val primaryButton100 = uiParams.primaryButton100
      // Each icon and label in the from, to, duration and fare rows uses primaryButton100 on a
      // primary100 card.
      getBillingBinding().billingSummary.run {
        val primary100 = uiParams.primary100
        cardContainer.setCardBackgroundColor(primary100)

        // FROM
        fromIcon.applyTintColorOnImageView(primaryButton100)
        billingFromTitleTextView.applyTextColor(primaryButton100)
        billingFromDateTextView.applyTextColor(primaryButton100)
        billingFromTimeTextView.applyTextColor(primaryButton100)

        // TO
        toIcon.applyTintColorOnImageView(primaryButton100)
        toIcon.applyTintColorOnImageView(primaryButton100)
        billingToTitleTextView.applyTextColor(primaryButton100)
        billingToDateTextView.applyTextColor(primaryButton100)
        billingToTimeTextView.applyTextColor(primaryButton100)

        // DURATION
        durationIcon.applyTintColorOnImageView(primaryButton100)
        paidDurationTitleTextView.applyTextColor(primaryButton100)
        billingDurationTextView.applyTextColor(primaryButton100)

        // FARES
        priceIcon.applyTintColorOnImageView(primaryButton100)
        billingFaresTitleTextView.applyTextColor(primaryButton100)
        billingFaresTextView.applyTextColor(primaryButton100)
        includingParkingPriceMessageTextView.applyTextColor(primaryButton100)
      }
    }
  }

  /**
   * Tinting always runs; only visibility depends on the ticket, and a missing or non-JSON
   * confirmation leaves the banner GONE.
   */
  private fun updatePrdbWarning() {
    val paid = orderConfirmation as? OrderConfirmationJson
    getBillingBinding().prdbWarningLayout.PRDBWaringTitleTextView.applyTextColor(
      uiParams.warning100
    )

    getBillingBinding().prdbWarningLayout.PRDBWaringMessageTextView.applyTextColor(
      uiParams.warning100
    )

    getBillingBinding().prdbWarningLayout.root.run {
      // SRC_IN keeps the drawable's shape but replaces its colours with the warning colour.
      background = background.applyTintColorOnDrawable(
        uiParams.warning100,
        PorterDuff.Mode.SRC_IN
      )
      visibility = if (paid?.parkingTicket?.isPRDBFailure == true) View.VISIBLE else View.GONE
    }
  }


  /**
   * Reuses the PRDB warning layout: the title is hidden and the message becomes the Swish stop
   * disclaimer.
   */
  private fun updateSwishStopWarning() {
    getBillingBinding().swishStopWarningLayout.PRDBWaringTitleTextView.visibility = View.GONE
    getBillingBinding().swishStopWarningLayout.PRDBWaringMessageTextView.let {
      it.applyTextColor(uiParams.warning100)
      it.text = getTranslatedString(R.string.swish_disclaimer_stop)
    }
    getBillingBinding().swishStopWarningLayout.root.run {
      background = background.applyTintColorOnDrawable(
        uiParams.warning100,
        PorterDuff.Mode.SRC_IN
      )
      // The last confirmed transaction's method is mapped by findByPSP, and the banner shows only
      // when that yields SWISH.
      visibility =
        if (PaymentMethodType.findByPSP((orderConfirmation as? OrderConfirmationJson)?.lastConfirmedTransaction?.method) == PaymentMethodType.SWISH) View.VISIBLE else View.GONE

    }
  }

  override fun absUpdateAmountLabels() {
    // With a PRDB failure the fare label shows the translated too-early text instead of an amount,
    // and the base formatting is skipped.
    if ((orderConfirmation as OrderConfirmationJson).parkingTicket?.isPRDBFailure == true) {
      getBillingBinding().billingSummary.billingFaresTextView.text = getTranslatedString(R.string.prdb_too_early)
    } else {
      super.absUpdateAmountLabels()
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // The base setup runs first, then the two banners and finally the start-stop colours.
    super.onViewCreated(view, savedInstanceState)
    updatePrdbWarning()
    updateSwishStopWarning()
    updateStartStopSummary()
  }

  /**
   * Left empty so no auto-renewal item is prepared on this screen.
   */
  override fun absPrepareAutoRenewalItem() {
  }

  override fun absPrepareConfirmationItem() {
    getBillingBinding().smsConfirmationCheckBox.visibility = View.GONE
  }

  override fun absUpdateSMSVisibility() {
    // The base decides first, then both SMS checkboxes are hidden whatever it chose.
    super.absUpdateSMSVisibility()
    getBillingBinding().smsConfirmationCheckBox.visibility = View.GONE
    getBillingBinding().smsReminderCheckBox.visibility = View.GONE
  }

  override val buttonLabel: String get() {
    return getTranslatedString(R.string.labelTicketSummaryStop)
  }

  override val buttonPurchase: PurchaseButtonBinding get() {
    // Each read of this property reapplies the error background and white text to the purchase
    // button.
    return getBillingBinding().purchaseLayout.btnPurchase.apply {
      buttonLayout.applyColorOnButton(
        uiParams.error100
      )
      payButtonText.applyTextColor(uiParams.white100)
    }
  }

  override fun prepareOrderConfirmation() {}
  /**
   * notificationsData is ignored; the reminder period row and its two dividers are always hidden.
   */
  override fun updateReminderLayout(notificationsData: CustomerModel?) {
    getBillingBinding().reminderPeriodLinearLayout.visibility = View.GONE
    getBillingBinding().remindersTopDivider.divider.visibility = View.GONE
    getBillingBinding().remindersBottomDivider.divider.visibility = View.GONE
  }
  /**
   * Every billing view access goes through this cast, which requires the inflated binding to be a
   * BillingBinding.
   */
  private fun getBillingBinding(): BillingBinding {
    return (binding as BillingBinding)
  }

}
