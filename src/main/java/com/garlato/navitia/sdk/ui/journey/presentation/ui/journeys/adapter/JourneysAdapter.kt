/*
 * Drives a RecyclerView that shows one flat list at a time: journey results, saved journeys
 * (headers, history and favorites) or auto-completion entries. Each update or remove method
 * replaces or edits the shared journeyItems list and then notifies the adapter. getItemViewType
 * reads each model's viewType, onCreateViewHolder turns that number into a holder, and
 * onBindViewHolder casts the item at the holder's position back to the model that holder expects.
 * Taps are not handled here but forwarded to the constructor callbacks with the bound model. The
 * last known location is kept so auto-completion rows can be rebound when it changes.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.adapter

import android.annotation.SuppressLint
import android.location.Location
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.garlato.navitia.sdk.engine.toolbox.extension.containsWhere
import com.garlato.navitia.sdk.engine.toolbox.extension.removeWhere
import com.garlato.navitia.sdk.ui.journey.R
import com.garlato.navitia.sdk.ui.journey.core.util.BikeJourneyType
import com.garlato.navitia.sdk.ui.journey.core.util.JourneyType
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderJourneysAutocompletionBinding
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderJourneysFavoriteAddressBinding
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderJourneysFavoritePlaceBinding
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderJourneysHeaderBinding
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderJourneysMyPositionBinding
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderJourneysResultBinding
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderJourneysSavedJourneyBinding
import com.garlato.navitia.sdk.ui.journey.presentation.model.AutoCompletionItemModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.DeparturesModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.FavoriteJourneyModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.HeaderModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.HistoryJourneyModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.JourneyListItemModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.JourneyResultModel

/**
 * Each callback receives the model of the tapped row. onFavoriteJourneyClick also gets an onUpdate
 * function that clears that model's loading flag and rebinds the list.
 */
internal class JourneysAdapter(
    private var lastKnownLocation: Location?,
    private val onAutoCompletionClick: (autoCompletionItemModel: AutoCompletionItemModel) -> Unit,
    private val onAutoCompletionMenuClick: (autoCompletionItemModel: AutoCompletionItemModel) -> Unit,
    private val onFavoriteAddressClick: (autoCompletionItemModel: AutoCompletionItemModel) -> Unit,
    private val onFavoriteAddressMenuClick: (autoCompletionItemModel: AutoCompletionItemModel) -> Unit,
    private val onFavoriteJourneyClick: (favoriteJourneyModel: FavoriteJourneyModel, onUpdate: () -> Unit) -> Unit,
    private val onFavoriteJourneyMenuClick: (favoriteJourneyModel: FavoriteJourneyModel) -> Unit,
    private val onFavoritePlaceClick: (autoCompletionItemModel: AutoCompletionItemModel) -> Unit,
    private val onFavoritePlaceMenuClick: (autoCompletionItemModel: AutoCompletionItemModel) -> Unit,
    private val onHistoryJourneyClick: (historyJourneyModel: HistoryJourneyModel) -> Unit,
    private val onHistoryJourneyMenuClick: (historyJourneyModel: HistoryJourneyModel) -> Unit,
    private val onJourneyClick: (
        origin: String,
        type: JourneyType,
        travelId: String,
        bikeJourneyType: BikeJourneyType?,
        hasRealTime: Boolean
    ) -> Unit,
    private val onMyPositionClick: () -> Unit
) : RecyclerView.Adapter<JourneysViewHolder>() {

    /**
     * Holds every row in display order, so list indexes are adapter positions. getItemCount and
     * getItemViewType read it directly, and every method that changes it must notify afterwards.
     */
    private val journeyItems: MutableList<JourneyListItemModel> = mutableListOf()

    /**
     * Replaces the whole list with journey results and rebinds every row, since old and new
     * contents are not compared.
     */
    @SuppressLint("NotifyDataSetChanged")
    internal fun updateJourneys(journeys: List<JourneyResultModel>) {
        journeyItems.apply {
            clear()
            addAll(journeys)
        }
        notifyDataSetChanged()
    }

    /**
     * Same full replacement as updateJourneys, here with headers and saved-journey models mixed in
     * one list.
     */
    @SuppressLint("NotifyDataSetChanged")
    internal fun updateSavedJourneys(savedJourneys: List<JourneyListItemModel>) {
        journeyItems.apply {
            clear()
            addAll(savedJourneys)
        }
        notifyDataSetChanged()
    }

    /**
     * Same full replacement, here with auto-completion entries, which can also act as headers or
     * the my-position row.
     */
    @SuppressLint("NotifyDataSetChanged")
    internal fun updateAutoCompletion(autoCompletionItemModels: List<AutoCompletionItemModel>) {
        journeyItems.apply {
            clear()
            addAll(autoCompletionItemModels)
        }
        notifyDataSetChanged()
    }

    internal fun updateDepartures(index: Int, departuresModel: DeparturesModel) {
        // Accepts only indexes below the list size: with three items, index 3 gives 3 <= 2, which
        // is false, so nothing changes. An item at a valid index that is not a JourneyResultModel
        // is skipped as well, so only result rows get departures.
        if(index <= journeyItems.size.minus(1)) {
            (journeyItems[index] as? JourneyResultModel)?.let { item ->
                item.departures = departuresModel
                notifyItemChanged(index)
            }
        }
    }

    internal fun updateMyPositionLoading(show: Boolean) {
        // Expects the first row to be an AutoCompletionItemModel, because the cast throws
        // otherwise. The my-position row reads this isLoading flag when it is rebound. An empty
        // list is left untouched.
        if (journeyItems.isNotEmpty()) {
            (journeyItems.first() as AutoCompletionItemModel).isLoading = show
            notifyItemChanged(0)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    internal fun removeAutoCompletion(id: String) {
        journeyItems.apply {
            // Removes the entry with the given id. If no auto-completion entry of view type 0 is
            // left, the history header is dropped too; here that header is an
            // AutoCompletionItemModel whose nameRes is R.string.history.
            removeWhere { it is AutoCompletionItemModel && it.id == id }
            // view type 0 is an auto-completion entry
            if (!containsWhere { it is AutoCompletionItemModel && it.viewType == 0 }) {
                removeWhere { it is AutoCompletionItemModel && it.nameRes == R.string.history }
            }
        }
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    internal fun removeHistoryJourney(historyId: String) {
        journeyItems.apply {
            removeWhere { it is HistoryJourneyModel && it.historyId == historyId }
            // Once the last history journey is gone, its History header, a HeaderModel, is removed
            // so no empty section remains.
            if (!containsWhere { it is HistoryJourneyModel }) {
                removeWhere { it is HeaderModel && it.nameRes == R.string.history }
            }
        }
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    internal fun removeFavoriteJourney(travelId: String) {
        journeyItems.apply {
            removeWhere { it is FavoriteJourneyModel && it.travelId == travelId }
            // Same rule for favorites: the favorite-journeys header goes only when no
            // FavoriteJourneyModel is left.
            if (!containsWhere { it is FavoriteJourneyModel }) {
                removeWhere { it is HeaderModel && it.nameRes == R.string.favorite_journeys }
            }
        }
        notifyDataSetChanged()
    }

    internal fun hideFavoriteJourneyLoading(travelId: String) {
        // Finds the first favorite journey with this travelId, and nothing happens if none
        // matches. Only that row is rebound, at the index indexOf reports for the same object.
        journeyItems.firstOrNull { it is FavoriteJourneyModel && it.travelId == travelId }
            ?.let {
                it as FavoriteJourneyModel
                it.isLoading = false
                notifyItemChanged(journeyItems.indexOf(it))
            }
    }

    @SuppressLint("NotifyDataSetChanged")
    internal fun removeFavoriteAddress(id: String) {
        // Unlike removeAutoCompletion, no header is removed here, even if its section becomes
        // empty.
        journeyItems.removeWhere { it is AutoCompletionItemModel && it.id == id }
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun removeFavoritePlace(id: String) {
        // Matches any AutoCompletionItemModel with this id, exactly as removeFavoriteAddress does.
        journeyItems.removeWhere { it is AutoCompletionItemModel && it.id == id }
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    internal fun updateLocation(lastKnownLocation: Location?) {
        // The location is not stored in the items, so every row is rebound to pass the new value
        // to the auto-completion holders.
        this.lastKnownLocation = lastKnownLocation
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: JourneysViewHolder, position: Int) {
        // The item is read at holder.absoluteAdapterPosition rather than at the position argument.
        // Each branch casts it to the model its holder was created for. This holds because
        // onCreateViewHolder chose the holder from that item's viewType; a model whose viewType
        // does not match its class throws ClassCastException here.
        when (holder) {
            is AutoCompletionJourneysViewHolder -> {
                val model = journeyItems[holder.absoluteAdapterPosition] as AutoCompletionItemModel
                // Only auto-completion rows receive lastKnownLocation.
                holder.fillView(model, lastKnownLocation, { onAutoCompletionClick(model) },
                    { onAutoCompletionMenuClick(model) })
            }
            is FavoriteAddressJourneysViewHolder -> {
                val model = journeyItems[holder.absoluteAdapterPosition] as AutoCompletionItemModel
                holder.fillView(model, { onFavoriteAddressClick(model) },
                    { onFavoriteAddressMenuClick(model) })
            }
            is FavoriteJourneyJourneysViewHolder -> {
                val model = journeyItems[holder.absoluteAdapterPosition] as FavoriteJourneyModel
                // onUpdate is handed to the click callback. When called, it clears this model's
                // loading flag and rebinds the whole list, the same result as
                // hideFavoriteJourneyLoading but without a lookup by travelId.
                holder.fillView(model, { onFavoriteJourneyClick(model) {
                    model.isLoading = false
                    notifyDataSetChanged()
                } }, { onFavoriteJourneyMenuClick(model) })
            }
            is FavoritePlaceJourneysViewHolder -> {
                val model = journeyItems[holder.absoluteAdapterPosition] as AutoCompletionItemModel
                holder.fillView(model, { onFavoritePlaceClick(model) },
                    { onFavoritePlaceMenuClick(model) })
            }
            is HeaderJourneysViewHolder -> {
                // A header row can be backed by any of three model types, each carrying nameRes.
                // Any other model yields 0 as the resource.
                @StringRes val res = when (val model = journeyItems[holder.absoluteAdapterPosition]) {
                    is AutoCompletionItemModel -> model.nameRes
                    is HeaderModel -> model.nameRes
                    is JourneyResultModel -> model.nameRes
                    else -> 0
                }
                holder.fillView(res)
            }
            is HistoryJourneyJourneysViewHolder -> {
                val model = journeyItems[holder.absoluteAdapterPosition] as HistoryJourneyModel
                holder.fillView(model, { onHistoryJourneyClick(model) },
                    { onHistoryJourneyMenuClick(model) })
            }
            is MyPositionJourneysViewHolder -> {
                // The row shows the loading flag of its auto-completion model, which
                // updateMyPositionLoading toggles. The click listener is set again on every bind
                // and does not use the model.
                holder.fillView((journeyItems[holder.absoluteAdapterPosition] as AutoCompletionItemModel).isLoading)
                holder.itemView.setOnClickListener {
                    onMyPositionClick()
                }
            }
            is ResultJourneysViewHolder -> {
                val model = journeyItems[holder.absoluteAdapterPosition] as JourneyResultModel
                holder.fillView(model)
                // The listener passes model.id as the origin argument, along with the result's
                // journey type, travel id, bike type and real-time flag.
                holder.itemView.setOnClickListener {
                    onJourneyClick(
                        model.id,
                        model.journeyType,
                        model.travelId,
                        model.bikeJourneyType,
                        model.hasRealTime
                    )
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): JourneysViewHolder {
        // These holder IDs must match the viewType values carried by the models. An unknown value
        // throws when the holder is created.
        return when (viewType) {
            AutoCompletionJourneysViewHolder.ID -> {
                AutoCompletionJourneysViewHolder(
                    NavitiaJourneyHolderJourneysAutocompletionBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }
            FavoriteAddressJourneysViewHolder.ID -> {
                FavoriteAddressJourneysViewHolder(
                    NavitiaJourneyHolderJourneysFavoriteAddressBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }
            FavoritePlaceJourneysViewHolder.ID -> {
                FavoritePlaceJourneysViewHolder(
                    NavitiaJourneyHolderJourneysFavoritePlaceBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }
            HistoryJourneyJourneysViewHolder.ID -> {
                HistoryJourneyJourneysViewHolder(
                    NavitiaJourneyHolderJourneysSavedJourneyBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }
            // History and favorite journeys inflate the same saved-journey layout and differ only
            // in holder class, and so in how they bind.
            FavoriteJourneyJourneysViewHolder.ID -> {
                FavoriteJourneyJourneysViewHolder(
                    NavitiaJourneyHolderJourneysSavedJourneyBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }
            ResultJourneysViewHolder.ID -> {
                ResultJourneysViewHolder(
                    NavitiaJourneyHolderJourneysResultBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }
            HeaderJourneysViewHolder.ID -> {
                HeaderJourneysViewHolder(
                    NavitiaJourneyHolderJourneysHeaderBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }
            MyPositionJourneysViewHolder.ID -> {
                MyPositionJourneysViewHolder(
                    NavitiaJourneyHolderJourneysMyPositionBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }
            else -> {
                throw RuntimeException("Wrong viewType: $viewType")
            }
        }
    }

    override fun getItemCount(): Int {
        return journeyItems.size
    }

    override fun getItemViewType(position: Int): Int {
        // Returns the model's own viewType, the number that onCreateViewHolder maps to a holder
        // class.
        return journeyItems[position].viewType
    }
}
