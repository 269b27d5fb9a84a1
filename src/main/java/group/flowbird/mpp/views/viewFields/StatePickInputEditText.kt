package group.flowbird.mpp.views.viewFields

import android.content.Context
import android.util.AttributeSet

import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.enumeration.States
import group.flowbird.mpp.enumeration.States.Companion.isStatesAvailable
import group.flowbird.mpp.utils.ParkeonUtils

import javax.inject.Inject

/**
 * Picks a state or province of the current country; only countries with states (US, CA) offer a
 * list.
 */
class StatePickInputEditText : BasePickInputEditText<States> {

    @Inject
    lateinit var flowbirdRepository: FlowbirdRepository

    private var countryCode: String = ""

    /**
     * True when the current country has states to pick.
     */
    val isStatesAvailable: Boolean
        get() = countryCode.isStatesAvailable()

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initCountry()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        initCountry()
    }

    private fun initCountry() {
        ApplicationParkeon.rootComponent?.inject(this)
        if (!isInEditMode) {
            // Until a caller sets a country, the customer's favourite country is used.
            setCountryCode(ParkeonUtils.getFavouriteCountryCode(flowbirdRepository.accountRepository, uiParams))
        }
    }

    /**
     * Offers the states of the given country; a selection outside them is cleared.
     */
    fun setCountryCode(isoCountryCode: String) {
        countryCode = isoCountryCode
        val states = States.getListStatesByCountry(isoCountryCode)
        listOfSelection = states
        if (selectedValue != null && selectedValue !in states) {
            selectedValue = null
        }
    }

    override fun getListOfTitles(values: Array<States>): Array<String> =
        values.map { it.toString() }.toTypedArray()

    override fun setSelectedText(value: States?) {
        setText(value?.toString() ?: "")
    }
}
