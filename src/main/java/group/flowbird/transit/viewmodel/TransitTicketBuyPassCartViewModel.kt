package group.flowbird.transit.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import lordeno.response.model.Basket
import lordeno.response.model.Finalization
import lordeno.response.model.Product
import lordeno.response.model.TypeProductParameter
import lordeno.response.model.datablock.BoughtProduct
import lordeno.response.model.datablock.DataBlockContent
import group.flowbird.lordeno.sdk.LordenoProxy
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.fingerprint.CredentialsKeeper
import group.flowbird.mpp.model.customer.isMaasActive
import group.flowbird.transit.delegate.ActivateTicketsDelegate
import group.flowbird.transit.error.DistributeErrorType
import group.flowbird.transit.error.InternalServiceErrorType
import group.flowbird.transit.error.ProductErrorType
import group.flowbird.transit.error.RemoveErrorType
import group.flowbird.transit.inflatebottombar.MaasActivationWithUpdateCustomer
import group.flowbird.transit.model.payment.FlowbirdPaymentProviderState
import group.flowbird.transit.model.payment.PaymentProviderState
import group.flowbird.transit.model.payment.ThirdPartyPaymentProviderState
import group.flowbird.transit.utils.excludeParametersByType
import group.flowbird.transit.utils.getDistributeErrorMessage
import group.flowbird.transit.utils.getIcon
import group.flowbird.transit.utils.getValue
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TransitTicketBuyPassCartViewModel : CreateBasketViewModel() {

    @Inject lateinit var ticketingSdk: LordenoProxy

    val products = MutableLiveData<List<Product>>()
    val totalPrice = MutableLiveData<Int>()
    val priceOneProduct = MutableLiveData<Product>()
    val distributeBasket = MutableLiveData<Boolean>()
    val observeCart = MutableLiveData<Boolean>()
    val ticketsInCart = MutableLiveData<Int>()
    val ticketsForRemove = MutableLiveData<Int>()
    val distributeError = MutableLiveData<String>()
    val finalizationIsNeeded = MutableLiveData<Finalization>()
    val paymentWithoutCardLiveData = MutableLiveData<Boolean>()
    val paymentProviderLiveData = MutableLiveData<PaymentProviderState?>()

    private var basket: Basket? = null
    private var cartProducts: List<Product>? = null

    private val activateTicketsDelegate by lazy {
        ActivateTicketsDelegate(proxy)
    }

    private val boughtProductsLazy: MutableLiveData<List<BoughtProduct>> by lazy { MutableLiveData() }
    private val finishActivationLazy: MutableLiveData<Int> by lazy { MutableLiveData() }
    private val profileValidationLazy: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    private val maasActivationDone = MutableLiveData<Boolean>()
    val maasActivationIsDone: LiveData<Boolean> = maasActivationDone

    private val goToAllBoughtProductsMutable = MutableLiveData<Int>()
    val goToAllBoughtProductsScreenData: LiveData<Int> = goToAllBoughtProductsMutable

    init {
        ApplicationParkeon.rootComponent?.inject(this)
    }


    /**
     * A function to sum total price of products in a basket
     * @param productList - list of products in a basket
     */
    private fun sumPrices(productList: List<Product>): Int {
        return productList.sumOf { it.price?.toInt() ?: 0 }

    }

    /**
     * A function to post paymentProviderLiveData data in flowbird or third party payment format
     * @param productList - list of products in a basket
     */
    private fun setPaymentProvider(productList: List<Product>) {
        // A single product that is not a Flowbird credit card makes the whole basket third-party.
        // That product is the first such one, and its operator and adapter ids are posted.
        val thirdPartyProduct = productList.firstOrNull { !it.isFlowbirdCreditCard }
        if (thirdPartyProduct == null) {
            // Reached only when every product is a Flowbird credit card. The PSP lookup uses the
            // first of them that carries a provider code. If none carries one, nothing is posted.
            val flowbirdPaymentProductCode = productList.firstOrNull {
                it.isFlowbirdCreditCard && it.paymentProviderCode != null
            }
            flowbirdPaymentProductCode?.paymentProviderCode?.let { paymentProviderCode ->
                proxy.getPSPInformation(
                    paymentProviderCode,
                    {
                        // An empty PSP list posts nothing, so observers keep their previous state.
                        it.firstOrNull()?.let { paymentProvider ->
                            paymentProviderLiveData.value = FlowbirdPaymentProviderState(
                                paymentProvider.getCode()
                            )
                        }
                    },
                    {
                        getError.value = ProductErrorType(it.message)
                    })
            }
        } else {
            paymentProviderLiveData.value = ThirdPartyPaymentProviderState(
                thirdPartyProduct.operatorId,
                thirdPartyProduct.thirdPartyAdapterId
            )
        }
    }

    /**
     * A function to distribute basket for user
     * @param uid - order id passed to the distribution
     * @param basket - basket to distribute
     */
    private fun distributeBasketForUser(uid: String?, basket: Basket) {
        // With no current customer or no login, the call returns without any callback or error.
        val currentUser = flowbirdRepository.accountRepository.currentCustomer ?: return
        val userId = currentUser.login ?: return
        proxy.distributeBasket(
            basket,
            cardUid = uid,
            userId = userId,
            success = {
                if (it.distributeErrors.isNotEmpty()) {
                    // Distribution errors take precedence, so finalization is not checked when any
                    // are present.
                    distributeError.postValue(it.distributeErrors.getDistributeErrorMessage())
                } else {
                    // A null finalization and an empty data map both mean no finalization step.
                    val isFinalizationNeeded = it.finalization?.jsonDataAsMap?.isNotEmpty() ?: false
                    if (isFinalizationNeeded) {
                        finalizationIsNeeded.postValue(it.finalization)
                    } else {
                        distributeBasket.value = true
                    }
                }
                cartProducts = it.basket?.products
            },
            error = {
                getError.postValue(DistributeErrorType(it.message))
            })
    }

    /**
     * A function to check whether there is a validated bought product among the distributed products
     * @param list - List of products that are in the basket
     */
    private suspend fun hasBoughtProducts(list: List<Product>?): Boolean {
        val currentUser = flowbirdRepository.accountRepository.currentCustomer ?: return false
        val userId = currentUser.login ?: return false
        // Lookups run one after another and stop at the first validated match.
        return list?.firstNotNullOfOrNull {
            findBoughtProduct(it.id, it.operatorId, userId) { boughtProduct ->
                boughtProduct.dataBlock?.dataBlockContent?.dataBlockStatus == DataBlockContent.DataBlockStatus.VALIDATED
            }
        } != null
    }

    /**
     * The basket lives either in memory (set from a string) or in the DB (basket stays null).
     * Every operation has to go through this helper to reach the current one.
     */
    private fun withBasket(func: (basket: Basket) -> Unit) {
        val basket = this.basket
        if (basket != null) {
            func(basket)
        } else {
            getBasketFromDB { func(it) }
        }
    }

    /**
     * A function to find the bought product that matches this criteria
     * @param productId - Uid for a product obtained from the server;
     * @param operatorId - Operator id of the product;
     * @param customerId - Id of the customer that is logged in (or empty);
     * @param conditionForProduct condition the bought product has to match;
     * @return bought product if query matches condition
     */
    private suspend fun findBoughtProduct(
        productId: String?,
        operatorId: String?,
        customerId: String?,
        conditionForProduct: (boughtProduct: BoughtProduct) -> Boolean?
    ): BoughtProduct? =
        suspendCoroutine { continuation ->
            if (productId == null) continuation.resume(null)
            productId?.let {
                proxy.getBoughtProduct(
                    dataBlockId = it,
                    dataBlockOperatorId = operatorId,
                    customerId = customerId,
                    success = { boughtProduct ->
                        continuation.resume(
                            if (conditionForProduct(boughtProduct) == true) boughtProduct else null
                        )
                    },
                    error = {
                        continuation.resume(null)
                    }
                )
            }
        }

    /**
     * A function to check whether there is a bought product that needs the profile validation message
     * @param distributedProducts - List of products that are in the basket
     */
    private suspend fun hasActivatableProducts(distributedProducts: List<Product>?): Boolean {
        val currentUser = flowbirdRepository.accountRepository.currentCustomer ?: return false
        val userId = currentUser.login ?: return false
        // Unlike hasBoughtProducts, this queries every product before deciding.
        return distributedProducts?.mapNotNull {
            findBoughtProduct(it.id, it.operatorId, userId) { boughtProduct ->
                boughtProduct.dataBlock?.dataBlockContent?.isShowProfileValidationMessage
            }
        }?.isNotEmpty() ?: false
    }

    /**
     * A function to update basket
     * Save basket to DB if needed
     * @param basket - The Basket Api object
     */
    internal fun updateBasket(basket: Basket) {
        // Keeps the basket in the store it came from: memory when one is held, otherwise the DB
        // copy is overwritten.
        if (this.basket != null) {
            this.basket = basket
        } else {
            saveBasket(basket.jsonDataAsString)
        }
    }

    /**
     * A function to determine is being paid by credit card or not
     * @param productList
     */
    private fun checkPaymentRequired(productList: List<Product>) {
        // A total of 0, as with all prices null or 0, skips the card flow entirely.
        if (sumPrices(productList) > 0) {
            setPaymentProvider(productList)
        } else {
            paymentWithoutCardLiveData.value = true
        }
    }

    /**
     * Service products stay in the basket and in price checks, but are hidden from the displayed
     * list.
     */
    internal fun filterNonServiceProducts(list: List<Product>) = list.filter { !it.isService }

    /**
     * A function to check count of products in cart and refresh the price LiveData
     */
    internal fun refreshTotals() {
        val products = this.products.value ?: return
        // A single product is posted as itself so its own price can be shown. An empty list posts
        // a total of 0.
        if (products.size == 1)
            priceOneProduct.value = products[0]
        else
            totalPrice.value = sumPrices(products)
    }

    /**
     * A function to activate bought products a
     * @param distributedProducts - distributed products available to user
     * @param type - bougth product activation type
     */
    fun activateProducts(distributedProducts: List<BoughtProduct>, type: Int) {
        val currentUser = flowbirdRepository.accountRepository.currentCustomer ?: return
        val userId = currentUser.login ?: return

        viewModelScope.launch {
            getFinishActivationLiveData().value = activateTicketsDelegate.activateBoughtProducts(
                distributedProducts,
                type,
                userId
            )
        }
    }

    /**
     * A function to remove basket and set livedata
     */
    fun finalizationIsDistributed() {
        removeBasket()
        distributeBasket.value = true
    }

    fun getParametersForTransactionSuccessDisplay(): ArrayList<Triple<Int, String, String>> {
        // Only the first product's parameters are shown. Non-editable ones and ones without a
        // label are dropped.
        val transactionParameters: ArrayList<Triple<Int, String, String>> = arrayListOf()

        // Check we have products in basket
        products.value?.let { products ->
            // Get first product parameters
            products.firstOrNull()?.parametersListPair?.let { parametersForProduct ->
                // Exclude binary type parameters
                parametersForProduct.excludeParametersByType(
                    listOf(TypeProductParameter.BINARY)
                ).let { parameters ->
                    for (parameter in parameters) {
                        // Only display editable parameters
                        if (parameter.first.isEditable) {
                            parameter.first.label?.let { labelText ->
                                transactionParameters.add(
                                    Triple(
                                        first = parameter.first.icon.getIcon(),
                                        second = labelText,
                                        third = parameter.getValue().orEmpty()
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
        return transactionParameters
    }

    fun removeBasket() {
        // Clears the in-memory basket, or deletes the DB copy when the basket lives there.
        if (basket != null) {
            this.basket = null
        } else {
            deleteBasket()
        }
    }

    fun removeProductFromBasket(item: Product): Unit? = item.id?.let { idProduct ->
        withBasket { localBasket ->
            proxy.removeProductFromBasket(
                idProduct,
                basket = localBasket,
                success = { newBasket ->
                    products.value = newBasket.products?.let { filterNonServiceProducts(it) }
                    ticketsInCart.value = newBasket.products?.size
                    updateBasket(newBasket)
                    refreshTotals()
                    ticketsIncrease(false)
                },
                error = { error ->
                    getError.postValue(RemoveErrorType(error.message))
                }
            )
        }
    }

    /**
     * A function to initialise product listt
     */
    fun setListProduct(basket: String?) {
        if (basket != null) {
            // Init basket
            this.basket = Basket(basket)
            this.basket?.products?.let {
                // The payment check sees the full list, service products included.
                checkPaymentRequired(it)
                // Exclude non display products
                products.value = filterNonServiceProducts(it)
                refreshTotals()
            }
        } else {
            // Init basket from DB
            getBasketFromDB {
                it.products?.let { products ->
                    checkPaymentRequired(products)
                    observeCart.value = true
                    // Reset only on the DB path. On the string path ticketsForRemove stays unset,
                    // so ticketsIncrease does nothing there.
                    ticketsForRemove.value = 0
                    this.products.value = filterNonServiceProducts(products)
                    refreshTotals()
                }
            }
        }
    }

    /**
     * A function to increase ticketsForRemove
     */
    fun ticketsIncrease(boolIsPlus: Boolean) {
        // No-op while ticketsForRemove has no value. There is no lower bound, so repeated
        // decrements can go negative.
        ticketsForRemove.value?.let {
            ticketsForRemove.value = when (boolIsPlus) {
                true -> it + 1
                else -> it - 1
            }
        }
    }

    /**
     * A function to update product is MaaS in customer model
     * @param maasActive - maas active status
     * @param credentialsKeeper - Authentification to Flowbird MPP platform
     */
    fun updateMaasCustomerFlag(maasActive: Boolean, credentialsKeeper: CredentialsKeeper) {
        // If MaaS flag has not been set yet on customer account
        if (flowbirdRepository.accountRepository.currentCustomer?.isMaasActive()?.not() != false) {
            // Launch asynchronously
            viewModelScope.launch {
                // Update MaaS on customer account
                MaasActivationWithUpdateCustomer(flowbirdRepository, credentialsKeeper).setMaasActive(maasActive)
                // Update MaaS property in SDK
                ticketingSdk.setMaasActive(maasActive)
                // Posted only after both the account and SDK updates in this coroutine have run.
                maasActivationDone.value = true
            }
        } else {
            maasActivationDone.value = true
        }
    }

    private fun getFinishActivationLiveData() = finishActivationLazy

    private fun getConfirmationProductsLiveData() = boughtProductsLazy

    private fun getProfileValidationLiveData() = profileValidationLazy

    private suspend fun loadBoughtProducts(): List<BoughtProduct>? = withContext(Dispatchers.Default) {
        // Returns null without a logged-in customer. An unset cartProducts yields an empty list.
        val currentUser = flowbirdRepository.accountRepository.currentCustomer ?: return@withContext null
        val userId = currentUser.login ?: return@withContext null

        val availableForActivationProducts = mutableListOf<BoughtProduct>()
        // Each product is looked up in turn, and only bought products allowed to activate after
        // purchase are kept.
        cartProducts?.forEach {
            val boughtProduct = findBoughtProduct(
                it.id,
                it.operatorId,
                userId
            ) { boughtProduct ->
                boughtProduct.dataBlock?.dataBlockContent?.isAllowToActivateAfterPurchase
            }
            boughtProduct?.let { bProduct ->
                availableForActivationProducts.add(bProduct)
            }
        }
        return@withContext availableForActivationProducts
    }

    /**
     * True means no in-memory basket, so operations use the DB copy.
     */
    fun dbBasketIsHere() = basket == null

    fun distributeBasket(uid: String?) {
        withBasket { distributeBasketForUser(uid, it) }
    }

    fun goToAllBoughtProductsScreen() {
        viewModelScope.launch {
            // Safe to clear first: the lookup below uses cartProducts, which removeBasket does not
            // touch.
            removeBasket()
            // 1: validated bought products exist, 2: none found
            goToAllBoughtProductsMutable.value = when (hasBoughtProducts(cartProducts)) {
                true -> 1
                false -> 2
            }
        }
    }

    fun nextStepAfterTransaction() {
        viewModelScope.launch {
            getProfileValidationLiveData().value = hasActivatableProducts(cartProducts)
        }
    }

    fun observeFinishActivationTicket(): LiveData<Int> = getFinishActivationLiveData()

    fun observeShowConfirmationToActivate(): LiveData<List<BoughtProduct>> =
        getConfirmationProductsLiveData()

    fun observeShowProfileValidationMessage(): LiveData<Boolean> = getProfileValidationLiveData()

    /**
     * A function to remove all products in cart
     */
    fun removeAllBasket() {
        withBasket { localBasket ->
            proxy.resetBasket(
                basket = localBasket,
                success = {
                    removeBasket()
                    products.value = it.products?.let { filterNonServiceProducts(it) }
                    ticketsInCart.value = it.products?.size
                },
                error = {
                    getError.postValue(InternalServiceErrorType(it.message))
                }
            )
        }
    }

    fun showConfirmationToActivate() {
        viewModelScope.launch {
            loadBoughtProducts().let {
                // Null (no login) and empty both finish activation with a count of 0 instead of
                // asking for confirmation.
                if (it.isNullOrEmpty()) {
                    getFinishActivationLiveData().value = 0
                } else {
                    getConfirmationProductsLiveData().value = it
                }
            }
        }
    }
}
