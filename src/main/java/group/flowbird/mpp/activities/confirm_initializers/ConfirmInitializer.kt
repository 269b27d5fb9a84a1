/*
 * Builds and opens the confirmation screen for a finished order. Subclasses supply a
 * ConfirmationDataClass through getDataClass. For an OrderConfirmationJson, show runs in the
 * activity's lifecycle coroutine. It first reloads the current customer from the server, then
 * fills every display field the subclass left null with defaults from the ConfirmationModel, works
 * out the bookmark state and launches ConfirmationActivity through the activity's result launcher.
 * Other confirmation types skip the reload and the defaults and launch straight away with the
 * subclass data.
 */
package group.flowbird.mpp.activities.confirm_initializers

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.lifecycle.lifecycleScope
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.ConfirmationActivity
import group.flowbird.mpp.activities.ConfirmationDataClass
import group.flowbird.mpp.activities.ResultActivity
import group.flowbird.mpp.enumeration.InterParkingOperator
import group.flowbird.mpp.enumeration.ProductType
import group.flowbird.mpp.enumeration.TicketMode
import group.flowbird.mpp.fragments.vehicles.VehicleCategory
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.model.order.json.FineOrderConfirmation
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.pojo.bookmarks.Bookmark
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.IsoUtils
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.formatDate
import group.flowbird.mpp.utils.iso860DurationStringFromSeconds
import java.time.format.FormatStyle
import kotlinx.coroutines.launch

abstract class ConfirmInitializer {
    /**
     * Any field returned as null here (titles, country, city, posLabel, productType) is filled in
     * by show, but only on the OrderConfirmationJson path.
     */
    abstract fun getDataClass(context: ResultActivity, confirmation: ConfirmationModel, paymentMethod: PaymentMethodModel?): ConfirmationDataClass

    /**
     * bookmarkId controls the bookmark state. Null looks up whether the order is already
     * bookmarked, 0 marks it as bookmarked, and any other value fetches that bookmark and marks it
     * bookmarked unless it is outdated.
     */
    fun show(context: ResultActivity, confirmationModel: ConfirmationModel, paymentMethod: PaymentMethodModel?, bookmarkId: Int? = null) {
        when (confirmationModel) {
            is OrderConfirmationJson -> with(ProgressBarJobUtils) {
                context.lifecycleScope.launch {
                    val currentCustomer = context.flowbirdRepository.accountRepository.currentCustomer
                    // With no current customer, an empty login is still sent to the server.
                    val login = currentCustomer?.login ?: ""
                    val updateCustomerResult = BaseRepository.safeApiCall {
                        Rest.getCustomerAfterLogin(login)
                    }

                    // The customer is refreshed before the data class is built, so getDataClass
                    // and the bookmark checks read the updated customer.
                    if (updateCustomerResult is HttpResult.Success) {
                        context.flowbirdRepository.accountRepository.currentCustomer = updateCustomerResult.data
                    } else {
                        // A result that is neither Success nor Error also ends the coroutine, but
                        // without an alert, so the confirmation screen is not opened.
                        if (updateCustomerResult is HttpResult.Error) {
                            Log.e(this@ConfirmInitializer.javaClass.name, updateCustomerResult.parkeonApiError.rawMessage)
                            context.displayAlertDialog(updateCustomerResult.parkeonApiError.messageId)
                        }
                        return@launch
                    }

                    val confirmationDataClass = getDataClass(context, confirmationModel, paymentMethod)

                    // Each default is applied only when the field is still null, so values set by
                    // the subclass always win.
                    if(confirmationDataClass.confirmationTitleString == null)
                        confirmationDataClass.confirmationTitleString = getConfirmationTitle(context, confirmationModel)
                    if(confirmationDataClass.confirmationSecondaryTitleString == null)
                        confirmationDataClass.confirmationSecondaryTitleString = getConfirmationSecondaryTitleString(context, confirmationModel)
                    if(confirmationDataClass.country == null)
                        // Country and posLabel come from the first order's parking ticket order
                        // and stay null when the order list is empty.
                        confirmationDataClass.country = confirmationModel.orders.firstOrNull()?.parkingTicketOrder?.country
                    if(confirmationDataClass.city == null)
                        confirmationDataClass.city = confirmationModel.city
                    if(confirmationDataClass.posLabel == null)
                        confirmationDataClass.posLabel = confirmationModel.orders.firstOrNull()?.parkingTicketOrder?.posLabel
                    // This condition is the same as bookmarkId != 0. The 0 case sets isBookmarked
                    // directly without a suspend call.
                    if(bookmarkId == null || bookmarkId != 0)
                        setBookmarkState(context, confirmationDataClass, confirmationModel, bookmarkId)
                    else
                        confirmationDataClass.isBookmarked = true

                    if(confirmationDataClass.productType == null)
                        confirmationDataClass.productType = confirmationModel.productType

                    // The progress dialog is hidden just before the next activity is launched.
                    context.hideProgressDialog()
                    context.getConfirmationActivityResult.launch(createConfirmationIntent(context,paymentMethod, confirmationModel, confirmationDataClass))
                }.manageProgressbarVisibility()
            }
            is FineOrderConfirmation -> context.getConfirmationActivityResult.launch(createConfirmationIntent(context, paymentMethod, confirmationModel, getDataClass(context, confirmationModel, paymentMethod)))
            else -> context.getConfirmationActivityResult.launch(createConfirmationIntent(context, paymentMethod, confirmationModel, getDataClass(context, confirmationModel, paymentMethod)))
        }
    }

    /**
     * When no customer login is available, neither lookup runs its callback, so isBookmarked keeps
     * the value from getDataClass.
     */
    private suspend fun setBookmarkState(context: AbstractActivity, confirmationDataClass: ConfirmationDataClass, confirmation: ConfirmationModel, bookmarkId: Int?) {
        val customer = context.flowbirdRepository.accountRepository.currentCustomer
        if (bookmarkId == null) {
            checkOrderBookmarked(context, confirmation) {
                // Elvis binds tighter than &&, so this reads as (first ?: false) && not outdated.
                // For example, Pair(true, bookmark with a different duration) gives false.
                confirmationDataClass.isBookmarked = it?.first ?: false &&
                        !isBookmarkOutdated(it?.second, customer, confirmation)
            }
        } else if (bookmarkId == 0) {
            confirmationDataClass.isBookmarked = true
        } else {
            // A null bookmark is never outdated, so a missing bookmark here still gives
            // isBookmarked = true.
            fetchBookmark(context, bookmarkId) { confirmationDataClass.isBookmarked = !isBookmarkOutdated(it, customer, confirmation) }
        }
    }

    /**
     * Extensions, stops and plate updates get their own title. Every other ticket mode gets the
     * payment-success title.
     */
    private fun getConfirmationTitle(context: AbstractActivity, confirmationModel: ConfirmationModel): String {
        return when (confirmationModel.ticketMode) {
            TicketMode.EXTEND, TicketMode.OFFSTREET_EXTEND -> context.getTranslatedString(R.string.confirmation_title_extension_ok)
            TicketMode.STOP -> context.getTranslatedString(R.string.parking_stopped)
            TicketMode.PLATE_UPDATE -> context.getTranslatedString(R.string.plate_updated)
            else -> context.getTranslatedString(R.string.confirmation_title_payment_ok)
        }
    }

    /**
     * Returns null only for PLATE_UPDATE. From show, the STOP cast below is reached only with an
     * OrderConfirmationJson.
     */
    fun getConfirmationSecondaryTitleString(
        context: AbstractActivity,
        confirmationModel: ConfirmationModel
    ): String? {
        return when (confirmationModel.ticketMode) {
            TicketMode.EXTEND, TicketMode.OFFSTREET_EXTEND -> context.getTranslatedString(R.string.extension_success)
            // A PRDB failure on the stopped ticket replaces the "statement sent by mail" text with
            // an error message.
            TicketMode.STOP -> context.getTranslatedString(if ((confirmationModel as OrderConfirmationJson).parkingTicket?.isPRDBFailure == true)
                R.string.call_prdb_error
            else
                R.string.statement_will_be_sent_to_your_mail_address)
            TicketMode.PLATE_UPDATE -> null
            else -> {
                // The branches are checked in order. A non-JSON model gets the plain success text.
                // A ThinPark confirmation theme with the feature flag on gets the ThinPark text,
                // the full-style end date, a newline and the pre-authorisation warning. A CREATE
                // order whose totalAmount converts to 0F (a free order) gets the duration text.
                // Everything else gets the plain success text.
                if(confirmationModel !is OrderConfirmationJson)
                    context.getTranslatedString(R.string.order_success)
                else if(InterParkingOperator.getByName(confirmationModel.lastParkingTicketResponse?.confirmationTheme) == InterParkingOperator.THINPARK
                    && context.uiParams.isThinkpinkLogoFeatureEnabled) {
                        "${context.getTranslatedString(R.string.thinpark_confirmation_text)} ${confirmationModel.endDate?.formatDate(null, FormatStyle.FULL, context) ?: ""}\n${context.getTranslatedString(R.string.preauth_warning)}"
                    }
                else if(confirmationModel.ticketMode == TicketMode.CREATE && confirmationModel.totalAmount.toFloat() == 0F)
                    context.getTranslatedString(R.string.order_success_duration)
                else
                    context.getTranslatedString(R.string.order_success)

            }
        }
    }

    /**
     * apply returns the same PaymentMethodModel after writing the order id into it, so the
     * caller's object is changed too. A null payment method is passed on as null.
     */
    private fun createConfirmationIntent(context: Context, paymentMethodModel: PaymentMethodModel?, confirmationModel: ConfirmationModel, confirmationDataClass: ConfirmationDataClass): Intent {
        return Intent(context, ConfirmationActivity::class.java).putExtras(ConfirmationActivity.getExtras( paymentMethodModel?.apply{
            orderId = confirmationModel.orderId
        }, confirmationModel, confirmationDataClass))
    }

    /**
     * The callback receives the repository's pair of whether the order is bookmarked and the
     * matching bookmark. It runs only when the current customer has a login.
     */
    private suspend fun checkOrderBookmarked(context: AbstractActivity, confirmationModel: ConfirmationModel, doAfterAsync: (Pair<Boolean, Bookmark?>?) -> Unit) {
        context.flowbirdRepository.accountRepository.currentCustomer?.login?.let{
            context.bookmarkRepository.isOrderBookmarked(it, confirmationModel).let(doAfterAsync)
        }
    }

    /**
     * Loads one bookmark for the current login. The callback is skipped entirely when there is no
     * login.
     */
    private suspend fun fetchBookmark(context: AbstractActivity, bookmarkId: Int, doAfterAsync: (Bookmark?) -> Unit) {
        context.flowbirdRepository.accountRepository.currentCustomer?.login?.let { login ->
            context.bookmarkRepository.getBookmarkById(login, bookmarkId).let(doAfterAsync)
        }
    }

    // A bookmark is outdated when its reminder delay or its duration no longer match the current order
    private fun isBookmarkOutdated(bookmark: Bookmark?, customer: CustomerModel?, confirmation: ConfirmationModel) : Boolean {
        // START_STOP products and absent bookmarks never count as outdated.
        if(confirmation.productType == ProductType.START_STOP || bookmark == null)
            return false
        // A missing customer or reminder setting counts as 0 seconds. The value is turned into an
        // ISO-8601 duration string and compared as text with the bookmark's stored string.
        val reminderDelay = customer?.reminderDelayHourlyPush?.durationInSeconds ?: 0L
        val isReminderDelayChanged = iso860DurationStringFromSeconds(reminderDelay) != bookmark.reminderDelay

        // Duration is checked only for OrderConfirmationJson. A ticket whose vehicle category is
        // PMR is skipped, while a missing ticket or category falls back to true and is checked.
        val shouldCheckDuration = confirmation is OrderConfirmationJson && confirmation.parkingTicket?.vehicleCategory?.let {
            VehicleCategory.getByIdentifier(it) != VehicleCategory.PMR }?:true
        // Compares the paid-plus-free duration in seconds with the bookmark's ISO duration parsed
        // into seconds.
        val isDurationChanged =
            if(shouldCheckDuration)
                (confirmation as OrderConfirmationJson).paidAndFreeDurationDateHolder.durationInSeconds != IsoUtils.formatDate(bookmark.duration).durationInSeconds
            else
                false

        // Either change alone makes the bookmark outdated.
        return isReminderDelayChanged || isDurationChanged
    }

    /**
     * Prefers the card type of the last confirmed transaction and falls back to its method.
     * Returns null when there is no confirmed transaction.
     */
    protected fun getPaymentKind(confirmationModel: ConfirmationModel): String? {
        return confirmationModel.lastConfirmedTransaction?.let { it.cardType ?: it.method }
    }

}
