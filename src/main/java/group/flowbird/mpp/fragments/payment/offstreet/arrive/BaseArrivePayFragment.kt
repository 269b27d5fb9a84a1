/*
 * Shows a parking ticket summary built from the order confirmation in the account repository, and
 * can also show event details passed in the fragment arguments. Callers build those arguments with
 * createArguments. onViewCreated binds the views, reads the chosen duration back from the
 * arguments and then calls updateUI. updateUI sets the ticket texts, toggles the free-time label,
 * applies colors and fills the event block last. Subclasses can override updateUI and initUIColors
 * to extend this flow.
 */
package group.flowbird.mpp.fragments.payment.offstreet.arrive

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.fragments.BasePayForParkingFragment
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.utils.getCustomDateTypeFive
import group.flowbird.mpp.utils.getCustomDateTypeOne
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import java.time.OffsetDateTime

abstract class BaseArrivePayFragment: BasePayForParkingFragment() {
    protected var title: TextView? = null
    protected var start_time: TextView? = null
    protected var end_time: TextView? = null
    protected var freeTimeLabel: TextView? = null
    protected var address: TextView? = null
    protected var time_frame_icon: ImageView? = null

    /**
     * Read from the arguments in onViewCreated and compared with the confirmation's paid-and-free
     * duration to decide whether the free-time label shows.
     */
    protected var chosenParkingDurationInSeconds: Long = 0


    companion object {
        @JvmStatic
        fun createArguments(eventName: String?, venueName: String?, start: OffsetDateTime?, durationInSeconds: Long): Bundle {
            return Bundle().apply {
                putString("eventCodeName", eventName)
                putString("eventCodeVenueName", venueName)
                // The start date is stored only when given, so populateEventInfo finds no date and
                // leaves out both the date and its separator.
                if (start != null) {
                    putSerializable("eventCodeStartDate", start)
                }
                putLong("parkingDurationTimeInSeconds", durationInSeconds)
            }
        }
    }

    // Shows the event name, start date and venue when the fragment was opened for an event
    private fun populateEventInfo() {
        arguments?.let { args ->
            args.getString("eventCodeName")?.let { eventCodeName ->
                val activity = activity ?: return
                // The event block becomes visible only when an event name argument exists;
                // otherwise it keeps its layout visibility.
                getView()?.findViewById<ViewGroup>(R.id.venue_and_station_constraint_layout)?.visibility = View.VISIBLE
                getView()?.findViewById<ImageView>(R.id.payment_fee_icon)?.applyColor(uiParams.secondary100)
                getView()?.findViewById<TextView>(R.id.parkingEventName)?.apply {
                    applyColor(uiParams.black100)
                    text = eventCodeName
                }
                getView()?.findViewById<TextView>(R.id.dateAndVenueText)?.apply {
                    applyColor(uiParams.black50)
                    val builder = StringBuilder()
                    (args.getSerializable("eventCodeStartDate") as OffsetDateTime?)?.let { startDate ->
                        builder.append(startDate.getCustomDateTypeFive(context = activity))
                        // This gives text such as "date | venue"; with no venue argument the " | "
                        // stays at the end.
                        builder.append(" | ")
                    }
                    args.getString("eventCodeVenueName")?.let { builder.append(it) }
                    text = builder.toString()
                }
            }
        }
    }

    protected open fun initUIColors() {
        var secondary100 = uiParams.secondary100
        address?.apply { applyTextColor(uiParams.black50) }
        time_frame_icon?.applyTintColorOnImageView(secondary100)
        start_time?.applyTextColor(secondary100)
        end_time?.applyTextColor(secondary100)
        title?.applyTextColor(secondary100)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing after the super call leaves this screen with no option items.
        menu.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When no activity is attached, this returns early and leaves all view fields null.
        val mainActivity: MainActivity = (activity as MainActivity?) ?: return
        title = view.findViewById(R.id.title)
        start_time = view.findViewById(R.id.start_time)
        end_time = view.findViewById(R.id.end_time)
        freeTimeLabel = view.findViewById(R.id.free_time_label)
        address = view.findViewById(R.id.address)
        time_frame_icon = view.findViewById(R.id.time_frame_icon)
        // A missing argument gives 0, so any positive paid-and-free duration shows the free-time
        // label.
        chosenParkingDurationInSeconds = arguments?.getLong("parkingDurationTimeInSeconds", 0) ?: 0
        updateUI(mainActivity)
    }

    override fun initTotalAmount() {
        val orderConfirmation = orderConfirmation
        totalAmount =
            if (orderConfirmation != null) {
                // The total is 0 when there is no confirmation or getAmount returns null.
                orderConfirmation.getAmount(flowbirdRepository, getPaymentMethodType())?.toFloat() ?: 0f
            }
            else 0f
    }

    protected open fun updateUI(activity: MainActivity) {
        // This requires the repository to hold an OrderConfirmationJson, because the cast fails on
        // null or any other type.
        val orderConfirmation = flowbirdRepository.accountRepository.orderConfirmation as OrderConfirmationJson
        title?.apply { text = orderConfirmation.parkingTicket?.posLabel }
        start_time?.apply { text = orderConfirmation.getStartDate()?.let { it.getCustomDateTypeOne(context = activity) } }
        end_time?.apply { text = orderConfirmation.getEndDate()?.let { it.getCustomDateTypeOne(context = activity) } }
        freeTimeLabel?.apply {
            // Example: a paid-and-free duration of 3600 against a chosen 1800 shows the label in
            // the success color, while equal values hide it.
            if(orderConfirmation.getPaidAndFreeDurationDateHolder().durationInSeconds > chosenParkingDurationInSeconds){
                applyTextColor(uiParams.success100)
                visibility = View.VISIBLE
            } else visibility = View.GONE
        }
        // Colors are applied after the texts are set, and the event block is filled last.
        initUIColors()
        populateEventInfo()
    }

}
