/*
 * Shows a parking product's header (image, label and HTML description) above a static list of
 * account shortcuts. onCreate builds a Product from the "product" string argument and stores it in
 * the view model. onViewCreated observes that product and fills the header. initList builds the
 * shortcuts from the current customer. Every header access goes through a cast of the base
 * binding, so it depends on initViewBinding inflating the parking layout.
 */
package group.flowbird.transit.fragment.services

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import lordeno.response.model.Product
import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.TransitParkingServiceFragmentBinding
import group.flowbird.mpp.fragments.BaseStaticListFragment
import group.flowbird.mpp.fragments.account.AccountNotificationsFragment
import group.flowbird.mpp.fragments.bookmarks.BookmarkListFragment
import group.flowbird.mpp.fragments.vehicles.EditVehicleListFragment
import group.flowbird.mpp.fragments.vehicles.ViewModeVehicleListFragment
import group.flowbird.mpp.holders.ListItemModel
import group.flowbird.mpp.holders.StaticListItemModel
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.pojo.Country
import group.flowbird.mpp.utils.ApplicationUtils
import group.flowbird.transit.utils.view.applyLinkFeatures
import group.flowbird.transit.viewmodel.ParkingAccountDetailsViewModel

class ParkingAccountDetailsFragment(
    override val trackScreenNameResId: Int? = null,
) : BaseStaticListFragment() {

    private val parkingViewModel: ParkingAccountDetailsViewModel by viewModels()

    private fun createBookmarksItem() = StaticListItemModel(
        iconId = R.drawable.favoriteactivestop,
        textId = R.string.bookmarks,
        action = { screenManager?.goToFragment(BookmarkListFragment::class.java.canonicalName) },
        iconColor = uiParams.primaryIcon100
    )

    private fun createNotificationsItem() = StaticListItemModel(
        iconId = R.drawable.ticketnotification,
        textId = R.string.activity_notifications_header_title,
        action = { screenManager?.goToFragment(AccountNotificationsFragment::class.java.canonicalName) },
        iconColor = uiParams.primaryIcon100
    )

    /**
     * canEditVehicles is compared with true, so a null customer, person or flag counts as false
     * and opens the read-only vehicle list.
     */
    private fun getVehicleListClassName(currentCustomer: CustomerModel?) =
        if (true == currentCustomer?.person?.canEditVehicles) {
            EditVehicleListFragment::class.java.canonicalName
        } else {
            ViewModeVehicleListFragment::class.java.canonicalName
        }

    private fun createVehiclesItem(
        customer: CustomerModel,
    ) = StaticListItemModel(
        iconId = R.drawable.car_account,
        textId = R.string.vehicles,
        action = { screenManager?.goToFragment(getVehicleListClassName(customer)) },
        iconColor = uiParams.primaryIcon100
    )

    /**
     * This cast only holds while initViewBinding returns TransitParkingServiceFragmentBinding.
     * Changing one without the other throws ClassCastException here.
     */
    private fun getParkingBinding() = (binding as TransitParkingServiceFragmentBinding)

    private fun bindProduct(product: Product) {
        getParkingBinding().transitLoginHeaderService.apply {
            // The image is only loaded when imageBig is present. Otherwise the image view is left
            // as it is.
            product.imageBig?.let {
                Glide.with(transitThirdPartyImage.context).load(it).centerCrop().into(transitThirdPartyImage)
            }
            transitThirdPartyLabel.text = product.label
            // The description is HTML-formatted when present. Otherwise null is passed on.
            transitThirdPartyDescription.applyLinkFeatures(
                uiParams,
                product.descriptionBig?.let(ApplicationUtils::formatHtmlString)
            )
        }
    }

    override fun initList(country: Country?): ArrayList<ListItemModel> {
        // With no signed-in customer the list stays empty. Otherwise it always holds three items
        // in the order vehicles, bookmarks, notifications.
        val list = arrayListOf<ListItemModel>()
        val currentCustomer = flowbirdRepository.accountRepository.currentCustomer
        currentCustomer?.let {
            list.add(createVehiclesItem(it))
            list.add(createBookmarksItem())
            list.add(createNotificationsItem())
        }
        return list
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding = TransitParkingServiceFragmentBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a "product" argument nothing is set here, so the header has nothing to observe
        // from this fragment.
        arguments?.getString("product")?.let {
            parkingViewModel.setProduct(Product(it))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed and
        // does not bind into a dead binding. It is registered after super so the binding exists
        // first.
        parkingViewModel.productLiveData.observe(viewLifecycleOwner) { bindProduct(it) }
    }

}
