/*
 * Shows the transit services as a list, each with its login status, and opens a detail screen when
 * one is tapped. When the view is created, it sets up the header texts and subscribes to the view
 * model's error and services data. It then shows a progress dialog and asks the view model to load
 * the services. Whichever observer fires hides the dialog; on success, each status and product
 * pair is wrapped and handed to the adapter. A notification clears the list and runs the same load
 * again, rows are bound by ServiceHolder from layoutType lookups, and taps choose their
 * destination by product and status.
 */
package group.flowbird.transit.fragment.services

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.Context
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import group.flowbird.mpp.utils.NotificationCenter
import lordeno.response.model.LayoutType
import lordeno.response.model.Product
import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.TransitServicesFragmentBinding
import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment
import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.mpp.utils.RecyclerItemDecoration
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.transit.fragment.adapter.ServiceStatusProductWrapper
import group.flowbird.transit.viewmodel.ServicesViewModel

class ServicesFragment(override val trackScreenNameResId: Int? = null) :
    AbstractRecyclerViewFragment<ServiceStatusProductWrapper>() {

    /**
     * Scoped to this fragment through viewModels, so the same instance survives while the fragment
     * does and its LiveData keeps the last result.
     */
    private val viewModel by viewModels<ServicesViewModel>()
    /**
     * Read once when the fragment is constructed and returned unchanged by getRecyclerBGColor.
     */
    private val mRecyclerBGColor = uiParams.white100

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        TransitServicesFragmentBinding.inflate(inflater, container, false)

    /**
     * Returns trackScreenNameResId
     */

    /**
     * Returns Recycler View background color
     */
    override fun getRecyclerBGColor() = mRecyclerBGColor

    /**
     * Returning null means rows are drawn with no decoration between them.
     */
    override fun getItemDecoration(context: Context): RecyclerItemDecoration? = null

    /**
     * The cast holds only as long as initViewBinding keeps inflating
     * TransitServicesFragmentBinding.
     */
    private val servicesBinding
        get() = binding as TransitServicesFragmentBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
        // Observers are registered before the load request, so the result or error of that request
        // reaches them.
        observeViewModel()
        // Shown before the request; cleared by the success observer, the error observer or onStop.
        displayProgressDialog()
        viewModel.services()
    }

    override fun onStop() {
        super.onStop()
        // Hides the dialog if a load is still pending when the fragment stops, so it does not
        // remain after the screen leaves.
        hideProgressDialog()
    }

    private fun initUI() {
        // Disable option to swipe
        swipeRefresh?.isEnabled = false

        servicesBinding.titleForList.title.apply {
            applyTextColor(uiParams.black100)
            text = getTranslatedString(R.string.transit_services_title)
        }
        servicesBinding.info.apply {
            applyTextColor(uiParams.black50)
            text = getTranslatedString(R.string.transit_services_header)
        }
    }

    /**
     * Observes the [androidx.lifecycle.LiveData] objects in View Model
     */
    private fun observeViewModel() {
        observeError()
        observeServicesAuth()
    }

    /**
     * Observes the error [androidx.lifecycle.LiveData] object
     */
    private fun observeError() {
        // An error also ends the loading state, so the dialog is hidden before the error is shown.
        viewModel.getError.observe(viewLifecycleOwner) {
            hideProgressDialog()
            showTransitError(it)
        }
    }

    private fun observeServicesAuth() {
        // Each emission replaces all adapter items, and each entry is destructured as a status and
        // product pair. For example, a pair of LOGGED_IN and product p becomes a wrapper with
        // serviceStatus LOGGED_IN and product p.
        viewModel.servicesAuthLiveData.observe(viewLifecycleOwner) { list ->
            hideProgressDialog()
            adapter.setItems(list.map { (status, product) ->
                ServiceStatusProductWrapper(
                    serviceStatus = status,
                    product = product
                )
            })
        }
    }


    /**
     * Removes all the items from the view & replaces then with new items
     */
    override fun onNotification(id: Int, obj: Any?) {
        super.onNotification(id, obj)
        // Only ON_TRANSIT_SERVICE_NEED_TO_UPDATE is acted on here; every other id is handled by
        // super alone.
        when (id) {
            NotificationCenter.ON_TRANSIT_SERVICE_NEED_TO_UPDATE -> {
                // Old rows are cleared first, so the list stays empty while the reload is in
                // progress.
                adapter.removeItems(adapter.items)
                displayProgressDialog()
                viewModel.services()
            }
        }
    }

    /**
     * Every row reports the same view type, so a single ServiceHolder layout serves all positions.
     */
    override fun getItemViewType(position: Int) = -1

    /**
     * Inflates layout for [ServiceHolder]
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ServiceHolder {
        return ServiceHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.transit_service_item, parent, false)
        )
    }

    /**
     * When the user taps on an item, opens the screen of the tapped service
     */
    override fun getOnClickAction(): (Int) -> Unit = { position ->
        adapter.getItemByIndex(position)?.let { service ->
            openService(product = service.product, serviceStatus = service.serviceStatus)
        }
    }

    /**
     * Opens next screen
     */
    private fun openService(
        product: Product,
        serviceStatus: ServiceStatus
    ) {
        // This check runs first, so a transfolio product goes to TransfolioServiceInfoFragment
        // even when its status is INFORMATION.
        if (product.thirdPartyAdapterId == "transfolio") {
            screenManager?.goToFragment(
                TransfolioServiceInfoFragment::class.java.canonicalName,
                createArguments(product, serviceStatus == ServiceStatus.LOGGED_IN)
                    .apply {
                        // When the view model returns no transfer service, the "transfer" key is
                        // stored with a null value.
                        putString(
                            "transfer",
                            viewModel.getTransferTransfolioService()?.jsonDataAsString
                        )
                    }
            )
            return
        }

        // Any other product with INFORMATION status opens the parking account details, with no
        // is_logged flag.
        if (serviceStatus == ServiceStatus.INFORMATION) {
            screenManager?.goToFragment(
                ParkingAccountDetailsFragment::class.java.canonicalName,
                createArguments(product = product)
            )
            return
        }

        // All remaining cases open the login screen, with is_logged true only for LOGGED_IN.
        screenManager?.goToFragment(
            ServiceInfoLoginFragment::class.java.canonicalName,
            createArguments(product = product, isLogged = serviceStatus == ServiceStatus.LOGGED_IN)
        )
    }

    /**
     * Returns bundle with arguments
     */
    private fun createArguments(product: Product, isLogged: Boolean? = null) =
        Bundle().apply {
            putString("product", product.jsonDataAsString)
            // When isLogged is null, the key is left out entirely, so a receiver can tell "not
            // given" apart from false.
            isLogged?.let {
                putBoolean("is_logged", it)
            }
        }

    inner class ServiceHolder(view: View) :
        AbstractRecyclerViewFragment<ServiceStatusProductWrapper>.ViewHolder(view) {
        /**
         * Views are looked up once per holder and reused on every later bind.
         */
        private val imageView: AppCompatImageView = itemView.findViewById(R.id.image)
        private val labelView: MTextView = itemView.findViewById(R.id.label)
        private val infoView: MTextView = itemView.findViewById(R.id.info)
        private val statusView: MTextView = itemView.findViewById(R.id.status_info)

        init {
            // The label colour is the same for every row, so it is set once here; the status
            // colour is set on each bind.
            labelView.applyTextColor(uiParams.black100)
        }

        /**
         * Updates UI for the item at [position] in the [adapter]
         */
        override fun updateUI(position: Int) {
            // A position with no item leaves the row unchanged.
            val service = adapter.getItemByIndex(position) ?: return
            val product = service.product
            Glide.with(imageView.context)
                .load(product.imageBig)
                .into(imageView)
            labelView.text = product.label
            infoView.text = getTranslatedString(getLabelTextResId(product))
            statusView.apply {
                applyTextColor(uiParams.primary100)
                text = when (service.serviceStatus) {
                    ServiceStatus.LOGGED_IN -> {
                        // Every branch sets the compound drawable, because holders are recycled.
                        // Clearing it for NOT_LOGGED_IN stops a check icon from an earlier bind
                        // from staying on the row.
                        setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check, 0, 0, 0)
                        getTranslatedString(getStatusTextResId(service.product, true))
                    }

                    ServiceStatus.NOT_LOGGED_IN -> {
                        setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                        getTranslatedString(getStatusTextResId(service.product, false))
                    }

                    ServiceStatus.INFORMATION -> {
                        setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check, 0, 0, 0)
                        getTranslatedString(R.string.transit_services_status_info)
                    }

                }
            }
        }
    }

    /**
     * Matches either the literal "TRANSFOLIO_AUTHORIZATION" or LayoutType.TRANSFOLIO's string
     * form. For example, a TRANSFOLIO product with isLogged false gets the transfolio logged-out
     * text, while any other layoutType gets the generic logged in or not logged in text.
     */
    private fun getStatusTextResId(product: Product, isLogged: Boolean) = when (product.layoutType) {
        "TRANSFOLIO_AUTHORIZATION", LayoutType.TRANSFOLIO.toString() -> if (isLogged) R.string.transit_services_transfolio_logged_in_status_info else R.string.transit_services_transfolio_logged_out_status_info
        else ->
            if (isLogged) R.string.transit_services_status_logged_in else R.string.transit_services_status_not_logged_in
    }

    /**
     * Transfolio layout types map to the transfer disclaimer and parking layout types to the
     * parking label. Any other value, including null, falls through to the generic services label.
     */
    private fun getLabelTextResId(product: Product) =
        when (product.layoutType) {
            "TRANSFOLIO_AUTHORIZATION", LayoutType.TRANSFOLIO.toString() -> {
                R.string.transit_transfer_disclaimer
            }

            "PARKING_MPP", LayoutType.PARKING_SESSION.toString() -> {
                R.string.transit_ldn_parking_label
            }

            else ->
                R.string.transit_services_label
        }

}
