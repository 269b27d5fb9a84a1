/*
 * Creates an empty MutableLiveData of parameter/value pairs that lazily backs the non-editable
 * info list.
 */
package group.flowbird.transit.viewmodel

import androidx.lifecycle.MutableLiveData
import lordeno.response.model.Parameters
import kotlin.Pair

internal object InfoParametersLiveDataFactory :
    Function0<MutableLiveData<List<Pair<Parameters, String?>>>> {
    override fun invoke() = MutableLiveData<List<Pair<Parameters, String?>>>()
}
