/*
 * Lists special-fare products under a translated header and sends a tapped product either to the
 * pass-fare purchase screen or to an authorization-service screen. In onCreate the profiles from
 * the "all_profiles" argument go to SpecialFaresViewModel. Its profileLiveData fills the adapter,
 * and a tap shows a progress dialog and calls productIsPicked. The view model answers through
 * proceedBuyingProduct, proceedServicesAction or getError, and each handler hides the dialog
 * before it navigates or shows the error. NotificationCenter links the screens: a service success
 * tagged with this class's name resumes purchase, and every view teardown broadcasts a new-basket
 * request.
 */
package group.flowbird.transit.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import lordeno.response.model.Product
import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.TransitHeaderRecycleViewBinding
import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment
import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.RecyclerItemDecoration
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.transit.error.ErrorType
import group.flowbird.transit.fragment.adapter.ProductWrapper
import group.flowbird.transit.fragment.services.AuthorizationServiceFragment
import group.flowbird.transit.utils.authorizationBundleCreator
import group.flowbird.transit.utils.hasEditableField
import group.flowbird.transit.utils.validatePrice
import group.flowbird.transit.viewmodel.SpecialFaresViewModel

class SpecialFaresFragment(override val trackScreenNameResId: Int? = null) :
    AbstractRecyclerViewFragment<ProductWrapper>() {

    /**
     * The getter is renamed on the JVM because the private getViewModel() below would otherwise
     * clash with the property's generated getter of the same signature.
     */
    @get:JvmName("viewModelValue")
    private val viewModel: SpecialFaresViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passes null when there are no arguments or the key is absent, so the view model must
        // accept a missing array.
        getViewModel().setProfiles(arguments?.getStringArray(
            "all_profiles"
        ))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Fires on every view teardown, not only when the fragment is finished. The payload is
        // whatever is stored under canonical_name, or null.
        NotificationCenter.notify(
            NotificationCenter.ON_TRANSIT_CREATE_NEW_BASKET,
            arguments?.get("canonical_name")
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        // Pull-to-refresh is switched off because nothing here reloads the list from a swipe.
        swipeRefresh?.isEnabled = false
        val textView: TextView = getHeaderBinding().root.findViewById(R.id.tv_description)
        textView.text = getTranslatedString(R.string.SpecialFaresText)
        // All observers use viewLifecycleOwner, so they are dropped with the view and registered
        // again on each onViewCreated.
        observeProfile()
        observeErrors()
        observeProceedActions()
    }

    private fun observeErrors() {
        with(viewModel) {
            getError.observe(viewLifecycleOwner) {
                showError(it)
            }
        }
    }

    private fun showError(type: ErrorType) {
        hideProgressDialog()
        showTransitError(type)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TicketToBuy {
        val inflater = LayoutInflater.from(parent.context)
        return TicketToBuy(
            inflater.inflate(
                R.layout.special_fare_card_item, parent, false
            )
        )
    }

    private fun observeProfile() {
        with(getViewModel()) {
            profileLiveData.observe(viewLifecycleOwner) {
                showProducts(it)
            }
        }
    }

    private fun showProducts(products: List<Product>) {
        // Each product is wrapped in a ProductWrapper, the item type this recycler fragment is
        // declared with.
        adapter.addItems(products.map { product -> ProductWrapper(product) }.toMutableList())
    }

    private fun observeProceedActions() {
        with(getViewModel()) {
            proceedBuyingProduct.observe(viewLifecycleOwner) {
                onProceedBuyingProduct(it)
            }
            proceedServicesAction.observe(viewLifecycleOwner) {
                proceedServices(it)
            }
        }
    }

    private fun proceedServices(pairServicesProduct: Pair<Product, List<Product>>?) {
        hideProgressDialog()
        // A null pair opens nothing, but the progress dialog is still hidden so the screen does
        // not stay blocked.
        if (pairServicesProduct != null) {
            openAuthorization(
                pairServicesProduct.first, pairServicesProduct.second
            )
        }
    }

    private fun onProceedBuyingProduct(product: Product?) {
        hideProgressDialog()
        openBuyPassFares(product)
    }

    private fun openBuyPassFares(profile: Product?) {
        // A null product means no navigation. Otherwise the product is passed to the next screen
        // as its JSON string under "product".
        if (profile != null) {
            screenManager?.goToFragment(
                TransitTicketBuyPassFaresFragment::class.java.canonicalName,
                bundleOf(
                    "product" to (profile.jsonDataAsString)
                )
            )
        }
    }

    private fun openAuthorization(pickedProduct: Product, serviceList: List<Product>) {
        // This class's name goes in as the origin, so the later success notification can be
        // matched to this screen.
        val bundle = authorizationBundleCreator(
            pickedProduct, serviceList, SpecialFaresFragment::class.java.canonicalName
        )
        // The helper may return null, and then no authorization screen is opened.
        if (bundle != null) {
            screenManager?.goToFragment(
                AuthorizationServiceFragment::class.java.canonicalName, bundle
            )
        }
    }

    override fun getRecyclerBGColor(): Int {
        return uiParams.white100
    }

    override fun getItemDecoration(context: Context): RecyclerItemDecoration? {
        return null
    }

    /**
     * The same value is returned for every position, so all rows share one view type and one
     * holder layout.
     */
    override fun getItemViewType(position: Int): Int {
        return -1
    }

    override fun getOnClickAction(): (Int) -> Unit {
        return {
            (adapter.getItemByIndex(it) as ProductWrapper?)?.let { product ->
                displayProgressDialog()
                getViewModel().productIsPicked((product).product)
            }
        }
    }

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): ViewBinding {
        // Inflates with the fragment's own layout inflater
        return TransitHeaderRecycleViewBinding.inflate(layoutInflater, container, false)
    }

    private fun getHeaderBinding() = binding as TransitHeaderRecycleViewBinding

    private fun getViewModel() = viewModel

    override fun onNotification(id: Int, `object`: Any?) {
        super.onNotification(id, `object`)
        when (id) {
            NotificationCenter.ON_TRANSIT_SERVICE_ACTION_SUCCESS -> {
                // Only a success whose payload equals this class's name counts, which ignores
                // successes meant for other screens. Purchase then uses the view model's profile,
                // not the payload.
                if ((`object` as? String) == SpecialFaresFragment::class.java.canonicalName) {
                    openBuyPassFares(getViewModel().profile)
                }
            }

            // When a special fare is chosen elsewhere, this screen closes itself through a back
            // press.
            NotificationCenter.ON_TRANSIT_SPECIAL_FARE_IS_SELECTED -> activity?.onBackPressed()
        }
    }

    inner class TicketToBuy(
        view: View,
    ) : ViewHolder(view) {

        private val ticketImage: ImageView = view.findViewById(R.id.secondaryImageView)
        private val ticketLabel: MTextView = view.findViewById(R.id.primaryMTextView)
        private val ticketPrice: MTextView = view.findViewById(R.id.secondaryMTextView)

        /**
         * Colours are set once per holder, not on every bind.
         */
        init {
            ticketLabel.applyTextColor(uiParams.black100)
            ticketPrice.applyTextColor(uiParams.primary100)
        }

        override fun updateUI(position: Int) {
            // A negative position such as RecyclerView's NO_POSITION (-1) leaves the row
            // unchanged.
            if (position >= 0) {
                (adapter.getItemByIndex(position) as ProductWrapper?)?.let {
                    it.product?.run {
                        ticketImage.setBackgroundColor(uiParams.primary100)
                        Glide.with(ticketImage.context).load(imageBig).into(ticketImage)
                        ticketLabel.text = label
                        val validatedPrice = validatePrice(formattedPrice, context, price, currency)
                        // For products with an editable field, the translated PriceValueText
                        // string and a space are put in front of the validated price.
                        ticketPrice.text = if (hasEditableField()) {
                            "${getTranslatedString(R.string.PriceValueText)} $validatedPrice"
                        } else {
                            validatedPrice
                        }
                    }
                }
            }
        }
    }
}
