/*
 * Fetches point-of-sale data from the REST layer and hands the results to the UI through LiveData.
 * Each request runs in viewModelScope and is wrapped by BaseRepository.safeApiCall. It then posts
 * either its data or its ParkeonApiError, and both requests post errors to the same stream.
 */
package group.flowbird.mpp.viewModel.zone_code

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.model.pojo.map.PosesAndGroupsResult
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ManualZoneEnterViewModel @Inject constructor(flowbirdRepository: FlowbirdRepository):
    ViewModel() {

    /**
     * Written by both getPos and getPosByCountry, so an observer of callPosError cannot tell which
     * request failed.
     */
    private val posErrorData= MutableLiveData<ParkeonApiError>()
    val callPosError:LiveData<ParkeonApiError>
        get() = posErrorData

    private val posesData= MutableLiveData<PosesAndGroupsResult>()
    val posLiveData: LiveData<PosesAndGroupsResult>
        get() = posesData

    val callError: LiveData<ParkeonApiError> = MutableLiveData()

    private val posListData= MutableLiveData<List<Pos>>()
    val posByCountryLiveData: LiveData<List<Pos>>
        get() = posListData

    fun getPos(posId:Int, pndNumber:String, currency:String?){

        with(ProgressBarJobUtils) { viewModelScope.launch{
            // Waits 1.5 seconds before sending the request; only getPos has this wait.
            delay(1500)
            val response = BaseRepository.safeApiCall { Rest.getPos(posId,pndNumber,currency)}
            // Setting value needs the main thread, which viewModelScope uses by default. A result
            // that is neither Success nor Error posts nothing.
            if (response is HttpResult.Success) {
                posesData.value = response.data
            }else if (response is HttpResult.Error) {
                posErrorData.value = response.parkeonApiError
            }
        }.manageProgressbarVisibility(false) }

    }

    /**
     * Loads the poses matching posNumber in the given country and posts them to
     * posByCountryLiveData, with no initial wait.
     */
    fun getPosByCountry(posNumber:String, country:String){

        with(ProgressBarJobUtils) { viewModelScope.launch{
            val response = BaseRepository.safeApiCall { Rest.getPosesByCountry(posNumber,country)}
            if (response is HttpResult.Success) {
                posListData.value = response.data
            }else if (response is HttpResult.Error) {
                posErrorData.value = response.parkeonApiError
            }
        }.manageProgressbarVisibility(false) }

    }

}
