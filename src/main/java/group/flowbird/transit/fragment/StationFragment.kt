/*
 * Shows the stations fetched by a view model as a recycler list under a translated toolbar, and
 * hands the tapped station back to the caller. onViewCreated sets up the header, registers the
 * station and error observers, shows a progress dialog and then requests stations. Either observer
 * hides the dialog. Tapping a row navigates back and broadcasts the station's JSON, keyed by the
 * "canonical_name" argument, through NotificationCenter.
 */
package group.flowbird.transit.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.databinding.TransitHeaderRecycleViewBinding
import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment
import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.RecyclerItemDecoration
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import group.flowbird.transit.fragment.adapter.StationWrapper
import group.flowbird.transit.model.KeyWithData
import group.flowbird.transit.viewmodel.StationViewModel

class StationFragment(override val trackScreenNameResId: Int? = null) : AbstractRecyclerViewFragment<StationWrapper>() {

    private val stationViewModel by viewModels<StationViewModel>()

    override fun getItemDecoration(context: Context): RecyclerItemDecoration {
        return RecyclerItemDecoration(itemDecorationPadding, dividerHeight = resources.getDimension(R.dimen.padding_1px), dividerColor = uiParams.black20)
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return TransitHeaderRecycleViewBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pull-to-refresh is turned off, so stations are requested only once here, when the view
        // is created.
        swipeRefresh?.isEnabled = false

        val root = requireHeaderBinding().root

        (activity as? AbstractActivity)?.setDefaultToolbar(root.findViewById<Toolbar>(R.id.toolbar))

        root.findViewById<TextView>(R.id.toolbarTitle).apply {
            text = getTranslatedString(R.string.station)
            applyTextColor(uiParams.black100)
        }

        observeStations()
        observeErrors()

        // The dialog stays up until one of the two observers fires, with either the station list
        // or an error.
        displayProgressDialog()
        stationViewModel.stations()
    }

    /**
     * This cast holds only because initViewBinding always inflates
     * TransitHeaderRecycleViewBinding; inflating another binding there would make it throw
     * ClassCastException.
     */
    private fun requireHeaderBinding() = binding as TransitHeaderRecycleViewBinding

    /**
     * Every row reports the same view type, so onCreateViewHolder ignores viewType and always
     * builds a StationHolder.
     */
    override fun getItemViewType(position: Int) = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        StationHolder(LayoutInflater.from(parent.context).inflate(R.layout.cell_transit_station, parent, false))

    inner class StationHolder(itemView: View) : ViewHolder(itemView) {

        // Colors are applied once when a holder is created, and they persist each time the holder
        // is reused for another row.
        private val uiName = itemView.findViewById<MTextView>(R.id.uiNameItem).apply {
            applyTextColor(uiParams.black100)
        }

        init {
            itemView.findViewById<ImageView>(R.id.uiImageItem).apply {
                applyTintColorOnImageView(uiParams.black50)
            }
        }

        // If the index has no item or the wrapper's station is null, the name view keeps whatever
        // text it already had.
        override fun updateUI(position: Int) {
            (adapter.getItemByIndex(position))?.also {
                it.station?.also { station ->
                    uiName.text = station.name
                }
            }
        }
    }

    // Goes back to the previous screen and publishes the chosen station under the caller's key
    override fun getOnClickAction(): (Int) -> Unit = ({ position ->
        (adapter.getItemByIndex(position))?.also {
            it.station?.also { station ->
                activity?.onBackPressed()
                // The key is taken from the caller's arguments and is null when no
                // "canonical_name" was passed.
                NotificationCenter.notify(NotificationCenter.ON_TRANSIT_STATION_IS_SELECTED, KeyWithData(arguments?.getString("canonical_name"), station.jsonDataAsString))
            }
        }
    })

    private fun observeErrors() {
        // Tying the observer to viewLifecycleOwner stops its updates once the view is destroyed.
        stationViewModel.getError.observe(viewLifecycleOwner) {
            hideProgressDialog()
            showTransitError(it)
        }
    }

    private fun observeStations() {
        stationViewModel.stationsLiveData.observe(viewLifecycleOwner) { list ->
            hideProgressDialog()
            // Each emission replaces the adapter's whole item list rather than appending to it.
            adapter.setItems(list.map { StationWrapper(it) })
        }
    }
}
