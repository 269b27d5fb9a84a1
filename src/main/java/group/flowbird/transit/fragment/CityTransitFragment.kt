/*
 * Lists transit cities for the user to pick from. The names come from the "filter_transit_city"
 * argument, which onCreate hands to the view model. observeCities wraps each emitted name in a
 * CityWrapper row. A tap saves the city, broadcasts ON_TRANSIT_CITY_IS_SELECTED with it, goes
 * back, and then requests the purchase-category screen.
 */
package group.flowbird.transit.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.databinding.HeaderRecyclerViewBinding
import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment
import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.RecyclerItemDecoration
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import group.flowbird.transit.fragment.adapter.CityWrapper
import group.flowbird.transit.viewmodel.CityTransitViewModel

class CityTransitFragment(
        override val trackScreenNameResId: Int? = null
) : AbstractRecyclerViewFragment<CityWrapper>() {

    private val viewModel by viewModels<CityTransitViewModel>()

    /**
     * Every row uses the same holder, so one constant type serves all positions.
     */
    override fun getItemViewType(position: Int): Int = -1

    /**
     * The narrow padding dimension is reused as the divider height.
     */
    override fun getItemDecoration(context: Context): RecyclerItemDecoration =
        RecyclerItemDecoration(
            itemDecorationPadding,
            dividerHeight = resources.getDimension(R.dimen.padding_narrow),
            dividerColor = uiParams.black20
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Without this argument the view model receives no cities and the list stays empty.
        arguments?.getStringArrayList("filter_transit_city")?.let { viewModel.cities(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pull-to-refresh is turned off; rows arrive only through observeCities.
        swipeRefresh?.isEnabled = false
        /*
        * Sets the header
        * */
        (activity as? NoTitleActivity)?.let { noTitleActivity ->
            noTitleActivity.setDefaultToolbar(headerBinding.toolbar.root)
        }
        observeCities()
    }

    override fun getHeaderStringResId(): Int = R.string.choose_your_city_transit

    // always show header with layout
    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        HeaderRecyclerViewBinding.inflate(inflater, container, false)

    /**
     * This cast holds because initViewBinding always inflates HeaderRecyclerViewBinding.
     */
    private val headerBinding get() = binding as HeaderRecyclerViewBinding

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CityPickerHolder =
        CityPickerHolder(
            LayoutInflater.from(
                parent.context
            ).inflate(R.layout.item_city_selector, parent, false
            )
        )

    inner class CityPickerHolder(view: View) : ViewHolder(view) {
        private val cityTxtv = view.findViewById<MTextView>(R.id.city_txtv)

        override fun updateUI(position: Int) {
            // Negative positions, such as a holder not bound to a row, are skipped. A missing item
            // leaves the text null.
            if (position >= 0) {
                cityTxtv.text = adapter.getItemByIndex(position)?.city
            }
        }

        // Runs after cityTxtv is initialised, since property initialisers above it execute first.
        init {
            val arrow: ImageView = view.findViewById(R.id.arrow_img)
            // apply style
            cityTxtv.applyTextColor(uiParams.black100)
            arrow.applyTintColorOnImageView(uiParams.black50)
        }
    }

    override fun getOnClickAction(): ((Int) -> Unit) = { position ->
            screenManager?.goToFragment(
                PurchaseCategoryFragment::class.java.canonicalName,
                Bundle().apply {
                    // This apply block runs while the Bundle argument is built, so saving,
                    // notifying and going back all happen before goToFragment receives the
                    // resulting empty bundle.
                    adapter.getItemByIndex(position)?.city?.let { city ->
                        viewModel.saveCity(city)
                        NotificationCenter.notify(NotificationCenter.ON_TRANSIT_CITY_IS_SELECTED, city)
                    }
                    activity?.onBackPressed()
                }
            )
        }

    /*
    * Fills the list with the cities of the view model
    * */
    private fun observeCities() {
        // Bound to the view lifecycle, so every emission's list is mapped to rows and passed to
        // addItems only while the view exists.
        viewModel.citiesLiveData.observe(viewLifecycleOwner) { cities ->
            adapter.addItems(cities.map { city -> CityWrapper(city) })
        }
    }

}
