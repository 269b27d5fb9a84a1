/*
 * Holds the fare product a user picks and moves it into a basket. A pick is stored in
 * selectedProduct and published through productItem, sometimes after a price lookup. checkout()
 * sets checkoutType, reads the media id and the stored basket, trims or creates a basket as
 * needed, then calls addToBasket. On success, addToBasket sends the result to checkoutBasket while
 * that flag is set and to addProductToBasketSize otherwise. Failures from the proxy calls become
 * ErrorType values on getError.
 */
package group.flowbird.transit.viewmodel

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import lordeno.domain.error.TicketingTechnicalError
import lordeno.response.ErrorMsg
import lordeno.response.error.AddProductToBasketError
import lordeno.response.error.NotAllowToBuyProductError
import lordeno.response.error.ProductParameterError
import lordeno.response.model.Basket
import lordeno.response.model.LinkedService
import lordeno.response.model.Product
import lordeno.response.model.ProductPrice

import group.flowbird.transit.error.AddProductErrorType
import group.flowbird.transit.error.ErrorType
import group.flowbird.transit.error.ProductPriceErrorType
import group.flowbird.transit.error.RemoveErrorType

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch

class TransitTicketBuyPassFaresViewModel : CreateBasketViewModel() {
    /**
     * Set to FAST only by checkout(). Every path that ends that flow, whether by success, by
     * failure or with no selected product, clears it back to null.
     */
    private var checkoutType: WebViewTouchListener? = null
    val productItem = MutableLiveData<Product>()
    val productModify = MutableLiveData<Boolean>()
    /**
     * checkout() captures this value when the media id arrives, while removeUnlinkedProducts and
     * addProductToBasket read it again inside their own callbacks.
     */
    internal var selectedProduct: Product? = null
    val addProductToBasketSize = MutableLiveData<Int?>()
    val checkoutBasket = MutableLiveData<Basket?>()

    init {
        // Relays every value emitted by errorMediaId into getError.
        getError.addSource(errorMediaId) { type ->
            setError(this@TransitTicketBuyPassFaresViewModel, type)
        }
    }

    /**
     * Uses setValue, so it has to run on the main thread, unlike the postValue calls elsewhere in
     * this class.
     */
    private fun setError(model: TransitTicketBuyPassFaresViewModel, type: ErrorType) {
        model.getError.setValue(type)
    }

    private fun hasProfileProduct(basket: Basket): Boolean {
        val products = basket.products
        if (products != null) {
            for (product in products) {
                // The type match ignores case, so "Profile" also counts. A basket whose products
                // list is null has no profile product.
                if (product.type.equals("profile", ignoreCase = true)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Turns the callback API into a suspend call. On failure it posts RemoveErrorType and still
     * resumes with the unchanged basket, so the caller carries on with what it had.
     */
    private suspend fun removeProduct(basket: Basket, transactionId: String): Basket {
        val job = CompletableDeferred<Basket>()
        proxy.removeProductFromBasket(transactionId, basket, null,
            { newBasket -> job.complete(newBasket) }, { error: ErrorMsg ->
                job.complete(basket)
                getError.postValue(RemoveErrorType(error.message))
            })
        return job.await()
    }

    fun checkout() {
        checkoutType = WebViewTouchListener.FAST
        mediaHandler.getMediaId { mediaId ->
            val productToBuyLater = selectedProduct
            if (productToBuyLater != null) {
                val listLinkServices = productToBuyLater.linkedServices
                // Branch example: if the selected product has linked services such as [A], the
                // basket is trimmed first. With no linked services and a profile product already
                // in the basket, the product is added directly. Otherwise a fresh basket is
                // created for the media id and the product is added to that.
                getBasketFromDB { basket ->
                    if (listLinkServices != null && listLinkServices.isNotEmpty()) {
                        removeUnlinkedProducts(basket, listLinkServices)
                    } else if (hasProfileProduct(basket)) {
                        addToBasket(basket, productToBuyLater)
                    } else {
                        createBasket(mediaId) { profileBasket -> addToBasket(profileBasket, productToBuyLater)
                        }
                    }
                }
            } else {
                checkoutType = null
            }
        }
    }

    fun processingProduct(product: Product) {
        selectedProduct = product
        productItem.value = product
    }


    internal fun addToBasket(basket: Basket, productFromExternal: Product) {
        proxy.addProductToBasket(basket, productFromExternal, null,
            { newBasket ->
                // Only the first add after checkout() goes to checkoutBasket. Resetting the flag
                // sends later adds to addProductToBasketSize. The basket before the add is kept
                // only there: saved beside the new one, it could land last and drop the product.
                if (WebViewTouchListener.FAST == checkoutType) {
                    saveBasket(basket.jsonDataAsString)
                    checkoutBasket.postValue(newBasket)
                    checkoutType = null
                } else {
                    saveBasket(newBasket.jsonDataAsString)
                    Log.e("TRANSIT", "addToBasket: " + newBasket.products?.size)
                    addProductToBasketSize.postValue(newBasket.products?.size)
                }
            },
            { functionalError: AddProductToBasketError ->
                checkoutType = null
                // Only these two subclasses produce an error value; any other functional error
                // only clears the flag.
                if (functionalError is ProductParameterError) {
                    setError(this@TransitTicketBuyPassFaresViewModel, AddProductErrorType(functionalError.message))
                } else if (functionalError is NotAllowToBuyProductError) {
                    setError(this@TransitTicketBuyPassFaresViewModel, AddProductErrorType(functionalError.message))
                }
            },
            { error: TicketingTechnicalError ->
                checkoutType = null
                setError(
                    this@TransitTicketBuyPassFaresViewModel,
                    AddProductErrorType(error.message)
                )
            })
    }

    internal fun removeUnlinkedProducts(
        basketWithUniqJ: Basket,
        listLinkServices: List<LinkedService>
    ) {
        // Removals run one after another inside a coroutine, each awaited, so every call gets the
        // basket returned by the one before it.
        viewModelScope.launch {
            var basket = basketWithUniqJ
            val products = basket.products
            if (products != null) {
                // Loops over the original product list even while basket is being replaced.
                // Example: products with codes A, B, C and linked codes A, C remove only B, and a
                // product with a null id stays. An empty list would remove every product that has
                // an id.
                for (product in products) {
                    var contains = false
                    for (linkedService in listLinkServices) {
                        if (product.code == linkedService.code) {
                            contains = true
                        }
                    }
                    val id = product.id
                    if (!contains && id != null) {
                        basket = removeProduct(basket, id)
                    }
                }
            }
            val product = selectedProduct
            if (product != null) {
                addToBasket(basket, product)
            } else {
                checkoutType = null
            }
        }
    }

    fun updateProductAndPrice(product: Product) {
        // The selection changes at once, but productItem is only updated when the price request
        // answers.
        updateProduct(product)
        updatePrice(product)
    }

    private fun updatePrice(product: Product) {
        proxy.getPrice(null, product, { price: ProductPrice ->
            val value = price.price
            // If the price comes back null, the product is not published.
            if (value != null) {
                product.setPrice(value)
                val formattedPrice = price.formattedPrice
                if (formattedPrice != null) product.setFormattedPrice(formattedPrice)
                processingProduct(product)
            }
        }, { error: ErrorMsg ->
            this@TransitTicketBuyPassFaresViewModel.getError.postValue(
                ProductPriceErrorType(error.message)
            )
            // After a failed lookup, the current selection is published again without a new price,
            // so observers still get a product.
            val current = selectedProduct
            if (current != null) processingProduct(current)
        })
    }

    fun addProductToBasket() {
        // Does nothing when no product is selected. Because checkoutType is null here, the result
        // goes to addProductToBasketSize.
        getBasketFromDB { basket ->
            val product = selectedProduct
            if (product != null) {
                addToBasket(basket, product)
            }
        }
    }

    fun setModify(isModify: Boolean) {
        productModify.postValue(isModify)
    }

    fun updateProduct(product: Product) {
        this.selectedProduct = product
    }

    private enum class WebViewTouchListener {
        STANDARD,
        FAST
    }
}
