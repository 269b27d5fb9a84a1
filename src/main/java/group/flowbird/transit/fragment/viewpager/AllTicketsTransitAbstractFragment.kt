/*
 * Provides the shared screen for transit ticket lists: it inflates TransitTicketsFragmentBinding
 * and, once the view exists, sets up an empty-state icon and text and two action buttons.
 * Subclasses supply the text ids, and the view model is shared through the parent fragment. Calls
 * to startRefreshing and stopRefreshing bracket a load. Start clears the list and shows the
 * placeholder, and stop hides the placeholder only when data came back. Button taps lead to bottom
 * navigation, the purchase category screen or the journey planner.
 */
package group.flowbird.transit.fragment.viewpager

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import com.google.android.material.floatingactionbutton.FloatingActionButton
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.databinding.TransitTicketsFragmentBinding
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.RecyclerItemDecoration
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyMainThemeButtonBackground
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.transit.fragment.PurchaseCategoryFragment
import group.flowbird.transit.fragment.adapter.TransitAbstractRecyclerViewFragment
import group.flowbird.transit.viewmodel.AllTicketsTransitListViewModel

abstract class AllTicketsTransitAbstractFragment : TransitAbstractRecyclerViewFragment() {

    /**
     * When null, the no-results text view is left as the layout defines it.
     */
    abstract val noResultTextId: Int?

    open val noResultIconId: Int?
        get() = R.drawable.ic_empty_tickets

    abstract val buttonTextId: Int?

    protected val model: AllTicketsTransitListViewModel by viewModels(ownerProducer = ::requireParentFragment)

    override fun getRecyclerBGColor(): Int? = uiParams.white100
    /**
     * Left empty, so items are never reordered.
     */
    override fun swapItems(fromPosition: Int, toPosition: Int) {

    }
    override val floatingButton: FloatingActionButton? = null
    override val onClickAction: ((Int) -> Unit)? = null
    override fun getItemDecoration(context: Context): RecyclerItemDecoration? = null
    /**
     * Every position reports the same view type.
     */
    override fun getItemViewType(position: Int): Int = -1
    override val trackScreenNameResId: Int? = null

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding = TransitTicketsFragmentBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(transitTicketsBinding) {
            iconNoResults.apply {
                visibility = View.VISIBLE
                // The drawable is null when either the icon id or the context is null, which
                // clears the image while the view stays visible.
                setImageDrawable(noResultIconId?.let { iconId ->
                    context?.let { AppCompatResources.getDrawable(it, iconId) }
                })
            }

            noResultTextId?.let { textId ->
                tvNoBookings.apply {
                    visibility = View.VISIBLE
                    text = getTranslatedString(textId)
                    applyTextColor(uiParams.black100)
                }
            }

            // The journey planner and buy pass buttons are shown in opposite cases of
            // isNavitaFeatureEnabled, so only one is visible once both are configured.
            btnJourneyPlanner.apply {
                visibility =
                    if (uiParams.isNavitaFeatureEnabled) View.VISIBLE
                    else View.GONE

                applyColorOnButton(uiParams.accent100)
                setOnClickListener {
                   handleJourneyPlannerClick()
                }
            }

            // When buttonTextId is null, the buy pass button keeps the layout's visibility and
            // gets no click handler.
            buttonTextId?.let { textId ->
                btnBuyPass.apply {
                    visibility =
                        if (uiParams.isNavitaFeatureEnabled) View.GONE
                        else View.VISIBLE

                    text = getTranslatedString(textId)
                    applyMainThemeButtonBackground(uiParams)
                    setOnClickListener {
                        handleBuyPassClick()
                    }
                }

            }
        }
    }

    /**
     * Valid only because initViewBinding inflates this binding type.
     */
    private val transitTicketsBinding: TransitTicketsFragmentBinding
        get() = (binding as TransitTicketsFragmentBinding)

    /**
     * Removes every current item and shows the placeholder before the refresh flag is set, so
     * stale tickets are not shown during a load.
     */
    fun startRefreshing(){
        adapter.removeItems(adapter.items)
        transitTicketsBinding.llPlaceholder.visibility = View.VISIBLE
        isRefreshing(isRefreshing = true)
    }

    /**
     * The default of false leaves the placeholder showing, for example when a load fails or
     * returns nothing.
     */
    fun stopRefreshing(dataIsPresent : Boolean = false) {
        isRefreshing(isRefreshing = false)
        if (dataIsPresent)
            transitTicketsBinding.llPlaceholder.visibility = View.GONE
        else
            transitTicketsBinding.llPlaceholder.visibility = View.VISIBLE
    }

    /**
     * Null when there is no swipeRefresh view.
     */
    internal fun isRefreshing(): Boolean? = swipeRefresh?.isRefreshing


    private fun handleBuyPassClick() {
        // In double-menu mode it asks the host to select the transit tab; otherwise it navigates
        // by class name, and nothing happens if screenManager is null.
        if (uiParams.isTransitDoubleMenu)
            NotificationCenter.notify(
                NotificationCenter.ON_SELECT_BOTTOM_NAV,
                NoTitleActivity.BottomNavData(R.id.action_transit)
            )
        else
            screenManager?.goToFragment(PurchaseCategoryFragment::class.java.canonicalName)
    }

    private fun handleJourneyPlannerClick() {
        (activity as MainActivity?)?.let {
            // Runs only when the activity is attached and navitiaJourneyPlanner is not null.
            navitiaJourneyPlanner?.launchJourneyPlanner(it)
        }
    }
}
