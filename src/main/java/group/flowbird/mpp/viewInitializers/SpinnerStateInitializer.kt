/*
 * Fills a spinner with every USState value in declaration order and preselects the customer's
 * state of residence. All of the work runs in the constructor.
 */
package group.flowbird.mpp.viewInitializers

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.Spinner
import group.flowbird.mpp.R
import group.flowbird.mpp.enumeration.USState
import group.flowbird.mpp.model.customer.CustomerModel
import java.util.LinkedList

class SpinnerStateInitializer(context: Context, customer: CustomerModel, spinner: Spinner) {

    init {
        val newList = LinkedList(USState.values().asList()).toTypedArray()
        val adapter: ArrayAdapter<USState> = ArrayAdapter(context, R.layout.spinner_custom_item, newList)
        adapter.setDropDownViewResource(R.layout.spinner_custom_item)
        spinner.adapter = adapter
        // Matches on abbreviation rather than object identity. The result is null when the
        // customer has no state or no constant shares its abbreviation.
        val state = customer.stateOfResidencePersonal?.let { s -> USState.values().firstOrNull { it.abbreviation == s.abbreviation } }
        // Falls back to position 0, which is the first declared USState.
        spinner.setSelection(state?.let { adapter.getPosition(it) } ?: 0)
    }
}
