/*
 * Drives a map filter screen whose views, colours and confirm action come from subclasses.
 * onViewCreated styles the parking-pressure switch, toolbar and apply button from uiParams, then
 * lets the subclass initialise and subscribe to MapFiltersViewModel, which holds the filter state.
 * After each change updateApplyButtonAvailability enables apply only for unsaved changes, and
 * enables the reset menu action when filters are applied or unsaved. Reset and apply both post
 * ON_MAP_FILTERS_CHANGED through NotificationCenter.
 */
package group.flowbird.mpp.fragments

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.viewModels
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.viewModel.filter.MapFilter
import group.flowbird.mpp.viewModel.filter.MapFiltersViewModel
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnSwitch
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import java.util.Locale

abstract class BaseMapFiltersFragment : ScreenTrackAbstractFragment() {
    abstract fun initView(context: Context, uiParams: UiParams)
    abstract fun initUIColors(uiParams: UiParams)
    abstract val saveButton: Button
    abstract val onStreetAvailabilitySwitch: SwitchCompat
    abstract val toolbar: Toolbar
    abstract val confirmButtonAction: () -> Unit
    abstract fun subscribeView(viewModel: MapFiltersViewModel)

    /**
     * Reset item captured in onPrepareOptionsMenu; while null, updateActionViewState returns
     * without effect.
     */
    private var filterMenuItem: MenuItem? = null
    protected val viewModel by viewModels<MapFiltersViewModel> { viewModelFactory }

    /**
     * The listeners take the fragment as a parameter rather than capturing it, so these shared
     * lambdas hold no fragment reference.
     */
    companion object {
        const val ENABLED_OPACITY = 1F

        /**
         * Clears the view model's filter state, recomputes button and menu state, then broadcasts
         * the change.
         */
        private val onResetClickListener: (BaseMapFiltersFragment, View) -> Unit = { fragment, _ ->
            fragment.resetFilters()
            fragment.updateApplyButtonAvailability()
            NotificationCenter.notify(NotificationCenter.ON_MAP_FILTERS_CHANGED)
        }

        /**
         * The notification goes out only after the subclass confirmButtonAction has returned.
         */
        private val onSaveClickListener: (BaseMapFiltersFragment, View) -> Unit = { fragment, _ ->
            fragment.confirmButtonAction()
            NotificationCenter.notify(NotificationCenter.ON_MAP_FILTERS_CHANGED)
        }

        /**
         * Logs the analytics event, records the new checked state for the PARKING_PRESSURE filter,
         * then refreshes button state.
         */
        private val onParkingPressureCheckedListener: (BaseMapFiltersFragment, CompoundButton, Boolean) -> Unit =
            { fragment, _, isChecked ->
                fragment.trackEvent(fragment.getString(R.string.analytics_map_filters_onstreet_availability), null)
                fragment.viewModel.onCheckChanged(isChecked, MapFilter.PARKING_PRESSURE)
                fragment.updateApplyButtonAvailability()
            }
    }

    private fun setupUi() {
        // Returns early only when no activity is attached; the toolbar setup needs
        // MainActivity.setDefaultToolbar.
        val mainActivity = activity as MainActivity? ?: return

        uiParams.run {
            onStreetAvailabilitySwitch.run {
                // With parking pressure disabled the switch is hidden and gets neither a listener
                // nor colours.
                visibility = if (isParkingPressureEnabled) View.VISIBLE else View.GONE
                if (visibility == View.VISIBLE) {
                    setOnCheckedChangeListener { compoundButton, b ->
                        onParkingPressureCheckedListener(
                            this@BaseMapFiltersFragment,
                            compoundButton,
                            b
                        )
                    }
                    this.applyColorOnSwitch(
                        black100,
                        white100,
                        white100,
                        this@BaseMapFiltersFragment.uiParams.primary100,
                        black50
                    )
                    setTextColor(uiParams.black100)
                }
            }

            toolbar.run {
                mainActivity.setDefaultToolbar(
                    this,
                    title = getTranslatedString(R.string.MAPSEARCH_FILTERS)
                )
                setTitleTextColor(black100)
                val iconId = R.drawable.ic_icon_map_arrow_back
                // The back arrow is tinted black100 to match the title; if the drawable cannot be
                // loaded, navigationIcon becomes null.
                val drawable = AppCompatResources.getDrawable(mainActivity, iconId)
                drawable?.let {
                    DrawableCompat.setTint(
                        it, black100
                    )
                }
                navigationIcon = drawable
                setBackgroundColor(white100)
            }

            saveButton.run {
                text = getTranslatedString(R.string.COMMON_APPLY)
                setOnClickListener { view ->
                    onSaveClickListener(this@BaseMapFiltersFragment, view)
                }
                this.applyColorOnButton(primary100)
                this.applyTextColor(primaryButton100)
            }

            // Runs after the shared styling, so colours set in initUIColors can override it, and
            // the apply button starts in the right enabled state.
            this@BaseMapFiltersFragment.run {
                initUIColors(uiParams)
                updateApplyButtonAvailability()
            }
        }
    }

    private fun updateActionViewState() {
        val actionView = filterMenuItem?.actionView as TextView? ?: return
        // Reset is usable whenever there is something to undo: applied filters with no pending
        // edits give enabled text in primary100, while no filters and no edits give disabled text
        // in primary50.
        if (hasAppliedFilters() || hasUnsavedChanges()) {
            actionView.isEnabled = true
            actionView.applyTextColor(uiParams.primary100)
        } else {
            actionView.isEnabled = false
            actionView.applyTextColor(uiParams.primary50)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Removes any items already in the menu, so only the filter menu's items appear.
        menu.clear()
        inflater.inflate(R.menu.menu_map_filters, menu)
        updateActionViewState()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Every item's action view is cast to TextView and wired to reset. Only the reset item is
        // stored and retitled in uppercase, and its enabled state may replace the primary100
        // colour just applied.
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            val textView = item.actionView as TextView
            textView.applyTextColor(uiParams.primary100)
            textView.setOnClickListener { view ->
                onResetClickListener(this, view)
            }
            if (item.itemId == R.id.menu_map_reset) {
                filterMenuItem = item
                item.title = getTranslatedString(R.string.MAPSEARCH_RESETALL_BTN)
                    .uppercase(Locale.getDefault())
                updateActionViewState()
            }
        }
        super.onPrepareOptionsMenu(menu)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup is skipped without a context; setupUi runs first so styling and button state exist
        // before the subclass initialises and subscribes.
        val context = context ?: return
        setupUi()
        initView(context, uiParams)
        subscribeView(viewModel)
    }

    protected fun updateApplyButtonAvailability() {
        // Apply is enabled only for unsaved changes, so applied but unchanged filters leave it
        // disabled.
        val unsavedChanges = hasUnsavedChanges()
        saveButton.isEnabled = unsavedChanges
        updateActionViewState()
    }

    private fun hasAppliedFilters(): Boolean {
        return viewModel.isFiltersApplied()
    }

    private fun resetFilters() {
        viewModel.resetFiltersState()
    }

    private fun hasUnsavedChanges(): Boolean {
        return viewModel.hasUnsavedFilterChanges()
    }
}
