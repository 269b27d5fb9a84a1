/*
 * Creates an empty MutableLiveData for the view model's mandatory, condition and regex check
 * results.
 */
package group.flowbird.transit.viewmodel

import androidx.lifecycle.MutableLiveData

internal object ParametersConditionsLiveDataFactory :
    Function0<MutableLiveData<TransitParametersViewModel.ParametersConditionsAndMandatory>> {
    override fun invoke() = MutableLiveData<TransitParametersViewModel.ParametersConditionsAndMandatory>()
}
