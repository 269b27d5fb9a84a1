/*
 * Shows a list of vehicle categories and reports the one the user picks. Callers build the
 * arguments with createArguments, and onViewCreated reads the list and an optional preselected
 * category back from the same keys. A tap on a selectable row posts ON_VEHICLE_CATEGORY_SELECTED
 * through NotificationCenter and then navigates back. If a preselected category exists and differs
 * from the tapped one, a confirmation popup comes first. Rows marked not selectable are greyed,
 * lose their chevron and ignore taps.
 */
package group.flowbird.mpp.fragments.vehicles

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.ManualRegistrationActivity
import group.flowbird.mpp.databinding.HeaderRecyclerViewBinding
import group.flowbird.mpp.databinding.ItemVehicleCategoryBinding
import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.RecyclerItemDecoration
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import kotlinx.parcelize.Parcelize

class VehicleCategoryFragment(@StringRes override val trackScreenNameResId: Int? = null) :
    AbstractRecyclerViewFragment<VehicleCategoryFragment.VehicleCategoryListModel>() {

    companion object {
        /**
         * The keys must stay identical to those read in onViewCreated; a null predefinedCategory
         * means taps never ask for confirmation.
         */
        fun createArguments(
            list: List<VehicleCategoryListModel>,
            predefinedCategory: VehicleCategoryListModel?
        ): Bundle =
            bundleOf(
                "VehicleCategoryFragment.list" to list,
                "VehicleCategoryFragment.predefinedCategory" to predefinedCategory
            )
    }

    /**
     * Only its category is used, in the click handler, to decide whether a tap needs confirmation.
     */
    private var predefinedModel: VehicleCategoryListModel? = null

    /**
     * Every row uses the same layout, so viewType in onCreateViewHolder can be ignored.
     */
    override fun getItemViewType(position: Int) = R.layout.item_vehicle_category

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VehicleCategoryViewHolder {
        val binding = ItemVehicleCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VehicleCategoryViewHolder(binding)
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        HeaderRecyclerViewBinding.inflate(inflater, container, false)

    /**
     * The cast holds because initViewBinding always inflates HeaderRecyclerViewBinding.
     */
    private fun getHeaderBinding(): HeaderRecyclerViewBinding = binding as HeaderRecyclerViewBinding

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater)
        // Clearing after super removes every item added to the menu, so this screen shows no
        // options.
        menu.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When hosted by ManualRegistrationActivity, the header's own toolbar is hidden.
        if (activity is ManualRegistrationActivity) getHeaderBinding().toolbar.root.visibility = View.GONE

        requireArguments().run {
            predefinedModel = getParcelable("VehicleCategoryFragment.predefinedCategory")
            adapter.setItems(getParcelableArrayList("VehicleCategoryFragment.list"))
        }
    }

    /**
     * The notification goes out before the back navigation, so listeners receive the category
     * while this screen is still present.
     */
    private fun finishWithCategory(category: VehicleCategory) {
        NotificationCenter.notify(NotificationCenter.ON_VEHICLE_CATEGORY_SELECTED, category)
        activity?.onBackPressed()
    }

    override fun getHeaderStringResId(): Int = R.string.MANUAL_REGISTRATION_CHOOSE_VEHICLE_TYPE

    /**
     * additionalLabel and isSelectable are vars, so callers can adjust a model after building it.
     */
    @Parcelize
    data class VehicleCategoryListModel(
        val category: VehicleCategory,
        var additionalLabel: String? = null,
        var isSelectable: Boolean = true
    ) : AbstractRecyclerViewFragment.RecyclerItemEntity, Parcelable {

        /**
         * isSelectable is not compared, so a change in selectability alone counts as the same
         * contents; the unchecked cast throws if newItem is another type.
         */
        override fun <T> contentsTheSame(newItem: T): Boolean {
            val model = newItem as VehicleCategoryListModel
            return category.identifier == model.category.identifier &&
                    additionalLabel == model.additionalLabel
        }
    }

    override fun getItemDecoration(context: Context) = RecyclerItemDecoration(
                    itemDecorationPaddingWithIcon,
                    0f,
                    resources.getDimension(R.dimen.dimen_1),
                    uiParams.black20
    )

    inner class VehicleCategoryViewHolder(private val binding: ItemVehicleCategoryBinding) : ViewHolder(binding.root) {
        init {
            // The chevron tint does not depend on the row, so it is set once per holder instead of
            // in updateUI.
            binding.chevron.applyTintColorOnImageView(uiParams.black50)
        }

        override fun updateUI(position: Int) {
            // A missing item returns early and leaves whatever the recycled view showed before.
            val viewHolderModel =
                adapter.getItemByIndex(position) as VehicleCategoryListModel? ?: return
            with(uiParams) {
                val isSelectable = viewHolderModel.isSelectable

                binding.chevron.visibility = if (isSelectable) View.VISIBLE else View.GONE

                // Non-selectable rows use secondaryIcon100 for both text and icon to look
                // disabled.
                binding.vehicleCategoryName.applyTextColor(if (isSelectable) black100 else secondaryIcon100)

                binding.vehicleCategoryIcon.applyTintColorOnImageView(
                    if (isSelectable) {
                        primaryIcon100
                    } else {
                        secondaryIcon100
                    }
                )

                binding.vehicleCategoryIcon.setImageResource(viewHolderModel.category.categoryIconId)


                val categoryNameString = getTranslatedString(viewHolderModel.category.categoryLabelId)
                // With a label, a "Truck" label and "(2)" give "Truck (2)"; this string is built
                // even when additionalLabel is null, in which case the plain name is used below.
                val categoryStringWithAdditionalLabel = "%s %s".format(categoryNameString, viewHolderModel.additionalLabel)
                binding.vehicleCategoryName.text =
                    if (viewHolderModel.additionalLabel != null) categoryStringWithAdditionalLabel else categoryNameString
            }
        }
    }

    /**
     * The position is resolved to a model; a missing item or a non-selectable row does nothing.
     */
    override fun getOnClickAction(): (Int) -> Unit = {
        (adapter.getItemByIndex(it) as VehicleCategoryListModel?)?.let { model ->
            if (model.isSelectable) {
                // Changing an already chosen category needs confirmation
                if (predefinedModel != null && predefinedModel?.category != model.category) {
                    // Reached only when a different category was preselected; choosing the same
                    // category, or having none preselected, skips the popup.
                    val popup = Popup(requireContext(), uiParams)
                    popup.setTitle(R.string.VEHICLE_TYPE_POPUP_TITLE_TEXT)
                    popup.setMessage(R.string.VEHICLE_TYPE_POPUP_MESSAGE_ANCHOR_TEXT)
                    popup.setNegativeButton(R.string.CANCEL)
                    // Only Proceed commits the choice; Cancel just closes the popup and keeps this
                    // screen open.
                    popup.setPositiveButton(R.string.POPUP_BUTTON_PROCEED) { dialog, _ ->
                        dialog.dismiss()
                        finishWithCategory(model.category)
                    }
                    popup.show()
                    // Returning here stops the direct finishWithCategory below from running before
                    // the user answers.
                    return@let
                }
                finishWithCategory(model.category)
            }
        }
    }
}
