/*
 * Lists optional transport links from the Country as web-view rows, one per non-null URL field,
 * each opening through onUrlClick. A null country gives an empty list, and the header reads
 * R.string.transport_passes.
 */
package group.flowbird.mpp.fragments.more

import androidx.annotation.StringRes
import group.flowbird.mpp.R
import group.flowbird.mpp.holders.ListItemModel
import group.flowbird.mpp.holders.StaticListItemModel
import group.flowbird.mpp.model.pojo.Country

class TransitServicesListFragment @JvmOverloads constructor(
    @StringRes override val trackScreenNameResId: Int? = null
) : WebViewStaticListFragment() {

    override fun initList(country: Country?): ArrayList<ListItemModel> {
        val list = ArrayList<ListItemModel>()

        // Fields are only null-checked, so an empty URL still produces a row. With all three set,
        // rows appear in bus, ferry, scooter order.
        country?.ecatBusService?.let { url ->
            list.add(StaticListItemModel(R.drawable.bus_ic_24, R.string.ecat_bus_services, {
                onUrlClick(
                    url
                )
            }, uiParams.primaryIcon100, true))
        }

        country?.bayCruisesFerry?.let { url ->
            list.add(StaticListItemModel(R.drawable.boat_ic_24, R.string.bay_cruises_ferry, {
                onUrlClick(
                    url
                )
            }, uiParams.primaryIcon100, true))
        }

        country?.birdScooter?.let { url ->
            list.add(StaticListItemModel(R.drawable.bird_ic_24, R.string.bird_scooters, {
                onUrlClick(
                    url
                )
            }, uiParams.primaryIcon100, true))
        }

        return list
    }

    override fun getHeaderStringResId(): Int = R.string.transport_passes
}
