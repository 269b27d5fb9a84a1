/*
 * Drives a transit ticket purchase screen: it loads the cities that have proposals, fetches the
 * proposals for the chosen city, and can split off special-fare profiles and group the other
 * products by category. Results reach the UI only through LiveData fields. initCity fills the city
 * map and chosen city, checkCreateBasketFeature loads proposals for that city, and loadCategories
 * then builds the category wrappers, grouped products and visible list. The selected category, the
 * special fares and the non-special products are shared state read by several update methods.
 * initCategory should run before proposals load.
 */
package group.flowbird.transit.viewmodel

import android.location.Location

import androidx.lifecycle.MutableLiveData

import lordeno.response.ErrorMsg
import lordeno.response.model.Basket
import lordeno.response.model.Category
import lordeno.response.model.Product
import lordeno.response.model.ProductsData

import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.transit.delegate.CheckLinkedServiceForNextStep
import group.flowbird.transit.error.CategoriesErrorType
import group.flowbird.transit.error.ProductsErrorType
import group.flowbird.transit.fragment.adapter.SelectedCategoryWrapper
import group.flowbird.transit.model.ExpiredProduct
import group.flowbird.transit.utils.ISharedPreferencesTransit
import group.flowbird.transit.utils.applyParametersFromExpiredProduct
import group.flowbird.transit.utils.mapToUserLocation

import javax.inject.Inject

class PurchaseCategoryViewModel : CreateBasketViewModel() {
    @Inject
    lateinit var preferences: ISharedPreferencesTransit
    /**
     * Categories from the last successful getCategories call; while null, grouping posts an empty
     * list.
     */
    private var categories: List<Category>? = null
    val categoriesSelected: MutableLiveData<List<SelectedCategoryWrapper>> = MutableLiveData<List<SelectedCategoryWrapper>>()
    val getProducts: MutableLiveData<List<Product>> = MutableLiveData()
    val productsByCategories: MutableLiveData<List<Pair<Category, List<Product>>>> = MutableLiveData()
    val proceedBuyingProduct: MutableLiveData<Product> = MutableLiveData<Product>()
    val labelSelectedProfile: MutableLiveData<Product> = MutableLiveData<Product>()
    val profilesVisibilityLiveData: MutableLiveData<Boolean> = MutableLiveData()
    private var pickedProduct: Product? = null
    /**
     * Set by initCategory; decides whether loaded proposals are split and grouped by category or
     * shown as one flat list.
     */
    private var needCategory: Boolean = false
    /**
     * Products whose type is SPECIAL_FARES, compared ignoring case; they serve as profiles and are
     * kept out of the grouped lists.
     */
    private var specialFares: List<Product>? = null
    private var selectedCategory: String? = null
    /**
     * Proposals without the special-fare type, or all proposals when needCategory is false;
     * grouping and buyAgainProduct search only this list.
     */
    private var nonSpecialProducts: List<Product>? = null
    private val linkedServiceCheck = CheckLinkedServiceForNextStep(proxy)
    val openTransitCityLiveData: MutableLiveData<List<String>> = MutableLiveData<List<String>>()
    val cityIsChosenLiveData: MutableLiveData<String> = MutableLiveData()
    /**
     * City name to that city's products, filled by initCity; the keys feed the city picker and the
     * chosen city's value goes to getProposals.
     */
    private var citiesWithProposals: Map<String, List<Product>>? = null

    /**
     * Created on first access; holds the product found by buyAgainProduct, or null when nothing
     * matched.
     */
    val productBuyAgainLiveData: MutableLiveData<Product?> by lazy { MutableLiveData<Product?>() }

    val profiles: List<Product>?
        get() = specialFares

    init {
        // preferences is set only by this injection and is first read in initCity.
        ApplicationParkeon.rootComponent?.inject(this)

        // Forward media errors to the shared error stream
        getError.addSource(errorMediaId) { getError.setValue(it) }
    }

    /**
     * Pairs each category with the non-special products whose category equals its name, in
     * category order; products naming no loaded category are dropped. Example: categories Bus and
     * Tram with products Bus, Bus, Tram give [(Bus, 2), (Tram, 1)].
     */
    private fun groupProductsByCategory() {
        val newProductsByCategories: MutableList<Pair<Category, List<Product>>> =
            ArrayList<Pair<Category, List<Product>>>()
        categories?.forEach { category: Category ->
            nonSpecialProducts?.let { products ->
                newProductsByCategories.add(
                    Pair(category,
                        products.filter { product: Product -> category.getName() == product.category }))
            }
        }
        productsByCategories.setValue(newProductsByCategories)
    }

    /**
     * With no selection, concatenates every group in order, so the example above yields all three
     * products; otherwise takes the first group whose name matches, or an empty list. Nothing is
     * posted while productsByCategories has no value.
     */
    private fun updateProductsForCategory() {
        if (selectedCategory == null || selectedCategory!!.isEmpty()) {
            //Grouping all products from all categories
            productsByCategories.getValue()?.map({ it.second })
                ?.fold(emptyList<Product>()) { acc: List<Product>, products: List<Product> -> acc + products }
                ?.let { getProducts.setValue(it) }
        } else {
            //Get products by selected category
            productsByCategories.getValue()?.filter({ (first): Pair<Category, List<Product>> -> first.getName() == selectedCategory })
                ?.let { productsSet ->
                    getProducts.setValue(if (productsSet.isEmpty()) emptyList<Product>() else productsSet[0].second)
                }
        }
    }

    /**
     * The city filter is null when no city is chosen, cities are not loaded, or the chosen name is
     * not a key.
     */
    private fun loadProposals(basket: Basket) {
        proxy.getProposals(basket,
            citiesWithProposals?.get(cityIsChosenLiveData.value),
            success = { productsData: ProductsData -> //OK
                if (needCategory) {
                    // Special fares and nonSpecialProducts are set first so they are in place when
                    // the categories result groups products.
                    splitSpecialFares(productsData.products)
                    //Continue to load categories
                    loadCategories()
                    updateProfilesVisibility()
                } else {
                    // Without categories the whole result, special fares included, becomes the
                    // product list.
                    val products = productsData.products
                    nonSpecialProducts = products
                    getProducts.setValue(products)
                }
            },
            error = { errorMsg: ErrorMsg ->
                //KO
                getError.postValue(ProductsErrorType(errorMsg.message))
            })
    }

    private fun splitSpecialFares(data: List<Product>) {
        val specialFaresList = mutableListOf<Product>()
        val nonSpecialFaresList = mutableListOf<Product>()
        data.forEach { product: Product ->
            if (product.type.equals("SPECIAL_FARES", ignoreCase = true))
                specialFaresList.add(product)
            else
                nonSpecialFaresList.add(product)
        }
        nonSpecialProducts = nonSpecialFaresList
        updateSpecialFares(specialFaresList)
    }

    private fun containsSelectedCategory(list: List<Category>): Boolean {
        return list.any { category -> category.getName() == selectedCategory }
    }

    private fun updateCategoriesSelected() {
        categoriesSelected.setValue(categories?.map({ category: Category ->
            SelectedCategoryWrapper(category, selectedCategory == category.getName())
        }) ?: emptyList())
    }

    private fun updateSpecialFares(specialFaresList: List<Product>) {
        specialFares = specialFaresList
        // Hide profile option if there are none items
        profilesVisibilityLiveData.setValue(specialFaresList.size > 0)
    }

    private fun updateProfilesVisibility() {
        // Example: with selection Bus, special fares in Bus and Tram show profiles, while fares
        // only in Tram hide them; with no selection any special fare shows them. Skipped before
        // proposals are split.
        specialFares?.let {
            // Check whether profiles option should be visible or not
            val allowProfilesVisibility =
                if (!selectedCategory.isNullOrEmpty()) it.any { product -> product.category == selectedCategory } else it.isNotEmpty()
            profilesVisibilityLiveData.setValue(allowProfilesVisibility)
        }
    }

    val proceedServicesAction: MutableLiveData<Pair<Product, List<Product>>?> =
        MutableLiveData<Pair<Product, List<Product>>?>()

    /**
     * Looks up the expired product among the loaded products and posts it with the expired
     * product's parameters applied, or null when it is not found.
     */
    fun buyAgainProduct(expiredProduct: ExpiredProduct) {
        // Takes the first product matching both operator id and code; special fares are never
        // found, and the result is null before proposals load.
        val selectedProductListener =
            nonSpecialProducts?.firstOrNull { product: Product ->
                (product.operatorId == expiredProduct.dataBlockOperatorId
                        && product.code == expiredProduct.code)
            }
        productBuyAgainLiveData.setValue(selectedProductListener?.applyParametersFromExpiredProduct(
            expiredProduct
        ))
    }

    @JvmName("changedSelectedCategory")
    fun changedSelectedCategory(selectedCategory: String) {
        // Each following update reads the new selection, so it must be stored first.
        setSelectedCategory(selectedCategory)
        updateCategoriesSelected()
        updateProductsForCategory()
        updateProfilesVisibility()
    }

    fun productIsPicked(product: Product) {
        // Stored before the check starts, so getPickedProduct reflects it whatever the check's
        // outcome.
        pickedProduct = product

        // linkedServiceCheck decides which callback runs: the first posts the product to buy
        // directly, the second posts the product paired with a list of products.
        linkedServiceCheck.check(product, this, {
            proceedBuyingProduct.setValue(it)
        }, {
            proceedServicesAction.value = it
        })

    }

    fun profileIsSelected(profile: Product) {
        labelSelectedProfile.setValue(profile)
        // Reloads proposals with a newly created basket, since the null flag takes the same path
        // as false.
        checkCreateBasketFeature()
    }

    private fun loadCategories() {
        proxy.getCategories(success = {
            //OK
            categories = it
            if (!containsSelectedCategory(it)) {
                // A selection missing from the new categories is cleared, so the list falls back
                // to all products.
                selectedCategory = null
            }
            updateCategoriesSelected()
            groupProductsByCategory()
            updateProductsForCategory()
        },
            error = { errorMsg: ErrorMsg ->
                //KO
                getError.postValue(CategoriesErrorType(errorMsg.message))
            })
    }

    fun openCity() {
        // Does nothing until initCity has loaded the cities.
        citiesWithProposals?.let {
            openTransitCityLiveData.value = it.keys.toMutableList()
        }
    }

    @JvmName("setSelectedCategory")
    private fun setSelectedCategory(selectedCategory: String) {
        // Only non-null names come through here; the selection is cleared only in loadCategories.
        if (this.selectedCategory != selectedCategory)
            this.selectedCategory = selectedCategory
    }

    fun getPickedProduct(): Product? {
        return pickedProduct
    }

    @JvmName("initCategory")
    fun initCategory(isNeedCategory: Boolean, selectedCategory: String) {
        // loadProposals reads needCategory when its result arrives, so this must be set before
        // then.
        needCategory = isNeedCategory
        setSelectedCategory(selectedCategory)
    }

    @JvmName("initCity")
    fun initCity(location: Location?, useLocation: Boolean) {
        //Load cities with proposals
        createBasket { basket: Basket ->
            val city = preferences.getCity()
            // The saved city is read once before the request and posted without checking it is
            // among the returned keys; with no saved city the picker opens with every city name.
            proxy.getCitiesByLocation(
                basket,
                userLocation = location?.mapToUserLocation(),
                isMaasActive = useLocation,
                success = { cities: Map<String, List<Product>> ->
                    citiesWithProposals = cities
                    //If there is a saved city for the mobile
                    if (city != null) {
                        cityIsChosenLiveData.setValue(city)
                    } else {//Open modal city
                        openTransitCityLiveData.setValue(cities.keys.toMutableList())
                    }
                },
                error = { errorMsg: ErrorMsg ->
                    getError.postValue(ProductsErrorType(errorMsg.message))
                })
        }
    }

    fun applyFilterByCity(city: String) {
        // Only records the choice; proposals for it load on the next checkCreateBasketFeature
        // call.
        cityIsChosenLiveData.value = city
    }

    @JvmName("initProfile")
    fun initProfile(activeProfile: Product) {
        // Sets the profile label without reloading proposals, unlike profileIsSelected.
        labelSelectedProfile.setValue(activeProfile)
    }

    @JvmName("checkCreateBasketFeature")
    fun checkCreateBasketFeature(basketIsEnabled: Boolean? = null) {
        // Only true reuses the stored basket; null and false create a new one.
        if (basketIsEnabled == true) {

            getBasketFromDB { basket ->
                loadProposals(basket)
            }

        } else {
            createBasket {
                loadProposals(it)
            }
        }

    }

    override fun onCleared() {
        super.onCleared()
        // Cancels the check begun in productIsPicked once the ViewModel is cleared.
        linkedServiceCheck.cancel()
    }

}
