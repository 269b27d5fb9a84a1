/*
 * Collects a card number and an optional expiry date, writes both onto the car of the account's
 * default parking order, then closes the screen. A text watcher reformats the number while the
 * user types. The expiry comes from a date-only picker dialog; its result arrives through
 * NotificationCenter as ON_DATE_TIME_PICKED and is held in expiryDateTime until confirm. On
 * confirm, saveCard checks the number, stores the identifier and an expiry string, goes back, and
 * broadcasts ON_CMI_DETAILS_CHOSE.
 */
package group.flowbird.mpp.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.databinding.CmiDetailsBinding
import group.flowbird.mpp.dialogs.DateTimePickerDialog
import group.flowbird.mpp.fragments.account.HeaderAbstractFragment
import group.flowbird.mpp.model.order.Order
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.formatToServerPattern
import group.flowbird.mpp.utils.getCustomDateTypeSix
import group.flowbird.mpp.utils.toUTC
import group.flowbird.mpp.utils.utcToZoned
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.CmiDetailsFragmentSetter
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import kotlin.math.max

class InvalidsCardFragment(override val trackScreenNameResId: Int? = null) : HeaderAbstractFragment() {

    private val headerStringResId: Int = R.string.flowbird_invalid_card_numbers_details

    /**
     * Null means the card never expires, which is also the starting state. Only onNotification
     * sets it, and saveCard reads it.
     */
    private var expiryDateTime: OffsetDateTime? = null


    // Removes whitespace and puts a single space after the first five digits
    private val cmiNumberTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Any edit clears the "invalid card number" error that saveCard may have shown.
            getCmiDetailsBinding().cmiNumberInput.error = null

            val editText = getCmiDetailsBinding().cmiNumberInput.editText ?: return
            if (s != null) {
                // The watcher is detached before its own setText so the rewrite does not fire
                // onTextChanged again and recurse. It is re-attached at the end.
                editText.removeTextChangedListener(this)
                val textLength = s.length
                val selection = editText.selectionStart
                val withoutSpaces = s.toString().replace(WHITESPACE_REGEX, "")

                // Only the first match is rewritten: "123456789" becomes "12345 6789", and "1234
                // 5" becomes "12345". A space appears only once there are at least six consecutive
                // digits.
                editText.setText(CMI_GROUPING_REGEX.replaceFirst(withoutSpaces, "$1 $2"))

                val afterLength = editText.text.length
                // The cursor moves by the change in length. For example, typing the sixth digit
                // turns "123456" (length 6, cursor 6) into "12345 6" (length 7), so the cursor
                // goes to 7. The result is clamped at 0.
                editText.setSelection(max(selection + afterLength - textLength, 0))

                editText.addTextChangedListener(this)
            }
        }

        override fun afterTextChanged(s: Editable?) = Unit

    }

    override fun getHeaderStringResId(): Int = headerStringResId

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): CmiDetailsBinding {
        return CmiDetailsBinding.inflate(inflater, container, false)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        menu.clear()

    }

    override fun onNotification(id: Int, obj: Any?) {
        super.onNotification(id, obj)

        if (id == NotificationCenter.ON_DATE_TIME_PICKED) {
            // Expiry date from the picker; null means the card never expires
            val localDateTime = obj as LocalDateTime?
            val date = if (localDateTime == null) {
                expiryDateTime = null
                getTranslatedString(R.string.flowbird_cmi_details_never_expires)
            } else {
                // The picked value is passed through utcToZoned with the device's default zone.
                // The resulting offset time is kept for saving, and the field shows it formatted
                // by getCustomDateTypeSix.
                localDateTime.utcToZoned(ZoneId.systemDefault()).toOffsetDateTime().let {
                    expiryDateTime = it
                    it.getCustomDateTypeSix(context = requireContext())
                }
            }
            getCmiDetailsBinding().dateTextInput.editText?.apply {
                setText(date)
                if (hasFocus()) clearFocus()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getCmiDetailsBinding().apply {
            (activity as MainActivity).setDefaultToolbar(toolbar.root, true)

            cmiNumberInput.hint = getTranslatedString(R.string.flowbird_cmi_details_number)

            dateTextInput.apply {
                // The field is not focusable, so a tap reaches the click listener from
                // setupListeners and opens the picker instead of the keyboard.
                editText?.isFocusable = false
                hint = getTranslatedString(R.string.flowbird_expiry_date_hint)
                // The initial text matches expiryDateTime being null.
                editText?.setText(getTranslatedString(R.string.flowbird_cmi_details_never_expires))
            }

            floatingBottomButton.root.text = getTranslatedString(R.string.flowbird_confirm)

            // The setter runs after the default hints and texts are set.
            CmiDetailsFragmentSetter().setParams(binding, uiParams)

            setupListeners()
        }
    }

    private fun getCmiDetailsBinding() = binding as CmiDetailsBinding

    /**
     * Only blank input is rejected. Any non-blank text passes, including letters.
     */
    private fun isCmiNumberValid(cmiNum: String): Boolean = cmiNum.isNotBlank()

    private fun showDatePicker() {
        val expiryFragment = DateTimePickerDialog()
        val bundle = DateTimePickerDialog.getArguments(
            DateTimePickerDialog.PickerArgs(
                pickerType = DateTimePickerDialog.PickerType.DateOnly,
                title = getTranslatedString(R.string.flowbird_cmi_details_date_picker_title)
            )
        )
        expiryFragment.arguments = bundle

        expiryFragment.show(requireActivity().supportFragmentManager, DateTimePickerDialog::class.java.name)
    }

    private fun setupListeners() {
        getCmiDetailsBinding().apply {

            cmiNumberInput.editText?.addTextChangedListener(cmiNumberTextWatcher)

            dateTextInput.setEndIconOnClickListener { showDatePicker() }
            dateTextInput.editText?.setOnClickListener { showDatePicker() }

            floatingBottomButton.root.setOnClickListener { saveCard() }
        }
    }

    private fun saveCard() {
        val cmiNumberInput = getCmiDetailsBinding().cmiNumberInput
        // The value is read as displayed, so it includes the grouping space added by the watcher.
        val cmiNumber = cmiNumberInput.editText?.text.toString()
        if (!isCmiNumberValid(cmiNumber)) {
            cmiNumberInput.error = getTranslatedString(R.string.flowbird_invalid_card_number)
            return
        }

        (flowbirdRepository.accountRepository.getDefaultParkingOrder() as Order).apply {
            car?.apply {
                updateCardIdentifier(cmiNumber)

                // The expiry is converted to UTC and formatted with the server pattern. With no
                // expiry, the literal "permanent" is stored.
                val cardExpirationDate = expiryDateTime?.toUTC()?.formatToServerPattern()
                    ?: "permanent"

                updateCardExpiryDate(cardExpirationDate)
            }
        }

        // The screen goes back first, then listeners are told the details were chosen.
        requireActivity().onBackPressed()
        NotificationCenter.notify(NotificationCenter.ON_CMI_DETAILS_CHOSE)
    }

    companion object {
        private val CMI_GROUPING_REGEX = Regex("(\\d{5})(\\d)")
        private val WHITESPACE_REGEX = Regex("\\s")
    }
}
