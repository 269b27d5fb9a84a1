/*
 * Shows three fixed pages of bookmarks: page 0 holds transports (stations, bike-share stations,
 * parking), page 1 holds journeys and page 2 holds addresses and places. Each update or remove
 * call first changes the matching stored list, then calls notifyItemChanged for that page so it
 * binds again from the list. Availability and next-departure updates carry no list change; they go
 * to page 0 as payloads and reach the view holder through the three-argument onBindViewHolder.
 */
package com.garlato.navitia.sdk.ui.bookmark.presentation.ui.bookmark.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garlato.navitia.sdk.engine.toolbox.extension.containsWhere
import com.garlato.navitia.sdk.engine.toolbox.extension.removeWhere
import com.garlato.navitia.sdk.ui.bookmark.core.util.PoiType
import com.garlato.navitia.sdk.ui.bookmark.databinding.NavitiaBookmarkPagerFavoriteBinding
import com.garlato.navitia.sdk.ui.bookmark.presentation.model.AddressType
import com.garlato.navitia.sdk.ui.bookmark.presentation.model.FavoriteAddressModel
import com.garlato.navitia.sdk.ui.bookmark.presentation.model.FavoriteBssStationModel
import com.garlato.navitia.sdk.ui.bookmark.presentation.model.FavoriteJourneyModel
import com.garlato.navitia.sdk.ui.bookmark.presentation.model.FavoriteModel
import com.garlato.navitia.sdk.ui.bookmark.presentation.model.FavoriteParkingModel
import com.garlato.navitia.sdk.ui.bookmark.presentation.model.FavoritePlaceModel
import com.garlato.navitia.sdk.ui.bookmark.presentation.model.FavoriteStationModel
import com.garlato.navitia.sdk.ui.bookmark.presentation.model.HeaderModel
import com.garlato.navitia.sdk.ui.bookmark.presentation.model.NextDeparturesModel
import com.garlato.navitia.sdk.ui.bookmark.presentation.model.PoiAvailabilityModel

class FavoritePagerAdapter(private val onFavoriteClick: (item: FavoriteModel, position: Int) -> Unit) : RecyclerView.Adapter<FavoritePagerViewHolder>() {

    /**
     * Null until the first update call; until then the remove methods change nothing but still
     * refresh their page.
     */
    private var favoriteAddresses: MutableList<FavoriteModel>? = null
    private var favoriteJourneys: MutableList<FavoriteModel>? = null
    private var favoriteTransports: MutableList<FavoriteModel>? = null

    fun removeFavoriteAddress(id: String) {
        favoriteAddresses?.removeWhere { (it as? FavoriteAddressModel)?.id == id }
        notifyItemChanged(2)
    }

    fun removeFavoriteBssStation(id: String) {
        favoriteTransports?.removeWhere { it is FavoriteBssStationModel && it.id == id }
        notifyItemChanged(0)
    }

    /**
     * The removed home or work entry is swapped for an empty placeholder of the same type, so page
     * 2 keeps a home or work slot.
     */
    fun removeFavoriteHomeWork(id: String, isHome: Boolean) {
        favoriteAddresses?.let { favorites ->
            val address = favorites.firstOrNull { (it as? FavoriteAddressModel)?.id == id } as FavoriteAddressModel
            val index = favorites.indexOf(address)

            // Replace the removed home/work address with an empty placeholder of the same type
            val newAddress = FavoriteAddressModel(
                type = if (isHome) AddressType.HOME else AddressType.WORK
            )

            // Inserting at index pushes the old entry to index + 1, so the placeholder takes its
            // exact position before the old one is removed.
            favorites.add(index, newAddress)
            favorites.remove(address)
        }
        notifyItemChanged(2)
    }

    fun removeFavoriteJourney(travelId: String) {
        favoriteJourneys?.removeWhere { (it as FavoriteJourneyModel).travelId == travelId }
        notifyItemChanged(1)
    }

    fun removeFavoriteParking(id: String) {
        favoriteTransports?.removeWhere { it is FavoriteParkingModel && it.id == id }
        notifyItemChanged(0)
    }

    fun removeFavoritePlace(id: String) {
        favoriteAddresses?.let { favorites ->
            favorites.removeWhere { it is FavoritePlaceModel && it.id == id }

            // When the last place is gone its header is removed too, so no heading is left over an
            // empty section.
            if (!favorites.containsWhere { it is FavoritePlaceModel }) {
                favorites.removeWhere { it is HeaderModel }
            }
        }
        notifyItemChanged(2)
    }

    fun removeFavoriteStation(id: String) {
        favoriteTransports?.removeWhere { it is FavoriteStationModel && it.id == id }
        notifyItemChanged(0)
    }

    /**
     * Only page 0 is told; the Triple travels as a payload and the stored lists stay the same.
     */
    fun updateAvailability(availability: Triple<String, PoiAvailabilityModel, PoiType>) {
        notifyItemChanged(0, availability)
    }

    fun updateFavoriteAddresses(favorites: List<FavoriteModel>) {
        // Copied into a new mutable list, so the remove methods edit this adapter's own list and
        // not the caller's.
        favoriteAddresses = favorites.toMutableList()
        notifyItemChanged(2)
    }

    fun updateFavoriteJourneys(favorites: List<FavoriteModel>) {
        favoriteJourneys = favorites.toMutableList()
        notifyItemChanged(1)
    }

    fun updateFavoriteTransports(favorites: List<FavoriteModel>) {
        favoriteTransports = favorites.toMutableList()
        notifyItemChanged(0)
    }

    fun updateNextDepartures(nextDepartures: Pair<String, List<NextDeparturesModel>>) {
        notifyItemChanged(0, nextDepartures)
    }

    override fun getItemCount(): Int {
        // The page count is fixed at 3 whether or not any list has been set, matching the
        // positions used in onBindViewHolder.
        return 3
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoritePagerViewHolder {
        val viewBinding =
            NavitiaBookmarkPagerFavoriteBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

        return FavoritePagerViewHolder(viewBinding)
    }

    override fun onBindViewHolder(holder: FavoritePagerViewHolder, position: Int) {
        val items = when(position) {
            0 -> favoriteTransports
            1 -> favoriteJourneys
            2 -> favoriteAddresses
            else -> emptyList()
        }

        // The flag is true for pages 0 and 1 and false for the address page.
        holder.fillView(items, (position != 2), onFavoriteClick)
    }

    override fun onBindViewHolder(
        holder: FavoritePagerViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Only the first payload is read; a Triple means availability and a Pair means next
        // departures, and any other type changes nothing.
        if (payloads.isNotEmpty()) {
            if (payloads[0] is Triple<*, *, *>) {
                holder.updateAvailability(payloads[0] as Triple<String, PoiAvailabilityModel, PoiType>)
            } else if (payloads[0] is Pair<*, *>) {
                holder.updateNextDepartures(payloads[0] as Pair<String, List<NextDeparturesModel>>)
            }
        } else {
            // With no payload the base class falls back to the two-argument onBindViewHolder, so
            // the whole page is bound again.
            super.onBindViewHolder(holder, position, payloads)
        }
    }
}
