/*
 * Backs a bought-ticket details screen by holding the product and publishing, through LiveData,
 * its profile info, the visibility of a personal-info action, extra amount info and progress-time
 * figures. Setting product stores and publishes it, and most other members read it, so they throw
 * if called before it is set. Profile lookups and login checks run in viewModelScope through a
 * lazily built ServiceControlDelegate. Their results are cached, so later calls re-emit or toggle
 * visibility instead of asking again.
 */
package group.flowbird.transit.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import lordeno.response.model.Product
import lordeno.response.model.ProfileInfo
import lordeno.response.model.datablock.BoughtProduct
import group.flowbird.transit.delegate.ServiceControlDelegate
import group.flowbird.transit.error.ThirdPartyParamsError
import group.flowbird.transit.utils.AdditionalParamsType
import group.flowbird.transit.utils.DateUtil
import group.flowbird.transit.utils.getAdditionalAmountInfo
import group.flowbird.transit.utils.getRestProgressTime
import group.flowbird.transit.utils.getStartDateUtcFormatted
import group.flowbird.transit.utils.typeOfTicket
import kotlinx.coroutines.launch

open class TicketDetailsViewModel: CreateBasketViewModel() {

    private var loadedProduct: BoughtProduct? = null

    /**
     * Acts like a lateinit property: reading it before the first assignment throws. The setter
     * also publishes to productData through value, which LiveData only allows on the main thread.
     */
    open var product: BoughtProduct
        get() = loadedProduct
            ?: throw UninitializedPropertyAccessException("lateinit property product has not been initialized")
        set(value) {
            loadedProduct = value
            productData.value = value
        }

    private val serviceDelegate by lazy { ServiceControlDelegate(proxy) }
    /**
     * Null means the login check has not finished yet. After that it holds the check's result, and
     * updateVisibility acts only when it is true.
     */
    private var serviceLogged: Boolean? = null

    private val visibilityLiveData by lazy { MutableLiveData<Boolean>() }
    private val accountInfoLiveData by lazy { MutableLiveData<ProfileInfo>() }

    private val productData = MutableLiveData<BoughtProduct>()

    private val progressTimeData = MutableLiveData<Triple<Int, Int, Boolean?>>()

    private val additionalInfoData = MutableLiveData<List<Pair<AdditionalParamsType, Int>>>()

    private var loggedProduct: Product? = null

    fun observeAccountInfo(): LiveData<ProfileInfo> = accountInfoLiveData

    fun observeAccountVisibility(): LiveData<Boolean> = visibilityLiveData

    fun prepareAccountPersonalInfo() {
        // Re-emit the cached profile so observers refresh without a new request
        if (accountInfoLiveData.value != null) accountInfoLiveData.value =
            accountInfoLiveData.value else {
            // With no cached profile, the media id is fetched first. If the product has no data
            // block data, the coroutine ends without emitting anything or raising an error.
            this@TicketDetailsViewModel.getMediaId { mediaId ->
                viewModelScope.launch {
                    val dataBlockData = product.dataBlock?.dataBlockContent?.dataBlockData
                        ?: return@launch
                    val profileInfo = serviceDelegate.getProfileInfo(
                        mediaId = mediaId,
                        thirdPartyAdapterId = dataBlockData.thirdPartyAdapterId,
                        operatorId = dataBlockData.operatorId
                    )
                    // A null profile reports a ThirdPartyParamsError and leaves the cache empty,
                    // so the next call requests it again.
                    if (profileInfo == null) getError.value = ThirdPartyParamsError()
                    accountInfoLiveData.value = profileInfo ?: return@launch
                }
            }
        }
    }

    fun prepareAdditionalInformation() {
        val resultList = mutableListOf<Pair<AdditionalParamsType, Int>>()
        val pair = product.getAdditionalAmountInfo()

        // The list holds at most one pair, but it is published even when empty, so observers still
        // receive an emission.
        if (pair != null) resultList.add(pair)
        additionalInfoData.value = resultList
    }

    fun showPersonalInfo() {
        // The first call checks the stored basket against the product and caches whether a logged
        // service was found. Later calls only re-show the action, and only when that result was
        // true.
        if (serviceLogged == null) getBasketFromDB { basket ->
            viewModelScope.launch {
                loggedProduct = serviceDelegate.checkServiceIsLogged(
                    basket = basket,
                    boughtProduct = product
                )
                serviceLogged = loggedProduct != null
                visibilityLiveData.value = serviceLogged
            }
        } else updateVisibility(isVisible = true)
    }

    fun hideActionForPersonalInfo() {
        updateVisibility(isVisible = false)
    }

    private fun findEndDate(): String? {
        return product.dataBlock?.dataBlockContent?.dataBlockData?.endDate
    }

    val fullTime: Int
        get() {
            val endTime: Long = DateUtil.parseFullDate(findEndDate())
            val startTime: Long = DateUtil.parseFullDate(getStartDateUtcFormatted(product))
            // Gives the difference of the two parsed dates divided by 1000, so a difference of
            // 3,600,000 becomes 3600.
            return ((endTime - startTime) / 1000L).toInt()
        }

    val restProgressTime: Int
        get() = findEndDate().getRestProgressTime(
            getStartDateUtcFormatted(product)
        )

    val additionalInfoLiveData: MutableLiveData<List<Pair<AdditionalParamsType, Int>>>
        get() = additionalInfoData

    /**
     * The limited/unlimited branch always emits both values. In the timed and stop-parking
     * branches, fullTime 3600 with rest 1200 emits (3600, 1200, null), while rest 3600 or more
     * emits (0, 0, false). Each getter reparses the dates every time it is read.
     */
    fun prepareDataForInitProgressTime() {
        product.typeOfTicket(
            limitedUnlimited = {
                progressTimeData.value = Triple(fullTime, restProgressTime, null)
            },
            timed = {
                progressTimeData.value = if (fullTime > restProgressTime) {
                    Triple(fullTime, restProgressTime, null)
                } else {
                    Triple(0, 0, false)
                }
            },
            stopParking = {
                progressTimeData.value = if (fullTime > restProgressTime) {
                    Triple(fullTime, restProgressTime, null)
                } else {
                    Triple(0, 0, false)
                }
            }
        )
    }

    val productLiveData: MutableLiveData<BoughtProduct> get() = productData

    val progressTimeLiveData: MutableLiveData<Triple<Int, Int, Boolean?>> get() = progressTimeData

    /**
     * These return the same instances as the private fields, and build the lazy ones if they have
     * not been used yet.
     */
    internal fun getAccountInfoLiveData() = accountInfoLiveData
    internal fun getVisibilityLiveData() = visibilityLiveData
    internal fun getServiceDelegate() = serviceDelegate

    /**
     * When the check has not run or found no logged service, nothing is emitted, so hiding or
     * showing has no effect.
     */
    private fun updateVisibility(isVisible: Boolean) {
        if (serviceLogged == true) {
            visibilityLiveData.value = isVisible
        }
    }
}
