/*
 * Shows a list of transit products that can be bought, filtered by category and, on one app
 * target, by a city found from the device location. The shared view model does the loading. The
 * fragment starts requests through it, watches its LiveData for products, errors, city titles,
 * special-fare profiles and purchase steps, and fills the recycler adapter. A progress dialog is
 * shown before each request and hidden by the observer that handles the answer. Tapping a product
 * goes either to the fare configuration screen or first to an authorization screen.
 * NotificationCenter events from other screens start city filtering, profile selection, basket
 * recreation, basket badge updates and the resumed purchase after authorization.
 */
package group.flowbird.transit.fragment

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding

import com.bumptech.glide.Glide

import group.flowbird.mpp.utils.NotificationCenter
import lordeno.response.model.Product

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.databinding.TransitPurchaseCategoryBinding
import group.flowbird.mpp.model.customer.isMaasActive
import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.mpp.utils.RecyclerItemDecoration
import group.flowbird.mpp.whitebranding.ui.dynamic.initializer.UiParamsInitializer
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment
import group.flowbird.transit.customview.TextDrawable
import group.flowbird.transit.error.ErrorType
import group.flowbird.transit.fragment.adapter.ProductWrapper
import group.flowbird.transit.fragment.services.AuthorizationServiceFragment
import group.flowbird.transit.location.TransitFragmentInstance
import group.flowbird.transit.location.TransitLocationManager
import group.flowbird.transit.utils.authorizationBundleCreator
import group.flowbird.transit.utils.hasEditableField
import group.flowbird.transit.utils.validatePrice
import group.flowbird.transit.viewmodel.PurchaseCategoryViewModel

/**
 * Open so subclasses can change basket reloading, product display and the configuration screen;
 * list rows come from ProductWrapper items in the adapter.
 */
open class PurchaseCategoryFragment : AbstractRecyclerViewFragment<ProductWrapper>() {

    /**
     * Created in onAttach and needed by initializedFeatures, which runs from onViewCreated, so
     * attach must come first.
     */
    private lateinit var locationManager: TransitLocationManager

    /**
     * All rows share one view type, and onCreateViewHolder ignores it and always inflates a
     * TicketToBuy row.
     */
    override fun getItemViewType(position: Int): Int {
        return -1
    }

    /**
     * Stays null if the drawable cannot be loaded; updateBasketBadge then leaves the menu icon
     * unchanged.
     */
    private var basketIcon: Drawable? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        locationManager = TransitLocationManager(TransitFragmentInstance(this))
        AppCompatResources.getDrawable(context, R.drawable.purchase)?.let {
            basketIcon = it
        }
    }

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        return TransitPurchaseCategoryBinding.inflate(inflater, container, false)
    }

    /**
     * Scoped to this fragment, so the model and its LiveData survive view recreation but not the
     * fragment itself.
     */
    protected val model by viewModels<PurchaseCategoryViewModel>()

    /**
     * Built from PurchaseCategoryFragment rather than the runtime class, so subclasses use the
     * same tag. It goes to child screens and is checked in onNotification to spot events meant for
     * this screen.
     */
    private val canonicalName get() = PurchaseCategoryFragment::class.java.canonicalName

    private fun getBinding() = binding as TransitPurchaseCategoryBinding

    private fun launchAuthorizationFragment(pickedProduct: Product, serviceList: List<Product>) {
        // Nothing happens if the bundle creator returns null.
        authorizationBundleCreator(pickedProduct, serviceList, canonicalName)?.let { bundle ->
            screenManager?.goToFragment(AuthorizationServiceFragment::class.java.canonicalName, bundle)
        }
    }

    private fun observeCityLiveData() {
        model.openTransitCityLiveData.observe(viewLifecycleOwner, ::onCitiesLoaded)
        model.cityIsChosenLiveData.observe(viewLifecycleOwner, ::onCityTitleChanged)
    }

    private fun onCitiesLoaded(cityList: List<String>) {
        hideProgressDialog()
        openCitySelection(cityList)
    }

    /**
     * In the branch that uses cities, the basket check runs only once a city title arrives; the
     * other branch starts it directly in initializedFeatures.
     */
    private fun onCityTitleChanged(cityTitle: String) {
        getBinding().layoutTitle.titleCity.text = cityTitle
        model.checkCreateBasketFeature(uiParams.isTransitBasketEnabled)
    }

    private fun setToolbarTitle(@StringRes textResourceId: Int) {
        getBinding().layoutTitle.title.let { title ->
            title.text = getTranslatedString(textResourceId)
            title.applyTextColor(uiParams.black100)
        }
    }

    private fun setupToolbar() {
        // Pull-to-refresh is turned off because reloading comes only from city, profile and basket
        // events.
        swipeRefresh?.isEnabled = false
        (activity as? NoTitleActivity)?.setDefaultToolbar(getBinding().toolbar.root)
    }

    private fun isFlowbirdTarget(): Boolean {
        // Compares a fixed literal with the string form of the FLOWBIRD enum constant, ignoring
        // case; the result picks the city-based setup in initializedFeatures and onViewCreated.
        return "flowbird".equals(UiParamsInitializer.AppTargetType.FLOWBIRD.toString(), ignoreCase = true)
    }

    private fun onErrorReceived(errorType: ErrorType) {
        hideProgressDialog()
        showTransitError(errorType)
    }

    private fun observeProceedActions() {
        model.proceedBuyingProduct.observe(viewLifecycleOwner, ::onBuyProductReceived)
        model.proceedServicesAction.observe(viewLifecycleOwner, ::onServicesReceived)
    }

    private fun onBuyProductReceived(product: Product?) {
        hideProgressDialog()
        handleProductPicked(product)
    }

    /**
     * The dialog is hidden even when the pair is null, but then no navigation follows.
     */
    private fun onServicesReceived(pairProductAndListServices: Pair<Product, List<Product>>?) {
        hideProgressDialog()
        pairProductAndListServices?.let {
            launchAuthorizationFragment(it.first, pairProductAndListServices.second)
        }
    }

    private fun onSpecialFareLabelReceived(specialFare: Product) {
        getBinding().layoutSpecialOffers.resultSelectSpecialFare.let { specialFareLabel ->
            specialFareLabel.isVisible = true
            specialFareLabel.text = specialFare.label
        }
    }

    private fun onSpecialFareVisibilityChanged(isVisible: Boolean) {
        getBinding().layoutSpecialOffers.btnSelectSpecialFare.isVisible = isVisible
    }

    private fun openCitySelection(cityList: List<String>) {
        screenManager?.goToFragment(
            CityTransitFragment::class.java.canonicalName,
            Bundle().apply {
                // The city list is passed as an ArrayList so it can go into the bundle for the
                // city picker.
                putStringArrayList("filter_transit_city", cityList as ArrayList<String>)
            },
            false
        )
    }

    /**
     * Handles the selected product and navigates to the configuration screen.
     * @param product The product that was chosen by the user.
     */
    private fun handleProductPicked(product: Product?) = product?.let {
        // A null product is ignored, so nothing opens.
        openConfigurationScreen(it)
    }

    open fun needToCreateBasketCallback() {
        reloadProductsAndBasket()
    }

    /**
     * Old rows are cleared first so that the products sent again after the basket check replace
     * them instead of sitting next to them.
     */
    private fun reloadProductsAndBasket() {
        displayProgressDialog()
        adapter.removeItems(adapter.items)
        model.checkCreateBasketFeature(uiParams.isTransitBasketEnabled)
    }

    /**
     * Shows the category child fragment.
     */
    private fun showCategoryChildFragment() {
        // Replaces whatever child is in the container, so calling this again swaps in a new
        // instance instead of stacking another one.
        childFragmentManager.beginTransaction().replace(
            R.id.fragment_touter,
            TransitCategoryChildFragment(),
            TransitCategoryChildFragment::class.java.canonicalName
        ).commit()
    }

    override val trackScreenNameResId: Int?
        get() = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before the observers below are registered; LiveData still delivers its latest value
        // to an observer registered later.
        initializedFeatures()

        setHasOptionsMenu(true)

        // Special-fare controls and their observers are set up only when the category feature is
        // on.
        if (uiParams.isTransitCategoryEnabled) {
            observeLabelSelectedProfile()
            setupSpecialOffers()
            observeProfilesVisibility()
        }
        setupToolbar()
        // Covers the first product load; productsAreRetrieved or onErrorReceived hides it.
        displayProgressDialog()
        observeProducts()
        observeErrors()
        observeProceedActions()
        if (isFlowbirdTarget()) {
            observeCityLiveData()
            setToolbarTitle(R.string.transit_ticket_buy_title)
            getBinding().layoutTitle.titleCity.let { title ->
                title.applyTextColor(uiParams.primary100)
                title.setOnClickListener(::onOpenCityClicked)
            }
        } else {
            setToolbarTitle(R.string.ticket_distribution_retail_Ticket_title)
        }
        registerBasketResultListener()
    }

    open fun initializedFeatures() {
        val isCategoryFeatureEnable = uiParams.isTransitCategoryEnabled
        // Uses the category passed in the arguments, or TRANSPORT when there are no arguments or
        // no key_category entry.
        model.initCategory(isCategoryFeatureEnable, arguments?.getString("key_category") ?: "TRANSPORT")

        if (isFlowbirdTarget()) {
            // The city is worked out only after the permission callback runs, using the current
            // location and whether MaaS is active. If there is no customer, the comparison with
            // true gives false.
            locationManager.checkAndRequestLocationPermission {
                displayProgressDialog()
                model.initCity(
                    locationManager.currentLocation,
                    flowbirdRepository.accountRepository.currentCustomer
                        ?.run { this.isMaasActive() } == true
                )
            }
        } else {
            model.checkCreateBasketFeature(uiParams.isTransitBasketEnabled)
        }
    }

    private fun registerBasketResultListener() {
        // Another screen posting a result under this key makes the fragment clear and reload its
        // products and basket.
        setFragmentResultListener("create_new_basket") { _, _ ->
            needToCreateBasketCallback()
        }
    }

    private fun observeErrors() {
        model.getError.observe(viewLifecycleOwner, ::onErrorReceived)
    }

    private fun observeProducts() {
        model.getProducts.observe(viewLifecycleOwner, ::productsAreRetrieved)
    }

    open fun productsAreRetrieved(products: List<Product>) {
        hideProgressDialog()
        // The list is cleared before adding, so each emission replaces the whole list; an empty
        // list leaves no rows.
        adapter.clear()
        adapter.addItems(products.map { ProductWrapper(it) })
    }

    private fun observeLabelSelectedProfile() {
        model.labelSelectedProfile.observe(viewLifecycleOwner, ::onSpecialFareLabelReceived)
    }

    private fun observeProfilesVisibility() {
        model.profilesVisibilityLiveData.observe(viewLifecycleOwner, ::onSpecialFareVisibilityChanged)
    }

    private fun onOpenCityClicked(view: View) {
        model.openCity()
    }

    open fun openConfigurationScreen(product: Product) {
        screenManager?.goToFragment(
            TransitTicketBuyPassFaresFragment::class.java.canonicalName,
            bundleOf("product" to product.jsonDataAsString, "canonical_name" to canonicalName)
        )
    }

    /**
     * Sets up the special offers section.
     */
    private fun setupSpecialOffers() {
        getBinding().let { binding ->
            binding.layoutSpecialOffers.btnSelectSpecialFare.let { specialFaresButton ->
                specialFaresButton.text = getTranslatedString(R.string.transit_select_special_fare_title)
                specialFaresButton.applyTextColor(uiParams.primary100)
                specialFaresButton.setOnClickListener(::onSpecialFaresClicked)
            }

            binding.layoutSpecialOffers.resultSelectSpecialFare.let { specialFaresLabel ->
                specialFaresLabel.applyTextColor(uiParams.black50)
            }
        }

        if (uiParams.isTransitCategoryEnabled) {
            showCategoryChildFragment()
        }
    }

    private fun onSpecialFaresClicked(view: View) {
        // Does nothing until the model has loaded profiles. Each profile is sent as JSON in a
        // string array so the special-fares screen can rebuild them.
        model.profiles?.let { specialFares ->
            screenManager?.goToFragment(
                SpecialFaresFragment::class.java.canonicalName,
                Bundle().apply {
                    putStringArray("all_profiles", specialFares.map {
                        it.jsonDataAsString
                    }.toTypedArray())
                    putString("canonical_name", canonicalName)
                }
            )
        }
    }

    override fun getRecyclerBGColor() = uiParams.white100

    override fun getItemDecoration(context: Context): RecyclerItemDecoration? = null

    override fun getOnClickAction(): ((Int) -> Unit)? {
        // Receives the tapped row's index. Rows without a product are ignored; otherwise the
        // dialog stays up until proceedBuyingProduct or proceedServicesAction answers.
        return {
            adapter.getItemByIndex(it)?.product?.let {
                displayProgressDialog()
                model.productIsPicked(it)
            }
        }
    }

    /**
     * Fixed colours are applied once when the holder is created; updateUI then sets only the data
     * for each row.
     */
    inner class TicketToBuy(rootView: View) : ViewHolder(rootView) {
        private val ticketImage: ImageView = rootView.findViewById(R.id.ticketImage)
        private val ticketLabel: MTextView = rootView.findViewById<MTextView>(R.id.ticketLabel).apply {
            this.applyTextColor(uiParams.black100)
        }
        private val ticketPrice: MTextView = rootView.findViewById<MTextView>(R.id.ticketPrice).apply {
            this.applyTextColor(uiParams.primary100)
        }
        private val ticketContainer: ConstraintLayout = rootView.findViewById(R.id.ticketContainer)

        override fun updateUI(globalPosition: Int) {
            when {
                // Negative positions bind nothing, so the row keeps whatever it showed before.
                globalPosition >= 0 -> {
                    adapter.getItemByIndex(globalPosition)?.product?.let { product ->
                        ticketContainer.setBackgroundColor(uiParams.secondary100)
                        Glide.with(ticketImage.context).load(product.imageBig).into(ticketImage)
                        ticketLabel.text = product.label
                        val formattedPrice = validatePrice(product.formattedPrice, context, product.price, product.currency)
                        // Products with an editable field show the price as a starting point. For
                        // example, a formatted price of 2.50 becomes the translated "from" text
                        // followed by " 2.50".
                        ticketPrice.text = (if (product.hasEditableField()) {
                            "${getTranslatedString(R.string.transit_ticket_price_from)} $formattedPrice"
                        } else {
                            formattedPrice
                        })
                    }
                }

            }
        }

    }

    /**
     * Update basket menu item based on items number.
     *
     */
    private fun updateBasketBadge(onMenu: Menu, numItems: Int) {
        // A count of zero brings back the plain icon. Any other count stacks a TextDrawable over
        // the basket icon, so 3 shows the text "3" on top of the basket.
        basketIcon?.let { basketIcon ->
            if (numItems == 0) {
                onMenu.findItem(R.id.action_basket)?.icon = basketIcon
            } else {

                onMenu.findItem(R.id.action_basket)?.icon = LayerDrawable(
                    arrayOf<Drawable>(
                        basketIcon,
                        TextDrawable(numItems.toString())
                    )
                )
            }
            Log.e("TRANSIT", "basket count purchase: $numItems")
        }
    }


    override fun onNotification(anId: Int, o: Any?) {
        super.onNotification(anId, o)

        when (anId) {
            NotificationCenter.ON_TRANSIT_INIT_PROFILE -> {
                // The payload is taken as the profile's JSON string; if it is not a string, null
                // goes to the Product constructor.
                model.initProfile(Product(o as? String))
            }

            NotificationCenter.ON_TRANSIT_SPECIAL_FARE_IS_SELECTED -> {
                displayProgressDialog()
                model.profileIsSelected(Product(o as? String))
            }
            // A non-string payload is ignored. Otherwise rows are cleared before filtering so
            // products from the old city do not stay on screen.
            NotificationCenter.ON_TRANSIT_CITY_IS_SELECTED -> {
                (o as? String)?.let { cityTitle ->
                    displayProgressDialog()
                    adapter.removeItems(adapter.items)
                    model.applyFilterByCity(cityTitle)
                }
            }

            NotificationCenter.ON_TRANSIT_CREATE_NEW_BASKET -> {
                // Only acts when the event carries this screen's tag, so events meant for other
                // screens do not reload this list.
                if ((o as? String) == canonicalName) {
                    displayProgressDialog()
                    adapter.removeItems(adapter.items)
                    model.checkCreateBasketFeature(uiParams.isTransitBasketEnabled)
                }
            }
            NotificationCenter.ON_TRANSIT_UPDATE_BASKET_COUNT -> {
                val menu = getBinding().toolbar.root.menu
                // The payload's string form is read as the number of basket items.
                updateBasketBadge(menu, o.toString().toInt())
            }
            NotificationCenter.ON_TRANSIT_SERVICE_ACTION_SUCCESS -> {

                // When authorization for this screen succeeds, the authorization screen is popped
                // and the purchase continues with the product the model kept when the row was
                // tapped.
                if ((o as? String) == canonicalName) {
                    activity?.supportFragmentManager?.popBackStack()
                    handleProductPicked(model.getPickedProduct())
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hides a dialog that a pending request left showing, since its observer will not run
        // after the fragment is destroyed.
        hideProgressDialog()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TicketToBuy =
        TicketToBuy(
            LayoutInflater.from(
                parent.context
            ).inflate(R.layout.include_item_ticket_to_buy, parent, false)
        )

}
