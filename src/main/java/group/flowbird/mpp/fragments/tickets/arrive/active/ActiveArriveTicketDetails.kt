/*
 * Shows the details of an active arrive booking and lets the user extend it. When the base
 * fragment calls initUI with the booking model, the fragment stores it, shows the extend button
 * only if the booking is extendable, and draws one row for each earlier extension. Tapping the
 * button opens a date-time picker, and the chosen time comes back through onNotification. There it
 * is converted into the booking's zone and, if it is later than the current end, sent as an
 * extension order. Its confirmation is stored in the account repository before the app moves to
 * the extension payment screen. arriveModel is set only in initUI, so initUI must run before a
 * picked time arrives.
 */
package group.flowbird.mpp.fragments.tickets.arrive.active

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.databinding.ActiveArriveDetailsFragmentBinding
import group.flowbird.mpp.databinding.BookingDetailsBinding
import group.flowbird.mpp.dialogs.DateTimePickerDialog
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.fragments.BaseArriveDataFragment
import group.flowbird.mpp.fragments.payment.offstreet.arrive.BaseArrivePayFragment
import group.flowbird.mpp.fragments.payment.offstreet.arrive.ExtendArriveTicket
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.pojo.arrive.ArriveBaseInfoModel
import group.flowbird.mpp.model.pojo.arrive.ArriveExtension
import group.flowbird.mpp.model.pojo.arrive.Transactions
import group.flowbird.mpp.rest.ParkingSessionMode
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.InitUtils
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.getCustomDateTypeOne
import group.flowbird.mpp.utils.getShortTime
import group.flowbird.mpp.utils.minus
import group.flowbird.mpp.utils.iso860DurationStringFromSeconds
import group.flowbird.mpp.utils.utcToZoned
import group.flowbird.mpp.utils.getZone
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyMainThemeButtonBackground
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import java.time.LocalDateTime
import java.time.OffsetDateTime
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The constructor parameter supplies the tracked screen-name resource, which defaults to the
 * active arrive ticket details name.
 */
class ActiveArriveTicketDetails(
    override val trackScreenNameResId: Int? = R.string.screen_name_active_arrive_ticket_details
) : BaseArriveDataFragment() {
    override val mode = ParkingSessionMode.ACTIVE

    /**
     * Written only by initUI and read by onNotification; reading it before initUI has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var arriveModel: ArriveBaseInfoModel

    @SuppressLint("SetTextI18n")
    private fun showExtensions(context: Context, extensionList: ArrayList<ArriveExtension>, mostRecentEndTime: OffsetDateTime?) {
        val layout =
            detailsBinding.extensionsContainer
        // Clearing first means a repeated initUI call replaces the rows instead of adding a second
        // copy of them.
        layout.removeAllViews()
        var extension: ArriveExtension?
        for (index in extensionList.indices) {
            val view = View.inflate(activity, R.layout.custom_reservation_extension_details, null)
            val fromTv = view.findViewById<TextView>(R.id.arrive_from)
            val toTv = view.findViewById<TextView>(R.id.arrive_to)
            val durationTv = view.findViewById<TextView>(R.id.duration)
            val priceTv = view.findViewById<TextView>(R.id.price)
            val fromTimeTv = view.findViewById<TextView>(R.id.arrive_from_time)
            val toTimeTv = view.findViewById<TextView>(R.id.arrive_to_time)
            val fromShortTimeTv = view.findViewById<TextView>(R.id.arrive_short_from_time)
            val toShortTimeTv = view.findViewById<TextView>(R.id.arrive_short_to_time)
            val durationTimeTv = view.findViewById<TextView>(R.id.duration_time)
            val priceTimeTv = view.findViewById<TextView>(R.id.price_time)
            val fromIv = view.findViewById<AppCompatImageView>(R.id.icon_from)
            val toIv = view.findViewById<AppCompatImageView>(R.id.icon_to)
            val durationIv = view.findViewById<AppCompatImageView>(R.id.icon_duration)
            val priceIv = view.findViewById<AppCompatImageView>(R.id.icon_price)
            val pspIcon = view.findViewById<ImageView>(R.id.card_icon)
            val pspCardNumber = view.findViewById<TextView>(R.id.card_number)
            val pspDescription = view.findViewById<TextView>(R.id.card_name)
            val paymentDivider = view.findViewById<View>(R.id.payment_divider)
            val tvs = arrayListOf(fromTimeTv, toTimeTv, durationTimeTv, priceTimeTv)
            val tvsDesc = arrayListOf(fromTv, toTv, durationTv, priceTv)
            // Icons are taken by position, 0 to 3, for from, to, duration and price, so the list
            // returned for a null argument must hold at least four entries.
            val icons = resHelper.getIconIdsForTable(null)
            applyDetailIcon(context, fromIv, icons[0])
            applyDetailIcon(context, toIv, icons[1])
            applyDetailIcon(context, durationIv, icons[2])
            applyDetailIcon(context, priceIv, icons[3])
            tvs.forEach {
                it.applyTextColor(uiParams.black100)
            }
            tvsDesc.forEach {
                it.applyTextColor(uiParams.black50)
            }

            extension = extensionList[index]
            // The first extension starts at the booking's end before any extension; later ones
            // start at the previous extension's end. A null start leaves both "from" fields empty
            // through the safe call.
            val startExtensionTime = if (index == 0) mostRecentEndTime else extensionList[index - 1].endTime
            fromTimeTv.text = startExtensionTime?.let { it.getCustomDateTypeOne(context = context) }
            toTimeTv.text = extension.endTime?.let { it.getCustomDateTypeOne(context = context) }

            fromShortTimeTv.text = startExtensionTime?.let { it.getShortTime(context = context) }
            toShortTimeTv.text = extension.endTime?.let { it.getShortTime(context = context) }

            val duration = view.findViewById<TextView>(R.id.extension)
            duration.setTextColor(uiParams.black100)
            // Numbering starts at 1, so index 0 is labelled with the booking_extension text
            // followed by " 1".
            duration.text = getString(R.string.booking_extension) + " " + (index + 1)

            extension.duration?.let {
                durationTimeTv.text = it.getShortMode(context)
            }

            priceTimeTv.text = extension.totalPriceData
            val cc =
                flowbirdRepository.accountRepository.currentCustomer
            // Payment details are hidden for employee-category customers and for extensions whose
            // transaction has no method. The divider, icon, card number and card name all share
            // that single visibility decision.
            val isEmployeeCategory = cc?.category == CustomerCategory.EMPLOYEE
            val showPayment = extension.transaction?.method != null && !isEmployeeCategory

            paymentDivider.visibility = if (showPayment)
                View.VISIBLE
            else
                View.GONE

            pspIcon.visibility = if (showPayment) View.VISIBLE else View.GONE
            pspCardNumber.visibility = if (showPayment) View.VISIBLE else View.GONE
            pspDescription.visibility = if (showPayment) View.VISIBLE else View.GONE

            if (showPayment) {
                // The first element of the result fills the card number field and the second fills
                // the icon. A null result leaves both as they were inflated.
                getTransactionDisplay(extension.transaction)?.let {
                    pspCardNumber.text = it.first
                    pspIcon.setImageDrawable(it.second)
                }
            }

            layout.addView(view)
        }
    }

    /**
     * The extension length is the picked time minus the current end. For example, an end of 12:00
     * and a pick of 13:30 give 90 minutes, which is formatted as ISO-8601 duration text for the
     * order. arriveModel.endTime must not be null here.
     */
    private fun requestExtension(
        arriveModel: ArriveBaseInfoModel,
        ctx: Context,
        extendToTime: OffsetDateTime
    ) {
        val endTime: OffsetDateTime = arriveModel.endTime!!
        val duration = extendToTime - endTime

        @Suppress("VARIABLE_WITH_REDUNDANT_INITIALIZER")
        var durationISO8601: String = duration.iso860DurationStringFromSeconds()
        val request =
            InitUtils.initReservationExtendOrder(
                ctx,
                durationISO8601
            )

        // If no order can be built, the method returns before the progress dialog is shown, so
        // there is nothing to hide.
        if (request == null) return

        displayProgressDialog()

        Rest.initExtendReservation(orderId, request, arriveModel.platform)
            .enqueue(object : Callback<OrderConfirmationJson> {
                // Both callbacks hide the progress dialog before doing anything else, so it is
                // dismissed on failure as well as on success.
                override fun onFailure(call: Call<OrderConfirmationJson>, throwable: Throwable) {
                    hideProgressDialog()
                    Log.e("ActiveArriveTicket", throwable.message, throwable)
                    showErrorDialog()
                }

                override fun onResponse(
                    call: Call<OrderConfirmationJson>,
                    response: Response<OrderConfirmationJson>
                ) {
                    hideProgressDialog()
                    if (response.isSuccessful) {
                        // A successful response with no body returns quietly, showing no error and
                        // not navigating.
                        val responseBody = response.body() ?: return

                        // The confirmation is stored on the account repository before navigating.
                        // The extension duration travels to the payment screen in its arguments,
                        // together with the event details.
                        flowbirdRepository.accountRepository.orderConfirmation = responseBody
                        screenManager?.goToFragment(
                            ExtendArriveTicket::class.java.canonicalName,
                            BaseArrivePayFragment.createArguments(
                                arriveModel.eventName,
                                arriveModel.eventLocationName,
                                arriveModel.eventStartTime,
                                duration
                            ),
                        )
                    } else {
                        showErrorDialog()
                    }
                }
            })
    }


    /**
     * The drawable is tinted with secondary100. If it cannot be loaded, the view receives null and
     * shows no image.
     */
    private fun applyDetailIcon(context: Context, iv: AppCompatImageView, @DrawableRes iconId: Int) {
        iv.setImageDrawable(
            AppCompatResources.getDrawable(context, iconId)?.let {
                it.applyTintColorOnDrawable(uiParams.secondary100)
            }
        )
    }

    /**
     * The picker opens preselected at the current end time. The picked value is not returned here;
     * it arrives later as ON_DATE_TIME_PICKED in onNotification.
     */
    private fun showDateTimePicker(mostRecentEndTime: OffsetDateTime?) {
        val currentActivity = activity ?: return

        val args =
            DateTimePickerDialog.getArguments(
                DateTimePickerDialog.PickerArgs(
                    preselectedTime = mostRecentEndTime,
                )
            )

        val dialog = DateTimePickerDialog()
        dialog.arguments = args

        dialog.show(
            currentActivity.supportFragmentManager,
            DateTimePickerDialog::class.java.name
        )
    }


    /**
     * Shows the generic error message, and its positive button only dismisses the dialog.
     */
    private fun showErrorDialog() {

        showAlertDialog(
            titleId = R.string.error,
            messageId = R.string.error_generic,
            positiveOnClick = DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() },
        )
    }


    /**
     * The card type is preferred over the method to identify the PSP, and null is returned when
     * both are missing. Unknown PSPs fall back to BANK_CARD. Card types show the masked PAN with
     * an icon chosen by cardType, while other methods show their translated name with an icon
     * chosen by the resolved key.
     */
    private fun getTransactionDisplay(transaction: Transactions?): Triple<String?, Drawable?, Int?>? {
        transaction ?: return null
        val cardType = transaction.cardType ?: transaction.method ?: return null
        val type = PaymentMethodType.findByPSP(cardType) ?: PaymentMethodType.BANK_CARD
        val uiParams = uiParams

        val desc: String?
        val iconName: String?
        when (type) {
            PaymentMethodType.PCARD,
            PaymentMethodType.BANK_CARD,
            -> {
                desc = transaction.displayMaskedPAN
                iconName = transaction.cardType
            }

            else -> {
                desc = getTranslatedString(type.displayNameId)
                iconName = cardType
            }
        }

        val icon =
            resourceHelper.getPspIcon(
                iconName,
                themeColor = uiParams.primaryIcon100,
                disabledColor = uiParams.primaryIcon100
            )
        // The tint is primaryIcon100 only for types marked isColorize; otherwise it is null.
        val tint = if (type.isColorize) uiParams.primaryIcon100 else null

        return Triple(desc, icon, tint)
    }

    /**
     * Returns early when the host is missing or is not an AbstractActivity, which leaves
     * arriveModel unset.
     */
    override fun initUI(arriveModel: ArriveBaseInfoModel) {
        val activity = getActivity() as AbstractActivity? ?: return

        this.arriveModel = arriveModel
        // The visibility comes from the if-expression. The button text and click listener are set
        // only in the extendable branch, so a hidden button has neither.
        detailsBinding.buttonWithBackground.buttonBackground.visibility =
            if (arriveModel.isExtendable) {
                detailsBinding.buttonWithBackground.button.text =
                    getTranslatedString(R.string.extend_ticket)
                detailsBinding.buttonWithBackground.button.setOnClickListener {
                    showDateTimePicker(arriveModel.endTime)
                }
                View.VISIBLE
            } else {
                View.GONE
            }


        showExtensions(
            context = activity,
            extensionList = arriveModel.extensionList,
            mostRecentEndTime = arriveModel.mainEndTimeBeforeExtension ?: arriveModel.endTime
        )
    }

    /**
     * The superclass handles the notification first. This override then acts only on picked times
     * and only while a context is available.
     */
    override fun onNotification(action: Int, data: Any?) {
        super.onNotification(action, data)

        val ctx = context ?: return
        // 75 carries the date and time picked in the date time picker
        if (action == NotificationCenter.ON_DATE_TIME_PICKED) {
            val localDateTime = data as LocalDateTime? ?: return
            val startTime = arriveModel.startTime!!
            // The picked local time is treated as UTC and converted into the zone of the booking's
            // start, so arriveModel.startTime must not be null.
            val extendTime =
                localDateTime.utcToZoned(startTime.getZone()).toOffsetDateTime()


            // Only a time strictly after the current end starts a request; an earlier or equal
            // pick is ignored without any message.
            if (extendTime.isAfter(arriveModel.endTime)) {
                requestExtension(arriveModel, ctx, extendTime)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The button is themed here but kept hidden until initUI decides whether the booking can
        // be extended.
        detailsBinding.buttonWithBackground.button.applyMainThemeButtonBackground(uiParams)
        detailsBinding.buttonWithBackground.buttonBackground.visibility = View.GONE
    }

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ActiveArriveDetailsFragmentBinding {
        return ActiveArriveDetailsFragmentBinding.inflate(inflater, container, false)
    }

    /**
     * Casts the base binding, so it is valid only while a view exists and the binding is the one
     * built by initViewBinding.
     */
    private val detailsBinding: ActiveArriveDetailsFragmentBinding
        get() = binding as ActiveArriveDetailsFragmentBinding

    /**
     * Gives the base class the nested booking-details section of this layout.
     */
    override fun getBookingDetailsBinding(): BookingDetailsBinding = detailsBinding.bookingDetails

    companion object

}
