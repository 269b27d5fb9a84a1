/*
 * Lets the user edit a saved parking bookmark: its label, its reminder delay and, for hourly
 * products, its duration; it also shows read-only details of the bookmark. The bookmark arrives as
 * a fragment argument and is rendered as a list of detail rows. The list is built once and rebuilt
 * when the view model delivers payment methods or when a new duration comes back from the circular
 * payment screen. Reminder and duration choices made in picker dialogs and other screens come back
 * through onNotification and are kept in fields. saveBookmark copies those fields into the
 * bookmark before the view model sends the update, and the update result either closes the screen
 * or shows an error.
 */
package group.flowbird.mpp.fragments.bookmarks

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.adapters.NestedDetailsAdapter
import group.flowbird.mpp.adapters.NestedDetailsAdapter.DetailDataModel
import group.flowbird.mpp.databinding.BookmarkEditFragmentBinding
import group.flowbird.mpp.enumeration.ProductType
import group.flowbird.mpp.fragments.CircularPaymentFragment
import group.flowbird.mpp.fragments.HoursDaysPickerDialog
import group.flowbird.mpp.fragments.MinutesPickerDialog
import group.flowbird.mpp.fragments.account.HeaderAbstractFragment
import group.flowbird.mpp.model.DateHolder
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.pojo.bookmarks.Bookmark
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.utils.IsoUtils
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.bookmark.StringFormatter
import group.flowbird.mpp.utils.paymentAccount.PaymentAccountLogoProvider
import group.flowbird.mpp.viewModel.bookmark.BookmarkEditViewModel
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.BookmarkEditFragmentSetter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.DynamicUiParamsDialogFragment

class BookmarkEditFragment : HeaderAbstractFragment() {

    /**
     * Starting values for the reminder, read from the bookmark or from per-product defaults;
     * updateReminderText and the pickers read it, so it must be set before setupReminderUi runs.
     */
    private lateinit var reminderDelayDateHolder: DateHolder
    lateinit var bookmark: Bookmark
    private lateinit var detailsAdapter: NestedDetailsAdapter
    /**
     * ISO-8601 duration string that is written into bookmark.reminderDelay on save; it stays empty
     * unless updateReminderText or a picker confirmation sets it, for example for MINIPARK and
     * VARIOFLEX products.
     */
    private var reminderDelayIso = ""
    /**
     * Duration picked on the circular payment screen; when set, it replaces bookmark.duration both
     * in the calendar row and on save.
     */
    private var paymentMeans: String? = null
    /**
     * Stays null until the view model's paymentMethods emits, so the first buildDetails call has
     * no payment row.
     */
    private var paymentMethods: List<PaymentMethodModel>? = null

    override val trackScreenNameResId: Int get() = R.string.track_screen_name_edit_reservation
    override fun getHeaderStringResId(): Int = R.string.title_bookmarks

    //region UI
    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): BookmarkEditFragmentBinding {
        return BookmarkEditFragmentBinding.inflate(inflater, container, false)
    }

    private val fragmentBinding get() = binding as BookmarkEditFragmentBinding
    /**
     * The view model is scoped to this fragment and is created through the inherited
     * viewModelFactory.
     */
    private val viewModel by viewModels<BookmarkEditViewModel> { viewModelFactory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        BookmarkEditFragmentSetter().setParams(binding, uiParams)
        fragmentBinding.apply {
            (activity as NoTitleActivity?)?.setDefaultToolbar(toolbar.root)
            // The argument is required: the non-null assertion throws if the fragment was opened
            // without a bookmark under FRAGMENT_ARGUMENT_BOOKMARK.
            bookmark = requireArguments().getParcelable<Bookmark>(FRAGMENT_ARGUMENT_BOOKMARK)!!
            bookmarkEdit.editText?.setText(bookmark.label.orEmpty())
            detailsAdapter = NestedDetailsAdapter(buildDetails(), uiParams)
            recyclerView.adapter = detailsAdapter
            // Order matters: the holder must exist before setupReminderUi reads it, and
            // observeViewModel comes last because its fetch rebuilds the adapter created above.
            initReminderDelayHolder()
            setupReminderUi()
            setupConfirmButton()
            observeViewModel()
        }
    }

    private fun setupReminderUi() {
        val product = ProductType.getTypeByConstant(bookmark.type)
        // Without a reminder model the whole reminder field keeps its layout defaults and no click
        // listener is attached.
        if (viewModel.getMppReminderModel() != null) {
            fragmentBinding.apply {
                reminderPeriodField.rightImageView.isVisible = true
                reminderPeriodField.divider.isVisible = false
                reminderPeriodField.rightImageView.setImageDrawable(
                    AppCompatResources.getDrawable(
                        requireContext(),
                        R.drawable.icon_point
                    )
                )

                reminderPeriodField.leftImageView.setImageDrawable(
                    AppCompatResources.getDrawable(
                        requireContext(),
                        R.drawable.ic_stopwatch
                    )
                )

                reminderPeriodField.leftImageView.applyTintColorOnImageView(uiParams.primaryIcon100)

                // MINIPARK and VARIOFLEX get the icons but no reminder text or click handler, and
                // reminderLayout is not made visible for them.
                if (product != ProductType.MINIPARK && product != ProductType.VARIOFLEX) {
                    updateReminderText(product)
                    setReminderClickListener(product)
                    reminderPeriodField.root.setBackgroundColor(uiParams.white100)
                    reminderLayout.isVisible = true
                    reminderPeriodField.actionTextView.isVisible = true
                    reminderPeriodField.valueTextView.text =
                        getTranslatedString(R.string.reminder_bookmarks_label)
                }
            }
        }
    }

    private fun setReminderClickListener(product: ProductType) {
        fragmentBinding.reminderPeriodField.root.setOnClickListener {
            showReminderPicker(product)
        }
    }

    private fun setupConfirmButton() {
        fragmentBinding.floatingBottomButton.root.apply {
            text = getTranslatedString(R.string.edit)
            setOnClickListener {
                saveBookmark()
            }
        }
    }

    private fun observeViewModel() {
        viewModel.updatedBookmark.observe(viewLifecycleOwner, ::onUpdateResult)
        viewModel.paymentMethods.observe(viewLifecycleOwner, ::onPaymentMethodsChanged)
        // Starts the fetch; the result arrives through the paymentMethods observer registered
        // above, which adds the payment account row.
        viewModel.getPaymentMethods(uiParams.isPCardEnabled)
    }

    private fun onPaymentMethodsChanged(list: List<PaymentMethodModel>) {
        paymentMethods = list
        detailsAdapter.update(buildDetails())
    }

    private fun saveBookmark() {
        // The button is disabled so that repeated taps cannot send duplicate updates; the error
        // branch of onUpdateResult enables it again.
        fragmentBinding.floatingBottomButton.root.isEnabled = false
        bookmark.apply {
            label = fragmentBinding.bookmarkEdit.editText?.text.toString()
            reminderDelay = reminderDelayIso
            // The bookmark's duration is only overwritten when a new one was chosen on the
            // circular payment screen.
            paymentMeans?.let { duration = it }
        }
        displayProgressDialog()
        trackEvent(
            getString(R.string.firebase_analytics_categpry_user),
            getString(R.string.firebase_analytics_action_update_bookmark),
            null,
            null
        )
        viewModel.updateBookmark(bookmark)
    }

    private fun onUpdateResult(result: HttpResult<Bookmark>) {
        // On success the screen closes through the host activity; on error the API message is
        // shown and the user can retry.
        when (result) {
            is HttpResult.Success -> {
                hideProgressDialog()
                (activity as AuthenticatedActivity?)?.onBackPressed()
            }
            is HttpResult.Error -> {
                displayFailResponseErrorMessage(result.parkeonApiError.messageId)
                fragmentBinding.floatingBottomButton.root.isEnabled = true
            }
        }
    }

    private fun buildDetails(): ArrayList<DetailDataModel> {
        val details = arrayListOf<DetailDataModel>()
        // If the fragment is detached, no rows are added and an empty list is returned.
        context?.let { context ->
            bookmark.apply {
                // The tariff row (userTypeLabel) appears only when the branding flag enables it.
                if (uiParams.isTarriffVisibility) {
                    details.add(
                        DetailDataModel(
                            userTypeLabel,
                            iconDrawable = R.drawable.ic_bookmark.toDrawable(),
                            iconColor = uiParams.primaryIcon100
                        )
                    )
                }
                details.add(
                    DetailDataModel(
                        StringFormatter.getCarName(vehicle.plate, vehicle.label, requireContext()),
                        iconDrawable = resHelper.getVehicleIconId(vehicle.category).toDrawable(),
                        iconColor = uiParams.primaryIcon100
                    )
                )
                details.add(
                    DetailDataModel(
                        "$posLabel ($posNumber)", secondaryText = city,
                        iconDrawable = R.drawable.icon_ticket_inside.toDrawable(),
                        iconColor = uiParams.primaryIcon100
                    )
                )

                val product = ProductType.getTypeByConstant(type)
                // START_STOP bookmarks have no duration row, so their duration cannot be opened
                // for editing here.
                if (product != ProductType.START_STOP) {
                    details.add(
                        DetailDataModel(
                            IsoUtils.formatDate(paymentMeans ?: duration).getLongMode(context),
                            iconDrawable = R.drawable.ic_calendar.toDrawable(),
                            rightImageId = R.drawable.icon_point,
                            // The duration can only be changed for hourly products when the branding allows it
                            onClickAction = if (uiParams.isBookmarkEditDuration && product == ProductType.HOURLY) {
                                { _: Int -> goToCircularPayment() }
                            } else null,
                            iconColor = uiParams.primaryIcon100
                        )
                    )
                }

                // Matches the bookmark's payment account against the fetched methods by uid; with
                // no match, or before the fetch completes, no payment row is added.
                val model = paymentMethods?.find { it.uid.equals(bookmark.paymentAccountUid) }
                model?.let {
                    // A method whose type cannot be found is shown as a bank card.
                    val type = PaymentMethodType.findForPaymentMethod(it) ?: PaymentMethodType.BANK_CARD
                    when (type) {
                        PaymentMethodType.BANK_CARD,
                        PaymentMethodType.PCARD -> {
                            // A card with no masked PAN returns the list as it is, so the card row
                            // is skipped; every row before it has already been added.
                            val label = it.data?.displayMaskedPAN ?: return details
                            val cardLogoRes = PaymentAccountLogoProvider.getPSPLogoRes(it.data?.cardType)
                            DetailDataModel(label, iconDrawable = cardLogoRes.toDrawable())
                        }
                        PaymentMethodType.EPURSE -> {
                            // A wallet is labelled with its recipient name, or with its type's
                            // display name when that is missing.
                            val label = it.data?.recipientName ?: getTranslatedString(type.displayNameId)
                            DetailDataModel(label, iconDrawable = type.iconResId.toDrawable())
                        }
                        else -> DetailDataModel(
                            primaryText = getTranslatedString(type.displayNameId),
                            iconDrawable = type.iconResId.toDrawable()
                        )
                    }
                }?.also { details.add(it) }
            }
        }
        return details
    }

    private fun goToCircularPayment() {
        (activity as MainActivity?)?.apply {
            // Passes the bookmark and its current duration, preferring a pending paymentMeans; the
            // chosen duration comes back through the ON_BOOKMARK_DURATION_ADDED notification.
            val args = bundleOf(
                "com.parkeon-mpp.androidapp.sis_theme" to null,
                "com.parkeon-mpp.androidapp.circular_edit_bookmark" to true,
                "com.parkeon-mpp.androidapp.circular_argument_bookmark" to bookmark,
                "com.parkeon-mpp.androidapp.payment_means" to (paymentMeans ?: bookmark.duration)
            )
            goToFragment(CircularPaymentFragment::class.java.canonicalName, args, false)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onNotification(what: Int, data: Any?) {
        super.onNotification(what, data)
        when (what) {
            NotificationCenter.ON_BOOKMARK_DURATION_ADDED -> {
                // The duration from the circular payment screen is stored and the rows are
                // rebuilt, and then the back press removes that screen.
                paymentMeans = data as String?
                detailsAdapter.update(buildDetails())
                activity?.onBackPressed()
            }
            NotificationCenter.ON_CONFIRM_LONG_TERM_REMINDER_DELAY -> {
                // The long-term picker sends a (day, hour) pair; for example (2, 3) gives
                // reminderDelayIso "P2DT3H".
                data as Pair<Int, Int>
                val day = data.first
                val hour = data.second
                fragmentBinding.reminderPeriodField.actionTextView.text =
                    "$day${getString(R.string.common_days_short)} $hour${getString(R.string.common_hours_short)}"
                reminderDelayIso = "P${day}DT${hour}H"
            }
            NotificationCenter.ON_CONFIRM_HOURLY_REMINDER_DELAY -> {
                // The minutes picker sends an Int; for example 30 gives reminderDelayIso "PT30M".
                val value = data as Int
                fragmentBinding.reminderPeriodField.actionTextView.text =
                    "$value ${getString(R.string.common_minutes_short)}"
                reminderDelayIso = "PT${value}M"
            }
        }
    }

    fun Int.toDrawable(): Drawable? {
        // Returns null while the fragment is detached, so rows built then have no icon.
        val context = context ?: return null
        return AppCompatResources.getDrawable(context, this)
    }
    //endregion

    // #reminder
    @SuppressLint("SetTextI18n")
    private fun updateReminderText(product: ProductType) {
        // Long-term products use a day-and-hour delay; every other product uses a delay in
        // minutes.
        if (product == ProductType.LONG_TERM) {
            // A non-zero hour shows both days and hours; for example day 2 and hour 3 give
            // "P2DT3H".
            val typeSelection = if (reminderDelayDateHolder.hour != 0) {
                val days = reminderDelayDateHolder.day
                reminderDelayIso = "P${days}DT${reminderDelayDateHolder.hour}H"
                "${reminderDelayDateHolder.day}${getString(R.string.common_days_short)} " +
                        "${reminderDelayDateHolder.hour}${getString(R.string.common_hours_short)}"
            } else {
                val reminderDelayLongTerm = viewModel.getReminderDelayLongTerm()
                // With hour 0, a non-zero holder day wins over the view model's long-term default;
                // for example the default holder (day 1, hour 0) gives "P1DT0H" and a label
                // showing 1 day.
                val day = if (reminderDelayDateHolder.day != 0) reminderDelayDateHolder.day else reminderDelayLongTerm?.day ?: 0
                reminderDelayIso = if (reminderDelayDateHolder.day != 0) {
                    val days = reminderDelayDateHolder.day
                    "P${days}DT${reminderDelayDateHolder.hour}H"
                } else {
                    "P${day}DT${reminderDelayLongTerm?.hour ?: 1}H"
                }
                day.toString() + " " + getString(R.string.common_days_short)
            }

            fragmentBinding.reminderPeriodField.actionTextView.text = typeSelection

        } else {
            // A minute value of 0 in the holder falls back to the view model's default minute, and
            // then to 5; for example no default gives the label "5" with the minutes suffix and
            // "PT5M".
            val typeSelection: Int = if (reminderDelayDateHolder.minute != 0) {
                reminderDelayDateHolder.minute
            } else {
                viewModel.getReminderDelayMinute() ?: 5
            }
            fragmentBinding.reminderPeriodField.actionTextView.text =
                typeSelection.toString() + " " + getString(R.string.common_minutes_short)
            reminderDelayIso = "PT${typeSelection}M"
        }

    }

    private fun showReminderPicker(product: ProductType) {
        viewModel.getMppReminderModel()?.apply {
            // The picker opens only if at least one reminder channel (SMS, push or email) is
            // enabled; otherwise an alert explains that no reminder is available.
            if (isReminderSMS == true || isReminderPush == true || isReminderEmail == true) {
                val dialog: DynamicUiParamsDialogFragment
                val tag: String?
                val bundle = Bundle()
                // Long-term products get a day-and-hour picker seeded with the holder's days and
                // hours; all others get a minutes picker seeded with its minutes. The confirmed
                // value comes back through onNotification.
                when (product) {
                    ProductType.LONG_TERM -> {
                        dialog = HoursDaysPickerDialog()
                        bundle.putInt("hours picked", reminderDelayDateHolder.hour)
                        bundle.putInt("days picked", reminderDelayDateHolder.day)
                        tag = "TIME_DATES"
                    }

                    else -> {
                        dialog = MinutesPickerDialog()
                        bundle.putInt("minutes picked", reminderDelayDateHolder.minute)
                        tag = "TIME_MINUTES"
                    }
                }
                dialog.arguments = bundle
                (activity as? FragmentActivity)?.supportFragmentManager?.let {
                    dialog.show(it, tag)
                }
            } else {
                showAlertDialog(
                    messageId = R.string.no_reminder_message,
                    positiveOnClick = { dialogInterface, _ -> dialogInterface.dismiss() }
                )
            }
        }
    }

    private fun initReminderDelayHolder() {
        IsoUtils.formatDate(bookmark.duration)
        val product = ProductType.getTypeByConstant(bookmark.type)
        // A stored reminder delay is parsed as it is; only an empty one gets the per-product
        // defaults below.
        if (bookmark.reminderDelay.isNotEmpty()) {
            reminderDelayDateHolder = IsoUtils.formatDate(bookmark.reminderDelay)
        } else {
            reminderDelayDateHolder = DateHolder()
            when (product) {
                ProductType.HOURLY -> {
                    // Without a stored delay, hourly and all other non-long-term products start
                    // with hour 15 in the holder, and long-term products start with day 1 and hour
                    // 0.
                    reminderDelayDateHolder.hour = 15
                }
                ProductType.LONG_TERM -> {
                    reminderDelayDateHolder.day = 1
                    reminderDelayDateHolder.hour = 0
                }
                else -> {
                    reminderDelayDateHolder.hour = 15
                }
            }
        }
    }
    // #endregion

    companion object {
        /**
         * Key under which callers must put the Bookmark parcelable when opening this fragment.
         */
        const val FRAGMENT_ARGUMENT_BOOKMARK = "bookmark"

        /**
         * Dismisses the dialog whose button was clicked; the button index is ignored.
         */
        @JvmStatic
        fun forwardDialogDismiss(dialogInterface: android.content.DialogInterface, which: Int) {
            dialogInterface.dismiss()
        }
    }
}
