/*
 * Creates an empty MutableLiveData holding the editable section title.
 */
package group.flowbird.transit.viewmodel

import androidx.lifecycle.MutableLiveData

internal object EditableTitleLiveDataFactory : Function0<MutableLiveData<String>> {
    override fun invoke() = MutableLiveData<String>()
}
