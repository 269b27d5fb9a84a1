/*
 * Shows a list of doors for an order, lets the user pick one, and opens the chosen door through
 * the view model once the swipe button is completed. The Bundle built by getArguments is read in
 * onViewCreated, which fills orderId, list and platform before the recycler is set up;
 * onSwipeComplete later uses orderId and platform. A selection travels from the recycler's toggle
 * callback into the view model, and the view model's selectedDoor then enables or disables the
 * swipe button. The open request's doorDataState drives the progress dialog, a success snackbar
 * whose action navigates back, or an error path that re-arms the swipe button.
 */
package group.flowbird.mpp.fragments.offstreet.parkbee

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.databinding.FragmentPedestrianDoorSelectionBinding
import group.flowbird.mpp.fragments.account.HeaderAbstractFragment
import group.flowbird.mpp.model.pojo.map.pos.Doors
import group.flowbird.mpp.rest.DataState
import group.flowbird.mpp.viewModel.parkbee.PedestrianDoorSelectionViewModel
import group.flowbird.mpp.views.IosStyleSnackBar
import group.flowbird.mpp.views.SwipeButton
import group.flowbird.mpp.views.recycler.OnToggleRecyclerSelectListener

class PedestrianDoorSelectionFragment(
    @StringRes override val trackScreenNameResId: Int? = null,
) : HeaderAbstractFragment(), OnToggleRecyclerSelectListener<Doors>, SwipeButton.SwipeCompleteListener {

    private val viewModel by viewModels<PedestrianDoorSelectionViewModel> { viewModelFactory }

    @StringRes
    override fun getHeaderStringResId(): Int = R.string.pedestrian_doors_screen_title

    /**
     * Set from the arguments in onViewCreated; reading orderId or list before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var orderId: String
    private lateinit var list: ArrayList<Doors>
    /**
     * Optional, so it is read without !!, and it is passed to openDoor unchanged even when null.
     */
    private var platform: String? = null

    private fun observeViewModel(binding: FragmentPedestrianDoorSelectionBinding, activity: AbstractActivity) {
        viewModel.doorDataState.observe(viewLifecycleOwner) { dataState ->
            when (dataState) {
                DataState.Loading -> displayProgressDialog()
                is DataState.Success -> {
                    IosStyleSnackBar.showSnackBar(
                        activity,
                        R.id.toolbar,
                        uiParams,
                        getTranslatedString(R.string.pedestrian_doors_alert_door_opened),
                        activity::onBackPressed,
                    )
                    viewModel.resetState()
                }
                is DataState.Error -> {
                    viewModel.resetState()
                    // onSwipeComplete locked the swipe button, so it is unlocked and slid back
                    // here to let the user swipe again.
                    binding.swipeButton.setInteractionEnabled(true)
                    binding.swipeButton.reset()
                    onUnSuccessResponse(dataState.parkeonApiError)
                }
                else -> hideProgressDialog()
            }
        }
        // The swipe button is enabled only while a door is selected; a null selection disables it.
        viewModel.selectedDoor.observe(viewLifecycleOwner) { selectedDoor ->
            binding.swipeButton.isEnabled = selectedDoor != null
        }
    }

    override fun onSwipeComplete() {
        // Interaction is locked before the request so a second swipe cannot send another open
        // request; only the Error branch unlocks it.
        requireBinding().swipeButton.setInteractionEnabled(false)
        viewModel.openDoor(orderId, platform)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null activity ends setup here, while a non-null activity of another type makes the
        // cast throw.
        val activity = activity as AbstractActivity? ?: return
        requireArguments().run {
            // The keys must match the ones written by getArguments; if the order id or the door
            // list is missing, !! throws.
            orderId = getString("group.flowbird.pedestrian_doors_order_id")!!
            list = getParcelableArrayList("group.flowbird.pedestrian_doors_list_of_doors")!!
            platform = getString("group.flowbird.pedestrian_doors_platform")
        }
        val binding = requireBinding()
        activity.setDefaultToolbar(binding.toolbar.root)
        observeViewModel(binding, activity)
        setupDoorsRecycler(binding)
    }

    private fun setupDoorsRecycler(binding: FragmentPedestrianDoorSelectionBinding) {
        binding.run {
            swipeButton.setOnSwipeCompleteListener(this@PedestrianDoorSelectionFragment)
            doorsRecycler.setOnToggleSelectListener(this@PedestrianDoorSelectionFragment)
            doorsRecycler.setList(list, uiParams)
            // With exactly one door, that door is preselected; with zero or several doors, nothing
            // is selected.
            if (list.size == 1) doorsRecycler.setInitialSelectedItem(list.first())
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing the menu removes any items the superclass added, so this screen shows no menu
        // items.
        menu.clear()
    }

    /**
     * A null item is also forwarded, so the view model receives the cleared selection as well.
     */
    override fun onSelected(item: Doors?) {
        viewModel.selectDoor(item)
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentPedestrianDoorSelectionBinding.inflate(inflater, container, false)

    private fun requireBinding() = binding as FragmentPedestrianDoorSelectionBinding

    companion object {
        /**
         * Builds the Bundle that onViewCreated reads back; platform may be null and is stored as
         * given.
         */
        fun getArguments(
            orderId: String,
            list: ArrayList<Doors>,
            platform: String?
        ): Bundle = bundleOf(
            "group.flowbird.pedestrian_doors_order_id" to orderId,
            // Only doors meant for pedestrians are offered
            "group.flowbird.pedestrian_doors_list_of_doors" to list.filter { it.doorType.equals("Human", true) },
            "group.flowbird.pedestrian_doors_platform" to platform,
        )
    }
}
