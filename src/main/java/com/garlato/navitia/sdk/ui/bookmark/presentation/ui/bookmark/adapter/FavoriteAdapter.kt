/*
 * Feeds a RecyclerView with a mixed list of favorite models. It picks a holder layout from each
 * model's viewType and binds the matching holder with a click callback that reports the model and
 * that holder's ID. update replaces the whole list and redraws every row. updateAvailability and
 * updateDepartures change models already in the list in place and redraw only the rows they touch.
 * All three work on the same internal list, so the partial updates only reach favorites loaded by
 * an earlier update call, and data for ids not in that list has no effect.
 */
package com.garlato.navitia.sdk.ui.bookmark.presentation.ui.bookmark.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garlato.navitia.sdk.ui.bookmark.core.util.PoiType
import com.garlato.navitia.sdk.ui.bookmark.databinding.NavitiaBookmarkHolderFavoriteAddressBinding
import com.garlato.navitia.sdk.ui.bookmark.databinding.NavitiaBookmarkHolderFavoriteBssStationParkingBinding
import com.garlato.navitia.sdk.ui.bookmark.databinding.NavitiaBookmarkHolderFavoriteHeaderBinding
import com.garlato.navitia.sdk.ui.bookmark.databinding.NavitiaBookmarkHolderFavoriteJourneyBinding
import com.garlato.navitia.sdk.ui.bookmark.databinding.NavitiaBookmarkHolderFavoritePlaceBinding
import com.garlato.navitia.sdk.ui.bookmark.databinding.NavitiaBookmarkHolderFavoriteStationBinding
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

/**
 * L'adapter qui gère l'affichage des favoris.
 */
class FavoriteAdapter(
    private val onFavoriteClick: (favoriteModel: FavoriteModel, idItem: Int) -> Unit
) : RecyclerView.Adapter<FavoriteViewHolder>() {

    /**
     * The adapter's own copy of the rows. The caller's list is copied in, so later changes to that
     * list don't show until update is called again.
     */
    private val favorites = mutableListOf<FavoriteModel>()

    @SuppressLint("NotifyDataSetChanged")
    fun update(favorites: List<FavoriteModel>) {
        this.favorites.clear()
        this.favorites.addAll(favorites)
        // Rows may change type, count or position, so a full refresh is sent rather than
        // item-level notifications.
        notifyDataSetChanged()
    }

    /**
     * The Triple is (id, availability, type). The type decides which kind of model is searched, so
     * ids are matched only among BSS stations or only among parkings. Any other PoiType value is
     * ignored.
     */
    fun updateAvailability(availability: Triple<String, PoiAvailabilityModel, PoiType>) {
        val bssStations = favorites.filterIsInstance<FavoriteBssStationModel>()
        val parkings = favorites.filterIsInstance<FavoriteParkingModel>()

        when (availability.third) {
            PoiType.BSS -> {
                // Only the first station with a matching id is updated. With no match, nothing
                // changes and no row is redrawn.
                bssStations.find { it.id == availability.first }.also { bssStation ->
                    bssStation?.availability = availability.second
                    if (bssStation != null) {
                        // The index is taken in the full list, not in the filtered bssStations,
                        // because only the full list's indexes are adapter positions.
                        favorites.indexOf(bssStation).also {
                            notifyItemChanged(it)
                        }
                    }
                }
            }

            PoiType.CAR_PARK -> {
                parkings.find { it.id == availability.first }.also { parking ->
                    parking?.availability = availability.second
                    if (parking != null) {
                        favorites.indexOf(parking).also {
                            notifyItemChanged(it)
                        }
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * The Pair is (line id, departures). An empty list clears the departures of the station whose
     * line id equals the pair's first value. Otherwise, each departure's own lineId picks the
     * station, and the pair's first value is not read.
     */
    fun updateDepartures(nextDepartures: Pair<String, List<NextDeparturesModel>>) {
        val stations = favorites.filterIsInstance<FavoriteStationModel>()

        if (nextDepartures.second.isEmpty()) {
            stations.find { it.line.id == nextDepartures.first }.also { station ->
                if (station != null) {
                    station.nextDepartures = mutableListOf()
                    favorites.indexOf(station).also {
                        notifyItemChanged(it)
                    }
                }
            }
        } else {
            // The loop runs once per departure, so a station is refilled and redrawn once for each
            // of its departures. For example, departures for lines A, A and B refresh A twice and
            // B once, with the same data each time.
            nextDepartures.second.forEach { next ->
                stations.find { it.line.id == next.lineId }.also { station ->
                    if (station != null) {
                        // The whole batch is filtered rather than using only next, so the station
                        // gets all departures of its line at once.
                        val departuresData = nextDepartures.second.filter { it.lineId == station.line.id }.toMutableList()

                        // A null or empty list is replaced by the new list. A non-empty one is
                        // cleared and refilled, so the same list object is kept.
                        when (station.nextDepartures == null || station.nextDepartures?.isEmpty() == true) {
                            true -> station.nextDepartures = departuresData
                            else -> {
                                station.nextDepartures?.clear()
                                station.nextDepartures?.addAll(departuresData)
                            }
                        }

                        favorites.indexOf(station).also {
                            notifyItemChanged(it)
                        }
                    }
                }
            }
        }
    }

    override fun onBindViewHolder(holder: FavoriteViewHolder, position: Int) {
        // The casts below assume that the model at this position matches the holder type created
        // from its viewType. A model whose viewType maps to another holder type throws
        // ClassCastException.
        val item = favorites[holder.absoluteAdapterPosition]

        when (holder) {

            is FavoriteHeaderViewHolder -> {
                holder.fillView((item as HeaderModel).nameRes)
            }

            is FavoriteStationViewHolder -> {
                // The holder's ID is passed along with the model, so the receiver can tell which
                // kind of row was tapped.
                holder.fillView((item as FavoriteStationModel), onFavoriteClick = { onFavoriteClick(item, FavoriteStationViewHolder.ID) })
            }

            is FavoriteBssStationViewHolder -> {
                holder.fillView((item as FavoriteBssStationModel), onFavoriteClick = { onFavoriteClick(item, FavoriteBssStationViewHolder.ID) })
            }

            is FavoriteParkingViewHolder -> {
                holder.fillView((item as FavoriteParkingModel), onFavoriteClick = { onFavoriteClick(item, FavoriteParkingViewHolder.ID) })
            }

            is FavoriteJourneyViewHolder -> {
                holder.fillView((item as FavoriteJourneyModel), onFavoriteClick = { onFavoriteClick(item, FavoriteJourneyViewHolder.ID) })
            }

            is FavoriteAddressViewHolder -> {
                holder.fillView((item as FavoriteAddressModel), onFavoriteClick = { onFavoriteClick(item, FavoriteAddressViewHolder.ID) })
            }

            is FavoritePlaceViewHolder -> {
                holder.fillView((item as FavoritePlaceModel), onFavoriteClick = { onFavoriteClick(item, FavoritePlaceViewHolder.ID) })
            }
        }
    }

    /**
     * viewType is the value returned by getItemViewType, that is, a model's viewType. It must
     * equal one of the holder IDs below or the else branch throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoriteViewHolder {
        return when (viewType) {

            FavoriteHeaderViewHolder.ID -> {
                // attachToRoot is false because RecyclerView attaches the holder's view itself.
                // The parent is still passed so the layout params are resolved.
                val binding =
                    NavitiaBookmarkHolderFavoriteHeaderBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                FavoriteHeaderViewHolder(binding)
            }

            FavoriteStationViewHolder.ID -> {
                val binding =
                    NavitiaBookmarkHolderFavoriteStationBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                FavoriteStationViewHolder(binding)
            }

            // BSS stations and parkings share one layout binding but use different holder classes
            // and IDs, so they stay separate view types.
            FavoriteBssStationViewHolder.ID -> {
                val binding =
                    NavitiaBookmarkHolderFavoriteBssStationParkingBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                FavoriteBssStationViewHolder(binding)
            }

            FavoriteParkingViewHolder.ID -> {
                val binding =
                    NavitiaBookmarkHolderFavoriteBssStationParkingBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                FavoriteParkingViewHolder(binding)
            }

            FavoritePlaceViewHolder.ID -> {
                val binding =
                    NavitiaBookmarkHolderFavoritePlaceBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                FavoritePlaceViewHolder(binding)
            }

            FavoriteJourneyViewHolder.ID -> {
                val binding =
                    NavitiaBookmarkHolderFavoriteJourneyBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                FavoriteJourneyViewHolder(binding)
            }

            FavoriteAddressViewHolder.ID -> {
                val binding =
                    NavitiaBookmarkHolderFavoriteAddressBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                FavoriteAddressViewHolder(binding)
            }

            else -> {
                throw RuntimeException("Wrong viewType: $viewType")
            }
        }

    }

    override fun getItemCount(): Int {
        return favorites.size
    }

    override fun getItemViewType(position: Int): Int {
        // Each model decides its own layout, and this value is handed to onCreateViewHolder.
        return favorites[position].viewType
    }
}
