/*
 * Root of the view models, giving each one a shared error LiveData.
 */
package group.flowbird.transit.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import group.flowbird.transit.error.ErrorType

abstract class BaseViewModel : ViewModel() {
    val getError = MediatorLiveData<ErrorType>()
}
