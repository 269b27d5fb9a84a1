/*
 * A shared base view model for ticket screens. It loads the customer's bought products, adds
 * proposal info to each one, and publishes the results, expired tickets, basket count, timer state
 * and errors through LiveData. A load starts in updateData, which stops the timer, resolves the
 * media id and asks the proxy for products. A non-empty list is enriched one product at a time in
 * a coroutine, passed to the subclass through initializerLiveData, and then the timer restarts.
 * Expired tickets from thirdPartyHistory are merged with simpleExpiredTickets, and proxy failures
 * are posted to getError.
 */
package group.flowbird.transit.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import lordeno.response.model.ErrorDataBlock
import lordeno.response.model.datablock.BoughtProduct
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.transit.delegate.ActivateTicketsDelegate
import group.flowbird.transit.error.ErrorType
import group.flowbird.transit.error.HistoryExpiredTicketsErrorType
import group.flowbird.transit.error.ProductsErrorType
import group.flowbird.transit.error.RemoveErrorType
import group.flowbird.transit.error.ValidateErrorType
import group.flowbird.transit.fragment.viewpager.ActiveTicketData
import group.flowbird.transit.model.ExpiredProduct
import group.flowbird.transit.utils.DateUtil
import group.flowbird.transit.utils.mapToExpiredTicket
import group.flowbird.transit.utils.sortByActivationDate
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch
import java.util.Locale

abstract class AllTicketsTransitViewModel : CreateBasketViewModel() {
    val necessaryToUpdateView = MutableLiveData<Boolean>()
    val loadingHistoryLiveData = MutableLiveData<Boolean>()
    val observeEmptyList = MutableLiveData<Boolean>()
    val removeExpiredIsSuccessful = MutableLiveData<List<ExpiredProduct>>()
    val observeAllExpiredTicketsList = MutableLiveData<List<ExpiredProduct>>()
    val observeFailedActivateTicket = MutableLiveData<ErrorType>()
    val basketCount = MutableLiveData<Int?>()
    val observeInitTimer = MutableLiveData<Boolean>()
    val observeTimerIsActive = MutableLiveData<Boolean>()

    private val errorDataBlock = MutableLiveData<ErrorDataBlock?>()

    /**
     * Holds the latest mapped history from thirdPartyHistory.
     */
    protected var historyExpiredTickets : List<ExpiredProduct>?= null

    /**
     * When non-null, these entries are placed ahead of the history entries in
     * observeAllExpiredTicketsList.
     */
    protected var simpleExpiredTickets : List<ExpiredProduct>? = null

    /**
     * The delegate is built from proxy on first use, so the injection in init has already run by
     * then.
     */
    protected val activateTicketsDelegate: ActivateTicketsDelegate by lazy {
        ActivateTicketsDelegate(proxy)
    }

    init {
        ApplicationParkeon.rootComponent?.inject(this)

        // Forwards each value from errorMediaId into getError, so observers of getError also see
        // media-id failures.
        getError.addSource(errorMediaId) {
            getError.value = it
        }
        proxy.setLanguage(Locale.getDefault().language)
    }

    private fun loadBoughtProducts(transferFlag: Boolean) {
        // The timer stays off until initializeProducts finishes, and stays off if the list is
        // empty or the request fails.
        stopTimer()
        getMediaId {
            val productReferences = arrayOf<String>()
            val selectedDataBlockIds = arrayOf<String>()
            val boughtProductIds = arrayOf<String>()
            val login = flowbirdRepository.accountRepository.currentCustomer?.login
            proxy.getBoughtProductsBy(
                it,
                productReferences,
                selectedDataBlockIds,
                boughtProductIds,
                transferFlag,
                login,
                null,
                {
                    it.boughtProducts.let {
                        // An empty list only sets observeEmptyList, so initializerLiveData is not
                        // called and the timer is not restarted.
                        if (it.isNotEmpty()) {
                            initializeProducts(it)
                        } else {
                            observeEmptyList.value = true
                        }
                    }
                    // Only the first error block is published, even when products were also
                    // returned.
                    it.errors.firstOrNull()?.let { errorBlock ->
                        errorDataBlock.postValue(errorBlock)
                    }
                },
                { error ->
                    getError.postValue(ProductsErrorType(error.message))
                })
        }
    }

    /**
     * Each request is awaited before the next starts, so the result keeps the input's order and
     * size: three products give three results in the same order.
     */
    private suspend fun collectProposalInfos(products: List<BoughtProduct>): List<BoughtProduct> {
        val result = mutableListOf<BoughtProduct>()
        for (product in products) {
            result += requestProposalInfo(product)
        }
        return result
    }

    /**
     * Turns the callback API into a suspend call. Both failure callbacks complete with the
     * original product, so one failed lookup keeps the product unenriched instead of dropping it.
     */
    private suspend fun requestProposalInfo(item: BoughtProduct): BoughtProduct {
        val deferred = CompletableDeferred<BoughtProduct>()
        proxy.getProposalInfo(
            item,
            {
                deferred.complete(it)
            },
            {
                deferred.complete(item)
            }, {
                deferred.complete(item)
            })
        return deferred.await()
    }

    /**
     * Runs in viewModelScope with the progress bar tied to the job. A true result broadcasts
     * OPEN_ALL_TICKETS_TRANSIT with 1, and a false result publishes ValidateErrorType.
     */
    fun activateProduct(boughtProduct: BoughtProduct) {
        with(ProgressBarJobUtils) {
            viewModelScope.launch {
                val login = flowbirdRepository.accountRepository.currentCustomer?.login
                val result = activateTicketsDelegate.activateProduct(boughtProduct, login)
                if (result) {
                    NotificationCenter.notify(NotificationCenter.OPEN_ALL_TICKETS_TRANSIT, 1)
                } else {
                    observeFailedActivateTicket.value = ValidateErrorType()
                }
            }.manageProgressbarVisibility()
        }
    }

    /**
     * @return the receiver and the seconds left until its end_date or, without an end_date,
     * the seconds elapsed since its start_date or activation_date; 0 when no date is available.
     */
    protected fun BoughtProduct.getActiveBoughtProductTime(): Pair<BoughtProduct, Int> {
        // Milliseconds are divided by 1000 and truncated to seconds. An end date 90500 ms ahead
        // gives 90, and a past end date gives a negative number. A start date 60000 ms ago gives
        // 60. A data block with no dates at all falls through to 0.
        return dataBlock?.dataBlockContent?.dataBlockData?.let { dataBlockData ->
            dataBlockData.endDate?.let {
                Pair(this, ((DateUtil.parseFullDate(it) - DateUtil.getCurrentTimeUTCLong()) / 1000).toInt())
            } ?: kotlin.run {
                (dataBlockData.startDate ?: dataBlockData.activationDate)?.let { startDate ->
                    Pair(this, ((DateUtil.getCurrentTimeUTCLong() - DateUtil.parseFullDate(startDate)) / 1000).toInt())
                }
            }
        } ?: Pair(this, 0)
    }

    protected fun List<BoughtProduct>.prepareActiveTickets(): List<ActiveTicketData> {
        val activeTickets = mutableListOf<ActiveTicketData>()
        // Tickets are ordered by sortByActivationDate before mapping, so the output follows that
        // order, and each entry pairs the product with its seconds from
        // getActiveBoughtProductTime.
        sortByActivationDate().forEach {
            val activeTime = it.getActiveBoughtProductTime()
            activeTickets.add(ActiveTicketData(activeTime.first, activeTime.second))
        }
        return activeTickets
    }

    fun removeTicket(expiredProduct: ExpiredProduct) {
        // Without a dataBlockId no request is made, and a RemoveErrorType without a message is
        // posted instead.
        expiredProduct.dataBlockId?.let { dataBlockId ->
            proxy.removeExpiredProduct(
                dataBlockId,
                expiredProduct.dataBlockOperatorId,
                {
                    // On success, a one-element list holding the removed ticket is emitted.
                    removeExpiredIsSuccessful.value = listOf(expiredProduct)
                },
                {
                    getError.postValue(RemoveErrorType(it.message))
                }
            )
        } ?: kotlin.run {
            getError.postValue(RemoveErrorType())
        }
    }

    fun updateData(transferFlag: Boolean = false) {
        // Observers are told to update before the asynchronous load begins.
        necessaryToUpdateView.value = true
        loadBoughtProducts(transferFlag)
    }

    fun loadBasketCount() {
        getBasketFromDB {
            // A basket whose products list is null publishes a null count.
            basketCount.value = it.products?.size
        }
    }

    /**
     * Receives the product list after proposal info has been added, in the original order.
     */
    abstract fun initializerLiveData(productsInfo: List<BoughtProduct>)

    private fun stopTimer() {
        observeTimerIsActive.value = false
    }

    private fun startTimer() {
        observeTimerIsActive.value = true
    }

    internal fun initializeProducts(products: List<BoughtProduct>) {
        // The order matters: enrichment finishes first, then the subclass fills its LiveData, and
        // only then is the timer restarted.
        viewModelScope.launch {
            val collectProposalInfos = collectProposalInfos(products)
            initializerLiveData(collectProposalInfos)
            startTimer()
        }
    }

    fun observeErrorDataBlock(): LiveData<ErrorDataBlock?> {
        return errorDataBlock
    }

    fun removeAll() {
        proxy.removeAllExpiredProducts(
            {
                // Success republishes the whole current expired list as removed. This is null if
                // that list was never loaded.
                removeExpiredIsSuccessful.value = observeAllExpiredTicketsList.value
            },
            {
                getError.postValue(RemoveErrorType(it.message))
            }
        )
    }

    fun setBasketCount(count: Int?) {
        // A non-null count is set directly, and null triggers a reload from the database.
        count?.let {
            basketCount.value = it
        } ?: kotlin.run {
            loadBasketCount()
        }
    }

    fun thirdPartyHistory() {
        getMediaId {
            // The loading flag is set to true here and is not reset by this method.
            loadingHistoryLiveData.value = true
            proxy.getActionsHistory(
                it,
                "PRODUCT",
                null,
                { data ->
                    val historyExpiredTickets = data.histories.map {
                        it.mapToExpiredTicket()
                    }
                    this.historyExpiredTickets = historyExpiredTickets
                    // Entries from simpleExpiredTickets come first and history entries are
                    // appended after them. When simpleExpiredTickets is null, the history list is
                    // published alone.
                    observeAllExpiredTicketsList.value =
                        simpleExpiredTickets?.plus(historyExpiredTickets) ?: historyExpiredTickets
                },
                {
                    getError.postValue(HistoryExpiredTicketsErrorType(it.message))
                }
            )
        }
    }
}
